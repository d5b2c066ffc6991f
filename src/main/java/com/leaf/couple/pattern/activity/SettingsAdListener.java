/*
 * Ad listener for the settings screen whose close and load-failure callbacks are empty, so ad
 * events change nothing.
 */
package com.leaf.couple.pattern.activity;

import com.google.android.gms.ads.AdListener;

class SettingsAdListener extends AdListener {
	final PSettingsActivity activity;

	SettingsAdListener(PSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
	}

}
