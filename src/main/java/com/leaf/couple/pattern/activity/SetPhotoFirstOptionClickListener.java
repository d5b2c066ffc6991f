/*
 * Click handler that sets imgPhoto1 as selectedPhoto before calling launchPicker, so selectedPhoto
 * already holds this slot when the picker starts.
 */
package com.leaf.couple.pattern.activity;

import android.view.View;

class SetPhotoFirstOptionClickListener implements View.OnClickListener {
    final SetPhotoActivity activity;

    SetPhotoFirstOptionClickListener(SetPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedPhoto = activity.imgPhoto1;
        activity.launchPicker();
    }
}
