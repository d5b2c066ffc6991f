/*
 * Click handler that passes the crop bitmap to BitmapUtils.rotate with -90, stores the result and
 * shows it wrapped in a RotatedBitmap.
 */
package com.leaf.couple.pattern.activity;

import android.view.View;

import com.leaf.couple.pattern.crop.BitmapUtils;
import com.leaf.couple.pattern.crop.RotatedBitmap;

class CropRotateLeftClickListener implements View.OnClickListener {
    final CropImage cropImage;

    CropRotateLeftClickListener(final CropImage cropImage) {
        this.cropImage = cropImage;
    }

    @Override
    public void onClick(View v) {
        cropImage.bitmap = BitmapUtils.rotate(cropImage.bitmap, -90);
        RotatedBitmap rotatedBitmap = new RotatedBitmap(cropImage.bitmap);
        cropImage.imageView.setImage(rotatedBitmap, true);
        // faceCropTask runs synchronously on the click's thread, after the view shows the rotated
        // image.
        cropImage.faceCropTask.run();
    }
}
