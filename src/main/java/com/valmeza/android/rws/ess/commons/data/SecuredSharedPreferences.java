/*
 * Wraps a platform SharedPreferences so that each value written through its editor is stored as
 * Base64 text of password-based-encrypted data, and decrypted again on read. getPrefs builds a
 * wrapper around a named preferences file. edit returns a SecuredEditor that turns each typed
 * value into text and encrypts it, and the typed getters decrypt that text and parse it back.
 * Every instance shares the static key characters: the constructor resets them and setNewSerialKey
 * replaces them. Key names stay unencrypted, and string sets and getAll are rejected.
 */
package com.valmeza.android.rws.ess.commons.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.valmeza.android.rws.ess.commons.AppLog;

import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public final class SecuredSharedPreferences implements SharedPreferences {
    private static final String TAG = SecuredSharedPreferences.class.getSimpleName();
    /**
     * Password characters for key derivation, shared by every instance. A value written under one
     * setting reads back only while the same setting is in force.
     */
    private static char[] SERIALKEY;
    /**
     * Its UTF-8 bytes are the fixed PBE salt in both encryptData and decryptData, so changing it
     * makes every stored value undecryptable.
     */
    private static final String PBSANDROID = "%Secured@SHARED#Preferences%";
    private static final String UTF_8 = "UTF-8";
    private static final String ISO_8859_2 = "ISO-8859-2";
    private SharedPreferences preferencesDelegate;
    protected Context context;

    private SecuredSharedPreferences(Context context, SharedPreferences preferences) {
        this.preferencesDelegate = preferences;
        this.context = context;
        // Resets the shared key on each construction, which overrides any earlier setNewSerialKey
        // call.
        SERIALKEY = "android_id".toCharArray();
    }

    /**
     * Turns text into its stored form: UTF-8 bytes, encrypted with a key derived from SERIALKEY
     * and the salt over 20 iterations, then Base64 without line breaks. A null value is encrypted
     * as zero bytes, so it reads back as an empty string rather than as the caller's default. Any
     * failure is logged and rethrown unchecked, which aborts the put.
     */
    private String encryptData(final String value) {
        byte[] data = null;
        String ret = null;
        try {
            if (value != null) {
                data = value.getBytes(UTF_8);
            } else {
                data = new byte[0];
            }
            // The key and cipher are rebuilt on every call, so a change to SERIALKEY applies at
            // once to later writes.
            SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
                    .generateSecret(new PBEKeySpec(SERIALKEY));
            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
            pbeCipher.init(Cipher.ENCRYPT_MODE, key, new PBEParameterSpec(
                    PBSANDROID.getBytes(UTF_8), 20));
            // NO_WRAP keeps the result on one line; the DEFAULT flag that decryptData uses still
            // accepts it.
            ret = new String(Base64.encode(pbeCipher.doFinal(data), Base64.NO_WRAP), UTF_8);
        } catch (Exception e) {
            AppLog.error(TAG, e);
            throw new RuntimeException(e);
        }
        return ret;
    }

    /**
     * Reverses encryptData. If decoding or decryption throws, the error is logged and the input is
     * returned unchanged, so a value that was never encrypted reads back as it is stored.
     */
    private String decryptData(final String value) {
        byte[] valueBytes;
        String ret = null;
        try {
            valueBytes = (value != null ? Base64.decode(value, 0) : new byte[0]);
            SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
                    .generateSecret(new PBEKeySpec(SERIALKEY));
            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
            pbeCipher.init(Cipher.DECRYPT_MODE, key, new PBEParameterSpec(
                    PBSANDROID.getBytes(UTF_8), 20));
            ret = new String(pbeCipher.doFinal(valueBytes), UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "Enable to decrypt data value" + " : " + e.getMessage());
            ret = value;
        }
        return ret;
    }

    /**
     * Shortcut that opens the file with MODE_PRIVATE.
     */
    public static synchronized SecuredSharedPreferences getPrefs(Context context,
                                                                 String prefsName) {
        return getPrefs(context, prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on every call and binds it to the application context, not the caller's
     * context. Nothing is cached between calls.
     */
    public static synchronized SecuredSharedPreferences getPrefs(Context context,
                                                                 String prefsName, int mode) {
        SecuredSharedPreferences esp = new SecuredSharedPreferences(context.getApplicationContext(),
                context.getApplicationContext()
                        .getSharedPreferences(prefsName, mode));
        return esp;
    }

    /**
     * Replaces the key for all instances. It must be called after getPrefs, because the
     * constructor resets the key. Values written under the old key then fail to decrypt: getString
     * returns their stored text, and the number getters fall back to their defaults.
     */
    public static void setNewSerialKey(String newSerialKey) {
        SERIALKEY = newSerialKey.toCharArray();
    }

    //===============================Überladene Methoden von SharedPreferences======================

    @Override
    public boolean contains(String key) {
        return preferencesDelegate.contains(key);
    }

    @Override
    public SecuredEditor edit() {
        // Each call wraps a fresh platform editor, so changes pending in one SecuredEditor stay
        // separate from another until committed.
        return new SecuredEditor();
    }

    /**
     * Editor that stores every typed value as an encrypted string. Each put method has a
     * put...Value twin that makes the same write but returns SecuredEditor, so a chain keeps
     * access to the extra methods.
     */
    public class SecuredEditor implements SharedPreferences.Editor {
        protected Editor delegate;

        public SecuredEditor() {
            delegate = preferencesDelegate.edit();
        }

        @Override
        public SharedPreferences.Editor clear() {
            delegate.clear();
            return this;
        }

        public SecuredEditor clearAll() {
            delegate.clear();
            return this;
        }

        @Override
        public SharedPreferences.Editor putBoolean(String key, boolean value) {
            // Booleans, numbers and strings all land as strings in the underlying file, which is
            // why every getter reads with getString first.
            delegate.putString(key, encryptData(Boolean.toString(value)));
            return this;
        }

        public SecuredEditor putBooleanValue(String key, boolean value) {
            delegate.putString(key, encryptData(Boolean.toString(value)));
            return this;
        }

        @Override
        public SharedPreferences.Editor putFloat(String key, float value) {
            // Example: 1.5f is written as the encryption of "1.5", and getFloat decrypts and
            // parses that back to 1.5f.
            delegate.putString(key, encryptData(Float.toString(value)));
            return this;
        }

        public SecuredEditor putFloatValue(String key, float value) {
            delegate.putString(key, encryptData(Float.toString(value)));
            return this;
        }

        @Override
        public SharedPreferences.Editor putInt(String key, int value) {
            delegate.putString(key, encryptData(Integer.toString(value)));
            return this;
        }

        public SecuredEditor putIntValue(String key, int value) {
            delegate.putString(key, encryptData(Integer.toString(value)));
            return this;
        }

        @Override
        public SharedPreferences.Editor putLong(String key, long value) {
            delegate.putString(key, encryptData(Long.toString(value)));
            return this;
        }

        public SecuredEditor putLongValue(String key, long value) {
            delegate.putString(key, encryptData(Long.toString(value)));
            return this;
        }

        @Override
        public SharedPreferences.Editor putString(String key, String value) {
            delegate.putString(key, encryptData(value));
            return this;
        }

        public SecuredEditor putStringValue(String key, String value) {
            delegate.putString(key, encryptData(value));
            return this;
        }

        public SecuredEditor removeKey(String key) {
            delegate.remove(key);
            return this;
        }

        @Override
        public SharedPreferences.Editor remove(String s) {
            delegate.remove(s);
            return this;
        }

        @Override
        public boolean commit() {
            return delegate.commit();
        }

        @Override
        public void apply() {
            // Writes synchronously through commit and discards the result, so a caller of apply
            // waits until the write finishes.
            delegate.commit();
        }

        @Override
        public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
            // Sets cannot pass through the string encryption, so they are refused.
            throw new RuntimeException("String Sets not supported");
        }
    }

    @Override
    public Map<String, ?> getAll() {
        // Throws, so no bulk read of decrypted values is offered.
        throw new UnsupportedOperationException();
    }

    /**
     * Decrypts the stored string and parses it; any text other than "true" (ignoring case) gives
     * false. If the entry is not a string, for example a real boolean written by plain
     * SharedPreferences, getString throws ClassCastException and the raw boolean is returned
     * instead.
     */
    @Override
    public boolean getBoolean(String key, boolean wert) {
        String encrypted = null;
        try {
            {
                encrypted = preferencesDelegate.getString(key, null);
            }
        } catch (ClassCastException e) {
            return preferencesDelegate.getBoolean(key, wert);
        }

        if (encrypted != null) {
            return Boolean.parseBoolean(decryptData(encrypted));
        } else {
            return wert;
        }
    }

    @Override
    public float getFloat(String key, float wert) {
        String encrypted = null;
        try {
            encrypted = preferencesDelegate.getString(key, null);
        } catch (ClassCastException e) {
            return preferencesDelegate.getFloat(key, wert);
        }
        // A missing key returns the default without any decryption attempt.
        if (encrypted == null) {
            return wert;
        }
        try {
            // Text that does not parse is logged and replaced by the default, including raw text
            // returned by a failed decryption.
            return Float.parseFloat(decryptData(encrypted));
        } catch (NumberFormatException e) {
            AppLog.error(TAG, "Enable to decrypt data value" + ":" + e.getMessage());
        }
        return wert;
    }

    /**
     * Same flow as getFloat but without the null check. For a missing key, null reaches
     * decryptData, and whatever that returns fails parseInt, so the NumberFormatException handler
     * supplies the default.
     */
    @Override
    public int getInt(String key, int wert) {
        String encrypted = null;
        try {
            encrypted = preferencesDelegate.getString(key, null);
        } catch (ClassCastException e) {
            return preferencesDelegate.getInt(key, wert);
        }
        try {
            return Integer.parseInt(decryptData(encrypted));
        } catch (NumberFormatException e) {
            AppLog.error(TAG, "Enable to decrypt data value" + ":" + e.getMessage());
        }
        return wert;
    }

    /**
     * Same as getInt, parsing with Long.parseLong.
     */
    @Override
    public long getLong(String key, long wert) {
        String encrypted = null;
        try {
            encrypted = preferencesDelegate.getString(key, null);
        } catch (ClassCastException e) {
            return preferencesDelegate.getLong(key, wert);
        }
        try {
            return Long.parseLong(decryptData(encrypted));
        } catch (NumberFormatException e) {
            AppLog.error(TAG, "Enable to decrypt data value" + ":" + e.getMessage());
        }
        return wert;
    }

    @Override
    public String getString(String key, String wert) {
        // Has no ClassCastException fallback, so a non-string entry under this key makes the
        // exception propagate. Text that cannot be decrypted is returned as stored.
        String encrypted = preferencesDelegate.getString(key, null);
        return (encrypted != null ? decryptData(encrypted) : wert);
    }

    @Override
    public Set<String> getStringSet(String s, Set<String> set) {
        throw new RuntimeException("String Sets not supported");
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        // Listeners are attached to the underlying preferences, so they receive the unencrypted
        // key names.
        preferencesDelegate.
                registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        preferencesDelegate.
                unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }
}
