/*
 * Follows a photo from the gallery pick through CropImage to storage and the lock screen: each
 * option must send ACTION_PICK, a picked content URI must lead to a 3:9 crop request, and a
 * finished crop is stored base64 in the default preferences and shown in its slot. The two-colour
 * picture lets each check tell a plain crop from a mirrored one, and cancelling at the crop or the
 * picker must leave the stored photo untouched.
 */
package com.leaf.couple.pattern.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.leaf.couple.pattern.R;
import com.leaf.couple.pattern.b.AdHelper;
import com.leaf.couple.pattern.service.LockscreenViewService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetPhotoActivityTest {
    private SetPhotoActivity activity;
    private ShadowActivity shadow;

    /** A 300x400 PNG, yellow left of x=150 and blue from there: CropImage's centred 3:9 frame spans both. */
    private static byte[] halves() {
        Bitmap b = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.YELLOW);
        // The frame runs from x=110 to 190, so its 80 columns are 40 yellow (110..149) then 40
        // blue (150..189).
        for (int x = 150; x < 300; x++)
            for (int y = 0; y < 400; y++)
                b.setPixel(x, y, Color.BLUE);
        return CropImageTest.compress(b);
    }

    /** Asserts an 80x240 crop of the frame: yellow on its left, blue on its right, or mirrored. */
    private static void assertFramed(Bitmap photo, boolean flipped) {
        assertEquals(80, photo.getWidth());
        assertEquals(240, photo.getHeight());
        // Columns 0 and 79 come from image x=110 and x=189, either side of the boundary at 150;
        // row 120 is the middle of 240.
        assertNear(flipped ? Color.BLUE : Color.YELLOW, photo.getPixel(0, 120));
        assertNear(flipped ? Color.YELLOW : Color.BLUE, photo.getPixel(79, 120));
    }

    /** The crop is written as JPEG, so each channel may be a little off. */
    private static void assertNear(int expected, int actual) {
        // Shifts 0, 8 and 16 compare blue, green and red; alpha is not checked, and each channel
        // may differ by up to 15.
        for (int shift = 0; shift < 24; shift += 8)
            assertTrue(Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) < 16);
    }

    private static Bitmap shown(View root, int id) {
        return ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap();
    }

    /** Clicks the option, answers the picker with a made PNG and returns the crop request. */
    private Intent pick(int optionId) {
        activity.findViewById(optionId).performClick();
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // Request code 1 belongs to the picker and 3 to the crop request checked below.
        assertEquals(1, picker.requestCode);
        Uri uri = Uri.parse("content://media/photo");
        // The shadow content resolver returns these PNG bytes when the activity opens this URI.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(halves()));
        // Answering RESULT_OK with the URI as data must at once start the crop request read on the
        // next line.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(3, crop.requestCode);
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(3, crop.intent.getIntExtra("aspectX", 0));
        assertEquals(9, crop.intent.getIntExtra("aspectY", 0));
        return crop.intent;
    }

    private void crop(Intent request, boolean flip, int buttonId) throws InterruptedException {
        CropImage crop = CropImageTest.start(request);
        if (flip) {
            crop.findViewById(R.id.btnCropFlip).performClick();
            CropImageTest.waitForFrame(crop);
        }
        crop.findViewById(buttonId).performClick();
        // receiveResult finds the request code from the request intent, so CropImage's own result
        // code and intent arrive as the reply to code 3.
        shadow.receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void photosArePickedCroppedStoredAndShown() throws Exception {
        activity = Robolectric.buildActivity(SetPhotoActivity.class).setup().get();
        shadow = shadowOf(activity);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        crop(pick(R.id.txtAdd_ChangePhoto1), false, R.id.btnCropDone);
        String first = prefs.getString("BIT_FOR_SAVE", null);
        assertFramed(SetPhotoActivity.decodeBase64Bitmap(first), false);
        assertFramed(shown(activity.getWindow().getDecorView(), R.id.imgPhoto1), false);

        // Cancelling in CropImage, then cancelling the picker itself, must both leave
        // BIT_FOR_SAVE2 unset, and a cancelled pick starts no crop.
        crop(pick(R.id.txtAdd_ChangePhoto2), false, R.id.btnCropCancel);
        activity.findViewById(R.id.txtAdd_ChangePhoto2).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivityForResult());
        assertNull(prefs.getString("BIT_FOR_SAVE2", null));

        crop(pick(R.id.txtAdd_ChangePhoto2), true, R.id.btnCropDone);
        assertFramed(SetPhotoActivity.decodeBase64Bitmap(prefs.getString("BIT_FOR_SAVE2", null)), true);
        assertFramed(shown(activity.getWindow().getDecorView(), R.id.imgPhoto2), true);
        // Setting the second photo must not touch the first one's stored string.
        assertEquals(first, prefs.getString("BIT_FOR_SAVE", null));

        // After AdHelper is set up with ISLOCK true, the built service's lock window must show
        // both stored photos, each in its own orientation.
        AdHelper.init(activity);
        AdHelper.putBoolean("ISLOCK", true);
        Robolectric.buildService(LockscreenViewService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        View lock = LockScreenTest.lockView();
        assertFramed(shown(lock, R.id.imgPhotoDual1), false);
        assertFramed(shown(lock, R.id.imgPhotoDual2), true);
    }
}
