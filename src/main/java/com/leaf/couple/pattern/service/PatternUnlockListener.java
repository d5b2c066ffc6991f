package com.leaf.couple.pattern.service;

import com.leaf.couple.pattern.PatternListener;

class PatternUnlockListener implements PatternListener {
    final LockscreenViewService service;

    PatternUnlockListener(LockscreenViewService lockscreenviewservice) {
        service = lockscreenviewservice;
    }

    @Override
    public void onPatternComplete(String s) {
        if (service.prefs.getString("SAVED_PATTERN", null).equals(s)) {
            service.vibrate(30L);
            service.detachLockView();
        }
    }
}
