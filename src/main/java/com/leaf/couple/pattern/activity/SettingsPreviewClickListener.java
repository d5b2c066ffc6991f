/*
 * Opens the lock screen preview activity when its settings entry is tapped; it keeps the activity
 * only to start the intent from it.
 */
package com.leaf.couple.pattern.activity;

import android.content.Intent;
import android.view.View;

class SettingsPreviewClickListener implements View.OnClickListener {
    final PSettingsActivity activity;

    SettingsPreviewClickListener(PSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the lock screen as it will look; unlocking it returns here.
        Intent intent = new Intent(activity, PPatternActivity.class);
        activity.startActivity(intent);
    }
}
