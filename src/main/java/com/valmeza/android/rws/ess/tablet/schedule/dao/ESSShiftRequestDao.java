/*
 * Groups lists of ESSOtherShiftRequestDao by category, one list per JSON key, with each field
 * spelled exactly like its key. Gson fills only the keys that are present, so a category missing
 * from the response stays null rather than empty. Callers must check for null before iterating.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ESSShiftRequestDao implements Serializable{
	@SerializedName("AD")
	private List<ESSOtherShiftRequestDao> AD;
	@SerializedName("AV")
	private List<ESSOtherShiftRequestDao> AV;
	@SerializedName("EW")
	private List<ESSOtherShiftRequestDao> EW;
	@SerializedName("MY_AD")
	private List<ESSOtherShiftRequestDao> MY_AD;
	@SerializedName("MY_SWAP_SHIFTS")
	private List<ESSOtherShiftRequestDao> MY_SWAP_SHIFTS;
	@SerializedName("SW")
	private List<ESSOtherShiftRequestDao> SW;

	public List<ESSOtherShiftRequestDao> getAD() {
		return AD;
	}

	public List<ESSOtherShiftRequestDao> getAV() {
		return AV;
	}

	public List<ESSOtherShiftRequestDao> getEW() {
		return EW;
	}

	public List<ESSOtherShiftRequestDao> getMY_AD() {
		return MY_AD;
	}

	public List<ESSOtherShiftRequestDao> getMY_SWAP_SHIFTS() {
		return MY_SWAP_SHIFTS;
	}

	public List<ESSOtherShiftRequestDao> getSW() {
		return SW;
	}

	/**
	 * The fields carry the JSON key spelling, so the parameter uses a different case to avoid
	 * shadowing the field it assigns. Without that, the line would assign the parameter to itself.
	 */
	public void setAD(List<ESSOtherShiftRequestDao> aD) {
		AD = aD;
	}

	public void setAV(List<ESSOtherShiftRequestDao> aV) {
		AV = aV;
	}

	public void setEW(List<ESSOtherShiftRequestDao> eW) {
		EW = eW;
	}

	public void setMY_AD(List<ESSOtherShiftRequestDao> mY_AD) {
		MY_AD = mY_AD;
	}

	public void setMY_SWAP_SHIFTS(List<ESSOtherShiftRequestDao> mY_SWAP_SHIFTS) {
		MY_SWAP_SHIFTS = mY_SWAP_SHIFTS;
	}

	public void setSW(List<ESSOtherShiftRequestDao> sW) {
		SW = sW;
	}

	
}
