/*
 * Gson type token capturing Map<String, String>, so Gson can deserialize JSON into that generic
 * type.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapType extends TypeToken<Map<String, String>> {
    final EditPunchFragment owner;

    StringMapType(EditPunchFragment owner) {
        this.owner=owner;
    }
}
