/*
 * Click handler that opens the fonts screen from settings through an explicit intent for
 * PFontsActivity.
 */
package com.leaf.couple.pattern.activity;

import android.content.Intent;
import android.view.View;

class SettingsFontsClickListener implements View.OnClickListener {
    final PSettingsActivity activity;

    SettingsFontsClickListener(PSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PFontsActivity.class);
        activity.startActivity(intent);
    }
}
