/*
 * Click handler that sets imgPhoto2 as selectedPhoto before calling launchPicker, so selectedPhoto
 * already holds this slot when the picker starts.
 */
package com.leaf.couple.pattern.activity;

import android.view.View;

class SetPhotoSecondOptionClickListener implements View.OnClickListener {
    final SetPhotoActivity activity;

    SetPhotoSecondOptionClickListener(SetPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedPhoto = activity.imgPhoto2;
        activity.launchPicker();
    }
}
