/*
 * Caches one list row's child views so AdAppAdapter can rebind a recycled row without repeated
 * findViewById lookups.
 */
package com.leaf.couple.pattern.ads;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{
    final AdAppAdapter adapter;
    TextView titleView;
    TextView packageView;
    ImageView iconView;
    Button installButton;

    ViewHolder(AdAppAdapter adapter){
        this.adapter = adapter;
    }
}
