package com.leaf.couple.pattern.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.leaf.couple.pattern.R;
import com.leaf.couple.pattern.b.AdUnitIds;

/**
 * Lock screen background choice: each of the ten theme images stores its drawable under CHK_THEME.
 */
public class PBackgroundsActivity extends Activity {
    SharedPreferences prefs;
    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_backgrounds_activity);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        adView = new AdView(this);
        adView.setAdSize(AdSize.g);
        adView.setAdUnitId(AdUnitIds.BANNER_AD_UNIT_ID);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
        NetworkInfo ni = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (ni == null || !ni.isConnected())
            layout.setVisibility(View.GONE);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdUnitIds.INTERSTITIAL_AD_UNIT_ID);
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new BackgroundsAdListener(this));

        View.OnClickListener[] choices = {
                new SelectTheme1ClickListener(this), new SelectTheme2ClickListener(this),
                new SelectTheme3ClickListener(this), new SelectTheme4ClickListener(this),
                new SelectTheme5ClickListener(this), new SelectTheme6ClickListener(this),
                new SelectTheme7ClickListener(this), new SelectTheme8ClickListener(this),
                new SelectTheme9ClickListener(this), new SelectTheme10ClickListener(this)};
        ViewGroup grid = (ViewGroup) findViewById(R.id.themeGrid);
        for (int i = 0; i < choices.length; i++)
            grid.getChildAt(i).setOnClickListener(choices[i]);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (interstitialAd.a())
            interstitialAd.b();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.a();
    }

    @Override
    public void onPause() {
        adView.b();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        adView.c();
        super.onDestroy();
    }
}
