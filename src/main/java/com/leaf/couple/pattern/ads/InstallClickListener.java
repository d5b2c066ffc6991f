/*
 * Click handler that opens a package's store details page. The package name is appended as the id
 * query parameter, and the URL is sent as an ACTION_VIEW intent through the adapter's context.
 */
package com.leaf.couple.pattern.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class InstallClickListener implements View.OnClickListener
{
    final AdAppAdapter adapter;
    final String packageName;

    InstallClickListener(AdAppAdapter adapter, String packageName){
        this.adapter = adapter;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        String url = "https://play.google.com/store/apps/details?id="+packageName;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        adapter.context.startActivity(i);
    }
}
