package com.leaf.couple.pattern.crop;

import android.graphics.Bitmap;

// SKELETON: to be written (photos issue)
public class BitmapUtils {
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        return bitmap;
    }
}
