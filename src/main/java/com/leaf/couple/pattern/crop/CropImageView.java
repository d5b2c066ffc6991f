package com.leaf.couple.pattern.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

// SKELETON: to be written (photos issue)
public class CropImageView extends ImageView {
    public final List<CropFrame> frames = new ArrayList<>();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFrame(CropFrame frame) {
    }

    public void setImage(Bitmap bitmap, boolean reset) {
    }

    public void setImage(RotatedBitmap bitmap, boolean reset) {
    }

    public void center(boolean horizontal, boolean vertical) {
    }

    public float getScale() {
        return 1F;
    }
}
