/*
 * Click handler that asks the font screen to save font option 3 through saveFont.
 */
package com.leaf.couple.pattern.activity;

import android.view.View;

class FontOption3Listener implements View.OnClickListener {
	final PFontsActivity activity;
	FontOption3Listener (PFontsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.saveFont (3);		
	}

}
