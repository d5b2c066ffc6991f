/*
 * Handler that calls the lockscreen activity's refresh for every message, whatever its what or
 * payload, on the handler's looper thread.
 */
package com.leaf.couple.pattern.activity;

import android.os.Handler;
import android.os.Message;

class LockscreenRefreshHandler extends Handler {
    final LockscreenActivity activity;

    LockscreenRefreshHandler(LockscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.refresh();
    }
}
