package com.leaf.couple.pattern.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.leaf.couple.pattern.b.HttpFetcher;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;

// SKELETON: to be written (settings issue)
public class PSettingsActivity extends PermissionActivityBase {
    SharedPreferences prefs;
    ImageView enableButton;
    Dialog dialog;
    HttpFetcher settings;
    JSONArray adApps;
    ImageLoader imageLoader;

    boolean checkOverlayPermission() {
        return false;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void onPermissionDenied(int requestCode) {
    }
}
