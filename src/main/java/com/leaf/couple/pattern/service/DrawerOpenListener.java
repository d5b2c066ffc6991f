/*
 * Clears the lock view service's slide hint label when the sliding drawer opens; the close
 * listener puts the text back when it shuts.
 */
package com.leaf.couple.pattern.service;

import android.widget.SlidingDrawer;

class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final LockscreenViewService service;

    DrawerOpenListener(LockscreenViewService service) {
        this.service = service;
    }

    @Override
    public void onDrawerOpened() {
        service.slideHintText.setText("");
    }
}
