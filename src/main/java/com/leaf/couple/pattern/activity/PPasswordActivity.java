package com.leaf.couple.pattern.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

// SKELETON: to be written (settings issue)
public class PPasswordActivity extends Activity {
    int failCount;
    String pendingPattern;
    SharedPreferences prefs;
    TextView titleView;
    View retryButton;
}
