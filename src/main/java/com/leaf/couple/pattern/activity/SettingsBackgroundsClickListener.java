/*
 * Click handler that opens the backgrounds screen from settings through an explicit intent for
 * PBackgroundsActivity.
 */
package com.leaf.couple.pattern.activity;

import android.content.Intent;
import android.view.View;

class SettingsBackgroundsClickListener implements View.OnClickListener {
    final PSettingsActivity activity;

    SettingsBackgroundsClickListener(PSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PBackgroundsActivity.class);
        activity.startActivity(intent);
    }
}
