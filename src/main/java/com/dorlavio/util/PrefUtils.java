package com.dorlavio.util;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;

/**
 * The app's settings in its default shared preferences, and dp to px for the display.
 */
public class PrefUtils {

    public static int getInt(Context context, String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
