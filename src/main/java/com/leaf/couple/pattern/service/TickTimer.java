/*
 * A worker loop posts a check to the main looper once a second, and that check stores in the
 * shared volatile flag whether the captured clock view is still attached, calling updateClock only
 * while it is. The loop reads the same flag, so it stops within about one sleep after the view
 * detaches, or at once when interrupted.
 */
package com.leaf.couple.pattern.service;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Runs on its own thread: has updateClock run on the main thread once a second while the lock
 * view that was bound with it is shown, and ends once that view is gone.
 */
class TickTimer implements Runnable {
    final LockscreenViewService service;
    private final TextView clockView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts true so the first pass always posts a check; it is written on the main thread and
     * read by the loop thread.
     */
    private volatile boolean shown = true;

    TickTimer(LockscreenViewService service) {
        this.service = service;
        // The clock view is read only here, so the service's timeText must already be set when
        // this is built; a later replacement is never seen.
        this.clockView = service.timeText;
    }

    @Override
    public void run() {
        while (shown) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    shown = clockView.isAttachedToWindow();
                    if (shown) {
                        service.updateClock();
                    }
                }
            });
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
