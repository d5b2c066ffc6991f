/*
 * Click handler that holds a fixed index and passes it to the font screen's openColorPicker on
 * each tap.
 */
package com.leaf.couple.pattern.activity;

import android.view.View;

class FontOptionListener implements View.OnClickListener{
	final PFontsActivity activity;
	final int index;
	
	FontOptionListener (PFontsActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		activity.openColorPicker(index);
	}

}
