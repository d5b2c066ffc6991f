/*
 * Runnable that hands a fixed bitmap to the crop screen's setBitmap when run, so the call can be
 * posted.
 */
package com.leaf.couple.pattern.activity;

import android.graphics.Bitmap;

class CropSetBitmapRunnable implements Runnable {
    final CropImage owner;
    final Bitmap bitmap;

    CropSetBitmapRunnable(CropImage owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.setBitmap(bitmap);
    }
}
