/*
 * Single callback, onChanged, that takes no arguments and returns nothing.
 */
package com.valmeza.android.rws.ess.util.session;

public interface SessionListener {
    void onChanged();
}
