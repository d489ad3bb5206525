/*
 * Keeps a set-like list of strings in SharedPreferences as one JSON array under a single key,
 * appending a value only if it is not already present.
 */
package com.garbeto.aicraft.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbeto.aicraft.NgaiApp;

import java.io.StringReader;
import java.util.ArrayList;

public final class ArrayPrefUtils {
    public final SharedPreferences preferences;
    public final Gson gson;

    public ArrayPrefUtils(NgaiApp ngaiApp) {
        // Mode 0 is Context.MODE_PRIVATE, so the ArrayPrefs file is private to the app.
        this.preferences = ngaiApp.getSharedPreferences("ArrayPrefs", 0);
        this.gson = new Gson();
    }

    public final void addItem(String str) {
        synchronized (this) {
            String string = this.preferences.getString("string_array", null);
            // A missing key starts an empty list; otherwise the stored JSON is parsed back into an
            // ArrayList of String.
            ArrayList arrayList = string == null ? new ArrayList() : (ArrayList) this.gson.fromJson(new StringReader(string), TypeToken.get(new TypeToken<ArrayList<String>>() {
            }.getType()));
            // A duplicate value returns here without writing anything.
            if (arrayList.contains(str)) {
                return;
            }
            arrayList.add(str);
            synchronized (this) {
                this.preferences.edit().putString("string_array", this.gson.toJson(arrayList)).apply();
            }
        }
    }
}
