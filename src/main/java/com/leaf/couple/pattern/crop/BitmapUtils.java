/*
 * A single static helper that rotates a bitmap about its centre.
 */
package com.leaf.couple.pattern.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {
    /**
     * Returns a copy turned clockwise by degrees (negative turns left); quarter turns swap width
     * and height. The source is left as it is.
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // Multiples of 360, zero included, and null give back the very same object rather than a
        // copy.
        if (degrees % 360 == 0 || bitmap == null)
            return bitmap;
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, bitmap.getWidth() / 2F, bitmap.getHeight() / 2F);
        // true asks for filtered sampling of the turned pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
