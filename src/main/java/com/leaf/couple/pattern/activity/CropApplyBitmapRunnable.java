/*
 * Posted by CropSyncRunnable to the crop screen's handler: it swaps in a differing non-null
 * bitmap, recenters an unzoomed image, then counts down the latch to release the waiting thread.
 */
package com.leaf.couple.pattern.activity;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class CropApplyBitmapRunnable implements Runnable {
    final CropSyncRunnable owner;
    final Bitmap bitmap;
    final CountDownLatch latch;

    CropApplyBitmapRunnable(CropSyncRunnable owner, Bitmap bitmap, CountDownLatch latch) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.latch = latch;
    }

    @Override
    public void run() {
        if (bitmap != owner.cropImage.bitmap && bitmap != null) {
            owner.cropImage.imageView.setImage(bitmap, true);
            // The old bitmap is recycled only after setImage, so the view already holds the new
            // bitmap when the old pixels are freed.
            owner.cropImage.bitmap.recycle();
            owner.cropImage.bitmap = bitmap;
        }

        if (owner.cropImage.imageView.getScale() == 1F)
            owner.cropImage.imageView.center(true, true);

        latch.countDown();
    }
}
