/*
 * Gson type token that captures the String type and keeps its owning fragment as a field.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import com.google.gson.reflect.TypeToken;

class StringTypeToken extends TypeToken<String> {

    final AdvanceTimecardFragment owner;

    StringTypeToken(AdvanceTimecardFragment owner) {

        this.owner = owner;
    }
}
