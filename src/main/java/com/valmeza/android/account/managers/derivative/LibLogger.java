/*
 * Single shared logger of the sign-in library, passing each tag and message to Android's Log at
 * error or info level.
 */
package com.valmeza.android.account.managers.derivative;

import android.util.Log;

/**
 * Log output of the sign-in library.
 */
public final class LibLogger {
    public static final LibLogger INSTANCE = new LibLogger();

    private LibLogger() {
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }

    public void i(String tag, String message) {
        Log.i(tag, message);
    }
}
