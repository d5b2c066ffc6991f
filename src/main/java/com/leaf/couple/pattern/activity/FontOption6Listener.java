/*
 * Click handler that asks the font screen to save font option 6 through saveFont.
 */
package com.leaf.couple.pattern.activity;

import android.view.View;

class FontOption6Listener implements View.OnClickListener {
	final PFontsActivity activity;
	FontOption6Listener (PFontsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.saveFont (6);		
	}

}
