/*
 * Restarts pattern setup: drops the pending first draw, returns to step 0, restores the first
 * prompt and hides the retry button.
 */
package com.leaf.couple.pattern.activity;

import android.view.View;

class PasswordClearClick implements View.OnClickListener {
	final PPasswordActivity activity;
	
	PasswordClearClick(PPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pendingPattern = null;
		activity.step = 0;
		activity.titleView.setText("Draw an unlock pattern");
		activity.retryButton.setVisibility(View.GONE);
	}

}
