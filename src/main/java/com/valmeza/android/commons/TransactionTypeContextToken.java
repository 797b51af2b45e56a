package com.valmeza.android.commons;

import com.google.gson.reflect.TypeToken;

/**
 * Helper class as Wrapper for String Type as mentioned in TypeToken documentation
 */
final class TransactionTypeContextToken extends TypeToken<String> {}
