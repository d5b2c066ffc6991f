/*
 * Binds a JSONArray of app listings to list rows. Each row shows the app_name, p_name and icon_url
 * fields of one object, plus a button that opens the listing's store page through
 * InstallClickListener. Rows are recycled with a ViewHolder stored in the view's tag, and icons
 * load asynchronously through the ImageLoader singleton.
 */
package com.leaf.couple.pattern.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.leaf.couple.pattern.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdAppAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    JSONArray items;
    JSONObject currentItem = null;
    Context context;
    ImageLoader imageLoader = ImageLoader.getInstance();

    public AdAppAdapter(Context context, JSONArray items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // A fresh row is inflated and its child views looked up once; a recycled row reuses the
        // holder from its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.list_ad_items, null);

            holder = new ViewHolder(this);
            holder.titleView = (TextView) view.findViewById(R.id.txtAdAppTitle);
            holder.packageView = (TextView) view.findViewById(R.id.txtAdAppPackage);
            holder.iconView = (ImageView) view.findViewById(R.id.imgAdAppLogo);
            holder.installButton = (Button) view.findViewById(R.id.btnAdAppInstall);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Each read logs a JSONException and continues. If the object at position can't be read,
        // currentItem keeps the previously bound object, and a missing key leaves the recycled
        // row's old text in place.
        try {
            currentItem = items.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            holder.titleView.setText(currentItem.getString("app_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            holder.packageView.setText(currentItem.getString("p_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Stays null when icon_url is missing, and that null goes to displayImage.
        String imageUrl = null;
        try {
            imageUrl = currentItem.getString("icon_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The package is read back from the text view, so it is whatever p_name text the row
        // currently shows.
        String packageName = holder.packageView.getText().toString();
        // The listing for this app itself is labelled for rating rather than installing; both
        // labels open the same store page.
        if (packageName.equals(context.getPackageName())) {
            holder.installButton.setText("Rate Us");
        } else {
            holder.installButton.setText("Install");
        }

        // A new listener is created on each bind, capturing this row's package so a recycled row
        // targets its current listing.
        holder.installButton.setOnClickListener(new InstallClickListener(this, packageName));

        imageLoader.displayImage(imageUrl, holder.iconView);
         
        return view;
    }


}
