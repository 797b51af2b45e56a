package com.valmeza.android.commons;

import com.google.gson.reflect.TypeToken;

import com.valmeza.android.rws.ess.advancetimecard.model.AccrualType;

import java.util.List;

/**
 * Helper class as Wrapper for List<AccrualType> Type as mentioned in TypeToken documentation
 */
final class AccrualTypeListToken extends TypeToken<List<AccrualType>> {}
