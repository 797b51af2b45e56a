package com.valmeza.android.commons;

import com.google.gson.reflect.TypeToken;

import com.valmeza.android.rws.ess.advancetimecard.model.ActivityCode;

import java.util.List;

/**
 * Helper class as Wrapper for List<ActivityCode> Type as mentioned in TypeToken documentation
 */
final class ActivityCodeListToken extends TypeToken<List<ActivityCode>> {}
