/*
 * Touch listener for the lock view's root that consumes nothing: returning false lets every touch
 * go on to the view's normal handling.
 */
package com.leaf.couple.pattern.service;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener {
    final LockscreenViewService service;

    NoopTouchListener(LockscreenViewService viewService) {
        service = viewService;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
