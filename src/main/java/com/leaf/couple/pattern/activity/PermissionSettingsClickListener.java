/*
 * Keeps a reference to the activity so the settings screen is started from it and returns there on
 * back.
 */
package com.leaf.couple.pattern.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Snackbar action after a denied permission: opens this app's page in the system settings.
 */
class PermissionSettingsClickListener implements View.OnClickListener {
    final PermissionActivityBase activity;

    PermissionSettingsClickListener(PermissionActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The package: URI names this app, so the details screen for this app opens.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
