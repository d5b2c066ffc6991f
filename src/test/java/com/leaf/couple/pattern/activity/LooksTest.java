/*
 * Checks that look settings reach storage and the screens that read them: a theme tapped in
 * PBackgroundsActivity, a font tapped in PFontsActivity and a colour picked in its dialog each
 * land in the default preferences, and theme and font are then read back by the photo screen and
 * the lock view.
 */
package com.leaf.couple.pattern.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.leaf.couple.pattern.R;
import com.leaf.couple.pattern.b.AdHelper;
import com.leaf.couple.pattern.service.LockscreenViewService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class LooksTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Test
    public void chosenThemeIsStoredAndBacksThePhotoScreen() {
        PBackgroundsActivity screen = Robolectric.buildActivity(PBackgroundsActivity.class).setup().get();
        ((ViewGroup) screen.findViewById(R.id.themeGrid)).getChildAt(3).performClick();
        assertEquals(R.drawable.t_4, prefs.getInt("CHK_THEME", 0));
        assertTrue(screen.isFinishing());
        SetPhotoActivity photo = Robolectric.buildActivity(SetPhotoActivity.class).setup().get();
        assertEquals(R.drawable.t_4, Shadows.shadowOf(photo.libSetPhoto.getBackground()).getCreatedFromResId());
    }

    @Test
    public void chosenFontSetsTheLockScreenClock() {
        PFontsActivity screen = Robolectric.buildActivity(PFontsActivity.class).setup().get();
        ((ViewGroup) screen.findViewById(R.id.fontList)).getChildAt(5).performClick();
        assertEquals("DejaVuSansMono-Oblique.ttf", prefs.getString("CHK_FONTS", null));
        assertTrue(screen.isFinishing());

        // AdHelper is set up and ISLOCK put true before the service is built, the same steps
        // SetPhotoActivityTest uses to get the lock window.
        AdHelper.init(context);
        AdHelper.putBoolean("ISLOCK", true);
        LockscreenViewService service = Robolectric.buildService(LockscreenViewService.class).create().startCommand(0, 1).get();
        ShadowWindowManagerImpl wm = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = wm.getViews();
        // The lock window is taken as the last view added to the shadow window manager.
        View lock = views.get(views.size() - 1);
        Typeface clock = ((TextView) lock.findViewById(R.id.txtScTime)).getTypeface();
        assertNotEquals(Typeface.DEFAULT, clock);
        assertEquals(Typeface.createFromAsset(context.getAssets(), "DejaVuSansMono-Oblique.ttf"), clock);
        // Comparing with a second asset font shows the check tells fonts apart rather than
        // matching any asset typeface.
        assertNotEquals(Typeface.createFromAsset(context.getAssets(), "LatoThin.ttf"), clock);
    }

    private static int pickAndPress(PFontsActivity screen, float x, float y, int button) {
        screen.findViewById(R.id.txtColor).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idling lets the dialog lay out, so the box has a real width and height to scale the
        // touch by.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View satVal = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        long t = SystemClock.uptimeMillis();
        // x and y are fractions of the box, so (1, 0) is its top-right corner and (0, 1) its
        // bottom-left.
        satVal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * satVal.getWidth(), y * satVal.getHeight(), 0));
        dialog.getButton(button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Read from the preview swatch, so this is what the screen kept after the button, not the
        // colour under the touch.
        return ((ColorDrawable) screen.colorPreview.getBackground()).getColor();
    }

    @Test
    public void okStoresThePickedColourAndCancelKeepsIt() {
        PFontsActivity screen = Robolectric.buildActivity(PFontsActivity.class).setup().get();
        assertEquals(Color.WHITE, ((ColorDrawable) screen.colorPreview.getBackground()).getColor());
        // The top-right corner gives full saturation and brightness; with white's hue of 0 that is
        // pure red.
        assertEquals(Color.RED, pickAndPress(screen, 1, 0, AlertDialog.BUTTON_POSITIVE));
        assertEquals(Color.RED, prefs.getInt("SET_COLOR", 0));
        // Cancel after touching the opposite corner leaves both the swatch and SET_COLOR at red.
        assertEquals(Color.RED, pickAndPress(screen, 0, 1, AlertDialog.BUTTON_NEGATIVE));
        assertEquals(Color.RED, prefs.getInt("SET_COLOR", 0));
    }
}
