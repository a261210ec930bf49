/*
 * Stores objects as JSON strings in the app's default SharedPreferences through Gson, and marks an
 * entry deleted by overwriting it with the string "none", which load reads back as null. Every
 * write uses commit, so each method returns whether the write reached storage.
 */
package com.android.arsnova.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public final class ArsNovaDatabase {

    /**
     * Overwrites the key rather than removing it, so a later load of the same key returns null.
     */
    public static boolean delete(String key, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, "none");
        return editor.commit();
    }

    public static Object load(String key, Object o, Type objectType, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Get last JSON
        String lastJson = prefs.getString(key, "none");
        // A missing key, a key cleared by delete and a string "none" stored by the second save
        // overload all end up here as null.
        if(lastJson.equals("none")) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(lastJson, objectType);
    }
    public static boolean save(String key, Object o, Type objectType, Context context) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String json = gson.toJson(o, objectType);

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, json);
        return editor.commit();
    }
    public static boolean save(String key, String value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        return editor.commit();
    }
}
