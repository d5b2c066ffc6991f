package com.leaf.couple.pattern.service;

import android.widget.SlidingDrawer;

class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final LockscreenViewService service;

    DrawerOpenListener(LockscreenViewService lockscreenviewservice) {
        service = lockscreenviewservice;
    }

    @Override
    public void onDrawerOpened() {
        service.slideHintText.setText("");
    }
}
