/*
 * Click handler that runs the photo screen's normal back handling through onBackPressed.
 */
package com.leaf.couple.pattern.activity;

import android.view.View;

class SetPhotoBackClickListener implements View.OnClickListener {
    final SetPhotoActivity activity;

    SetPhotoBackClickListener(SetPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
