package com.leaf.couple.pattern.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.leaf.couple.pattern.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class SetPhotoActivityTest {
    private SetPhotoActivity activity;
    private ShadowActivity shadow;

    /** Clicks the option, answers the picker with a made PNG and returns the crop request. */
    private Intent pick(int optionId) {
        activity.findViewById(optionId).performClick();
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(1, picker.requestCode);
        Uri uri = Uri.parse("content://media/photo");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(CropImageTest.png()));
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(3, crop.requestCode);
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(3, crop.intent.getIntExtra("aspectX", 0));
        assertEquals(9, crop.intent.getIntExtra("aspectY", 0));
        return crop.intent;
    }

    private void crop(Intent request, int buttonId) throws InterruptedException {
        CropImage crop = CropImageTest.start(request);
        crop.findViewById(buttonId).performClick();
        shadow.receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void photosArePickedCroppedStoredAndShown() throws Exception {
        activity = Robolectric.buildActivity(SetPhotoActivity.class).setup().get();
        shadow = shadowOf(activity);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        crop(pick(R.id.txtAdd_ChangePhoto1), R.id.btnCropDone);
        String first = prefs.getString("BIT_FOR_SAVE", null);
        Bitmap stored = SetPhotoActivity.decodeBase64Bitmap(first);
        assertEquals(80, stored.getWidth());
        assertEquals(240, stored.getHeight());
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgPhoto1)).getDrawable()).getBitmap();
        assertEquals(240, shown.getHeight());

        crop(pick(R.id.txtAdd_ChangePhoto2), R.id.btnCropCancel);
        activity.findViewById(R.id.txtAdd_ChangePhoto2).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivityForResult());
        assertNull(prefs.getString("BIT_FOR_SAVE2", null));

        crop(pick(R.id.txtAdd_ChangePhoto2), R.id.btnCropDone);
        assertEquals(240, SetPhotoActivity.decodeBase64Bitmap(prefs.getString("BIT_FOR_SAVE2", null)).getHeight());
        assertEquals(first, prefs.getString("BIT_FOR_SAVE", null));
    }
}
