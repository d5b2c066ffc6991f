package com.leaf.couple.pattern.crop;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

// SKELETON: to be written (photos issue)
public class CropFrame {
    public CropFrame(View view) {
    }

    public void setup(Matrix matrix, Rect imageRect, RectF cropRect, boolean circle, boolean keepAspect) {
    }

    public void setFocus(boolean focus) {
    }
}
