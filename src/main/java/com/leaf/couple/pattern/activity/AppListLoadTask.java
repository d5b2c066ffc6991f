/*
 * Background task that fetches an app list as JSON, stores its app_list array on the settings
 * activity and starts one icon load per entry. Fetching, parsing and starting the loads all happen
 * in doInBackground, which always returns null to onPostExecute. The UI-thread step after that
 * only posts an empty runnable.
 */
package com.leaf.couple.pattern.activity;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

class AppListLoadTask extends AsyncTask<String, Integer, String> {
    final PSettingsActivity activity;

    AppListLoadTask(PSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        String appList = activity.httpFetcher.fetch("http://apps.example/get_app_list.php", 1);
        // Unparseable or missing (null, server unreachable) text leaves jsonObject null, which the
        // next block treats as success 0.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(appList);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        try {
            int success = jsonObject != null ? jsonObject.getInt("success") : 0;
            // For a reply such as {"success":1,"app_list":[{"icon_url":"a"},{"icon_url":"b"}]},
            // the loop starts two icon loads; any other success value leaves activity.adApps as it
            // was.
            if (success == 1) {
                activity.adApps = jsonObject.getJSONArray("app_list");
                for (int item = 0; item < activity.adApps.length(); item++) {
                    JSONObject obj = activity.adApps.getJSONObject(item);
                    activity.imageLoader.loadImage(obj.getString("icon_url"), new AppIconLoadListener(this));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
        onAppListLoaded(result);
    }

    protected void onAppListLoaded(String result) {
        // onPostExecute already runs on the UI thread, so runOnUiThread runs the empty
        // NoOpRunnable at once.
        activity.runOnUiThread(new NoOpRunnable(this));
    }
}
