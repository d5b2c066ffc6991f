/*
 * Drives pattern setup on the password screen through the activity's step and pendingPattern,
 * which PasswordClearClick resets.
 */
package com.leaf.couple.pattern.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.leaf.couple.pattern.PatternListener;

/**
 * Two-step pattern setup: step 0 means the first draw, 1 means waiting for the confirming
 * draw.
 */
class PasswordSetListener implements PatternListener {
	final PPasswordActivity activity;
	
	PasswordSetListener (PPasswordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPatternComplete(String pattern) {
		if (activity.step == 0) {
			// Patterns shorter than 4 characters are rejected and step stays 0, so a 3-character
			// draw only shows the toast.
			if(pattern.length() < 4) {
				Toast.makeText(activity,"Not valid. Try again..", Toast.LENGTH_SHORT).show();
			} else {
				activity.pendingPattern = pattern;
				activity.titleView.setText("Draw pattern again to confirm");
				activity.retryButton.setVisibility(View.VISIBLE);
				activity.step = 1;
			}
		} else {
			// On a mismatch, pendingPattern and step 1 are kept, so the next draw is compared with
			// the same first pattern.
			if (activity.pendingPattern.equals(pattern)) {
				SharedPreferences.Editor ed = activity.prefs.edit();
		        // A match is committed under SAVED_PATTERN, which LockToggleClick checks before
		        // enabling the lock.
		        ed.putString("SAVED_PATTERN", pattern);
		        ed.commit();
		        Toast.makeText(activity,"Password Set Successfully", Toast.LENGTH_SHORT).show();
		        activity.onBackPressed();
			} else {
				Toast.makeText(activity,"Pattern not matched. Try again.", Toast.LENGTH_SHORT).show();
			}
		}					
	}

}
