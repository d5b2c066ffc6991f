/*
 * Loads both ads with one shared request as soon as it is built. It exposes thin lifecycle hooks
 * that the owning activity must call.
 */
package com.leaf.couple.pattern.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.leaf.couple.pattern.R;
import com.leaf.couple.pattern.b.AdUnitIds;

/**
 * A screen's banner, in its adView container, and its interstitial, set up as SetPhotoActivity
 * sets up its own. The screen hands on its back press, resume, pause and destroy.
 */
class ScreenAds {
    private final AdView adView;
    private final InterstitialAd interstitialAd;

    /**
     * The activity's layout must already be set and contain the adView container, or the lookup
     * returns null and addView fails.
     */
    ScreenAds(Activity activity, AdListener listener) {
        adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AdUnitIds.BANNER_AD_UNIT_ID);
        RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.adView);
        NetworkInfo ni = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, the banner container is hidden.
        if (ni == null || !ni.isConnected())
            layout.setVisibility(View.GONE);
        // The banner is added and loaded even when its container is hidden.
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(AdUnitIds.INTERSTITIAL_AD_UNIT_ID);
        interstitialAd.loadAd(adRequest);
        // Each screen passes its own listener, so interstitial events reach that screen.
        interstitialAd.setAdListener(listener);
    }

    void onBackPressed() {
        // Shows nothing when the interstitial has not finished loading.
        if (interstitialAd.isLoaded())
            interstitialAd.show();
    }

    void onResume() {
        // Resume, pause and destroy are forwarded so the banner stops its work while the screen is
        // not shown.
        adView.resume();
    }

    void onPause() {
        adView.pause();
    }

    void onDestroy() {
        adView.destroy();
    }
}
