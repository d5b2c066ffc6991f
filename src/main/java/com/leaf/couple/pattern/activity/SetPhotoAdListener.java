package com.leaf.couple.pattern.activity;

import com.google.android.gms.ads.a_2;

/**
 * Both overrides are empty, so ad callbacks leave the activity unchanged.
 */
class SetPhotoAdListener extends a_2 {
    final SetPhotoActivity activity;

    SetPhotoAdListener(SetPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int arg0) {
    }

    @Override
    public void a() {
    }
}
