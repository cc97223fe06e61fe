/*
 * Keeps a login token and game uid in one private SharedPreferences file, through static methods
 * that each open that file by name. storeToken must run before getToken or getUid return anything
 * but null, and clearToken drops only the token, so the uid stays readable.
 */
package com.cocos.game.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class TokenManager {
    private static final String PREFERENCES_FILE = "PREFERENCE_FILE_KEY";
    private static final String TOKEN_KEY = "auth_token";

    public static String getUid(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        // Returns null when storeToken has never run.
        return sharedPreferences.getString(UID_KEY, null);
    }

    private static final String UID_KEY = "game_uid";

    // 存储 Token 到 SharedPreferences
    public static void storeToken(Context context, String token, String uid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TOKEN_KEY, token);
        editor.putString(UID_KEY, uid); // 存储 uid
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getToken right after this sees the new token.
        editor.apply();
    }

    // 从 SharedPreferences 获取 Token
    public static String getToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        return sharedPreferences.getString(TOKEN_KEY, null);

    }

    // 删除 Token
    public static void clearToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(TOKEN_KEY);
        editor.apply();
    }
}
