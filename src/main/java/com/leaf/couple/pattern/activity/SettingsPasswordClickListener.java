/*
 * Click handler that opens the password screen from settings through an explicit intent for
 * PPasswordActivity.
 */
package com.leaf.couple.pattern.activity;

import android.content.Intent;
import android.view.View;

class SettingsPasswordClickListener implements View.OnClickListener {
    final PSettingsActivity activity;

    SettingsPasswordClickListener(PSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PPasswordActivity.class);
        activity.startActivity(intent);
    }
}
