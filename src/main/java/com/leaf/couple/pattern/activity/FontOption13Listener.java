/*
 * Click handler that asks the font screen to save font option 13 through saveFont.
 */
package com.leaf.couple.pattern.activity;

import android.view.View;

class FontOption13Listener implements View.OnClickListener {
	final PFontsActivity activity;
	FontOption13Listener (PFontsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.saveFont (13);	
	}

}
