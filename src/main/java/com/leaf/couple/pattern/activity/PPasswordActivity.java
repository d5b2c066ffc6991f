package com.leaf.couple.pattern.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.leaf.couple.pattern.PatternView;
import com.leaf.couple.pattern.R;
import com.leaf.couple.pattern.b.AdUnitIds;

/**
 * Pattern setup: PasswordSetListener saves SAVED_PATTERN once the same pattern is drawn twice.
 */
public class PPasswordActivity extends Activity {
    int failCount;
    String pendingPattern;
    SharedPreferences prefs;
    TextView titleView;
    View retryButton;
    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_password_activity);
        try {
            adView = new AdView(this);
            adView.setAdSize(AdSize.g);
            adView.setAdUnitId(AdUnitIds.BANNER_AD_UNIT_ID);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
            if (!PSettingsActivity.isNetworkConnected(this)) {
                layout.setVisibility(View.GONE);
            }
            layout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(AdUnitIds.INTERSTITIAL_AD_UNIT_ID);
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new PasswordAdListener(this));
        } catch (Exception e) {
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        titleView = (TextView) findViewById(R.id.titleView);
        retryButton = findViewById(R.id.retryButton);
        retryButton.setOnClickListener(new PasswordClearClick(this));
        ((PatternView) findViewById(R.id.patternView)).setCallBack(new PasswordSetListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (interstitialAd.a()) {
            interstitialAd.b();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null)
            adView.a();
    }

    @Override
    public void onPause() {
        if (adView != null)
            adView.b();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.c();
        super.onDestroy();
    }
}
