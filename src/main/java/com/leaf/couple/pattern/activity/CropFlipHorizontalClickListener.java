/*
 * Click handler that mirrors the crop bitmap horizontally into a new bitmap, stores it on the crop
 * screen, shows it in the image view and then runs faceCropTask.
 */
package com.leaf.couple.pattern.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.leaf.couple.pattern.crop.RotatedBitmap;

class CropFlipHorizontalClickListener implements View.OnClickListener {
    final CropImage cropImage;

    CropFlipHorizontalClickListener(final CropImage cropImage) {
        this.cropImage = cropImage;
    }

    @Override
    public void onClick(View v) {
        Matrix matrix = new Matrix();
        // preScale(-1, 1) mirrors along x, so a pixel at x = 0 lands at x = width - 1.
        matrix.preScale(-1, 1);
        cropImage.bitmap = Bitmap.createBitmap(cropImage.bitmap, 0, 0, cropImage.bitmap.getWidth(), cropImage.bitmap.getHeight(),
                matrix, false);
        RotatedBitmap rotatedBitmap = new RotatedBitmap(cropImage.bitmap);
        cropImage.imageView.setImage(rotatedBitmap, true);
        cropImage.faceCropTask.run();
    }
}
