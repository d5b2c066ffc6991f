/*
 * Google Mobile Ads listener bound to the fonts activity; its failed-load and ad-closed callbacks
 * have empty bodies.
 */
package com.leaf.couple.pattern.activity;

import com.google.android.gms.ads.AdListener;

class FontsAdListener extends AdListener {
    final PFontsActivity activity;

    FontsAdListener(PFontsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int arg0) {
    }

    @Override
    public void onAdClosed() {
    }
}
