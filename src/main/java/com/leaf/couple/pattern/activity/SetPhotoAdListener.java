/*
 * Google Mobile Ads listener bound to the photo screen; its failed-load and ad-closed callbacks
 * have empty bodies.
 */
package com.leaf.couple.pattern.activity;

import com.google.android.gms.ads.AdListener;

class SetPhotoAdListener extends AdListener {
    final SetPhotoActivity activity;

    SetPhotoAdListener(SetPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int arg0) {
    }

    @Override
    public void onAdClosed() {
    }
}
