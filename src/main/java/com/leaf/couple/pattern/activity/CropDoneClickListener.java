/*
 * Click handler for the crop screen's done action: it calls saveCrop, and if that throws any
 * exception the activity is finished with no other handling.
 */
package com.leaf.couple.pattern.activity;

import android.view.View;

class CropDoneClickListener implements View.OnClickListener {
    final CropImage cropImage;

    CropDoneClickListener(CropImage cropImage) {
        this.cropImage = cropImage;
    }

    @Override
    public void onClick(View v) {
        try {
            cropImage.saveCrop();
        } catch (Exception exp) {
            cropImage.finish();
        }
    }
}
