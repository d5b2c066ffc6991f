package com.leaf.couple.pattern.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.leaf.couple.pattern.PatternView;
import com.leaf.couple.pattern.R;
import com.leaf.couple.pattern.activity.LockscreenActivity;
import com.leaf.couple.pattern.activity.SetPhotoActivity;
import com.leaf.couple.pattern.b.AdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    static void draw(PatternView view, String pattern) {
        float cell = view.getWidth() / 3f;
        for (int i = 0; i < pattern.length(); i++) {
            int n = pattern.charAt(i) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (n % 3 + 0.5f) * cell, (n / 3 + 0.5f) * cell, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static View lockView(WindowManager wm) {
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view.findViewById(R.id.lock_9_view) != null) return view;
        }
        return null;
    }

    @Test
    public void screenOffLocksAndTheSavedPatternUnlocks() {
        Bitmap photo = Bitmap.createBitmap(30, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SAVED_PATTERN", "1235")
                .putInt("CHK_THEME", R.drawable.t_3).putInt("SET_COLOR", Color.YELLOW)
                .putString("BIT_FOR_SAVE", SetPhotoActivity.encodeBitmapBase64(photo))
                .putString("BIT_FOR_SAVE2", SetPhotoActivity.encodeBitmapBase64(photo)).commit();
        AdHelper.init(app);
        AdHelper.putBoolean("ISLOCK", true);
        Robolectric.buildService(LockscreenService.class, new Intent(app, LockscreenService.class)).create().startCommand(0, 1);
        shadowOf(app).getNextStartedActivity();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockscreenActivity.class.getName(), lock.getComponent().getClassName());
        LockscreenActivity activity = Robolectric.buildActivity(LockscreenActivity.class, lock).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Intent viewService = shadowOf(app).getNextStartedService();
        assertEquals(LockscreenViewService.class.getName(), viewService.getComponent().getClassName());
        Robolectric.buildService(LockscreenViewService.class, viewService).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        View lockView = lockView(wm);
        System.out.println("attached " + lockView.isAttachedToWindow() + " w " + lockView.getWidth());
        TextView time = lockView.findViewById(R.id.txtScTime);
        System.out.println("time=" + time.getText() + " date=" + ((TextView) lockView.findViewById(R.id.txtScDate)).getText());
        SystemClock.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("time=" + time.getText() + " date=" + ((TextView) lockView.findViewById(R.id.txtScDate)).getText());
        ((SlidingDrawer) lockView.findViewById(R.id.SlidingDrawer)).open();
        shadowOf(Looper.getMainLooper()).idle();
        PatternView patternView = lockView.findViewById(R.id.lock_9_view);
        System.out.println("pv " + patternView.getWidth() + " " + patternView.isShown());
        draw(patternView, "1478");
        assertSame(lockView, lockView(wm));
        draw(patternView, "1235");
        assertNull(lockView(wm));
    }
}
