/*
 * Handles screen-off broadcasts for LockscreenService: it stops LockscreenViewService so any lock
 * window is removed, then relaunches the lockscreen activity unless a call is ringing or active.
 * It reads the owning service's context field, so that service's onCreate must already have run.
 */
package com.leaf.couple.pattern.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

class ScreenOffReceiver extends BroadcastReceiver {
	final LockscreenService service;

	ScreenOffReceiver(LockscreenService service) {
		super();
		this.service = service;
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isIdle = true;
		if (context == null || !intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			return;
		}
        Log.e("Service", "ACTION_SCREEN_OFF LockScreenService Main ");
		Intent viewServiceIntent = new Intent(service.context,
				LockscreenViewService.class);

		service.stopService(viewServiceIntent);

		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		// Any state other than CALL_STATE_IDLE, that is ringing or off-hook, counts as busy, so
		// the lockscreen is not launched over a call.
		switch (manager.getCallState()) {
            case TelephonyManager.CALL_STATE_IDLE:
                isIdle = true;
                break;
            default:
                isIdle = false;
                break;
        }

		if (isIdle) {
			service.startLockscreenActivity();
		}
	}
}
