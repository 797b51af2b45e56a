package com.valmeza.android.commons;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Helper class as Wrapper for Map<String, String> Type as mentioned in TypeToken documentation
 */
final class SpecialPayReasonDescMapToken extends TypeToken<Map<String, String>> {}
