/*
 * Runnable that has the crop screen's handler apply its current bitmap and blocks until that is
 * done, then runs faceCropTask on the calling thread.
 */
package com.leaf.couple.pattern.activity;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class CropSyncRunnable implements Runnable {
    final CropImage cropImage;

    CropSyncRunnable(CropImage cropImage) {
        this.cropImage = cropImage;
    }

    @Override
    public void run() {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final Bitmap toBeCropped = cropImage.bitmap;
        // Apply the bitmap through the image's handler and wait until that is done
        cropImage.handler.post(new CropApplyBitmapRunnable(this, toBeCropped, countDownLatch));
        try {
            // This must not run on the handler's own thread, because await would block the very
            // thread that has to run the posted runnable.
            countDownLatch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        cropImage.faceCropTask.run();
    }
}
