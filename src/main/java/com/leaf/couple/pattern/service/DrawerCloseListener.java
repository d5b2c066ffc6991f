/*
 * Restores the "Up to Unlock" hint on the lock view service's shared label whenever its sliding
 * drawer closes, undoing what the open listener clears.
 */
package com.leaf.couple.pattern.service;

import android.widget.SlidingDrawer;

class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final LockscreenViewService service;

    DrawerCloseListener(LockscreenViewService service) {
        this.service = service;
    }

    @Override
    public void onDrawerClosed() {
        service.slideHintText.setText("Up to Unlock");
    }
}
