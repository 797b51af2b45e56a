/*
 * Gson type token for a list of strings, used by SetupDataCookieCallback as the type of the stored
 * cookie list.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CookieListTypeToken2 extends TypeToken<List<String>> {
    final SetupDataCookieCallback outer;

    CookieListTypeToken2(SetupDataCookieCallback outer) {
        this.outer = outer;
    }
}
