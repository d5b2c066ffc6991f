/*
 * Click handler that saves font choice 9 through the fonts activity's saveFont.
 */
package com.leaf.couple.pattern.activity;

import android.view.View;

class FontsOption9ClickListener implements View.OnClickListener {
    final PFontsActivity activity;

    FontsOption9ClickListener(PFontsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveFont(9);
    }
}
