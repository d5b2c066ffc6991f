/*
 * Works through the given context: enabling starts only LockscreenService, while disabling stops
 * both it and LockscreenViewService so no lock view stays up.
 */
package com.leaf.couple.pattern.b;

import android.content.Context;
import android.content.Intent;

import com.leaf.couple.pattern.service.LockscreenService;
import com.leaf.couple.pattern.service.LockscreenViewService;

/**
 * Starts and stops the lock services.
 */
public class LockScreenManager {
    private final Context context;

    private LockScreenManager(Context context) {
        this.context = context;
    }

    public static LockScreenManager getInstance(Context context) {
        // Returns a new instance on each call; nothing is shared between them.
        return new LockScreenManager(context);
    }

    public void enableLock() {
        context.startService(new Intent(context, LockscreenService.class));
    }

    public void disableLock() {
        context.stopService(new Intent(context, LockscreenService.class));
        context.stopService(new Intent(context, LockscreenViewService.class));
    }
}
