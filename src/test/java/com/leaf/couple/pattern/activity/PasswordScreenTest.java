/*
 * Drives PPasswordActivity's set-a-pattern flow by feeding touch events straight into PatternView:
 * a first drawing is held, a matching second one is saved under SAVED_PATTERN and closes the
 * screen, and retry discards the held drawing.
 */
package com.leaf.couple.pattern.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.leaf.couple.pattern.PatternView;
import com.leaf.couple.pattern.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordScreenTest {
    static void draw(PatternView view, String nodes) {
        // Only the width is used for both axes, so the grid is taken as square.
        float cell = view.getWidth() / 3f;
        for (int i = 0; i <= nodes.length(); i++) {
            // i runs one past the end; the clamp repeats the last node so the UP event lands where
            // the last MOVE did.
            int n = nodes.charAt(Math.min(i, nodes.length() - 1)) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < nodes.length() ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // Node '5' gives n=4, column 4%3=1 and row 4/3=1, so the touch is at 1.5 cells on each
            // axis, the centre cell.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (n % 3 + 0.5f) * cell, (n / 3 + 0.5f) * cell, 0));
        }
    }

    @Test
    public void patternIsSavedOnlyWhenDrawnTwiceAlike() {
        PPasswordActivity activity = Robolectric.buildActivity(PPasswordActivity.class).setup().get();
        PatternView pattern = (PatternView) activity.findViewById(R.id.patternView);
        assertTrue(pattern.getWidth() > 0);
        assertEquals(View.GONE, activity.retryButton.getVisibility());

        draw(pattern, "123");
        // Three nodes are not taken as a first pattern: retry stays hidden and the title is
        // unchanged.
        assertEquals(View.GONE, activity.retryButton.getVisibility());
        assertEquals("Draw an unlock pattern", activity.titleView.getText().toString());

        draw(pattern, "1235");
        assertEquals(View.VISIBLE, activity.retryButton.getVisibility());
        draw(pattern, "1478");
        assertFalse(activity.isFinishing());
        assertEquals("Draw pattern again to confirm", activity.titleView.getText().toString());

        activity.retryButton.performClick();
        assertEquals(View.GONE, activity.retryButton.getVisibility());
        draw(pattern, "1478");
        // A mismatch keeps the first drawing, so the next 1478 still confirms it.
        draw(pattern, "1235");
        assertNull(activity.prefs.getString("SAVED_PATTERN", null));
        draw(pattern, "1478");
        assertEquals("1478", activity.prefs.getString("SAVED_PATTERN", null));
        assertTrue(activity.isFinishing());
    }
}
