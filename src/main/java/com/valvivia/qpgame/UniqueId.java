/*
 * Returns a random UUID kept in private preferences: the first call creates and saves it, later
 * calls read the saved one back.
 */
package com.valvivia.qpgame;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UniqueId {
    public static String get(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = preferences.getString("unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("unique_id", id).apply();
        }
        return id;
    }
}
