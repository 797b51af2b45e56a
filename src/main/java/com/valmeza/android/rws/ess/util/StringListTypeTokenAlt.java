/*
 * A second Gson TypeToken subclass that captures List<String> for deserialising string lists.
 */
package com.valmeza.android.rws.ess.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListTypeTokenAlt extends TypeToken<List<String>> {
    StringListTypeTokenAlt() {
    }
}
