/*
 * Unlocks by calling vibrate(30) and finishing the pattern screen when the drawn pattern equals
 * SAVED_PATTERN; with none saved, equals against null is false and nothing happens.
 */
package com.leaf.couple.pattern.activity;

import com.leaf.couple.pattern.PatternListener;

class PatternUnlockListener implements PatternListener {
	final PPatternActivity activity;

	PatternUnlockListener(PPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternComplete(String pattern) {
		if (pattern.equals(activity.prefs.getString("SAVED_PATTERN", null))) {
			activity.vibrate(30);
			activity.finish();
		}
	}

}
