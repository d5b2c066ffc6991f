/*
 * Holds one bitmap, set once in the constructor and returned as is by getBitmap; the class itself
 * turns nothing.
 */
package com.leaf.couple.pattern.crop;

import android.graphics.Bitmap;

/**
 * A bitmap already turned upright: the rotate and flip actions build a new bitmap each time.
 */
public class RotatedBitmap {
    private final Bitmap bitmap;

    public RotatedBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
