/*
 * Reads the toggle state from CHK_ENABLE, hands each entry to its own listener, and starts loading
 * the promoted-app list into adApps. It exposes an overlay-permission check to its listeners.
 * Through the permission base class callbacks, it opens the photo screen once request 300 is
 * granted.
 */
package com.leaf.couple.pattern.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.ListView;

import com.leaf.couple.pattern.R;
import com.leaf.couple.pattern.ads.AdAppAdapter;
import com.leaf.couple.pattern.b.AdHelper;
import com.leaf.couple.pattern.b.HttpFetcher;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;

/**
 * Launcher: the lock toggle, the entries to the other settings screens, and on back an exit
 * dialog listing the promoted apps that AppListLoadTask fetched.
 */
public class PSettingsActivity extends PermissionActivityBase {
    SharedPreferences prefs;
    ImageView enableButton;
    Dialog dialog;
    HttpFetcher httpFetcher = new HttpFetcher();
    // Stays empty, so the dialog lists nothing, unless the app list is fetched.
    JSONArray adApps = new JSONArray();
    ImageLoader imageLoader;
    private ScreenAds ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_settings_activity);
        // AdHelper keeps a static preferences handle that is null until init, so this runs before
        // anything reads its flags.
        AdHelper.init(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        imageLoader = ImageLoader.getInstance();
        ads = new ScreenAds(this, new SettingsAdListener(this));

        enableButton = (ImageView) findViewById(R.id.enableButton);
        // Shows the checked icon only when CHK_ENABLE is 1; an unset value means off.
        enableButton.setImageResource(prefs.getInt("CHK_ENABLE", 0) == 1 ? R.drawable.chek : R.drawable.unchek);
        enableButton.setOnClickListener(new LockToggleClick(this));
        findViewById(R.id.txtSetPattern).setOnClickListener(new SettingsPasswordClickListener(this));
        findViewById(R.id.txtBackgrounds).setOnClickListener(new SettingsBackgroundsClickListener(this));
        findViewById(R.id.txtFonts).setOnClickListener(new SettingsFontsClickListener(this));
        findViewById(R.id.txtPhotos).setOnClickListener(new SettingsStorageClickListener(this));
        findViewById(R.id.txtPreview).setOnClickListener(new SettingsPreviewClickListener(this));

        new AppListLoadTask(this).execute();
    }

    /**
     * True when the app may draw over other apps; otherwise asks the user to allow it.
     */
    boolean checkOverlayPermission() {
        // Below API level M the permission is granted at install; the version test must come first
        // because canDrawOverlays does not exist on older releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            return true;
        }
        new AlertDialog.Builder(this)
                .setMessage("Allow drawing over other apps so the lock screen can show.")
                .setPositiveButton("Allow", new OverlayPermissionClick(this))
                .setNegativeButton("Cancel", new SettingsDialogCancelListener(this))
                .show();
        // false tells the caller to stop here; the user's answer arrives through the dialog's
        // listeners.
        return false;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 300 leads anywhere; any other grant is ignored, as are all denials.
        if (requestCode == 300) {
            startActivity(new Intent(this, SetPhotoActivity.class));
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back alone never closes this screen; leaving goes through the
        // dialog's buttons, which share one listener.
        ads.onBackPressed();
        // A new dialog is built on every back press and kept in the field, replacing the previous
        // one.
        dialog = new Dialog(this);
        dialog.setTitle("Do you want to exit?");
        // The list set next shows adApps as it stands at this moment, which stays empty until the
        // fetch has filled it.
        dialog.setContentView(R.layout.p_exit_dialog);
        ((ListView) dialog.findViewById(R.id.lvAdApps)).setAdapter(new AdAppAdapter(this, adApps));
        DialogButtonClick click = new DialogButtonClick(this);
        dialog.findViewById(R.id.cadbtnYes).setOnClickListener(click);
        dialog.findViewById(R.id.cadbtnMore).setOnClickListener(click);
        dialog.findViewById(R.id.cadbtnNo).setOnClickListener(click);
        dialog.show();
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
