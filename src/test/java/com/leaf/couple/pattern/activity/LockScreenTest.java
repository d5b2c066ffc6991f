/*
 * Runs the lock flow end to end: settings and photos go into the default preferences, the enable
 * button starts LockscreenService, and a screen-off broadcast leads through LockscreenActivity to
 * LockscreenViewService adding a window on which drawn patterns decide whether it goes. Started
 * and stopped intents are read from the shadow application in order, so each helper consumes
 * exactly the entries it checks. Other cases keep screen-off silent during a call and check the
 * settings preview.
 */
package com.leaf.couple.pattern.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.leaf.couple.pattern.PatternView;
import com.leaf.couple.pattern.R;
import com.leaf.couple.pattern.service.LockscreenService;
import com.leaf.couple.pattern.service.LockscreenViewService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        // Runs every task queued on the main looper, which is how posted work and sent broadcasts
        // get delivered in these tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The window that LockscreenViewService added, or null. */
    static View lockView() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Returns the first added root that holds the pattern view, so other windows in the shadow
        // window manager are skipped.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view.findViewById(R.id.lock_9_view) != null) return view;
        }
        return null;
    }

    private static PatternView openDrawer(View lock) {
        ((SlidingDrawer) lock.findViewById(R.id.SlidingDrawer)).open();
        idle();
        return (PatternView) lock.findViewById(R.id.lock_9_view);
    }

    /**
     * Checks each stored setting on the shown screen: the clock as two-digit hours and minutes,
     * today's date as EEE, d MMM, yyyy, the theme's resource id, both photos by colour, the asset
     * font and the text colour.
     */
    private static void assertShowsTheSettings(View lock, int theme) {
        TextView time = (TextView) lock.findViewById(R.id.txtScTime);
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(new SimpleDateFormat("EEE, d MMM, yyyy").format(new Date()),
                ((TextView) lock.findViewById(R.id.txtScDate)).getText().toString());
        assertEquals(theme, shadowOf(lock.findViewById(R.id.relativeLayout).getBackground()).getCreatedFromResId());
        assertEquals(Color.RED, photo(lock, R.id.imgPhotoDual1));
        assertEquals(Color.BLUE, photo(lock, R.id.imgPhotoDual2));
        assertEquals(Typeface.createFromAsset(lock.getContext().getAssets(), "DejaVuSerif.ttf"), time.getTypeface());
        assertEquals(Color.YELLOW, time.getCurrentTextColor());
    }

    private static int photo(View lock, int id) {
        return ((BitmapDrawable) ((ImageView) lock.findViewById(id)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    private void saveSettings(int theme) {
        // Each photo is one solid colour, so photo() can tell the two slots apart from a single
        // pixel.
        Bitmap red = Bitmap.createBitmap(30, 90, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap blue = red.copy(Bitmap.Config.ARGB_8888, true);
        blue.eraseColor(Color.BLUE);
        // commit writes synchronously, so the services and activities built next read these
        // values.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("CHK_THEME", theme)
                .putString("CHK_FONTS", "DejaVuSerif.ttf").putInt("SET_COLOR", Color.YELLOW)
                .putString("BIT_FOR_SAVE", SetPhotoActivity.encodeBitmapBase64(red))
                .putString("BIT_FOR_SAVE2", SetPhotoActivity.encodeBitmapBase64(blue)).commit();
    }

    private void startLockService() {
        // Takes the oldest unread started-service intent, so it must run right after the action
        // that starts the service.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LockscreenService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LockscreenService.class, service).create().startCommand(0, 1);
        // Consumes the next started activity so later reads see only what the screen-off broadcast
        // starts; in the call case that leaves the queue empty.
        shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOffLocksUntilTheSavedPatternIsDrawn() throws Exception {
        saveSettings(R.drawable.t_3);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SAVED_PATTERN", "1235").commit();
        ShadowSettings.setCanDrawOverlays(true);
        PSettingsActivity settings = Robolectric.buildActivity(PSettingsActivity.class).setup().get();
        settings.enableButton.performClick();
        startLockService();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        Intent lockscreen = shadowOf(app).getNextStartedActivity();
        assertEquals(LockscreenActivity.class.getName(), lockscreen.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(LockscreenActivity.class, lockscreen).setup().get();
        idle();
        // LockscreenActivity only hands over: it finishes at once and starts
        // LockscreenViewService, which is picked up next.
        assertTrue(activity.isFinishing());
        Intent viewService = shadowOf(app).getNextStartedService();
        assertEquals(LockscreenViewService.class.getName(), viewService.getComponent().getClassName());
        Robolectric.buildService(LockscreenViewService.class, viewService).create().startCommand(0, 1);
        idle();

        View lock = lockView();
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        // Masking with the same flags checks that all three are set while allowing any other
        // flags.
        assertEquals(flags, ((WindowManager.LayoutParams) lock.getLayoutParams()).flags & flags);
        TextView time = (TextView) lock.findViewById(R.id.txtScTime);
        // TickTimer's own thread has the clock set on the main thread.
        for (int i = 0; i < 200 && time.length() == 0; i++) {
            // Up to 200 rounds of 10 ms; each idle runs any tick that thread posted, ending once
            // the clock text is non-empty.
            Thread.sleep(10);
            idle();
        }
        assertShowsTheSettings(lock, R.drawable.t_3);
        PatternView pattern = openDrawer(lock);
        // Nodes run 1 to 9 row by row; 1478 goes down the left column, differs from the saved
        // 1235, and must leave the same window in place.
        PasswordScreenTest.draw(pattern, "1478");
        assertSame(lock, lockView());
        PasswordScreenTest.draw(pattern, "1235");
        assertNull(lockView());

        // Drains stopped-service entries already queued, so the two read below come from the
        // second enable click.
        while (shadowOf(app).getNextStoppedService() != null) {
            // the screen-off receiver stops any earlier lock view first
        }
        settings.enableButton.performClick();
        // A second enable click turns locking off and stops both services, LockscreenService
        // first.
        assertEquals(LockscreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(LockscreenViewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void screenOffDuringACallShowsNoLockScreen() {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // Off-hook means a call is in progress; the call state needs READ_PHONE_STATE, granted
        // just above.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        app.startService(new Intent(app, LockscreenService.class));
        startLockService();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // No activity is started, so the screen-off path stops before LockscreenActivity while a
        // call is off hook.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void previewFromSettingsClosesOnlyOnTheSavedPattern() {
        saveSettings(R.drawable.t_5);
        PSettingsActivity settings = Robolectric.buildActivity(PSettingsActivity.class).setup().get();
        settings.findViewById(R.id.txtPreview).performClick();
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(PPatternActivity.class.getName(), preview.getComponent().getClassName());
        PPatternActivity activity = Robolectric.buildActivity(PPatternActivity.class, preview).setup().get();
        View lock = activity.getWindow().getDecorView();
        assertShowsTheSettings(lock, R.drawable.t_5);

        PatternView pattern = openDrawer(lock);
        PasswordScreenTest.draw(pattern, "1235");
        assertFalse(activity.isFinishing());
        // Saved only after the activity was built, so the preview must look up the pattern when a
        // drawing ends, not once at start.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SAVED_PATTERN", "1235").commit();
        PasswordScreenTest.draw(pattern, "1478");
        assertFalse(activity.isFinishing());
        PasswordScreenTest.draw(pattern, "1235");
        assertTrue(activity.isFinishing());
    }
}
