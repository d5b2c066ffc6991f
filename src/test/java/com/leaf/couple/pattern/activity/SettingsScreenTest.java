/*
 * Robolectric tests of PSettingsActivity that check three flows: the lock toggle, which needs the
 * overlay permission and a saved pattern; the exit dialog's buttons and its list of promoted apps
 * fetched over HTTP; and the photos entry's storage-permission flow. Each test launches the
 * activity through launch() and then reads the app's state through shadows. That state is the
 * default SharedPreferences, the queue of started activities and services, and the latest dialog,
 * toast or snackbar. The HTTP proxy properties one test sets are JVM-wide, so they are cleared
 * after every test.
 */
package com.leaf.couple.pattern.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.leaf.couple.pattern.R;
import com.leaf.couple.pattern.b.AdHelper;
import com.leaf.couple.pattern.b.AdUnitIds;
import com.leaf.couple.pattern.service.LockscreenService;

import appserver.AppListServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same default preferences the activity reads, so CHK_ENABLE and SAVED_PATTERN can be set
     * and checked directly.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Without this, later tests would still send HTTP through a proxy port whose server has
     * already been stopped.
     */
    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private PSettingsActivity launch() {
        // AppListLoadTask runs at once; a crash in it fails the launch.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PSettingsActivity activity = Robolectric.buildActivity(PSettingsActivity.class).setup().get();
        // Running posted main-thread work here means the callers' assertions see the screen after
        // its startup work.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent next() {
        // Each call removes and returns the oldest started-activity intent, or null if none is
        // left, so calls must follow the order the activity started them.
        return shadowOf(app).getNextStartedActivity();
    }

    private static int icon(PSettingsActivity activity) {
        // The resource the button's drawable came from tells the toggle state: unchek when off,
        // chek when on.
        return shadowOf(activity.enableButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void toggleNeedsOverlayPermissionAndPattern() throws Exception {
        PSettingsActivity activity = launch();
        assertEquals(R.drawable.unchek, icon(activity));
        activity.enableButton.performClick();
        // Without the overlay permission, the click only shows a dialog and saves and starts
        // nothing.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, prefs.getInt("CHK_ENABLE", 0));
        assertNull(next());

        ShadowSettings.setCanDrawOverlays(true);
        // With the permission but no SAVED_PATTERN, the click toasts and opens PPasswordActivity,
        // and the toggle stays off.
        activity.enableButton.performClick();
        assertEquals("Set password to active.", ShadowToast.getTextOfLatestToast());
        assertEquals(PPasswordActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(0, prefs.getInt("CHK_ENABLE", 0));

        // commit() writes synchronously, so the very next click already sees a pattern and turns
        // the lock on.
        prefs.edit().putString("SAVED_PATTERN", "1235").commit();
        activity.enableButton.performClick();
        assertEquals(1, prefs.getInt("CHK_ENABLE", 0));
        assertTrue(AdHelper.getBoolean("ISLOCK"));
        assertEquals(LockscreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // A fresh activity shows chek, so the icon is taken from the stored CHK_ENABLE on launch.
        assertEquals(R.drawable.chek, icon(launch()));

        // Clicking again turns the lock off: it clears CHK_ENABLE, removes the saved pattern and
        // clears ISLOCK.
        activity.enableButton.performClick();
        assertEquals(0, prefs.getInt("CHK_ENABLE", 0));
        assertNull(prefs.getString("SAVED_PATTERN", null));
        assertFalse(AdHelper.getBoolean("ISLOCK"));
        assertEquals(R.drawable.unchek, icon(activity));
    }

    @Test
    public void exitDialogButtons() throws Exception {
        PSettingsActivity activity = launch();
        // Back press opens the exit dialog rather than finishing; only the Yes button finishes the
        // activity.
        activity.onBackPressed();
        activity.dialog.findViewById(R.id.cadbtnMore).performClick();
        assertEquals(Uri.parse(AdUnitIds.MORE_APPS_URL), next().getData());
        activity.onBackPressed();
        activity.dialog.findViewById(R.id.cadbtnNo).performClick();
        assertFalse(activity.dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.dialog.isShowing());
        activity.dialog.findViewById(R.id.cadbtnYes).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Each call launches a new activity, so each fetches the app list again from whatever server
     * the proxy points at.
     */
    private ListView exitDialogList() throws Exception {
        PSettingsActivity activity = launch();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.dialog.isShowing());
        return (ListView) activity.dialog.findViewById(R.id.lvAdApps);
    }

    @Test
    public void exitDialogListsThePromotedApps() throws Exception {
        File dir = Files.createTempDirectory("apps").toFile();
        File json = new File(dir, "apps.json");
        // Two entries: a foreign app, and one whose p_name is this app's own package (see the
        // package: URI checked below).
        Files.write(json.toPath(), ("{\"success\":1,\"app_list\":["
                + "{\"app_name\":\"Other\",\"p_name\":\"com.example.other\",\"icon_url\":\"http://apps.example/other.png\"},"
                + "{\"app_name\":\"This\",\"p_name\":\"com.leaf.couple.pattern\",\"icon_url\":\"http://apps.example/this.png\"}]}").getBytes());
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        // The same decoded bytes are served as both icon files.
        for (String icon : new String[]{"other.png", "this.png"})
            Files.write(new File(dir, icon).toPath(), png);
        // Port 0 lets the system pick a free port, which port() then reports for the proxy
        // setting.
        AppListServer server = new AppListServer(0, json, dir);
        // With the JVM HTTP proxy pointing at the local server, requests to apps.example reach it
        // whatever the host.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        ListView list;
        try {
            list = exitDialogList();
        } finally {
            // The list is filled during launch, so the server can be stopped in finally before the
            // assertions, even if launch throws.
            server.stop();
        }
        assertEquals(2, list.getChildCount());
        assertEquals("Other", ((TextView) list.getChildAt(0).findViewById(R.id.txtAdAppTitle)).getText().toString());
        Button install = (Button) list.getChildAt(0).findViewById(R.id.btnAdAppInstall);
        assertEquals("Install", install.getText().toString());
        // The row for the app's own package offers Rate Us instead of Install.
        assertEquals("Rate Us", ((Button) list.getChildAt(1).findViewById(R.id.btnAdAppInstall)).getText().toString());
        install.performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.other"),
                next().getData());

        // The proxy is still set but the server is stopped, so the fetch fails and the list ends
        // up empty.
        assertEquals(0, exitDialogList().getAdapter().getCount());
    }

    @Test
    public void photosEntryAsksForStorage() throws Exception {
        PSettingsActivity activity = launch();
        activity.findViewById(R.id.txtPhotos).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The activity asks for storage permissions through its own request code 300.
        assertEquals(300, asked.requestCode);
        // One result per requested permission; this array holds two denials for the two
        // permissions asked.
        activity.onRequestPermissionsResult(300, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.runtime_permission_msg),
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        activity.findViewById(R.id.snackbar_action).performClick();
        Intent settings = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.leaf.couple.pattern", settings.getDataString());

        // Once both permissions are granted, the click skips the request and opens
        // SetPhotoActivity directly.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.txtPhotos).performClick();
        assertEquals(SetPhotoActivity.class.getName(), next().getComponent().getClassName());
    }
}
