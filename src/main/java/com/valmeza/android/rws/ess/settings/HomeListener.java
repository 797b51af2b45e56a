/*
 * Callback through which a child screen asks its host to go home.
 */
package com.valmeza.android.rws.ess.settings;

public interface HomeListener {
    void onHomeRequested();
}
