/*
 * Gson type token for Map<String, String>; subclassing keeps the generic type past erasure, and it
 * holds its LoginDataProcessor.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class AltStringMapTypeToken extends TypeToken<Map<String, String>> {

            final LoginDataProcessor owner;

                AltStringMapTypeToken(LoginDataProcessor DataProcessor) {
                    owner = DataProcessor;
                }
    }
