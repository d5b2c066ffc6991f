/*
 * Compares a completed pattern with SAVED_PATTERN in preferences and, on an exact match, gives a
 * 30 ms vibration and removes the lock window.
 */
package com.leaf.couple.pattern.service;

import com.leaf.couple.pattern.PatternListener;

class PatternUnlockListener implements PatternListener {
    final LockscreenViewService service;

    PatternUnlockListener(LockscreenViewService service) {
        this.service = service;
    }

    @Override
    public void onPatternComplete(String pattern) {
        if (service.prefs.getString("SAVED_PATTERN", null).equals(pattern)) {
            service.vibrate(30L);
            service.detachLockView();
        }
    }
}
