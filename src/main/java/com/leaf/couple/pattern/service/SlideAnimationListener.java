/*
 * When the slide-out animation started by resetSlide ends, pins the slide layout at slideLimit and
 * y = 0, then detaches the lock window, which completes the unlock.
 */
package com.leaf.couple.pattern.service;

import android.view.animation.Animation;

class SlideAnimationListener implements Animation.AnimationListener {
    final LockscreenViewService service;

    SlideAnimationListener(LockscreenViewService viewService) {
        service = viewService;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        service.slideLayout.setX(service.slideLimit);
        service.slideLayout.setY(0);
        service.detachLockView();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
