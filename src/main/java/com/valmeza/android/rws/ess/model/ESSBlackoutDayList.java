/*
 * Wraps the blackoutDayList array of a standard response as ESSBlackoutDayData objects; the field
 * stays null when the key is absent, so callers must null-check before iterating.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ESSBlackoutDayList extends ESSStandardResponse implements Serializable {

	@SerializedName("blackoutDayList")
	private ArrayList<ESSBlackoutDayData> blackoutDayList = null;

	public ArrayList<ESSBlackoutDayData> getBlackoutDayList() {
		return blackoutDayList;
	}

	public void setBlackoutDayList(ArrayList<ESSBlackoutDayData> blackoutDayList) {
		this.blackoutDayList = blackoutDayList;
	}
}
