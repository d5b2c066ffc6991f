/*
 * Receives the color dialog's outcome for the font screen. OK paints the preview with the chosen
 * color and commits it under SET_COLOR, while cancel leaves everything as it was.
 */
package com.leaf.couple.pattern.activity;

import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final PFontsActivity activity;
	
	ColorPickListener (PFontsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
		
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		activity.colorPreview.setBackgroundColor(color);
		SharedPreferences.Editor ed = this.activity.prefs.edit();
        ed.putInt("SET_COLOR", color);
        ed.commit();
	}

}
