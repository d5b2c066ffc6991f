/*
 * Drags the slide layout sideways to unlock. A gesture only counts when ACTION_DOWN lands within
 * 50 px of the view's left edge; moves then shift the layout by the finger's travel and the slide
 * image by a smaller share of it, and ACTION_UP hands the last position to resetSlide, which snaps
 * back or animates out. Every gesture field is reset on release so each gesture starts fresh.
 */
package com.leaf.couple.pattern.service;

import android.view.MotionEvent;
import android.view.View;

class SlideTouchListener implements View.OnTouchListener {
    final LockscreenViewService service;

    private float downX = 0;
    private float currentX = 0;
    private float startTranslateX = 0;
    private float startImageX = 0;
    private int deltaX = 0;
    private boolean dragging = false;
    private int pendingDelta = 0;

    SlideTouchListener(LockscreenViewService viewService) {
        service = viewService;
        downX = 0.0f;
        startTranslateX = 0.0f;
        currentX = 0.0f;
        startImageX = 0.0f;
        dragging = false;
        deltaX = 0;
        pendingDelta = 0;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                startTranslateX = service.slideLayout.getX();
                startImageX = service.slideImage.getX();
                // Touches starting farther right leave dragging false, so the following moves
                // return false and are not consumed.
                if (downX <= 50.0f)
                    dragging = true;
                break;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    service.slideLayout.setX(currentX);
                    service.slideLayout.setY(0);
                    service.resetSlide(currentX);
                }

                // Reset on every release, dragged or not, so no state carries into the next
                // gesture.
                dragging = false;
                downX = 0;
                startTranslateX = 0;
                startImageX = 0;
                deltaX = 0;
                currentX = 0;
                break;
            case MotionEvent.ACTION_MOVE: {
                if (dragging) {
                    deltaX = (int) (event.getRawX() - downX);
                    if (service.slideLayout.getX() >= 0) {
                        service.slideLayout.setX((int) (startTranslateX + deltaX));
                        // The image trails at 1/1.8 of the layout's travel, e.g. a 90 px drag
                        // moves the layout 90 px and the image 50 px.
                        service.slideImage.setX((int) (startImageX + deltaX / 1.8));
                        service.dragOffset = currentX;

                        // Clamped so the layout never rests left of x = 0; currentX then records
                        // the clamped position for ACTION_UP.
                        if (service.slideLayout.getX() < 0) {
                            service.slideLayout.setX(0);
                        }

                        currentX = service.slideLayout.getX();
                    }
                } else
                    return false;

                break;
            }
        }
        return true;
    }
}
