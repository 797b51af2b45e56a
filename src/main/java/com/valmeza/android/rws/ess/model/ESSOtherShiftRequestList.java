/*
 * Groups shift requests into four lists that Gson fills from the JSON keys AD, AV, EW and SW, each
 * holding ESSOtherShiftRequest objects.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Each list starts empty, so when Gson uses the default constructor and a key is missing, the
 * getter returns an empty list instead of null.
 */
public class ESSOtherShiftRequestList extends ESSResponseData implements Serializable{

	@SerializedName("AD")
	private List<ESSOtherShiftRequest> advertisedShiftList = new ArrayList<ESSOtherShiftRequest>();

	@SerializedName("AV")
	private List<ESSOtherShiftRequest> availShiftList = new ArrayList<ESSOtherShiftRequest>();

	@SerializedName("EW")
	private List<ESSOtherShiftRequest> extraWorkList = new ArrayList<ESSOtherShiftRequest>();

	@SerializedName("SW")
	private List<ESSOtherShiftRequest> swapShiftList = new ArrayList<ESSOtherShiftRequest>();

	/**
	 * Getters return the live lists and setters replace them without copying, so a caller holding
	 * an old list keeps that list after a setter call.
	 */
	public List<ESSOtherShiftRequest> getadvertisedShiftList() {
		return advertisedShiftList;
	}

	public List<ESSOtherShiftRequest> getavailShiftList() {
		return availShiftList;
	}

	public List<ESSOtherShiftRequest> getextraWorkList() {
		return extraWorkList;
	}

	public List<ESSOtherShiftRequest> getswapShiftList() {
		return swapShiftList;
	}

	public void setadvertisedShiftList(List<ESSOtherShiftRequest> advertisedShiftList) {
		this.advertisedShiftList = advertisedShiftList;
	}

	public void setavailShiftList(List<ESSOtherShiftRequest> availShiftList) {
		this.availShiftList = availShiftList;
	}

	public void setextraWorkList(List<ESSOtherShiftRequest> extraWorkList) {
		this.extraWorkList = extraWorkList;
	}

	public void setswapShiftList(List<ESSOtherShiftRequest> swapShiftList) {
		this.swapShiftList = swapShiftList;
	}
}
