package com.valmeza.android.account.managers.validators;

import android.content.Context;
import android.content.SharedPreferences;

import com.valmeza.android.account.managers.derivative.ModuleContextLoader;

/**
 * App-level settings the sign-in library shares with the app, kept under keys P1000xx in their own
 * preferences file. An unset int reads as -1, an unset boolean as false.
 */
public class AppLevelPreferencesManager {
    public static final Companion Companion = new Companion();
    private static final AppLevelPreferencesManager instance = new AppLevelPreferencesManager();

    public static AppLevelPreferencesManager getInstance() {
        return instance;
    }

    public boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public int getInt(String key) {
        return preferences().getInt(key, -1);
    }

    public void setValue(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static final class Companion {
        private Companion() {
        }

        public AppLevelPreferencesManager getInstance() {
            return AppLevelPreferencesManager.getInstance();
        }
    }

    /** Read through the context the app registered (ModuleContextLoader). */
    private SharedPreferences preferences() {
        return ModuleContextLoader.getContext().getSharedPreferences("AppLevelPreferences", Context.MODE_PRIVATE);
    }
}
