/*
 * Click handler for the crop screen's cancel action: it sets RESULT_CANCELED before finishing, so
 * the calling activity receives a cancel result.
 */
package com.leaf.couple.pattern.activity;

import android.app.Activity;
import android.view.View;

class CropCancelClickListener implements View.OnClickListener {
    final CropImage cropImage;

    CropCancelClickListener(CropImage cropImage) {
        this.cropImage = cropImage;
    }

    @Override
    public void onClick(View v) {
        cropImage.setResult(Activity.RESULT_CANCELED);
        cropImage.finish();
    }
}
