/*
 * Dialog button handler for the settings screen whose onClick is empty, so pressing the button
 * runs no code of its own.
 */
package com.leaf.couple.pattern.activity;

import android.content.DialogInterface;

class SettingsDialogCancelListener implements DialogInterface.OnClickListener {
	final PSettingsActivity activity;
	
	SettingsDialogCancelListener(PSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
