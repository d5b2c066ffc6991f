/*
 * Static wrapper over one private preferences file, shared by every caller in the process.
 */
package com.leaf.couple.pattern.b;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept in shared preferences (ISLOCK). init must run in a process before the others.
 */
public class AdHelper {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        // The application context keeps the static field from holding on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("AdHelper", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        // An unset key reads as false.
        return prefs.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }
}
