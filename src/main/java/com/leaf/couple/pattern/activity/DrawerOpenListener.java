/*
 * Clears the pattern screen's slide hint whenever its sliding drawer opens.
 */
package com.leaf.couple.pattern.activity;

import android.widget.SlidingDrawer;

class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
	final PPatternActivity activity;
	
	DrawerOpenListener(PPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerOpened() {
		activity.slideHint.setText("");
	}

}
