/*
 * Shows no layout of its own; on creation it only queues an empty message on refreshHandler.
 */
package com.leaf.couple.pattern.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.leaf.couple.pattern.service.LockscreenViewService;

/**
 * Started by LockscreenService on screen off: hands the lock over to LockscreenViewService, whose
 * view covers everything, and closes.
 */
public class LockscreenActivity extends Activity {
    private final LockscreenRefreshHandler refreshHandler = new LockscreenRefreshHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshHandler.sendEmptyMessage(0);
    }

    /**
     * Finishing right after starting the service leaves no activity of this app on top of the lock
     * view.
     */
    void refresh() {
        startService(new Intent(this, LockscreenViewService.class));
        finish();
    }
}
