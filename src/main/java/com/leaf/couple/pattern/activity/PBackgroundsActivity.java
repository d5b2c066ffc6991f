/*
 * Wires the ten children of the theme grid to their selection listeners and forwards lifecycle
 * events to the screen's ads.
 */
package com.leaf.couple.pattern.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.leaf.couple.pattern.R;

/**
 * Lock screen background choice: each of the ten theme images stores its drawable under CHK_THEME.
 */
public class PBackgroundsActivity extends Activity {
    SharedPreferences prefs;
    private ScreenAds ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_backgrounds_activity);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Built after setContentView, since ScreenAds looks up the ad container in this layout.
        ads = new ScreenAds(this, new BackgroundsAdListener(this));

        View.OnClickListener[] choices = {
                new SelectTheme1ClickListener(this), new SelectTheme2ClickListener(this),
                new SelectTheme3ClickListener(this), new SelectTheme4ClickListener(this),
                new SelectTheme5ClickListener(this), new SelectTheme6ClickListener(this),
                new SelectTheme7ClickListener(this), new SelectTheme8ClickListener(this),
                new SelectTheme9ClickListener(this), new SelectTheme10ClickListener(this)};
        ViewGroup grid = (ViewGroup) findViewById(R.id.themeGrid);
        // Child i gets choices[i], so the grid's first ten children must be the themes in order;
        // with fewer children getChildAt returns null.
        for (int i = 0; i < choices.length; i++)
            grid.getChildAt(i).setOnClickListener(choices[i]);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial shows only if it has already loaded, and by then the default back
        // handling has begun finishing this screen.
        ads.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ads.onResume();
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity itself, and destroyed before it in onDestroy.
        ads.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        ads.onDestroy();
        super.onDestroy();
    }
}
