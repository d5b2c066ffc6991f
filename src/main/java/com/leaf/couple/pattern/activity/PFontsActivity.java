package com.leaf.couple.pattern.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

// SKELETON: to be written (fonts issue)
public class PFontsActivity extends Activity {
    SharedPreferences prefs;
    View colorPreview;

    void saveFont(int i) {
    }

    void openColorPicker(int index) {
    }
}
