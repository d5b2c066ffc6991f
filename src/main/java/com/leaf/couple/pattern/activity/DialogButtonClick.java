/*
 * Handles the settings screen's dialog buttons by view id, and each known button dismisses the
 * dialog first. Yes then finishes the screen, More opens MORE_APPS_URL with a view intent, and No
 * only dismisses.
 */
package com.leaf.couple.pattern.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.leaf.couple.pattern.R;
import com.leaf.couple.pattern.b.AdUnitIds;

class DialogButtonClick implements View.OnClickListener {
	final PSettingsActivity activity;
	
	DialogButtonClick(PSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cadbtnYes:
			activity.dialog.dismiss();
			activity.finish();
			break;

		case R.id.cadbtnMore:
			activity.dialog.dismiss();
			Intent intentmore = new Intent(Intent.ACTION_VIEW);
			intentmore.setData(Uri.parse(AdUnitIds.MORE_APPS_URL));
			activity.startActivity(intentmore);
			break;
		case R.id.cadbtnNo:
			activity.dialog.dismiss();
			break;

		// Unknown ids are ignored and leave the dialog open.
		default:
			break;
		}
	}

}
