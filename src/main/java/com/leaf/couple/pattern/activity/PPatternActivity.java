package com.leaf.couple.pattern.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.TextView;

// SKELETON: to be written (lock issue)
public class PPatternActivity extends Activity {
    SharedPreferences prefs;
    TextView timeView, timeAmView, dateView, slideHint;

    void vibrate(int duration) {
    }
}
