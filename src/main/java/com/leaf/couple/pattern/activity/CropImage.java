package com.leaf.couple.pattern.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.leaf.couple.pattern.crop.CropFrame;
import com.leaf.couple.pattern.crop.CropImageView;

// SKELETON: to be written (photos issue)
public class CropImage extends Activity {
    Bitmap bitmap;
    CropImageView imageView;
    CropImageView cropView;
    final Handler handler = new Handler();
    int aspectX, aspectY;
    boolean circleCrop, detectFaces, multipleFaces;
    CropFrame selectedFrame;
    FaceCropTask cropSync;

    void saveCrop() {
    }

    void setBitmap(Bitmap bitmap) {
    }
}
