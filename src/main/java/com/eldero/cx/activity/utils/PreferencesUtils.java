/*
 * Reads and writes typed values in Android SharedPreferences files opened with MODE_PRIVATE, each
 * through a static synchronized method that locks on the class, so no two of these methods run at
 * the same time. Overloads that take a name use that file, and those without one use the file
 * "config". A value stored by putInt(context, key, v) is therefore read back by getInt(context,
 * key, d) or by getInt(context, "config", key, d). Every write goes through an Editor and apply(),
 * which updates the in-memory values at once and writes to disk in the background, so a read right
 * after a write already sees the new value.
 */
package com.eldero.cx.activity.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class PreferencesUtils {

    /**
     * Returns defaultValue when the key is absent. SharedPreferences throws ClassCastException if
     * the key holds another type, such as a long stored through putLong.
     */
    public static synchronized int getInt(Context context, String name, String key, int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    /**
     * The fallback is passed as an int and widened to long, so it cannot lie outside the int
     * range. getLong(context, key, long) takes a full long default but reads only "config".
     */
    public static synchronized long getLong(Context context, String name, String key, int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    public static synchronized int getInt(Context context, String key, int defaultValue) {
        return getInt(context, "config", key, defaultValue);
    }

    /**
     * apply() returns without waiting for the disk write and reports no failure to the caller.
     */
    public static synchronized void putInt(Context context, String name, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static synchronized void putInt(Context context, String key, int value) {
        putInt(context, "config", key, value);
    }

    public static synchronized String getString(Context context, String name, String key, String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    public static synchronized String getString(Context context, String key, String defaultValue) {
        return getString(context, "config", key, defaultValue);
    }

    /**
     * Writes only to "config". Pair it with getLong(context, key, long), which reads the same
     * file.
     */
    public static synchronized void putLong(Context context, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static synchronized long getLong(Context context, String key, long defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    public static synchronized void putString(Context context, String name, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static synchronized void putString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static synchronized boolean getBoolean(Context context, String name, String key,
                                                  boolean defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    public static synchronized boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getBoolean(context, "config", key, defaultValue);
    }

    public static synchronized void putBoolean(Context context, String name, String key,
                                               boolean value) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static synchronized void putBoolean(Context context, String key, boolean value) {
        putBoolean(context, "config", key, value);
    }

    /**
     * Removing a key that is not present leaves the file unchanged. After removal, getters return
     * their default for that key.
     */
    public static synchronized void remove(Context context, String name, String key) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Empties the named file, so every getter on it returns its default afterwards.
     * clearAll(context) does the same for "config".
     */
    public static synchronized void clearAll(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    public static synchronized Map<String, ?> getAll(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // The map comes straight from SharedPreferences.getAll(). Its values keep their stored
        // types (Integer, Long, String, Boolean), and the platform documents that it must not be
        // modified.
        return sp.getAll();
    }

    public static synchronized void clearAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

}
