/*
 * Image-loading listener created by AppListLoadTask for each icon request; it keeps the task
 * reference, and its completion callback has an empty body.
 */
package com.leaf.couple.pattern.activity;

import android.graphics.Bitmap;
import android.view.View;

class AppIconLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final AppListLoadTask task;

    AppIconLoadListener(AppListLoadTask task) {
        this.task = task;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }
}
