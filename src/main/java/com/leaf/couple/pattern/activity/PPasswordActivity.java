/*
 * Shows a pattern grid whose drawings go to PasswordSetListener, plus a title and a retry button
 * handled by PasswordClearClick. step and pendingPattern carry no logic here; they are
 * package-private state for those listeners to keep between calls.
 */
package com.leaf.couple.pattern.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.leaf.couple.pattern.PatternView;
import com.leaf.couple.pattern.R;

/**
 * Pattern setup: PasswordSetListener saves SAVED_PATTERN once the same pattern is drawn twice.
 */
public class PPasswordActivity extends Activity {
    int step;
    String pendingPattern;
    SharedPreferences prefs;
    TextView titleView;
    View retryButton;
    private ScreenAds ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_password_activity);
        // ScreenAds is built after setContentView because it looks up the ad container in this
        // layout.
        ads = new ScreenAds(this, new PasswordAdListener(this));

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        titleView = (TextView) findViewById(R.id.titleView);
        retryButton = findViewById(R.id.retryButton);
        retryButton.setOnClickListener(new PasswordClearClick(this));
        ((PatternView) findViewById(R.id.patternView)).setCallBack(new PasswordSetListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ads.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ads.onResume();
    }

    @Override
    public void onPause() {
        // Ads are paused before the activity and destroyed before it.
        ads.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        ads.onDestroy();
        super.onDestroy();
    }
}
