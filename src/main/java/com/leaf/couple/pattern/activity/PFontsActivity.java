/*
 * Builds one tappable label per bundled font, each drawn in its own typeface, and offers a colour
 * entry that opens a picker. A tapped font is stored and the screen closes. The colour preview and
 * the picker both start from the stored colour.
 */
package com.leaf.couple.pattern.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leaf.couple.pattern.R;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Lock screen font and text colour. Font i stores FONTS[i] (an asset) under CHK_FONTS; the colour
 * is kept under SET_COLOR.
 */
public class PFontsActivity extends Activity {
    /**
     * choices in onCreate must list one listener per entry in the same order; entry 0 is also the
     * font the lock screen uses when none is saved.
     */
    static final String[] FONTS = {"LatoThin.ttf",
            "DejaVuSans-Oblique.ttf", "DejaVuSansCondensed-Oblique.ttf", "DejaVuSansCondensed-BoldOblique.ttf",
            "DejaVuSansMono.ttf", "DejaVuSansMono-Oblique.ttf", "DejaVuSansMono-Bold.ttf", "DejaVuSansMono-BoldOblique.ttf",
            "DejaVuSerif.ttf", "DejaVuSerif-Italic.ttf", "DejaVuSerif-Bold.ttf", "DejaVuSerif-BoldItalic.ttf",
            "DejaVuSerifCondensed.ttf", "DejaVuSerifCondensed-Italic.ttf", "DejaVuSerifCondensed-Bold.ttf",
            "DejaVuSerifCondensed-BoldItalic.ttf"};
    SharedPreferences prefs;
    View colorPreview;
    private ScreenAds ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_fonts_activity);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        ads = new ScreenAds(this, new FontsAdListener(this));

        colorPreview = findViewById(R.id.colorPreview);
        // White when nothing is stored, the same default the picker and the lock screen read.
        colorPreview.setBackgroundColor(prefs.getInt("SET_COLOR", Color.WHITE));
        findViewById(R.id.txtColor).setOnClickListener(new FontOptionListener(this, 0));

        View.OnClickListener[] choices = {
                new FontOption0Listener(this), new FontOption1Listener(this), new FontOption2Listener(this),
                new FontOption3Listener(this), new FontOption4Listener(this), new FontOption5Listener(this),
                new FontOption6Listener(this), new FontOption7Listener(this), new FontsOption8ClickListener(this),
                new FontsOption9ClickListener(this), new FontOption10Listener(this), new FontOption11Listener(this),
                new FontOption12Listener(this), new FontOption13Listener(this), new FontOption14Listener(this),
                new FontOption15Listener(this)};
        LinearLayout fontList = (LinearLayout) findViewById(R.id.fontList);
        // Loops over FONTS.length, so choices must be at least as long.
        for (int i = 0; i < FONTS.length; i++) {
            TextView option = new TextView(this);
            // The label is the asset name without its extension, so DejaVuSerif-Bold.ttf shows as
            // DejaVuSerif-Bold.
            option.setText(FONTS[i].replace(".ttf", ""));
            option.setTextSize(24);
            option.setPadding(24, 16, 24, 16);
            // Each typeface is loaded from the app's assets, so every name in FONTS must exist
            // there.
            option.setTypeface(Typeface.createFromAsset(getAssets(), FONTS[i]));
            option.setOnClickListener(choices[i]);
            fontList.addView(option);
        }
    }

    /**
     * commit writes synchronously, so the value is stored before the screen finishes and the lock
     * screen next reads it.
     */
    void saveFont(int i) {
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString("CHK_FONTS", FONTS[i]);
        ed.commit();
        finish();
    }

    void openColorPicker(int index) {
        // The dialog opens on the stored colour, white when none is saved; ColorPickListener
        // receives the result.
        new AmbilWarnaDialog(this, prefs.getInt("SET_COLOR", Color.WHITE), new ColorPickListener(this)).show();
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
        ads.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        ads.onDestroy();
        super.onDestroy();
    }
}
