/*
 * Switches the lock on or off from the settings screen, keeping CHK_ENABLE, the saved pattern, the
 * toggle icon, the ISLOCK flag and the lock manager in step with each other.
 */
package com.leaf.couple.pattern.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.leaf.couple.pattern.R;
import com.leaf.couple.pattern.b.AdHelper;
import com.leaf.couple.pattern.b.LockScreenManager;

class LockToggleClick implements View.OnClickListener {
	final PSettingsActivity activity;
	
	LockToggleClick(PSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing changes unless checkOverlayPermission returns true.
		if (activity.checkOverlayPermission()) {
			SharedPreferences.Editor ed = activity.prefs.edit();
			if (activity.prefs.getInt("CHK_ENABLE", 0) == 1) {
				ed.putInt("CHK_ENABLE", 0);
				// Putting a null string removes the key, so turning the lock off forces a new
				// pattern to be set before the lock can be turned on again.
				ed.putString("SAVED_PATTERN", null);
				activity.enableButton.setImageResource(R.drawable.unchek);
				AdHelper.putBoolean("ISLOCK", false);
				LockScreenManager.getInstance(activity).disableLock();
			} else {
				// With no saved pattern the lock stays off and the password screen opens instead;
				// the commit below then writes nothing.
				if (activity.prefs.getString("SAVED_PATTERN", null) == null) {
					Toast.makeText(activity, "Set password to active.",
							Toast.LENGTH_SHORT).show();
					Intent passwordIntent = new Intent(
							activity, PPasswordActivity.class);
					activity.startActivity(passwordIntent);
				} else {
					ed.putInt("CHK_ENABLE", 1);
					activity.enableButton.setImageResource(R.drawable.chek);
					AdHelper.putBoolean("ISLOCK", true);
					LockScreenManager.getInstance(activity)
							.enableLock();
				}
			}
			ed.commit();
		}
	}

}
