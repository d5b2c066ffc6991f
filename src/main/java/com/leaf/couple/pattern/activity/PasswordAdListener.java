/*
 * Ad listener for the password screen whose close and load-failure callbacks are empty, so ad
 * events change nothing.
 */
package com.leaf.couple.pattern.activity;

import com.google.android.gms.ads.AdListener;

class PasswordAdListener extends AdListener {
	final PPasswordActivity activity;

	PasswordAdListener(PPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
	}
}
