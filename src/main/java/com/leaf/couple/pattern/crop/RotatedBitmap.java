package com.leaf.couple.pattern.crop;

import android.graphics.Bitmap;

// SKELETON: to be written (photos issue)
public class RotatedBitmap {
    public RotatedBitmap(Bitmap bitmap) {
    }
}
