package com.leaf.couple.pattern.activity;

import android.view.View;

// SKELETON: to be written (settings issue)
class PermissionSettingsClickListener implements View.OnClickListener {
    final PermissionActivityBase activity;

    PermissionSettingsClickListener(PermissionActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
