/*
 * Wraps a string-keyed map of meeting details. Gson builds it from a JSON object whose property
 * names become the keys, and the map is null when the key is absent.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class ESSMeetingsDetailsMap extends ESSResponseData implements Serializable {
	@SerializedName("meetingsDetailsMap")
	private HashMap<String, ESSMeetingsDetailsData> meetingsDetailsMap;

	public HashMap<String, ESSMeetingsDetailsData> getMeetingsDetailsMap() {
		return meetingsDetailsMap;
	}

	public void setMeetingsDetailsMap(HashMap<String, ESSMeetingsDetailsData> meetingsDetailsMap) {
		this.meetingsDetailsMap = meetingsDetailsMap;
	}
}
