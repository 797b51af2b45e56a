/*
 * Base for settings readers: the constructor opens the named secured preferences file through the
 * context that ContextHolder keeps, and subclasses read values from it with a default.
 */
package storage.prefs;

import androidx.annotation.NonNull;

import app.context.ContextHolder;

import com.valmeza.android.rws.ess.commons.data.SecuredSharedPreferences;

/**
 * Reads settings from the secured preferences file of the given name.
 */
public class SecurePrefsReader {
    private final SecuredSharedPreferences preferences;

    protected SecurePrefsReader(@NonNull String name) {
        preferences = SecuredSharedPreferences.getPrefs(ContextHolder.getContext(), name);
    }

    protected boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
