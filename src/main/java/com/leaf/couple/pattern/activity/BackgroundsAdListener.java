/*
 * Google Mobile Ads listener bound to the backgrounds activity; its failed-load and ad-closed
 * callbacks have empty bodies.
 */
package com.leaf.couple.pattern.activity;

import com.google.android.gms.ads.AdListener;

class BackgroundsAdListener extends AdListener {
    final PBackgroundsActivity activity;

    BackgroundsAdListener(PBackgroundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int arg0) {
    }

    @Override
    public void onAdClosed() {
    }
}
