/*
 * Decodes an image file under a size cap, shows it in a CropImageView where frames are placed and
 * dragged, and on done writes the focused frame's pixels back over the same file. onCreate cancels
 * at once when decoding fails. Otherwise the bitmap reaches the view through a posted runnable and
 * a background thread starts. saveCrop cuts from the bitmap field, so that field must hold the
 * image the frames were laid on.
 */
package com.leaf.couple.pattern.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;

import com.leaf.couple.pattern.R;
import com.leaf.couple.pattern.crop.CropFrame;
import com.leaf.couple.pattern.crop.CropImageView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the image at the "image-path" extra with a frame of aspectX:aspectY and writes the crop
 * back over that file. Answers RESULT_OK with the path, or RESULT_CANCELED.
 */
public class CropImage extends Activity {
    /** Longest side of the decoded image and, when "scale" is asked, of the saved crop. */
    private static final int MAX_SIDE = 2048, MAX_SAVED_SIDE = 1280;

    Bitmap bitmap;
    CropImageView imageView;
    final Handler handler = new Handler();
    int aspectX, aspectY;
    boolean circleCrop, detectFaces = true, multipleFaces;
    CropFrame selectedFrame;
    FaceCropTask faceCropTask;
    private String imagePath;
    private boolean scale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image);
        imageView = (CropImageView) findViewById(R.id.cropImageView);
        findViewById(R.id.btnCropDone).setOnClickListener(new CropDoneClickListener(this));
        findViewById(R.id.btnCropCancel).setOnClickListener(new CropCancelClickListener(this));
        findViewById(R.id.btnCropRotateLeft).setOnClickListener(new CropRotateLeftClickListener(this));
        findViewById(R.id.btnCropRotateRight).setOnClickListener(new CropRotateRightClickListener(this));
        findViewById(R.id.btnCropFlip).setOnClickListener(new CropFlipHorizontalClickListener(this));

        Intent intent = getIntent();
        imagePath = intent.getStringExtra("image-path");
        scale = intent.getBooleanExtra("scale", false);
        aspectX = intent.getIntExtra("aspectX", 0);
        aspectY = intent.getIntExtra("aspectY", 0);
        faceCropTask = new FaceCropTask(this);

        try {
            // A missing extra makes the path null, which FileInputStream rejects with a
            // NullPointerException; that and an unreadable file both end in RESULT_CANCELED.
            bitmap = load(imagePath);
        } catch (IOException | NullPointerException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        handler.post(new CropSetBitmapRunnable(this, bitmap));
        new Thread(new CropSyncRunnable(this)).start();
    }

    /** Decodes at most MAX_SIDE on the longer side, in RGB_565 as the face detector needs. */
    private static Bitmap load(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the dimensions, so no pixels are allocated.
        decode(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits: a 5000x3000 image gives 5000, 2500,
        // then 1250, so it is decoded at inSampleSize 4, about 1250x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap decoded = decode(path, options);
        // The preferred config is only a request; a bitmap decoded in another config is copied to
        // RGB_565 and the original recycled to free its memory.
        if (decoded == null || decoded.getConfig() == Bitmap.Config.RGB_565)
            return decoded;
        Bitmap converted = decoded.copy(Bitmap.Config.RGB_565, false);
        decoded.recycle();
        return converted;
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        FileInputStream in = new FileInputStream(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    void setBitmap(Bitmap bitmap) {
        // With reset set to true, setImage drops every frame, so frames have to be added after
        // this call.
        this.bitmap = bitmap;
        imageView.setImage(bitmap, true);
    }

    /** Writes the focused frame's part of the bitmap over the image file and returns its path. */
    void saveCrop() throws IOException {
        // The last focused frame wins; when none has focus, the frame chosen on an earlier call is
        // kept.
        for (CropFrame frame : imageView.frames)
            if (frame.hasFocus())
                selectedFrame = frame;
        // The contains check rejects a frame left over from before the view's frames were cleared.
        if (selectedFrame == null || !imageView.frames.contains(selectedFrame))
            return;
        Rect rect = selectedFrame.getCropRect();
        Bitmap crop = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        int side = Math.max(crop.getWidth(), crop.getHeight());
        // Shrinks by the longer side only when scale was asked: 2000x1500 gives 2000*1280/2000 =
        // 1280 by 1500*1280/2000 = 960.
        if (scale && side > MAX_SAVED_SIDE)
            crop = Bitmap.createScaledBitmap(crop, crop.getWidth() * MAX_SAVED_SIDE / side,
                    crop.getHeight() * MAX_SAVED_SIDE / side, true);
        // Overwrites the source file; the stream is closed in finally even when compress throws.
        FileOutputStream out = new FileOutputStream(imagePath);
        try {
            // The format follows the file's extension so the name still matches the content; PNG
            // ignores the quality of 90.
            crop.compress(imagePath.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath));
        finish();
    }
}
