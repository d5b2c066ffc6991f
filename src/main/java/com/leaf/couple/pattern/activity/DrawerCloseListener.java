/*
 * Restores the "Up to Unlock" hint on the pattern screen whenever its sliding drawer closes.
 */
package com.leaf.couple.pattern.activity;

import android.widget.SlidingDrawer;

class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
	final PPatternActivity activity;
	
	DrawerCloseListener(PPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed() {
		activity.slideHint.setText("Up to Unlock");
	}

}
