/*
 * Click handler that starts the settings activity's storage permission request through
 * requestStoragePermissions.
 */
package com.leaf.couple.pattern.activity;

import android.view.View;

class SettingsStorageClickListener implements View.OnClickListener {
    final PSettingsActivity activity;

    SettingsStorageClickListener(PSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestStoragePermissions();
    }
}
