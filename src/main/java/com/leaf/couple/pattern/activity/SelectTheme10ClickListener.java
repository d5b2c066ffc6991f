/*
 * Click handler that stores R.drawable.t_10 under the CHK_THEME preference, then finishes the
 * backgrounds activity.
 */
package com.leaf.couple.pattern.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.leaf.couple.pattern.R;

class SelectTheme10ClickListener implements View.OnClickListener {
    final PBackgroundsActivity activity;

    SelectTheme10ClickListener(PBackgroundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor prefsEditor = activity.prefs.edit();
        prefsEditor.putInt("CHK_THEME", R.drawable.t_10);
        // commit writes synchronously, so the value is stored before finish is called.
        prefsEditor.commit();
        activity.finish();
    }
}
