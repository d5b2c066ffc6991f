package com.leaf.couple.pattern.activity;

import android.app.Activity;
import android.content.SharedPreferences;

// SKELETON: to be written (themes issue)
public class PBackgroundsActivity extends Activity {
    SharedPreferences prefs;
}
