/*
 * Gson type token for a plain String target, keeping an ESSLoginActivity reference.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;

class StringTypeToken2 extends TypeToken<String> {
    final ESSLoginActivity activity;

    StringTypeToken2(ESSLoginActivity activity) {
        this.activity = activity;
    }
}
