/*
 * Runs as a sticky background service that keeps a lockscreen activity coming back. Each start
 * command registers a screen-off receiver, launches the lockscreen activity when an intent was
 * delivered, and then sets the system keyguard according to DeviceSecurity. The receiver calls
 * back into startLockscreenActivity and reads the shared context field, so onCreate must have run
 * before either is used. onDestroy unregisters the receiver and re-enables the keyguard through
 * the same lock object that disabled it.
 */
package com.leaf.couple.pattern.service;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.leaf.couple.pattern.activity.LockscreenActivity;
import com.leaf.couple.pattern.util.DeviceSecurity;

public class LockscreenService extends Service {
    /**
     * Set to this service in onCreate; ScreenOffReceiver reads it to build the intent that stops
     * the view service.
     */
    Context context = null;
    private final String tag = "LockscreenService";
    private int startId = 0;
    private BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);
    private KeyguardManager keyguardManager = null;
    private KeyguardManager.KeyguardLock keyguardLock = null;

    /**
     * initKeyguard runs first so the lock object exists; a secure device (per DeviceSecurity) gets
     * the keyguard disabled, any other device gets it re-enabled.
     */
    private void updateKeyguardLock() {
        initKeyguard();
        if (DeviceSecurity.getInstance(context).isSecure()) {
            setKeyguardDisabled(true);
        } else {
            setKeyguardDisabled(false);
        }
    }

    private void setScreenReceiverRegistered(boolean registered) {
        if (registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenOffReceiver, filter);
        } else if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver);
        }
    }

    private void initKeyguard() {
        if (keyguardManager != null) {
            keyguardManager = null;
        }

        // The manager is fetched again on every call, while the lock below is created only once
        // and then reused.
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

        if (keyguardManager != null) {
            // The lock that disabled the keyguard is kept, so that onDestroy re-enables it.
            if (keyguardLock == null) {
                keyguardLock = keyguardManager.newKeyguardLock(Context.KEYGUARD_SERVICE);
            }
        }
    }

    private void setKeyguardDisabled(boolean disabled) {
        if (disabled) {
            if (keyguardManager != null) {
                keyguardLock.disableKeyguard();
            }
        } else {
            if (keyguardLock != null) {
                keyguardLock.reenableKeyguard();
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service context,
     * which has no task of its own.
     */
    final void startLockscreenActivity() {
        Intent intent = new Intent(context, LockscreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
    @Override
    public void onDestroy() {
        setScreenReceiverRegistered(false);
        // Re-enabling goes through the same keyguardLock that disabled it; the call is skipped if
        // no lock was ever created.
        setKeyguardDisabled(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.startId = startId;

        setScreenReceiverRegistered(true);
        if (intent != null) {
            startLockscreenActivity();
        } else {
            Log.d(tag, "LockscreenService onStartCommand intent NOT existed");
        }
        updateKeyguardLock();
        // START_STICKY has the system recreate the service after it is killed, redelivering a null
        // intent, which is the case where the activity launch above is skipped.
        return START_STICKY;
    }
}
