/*
 * Drives CropImage against a made picture written to a temp file, starting it with a 3:9 aspect
 * and, after each button, polling until the worker thread has placed one focused frame. The
 * asserts follow the bitmap's size and its marked corner through a rotate and a flip, drag the
 * frame to the image edge, and check that Done writes the crop back over the same file.
 */
package com.leaf.couple.pattern.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.leaf.couple.pattern.R;
import com.leaf.couple.pattern.crop.CropFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageTest {
    /** A red 300x400 PNG with a blue 10x10 corner at the top left. */
    static byte[] png() {
        // The blue block marks one corner, so after a rotate or flip its position shows which way
        // the bitmap was turned.
        Bitmap b = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        for (int x = 0; x < 10; x++)
            for (int y = 0; y < 10; y++)
                b.setPixel(x, y, Color.BLUE);
        return compress(b);
    }

    static byte[] compress(Bitmap b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Starts CropImage and waits (bounded) for its worker thread to place the frame. */
    static CropImage start(Intent intent) throws InterruptedException {
        CropImage crop = Robolectric.buildActivity(CropImage.class, intent).setup().get();
        waitForFrame(crop);
        return crop;
    }

    static void waitForFrame(CropImage crop) throws InterruptedException {
        // Up to 300 rounds of 10 ms, about three seconds; each round runs the main looper so work
        // posted by the worker thread is applied.
        for (int i = 0; i < 300 && crop.imageView.frames.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one frame must exist afterwards, so a rotate or flip has to replace the old
        // frame, not add a second.
        assertEquals(1, crop.imageView.frames.size());
        assertTrue(crop.selectedFrame.hasFocus());
    }

    static void touch(CropImage crop, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        crop.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void framesRotatesFlipsMovesAndSavesTheCrop() throws Exception {
        File file = File.createTempFile("crop", ".png");
        FileOutputStream out = new FileOutputStream(file);
        out.write(png());
        out.close();
        Intent intent = new Intent().putExtra("image-path", file.getPath()).putExtra("scale", true)
                .putExtra("aspectX", 3).putExtra("aspectY", 9);
        CropImage crop = start(intent);
        // A 3:9 frame in a 300x400 image is 80 wide and 240 high, centred at (150, 200): 150±40 by
        // 200±120.
        assertEquals(new Rect(110, 80, 190, 320), crop.selectedFrame.getCropRect());

        crop.findViewById(R.id.btnCropRotateRight).performClick();
        waitForFrame(crop);
        assertEquals(400, crop.bitmap.getWidth());
        assertEquals(300, crop.bitmap.getHeight());
        // Rotating right swaps the sides to 400x300 and carries the top-left blue block to the
        // top-right corner, x=399.
        assertEquals(Color.BLUE, crop.bitmap.getPixel(399, 0));

        crop.findViewById(R.id.btnCropFlip).performClick();
        waitForFrame(crop);
        assertEquals(Color.BLUE, crop.bitmap.getPixel(0, 0));
        assertEquals(Color.RED, crop.bitmap.getPixel(399, 0));

        CropFrame frame = crop.selectedFrame;
        // The new frame is centred again in the 400x300 bitmap: 200±40 by 150±120.
        assertEquals(new Rect(160, 30, 240, 270), frame.getCropRect());
        float[] centre = { 200, 150 };
        crop.imageView.getImageMatrix().mapPoints(centre);
        touch(crop, MotionEvent.ACTION_DOWN, centre[0], centre[1]);
        // The 2000-pixel drag overshoots, so the frame stops at the right edge: left = 400 - 80 =
        // 320, height unchanged.
        touch(crop, MotionEvent.ACTION_MOVE, centre[0] + 2000, centre[1]);
        touch(crop, MotionEvent.ACTION_UP, centre[0] + 2000, centre[1]);
        assertEquals(new Rect(320, 30, 400, 270), frame.getCropRect());

        crop.findViewById(R.id.btnCropDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(file.getPath(), shadowOf(crop).getResultIntent().getStringExtra("image-path"));
        byte[] bytes = Files.readAllBytes(file.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(80, saved.getWidth());
        assertEquals(240, saved.getHeight());
        // The moved area, 320..400 by 30..270, misses the blue block now at the top left, so the
        // saved corner is red.
        assertEquals(Color.RED, saved.getPixel(0, 0));
    }
}
