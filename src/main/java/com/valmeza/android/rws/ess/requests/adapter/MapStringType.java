/*
 * Gson type token for Map<String, String>, used by RequestListAdapter to read the pay category
 * descriptions.
 */
package com.valmeza.android.rws.ess.requests.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapStringType extends TypeToken<Map<String, String>>{
	final RequestListAdapter adapter;
	MapStringType(RequestListAdapter adapter) {
		this.adapter = adapter;
	}
}
