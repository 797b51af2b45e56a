/*
 * Holds one week's calendar entry from JSON: a fiscal week number, a week indicator, and start and
 * end dates. All four are ints with pass-through accessors.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSMobileWeekCalendarDAO implements Serializable {

    @SerializedName("fiscalWeek")
	private int fiscalWeek;

    @SerializedName("weekEndDate")
	private int weekEndDate;

    @SerializedName("weekInd")
	private int weekInd;

    /**
     * No check ties weekStartDate to weekEndDate, and absent keys leave either at 0.
     */
    @SerializedName("weekStartDate")
	private int weekStartDate;

	public int getFiscalWeek() {
		return fiscalWeek;
	}

	public int getWeekEndDate() {
		return weekEndDate;
	}

	public int getWeekInd() {
		return weekInd;
	}

	public int getWeekStartDate() {
		return weekStartDate;
	}

	public void setFiscalWeek(int fiscalWeek) {
		this.fiscalWeek = fiscalWeek;
	}

	public void setWeekEndDate(int weekEndDate) {
		this.weekEndDate = weekEndDate;
	}

	public void setWeekInd(int weekInd) {
		this.weekInd = weekInd;
	}

	public void setWeekStartDate(int weekStartDate) {
		this.weekStartDate = weekStartDate;
	}

	
}
