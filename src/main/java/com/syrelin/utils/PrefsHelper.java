/*
 * Wraps private-mode SharedPreferences so that each call names both the file and the key. Every
 * save goes through edit() and apply(), so the write is queued and may not be on disk when the
 * method returns.
 */
package com.syrelin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values in the SharedPreferences file named by prefsName.
 */
public class PrefsHelper {

    /**
     * Looks the file up again on each call. The prefsName chooses the file, so the same key under
     * two names holds two separate values.
     */
    private static SharedPreferences prefs(Context context, String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static void saveInt(Context context, String key, int value, String prefsName) {
        prefs(context, prefsName).edit().putInt(key, value).apply();
    }

    /**
     * A missing key and a stored 0 read the same.
     */
    public static int getInt(Context context, String key, String prefsName) {
        return prefs(context, prefsName).getInt(key, 0);
    }

    public static void saveBoolean(Context context, String key, boolean value, String prefsName) {
        prefs(context, prefsName).edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(Context context, String key, String prefsName) {
        return prefs(context, prefsName).getBoolean(key, false);
    }

    public static void saveString(Context context, String key, String value, String prefsName) {
        prefs(context, prefsName).edit().putString(key, value).apply();
    }
}
