/*
 * Opens the system page where the user grants this app permission to draw over other apps,
 * addressed by a package: URI built from the app's own package name.
 */
package com.leaf.couple.pattern.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

class OverlayPermissionClick implements DialogInterface.OnClickListener {
	final PSettingsActivity activity;

	OverlayPermissionClick(PSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		Intent intent = null;
		// That settings action exists from API 23, so the intent is only built on M or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			intent = new Intent(
					Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri
							.parse("package:"
									+ activity.getPackageName()));
		}
		activity.startActivity(intent);
	}

}
