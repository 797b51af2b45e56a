/*
 * Gson type token carrying List<PayCode>, so Gson keeps the element type when it parses a JSON
 * array into pay codes.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.advancetimecard.model.PayCode;

import java.util.List;

class DetailListTypeToken extends TypeToken<List<PayCode>> {
    final AdvanceTimecardFragment.ConfigLoadTask owner;

    DetailListTypeToken(AdvanceTimecardFragment.ConfigLoadTask owner) {
        this.owner = owner;
    }
}
