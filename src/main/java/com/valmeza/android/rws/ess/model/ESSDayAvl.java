/*
 * Describes one day's availability as read from JSON, where several Java names differ from their
 * keys: startDate fills dateskey, base fills available, oncall fills subonly, dayOff fills
 * vacation and permTempInd fills tempOrPerm. Gson matches on the annotation value, so the Java
 * names can change freely, but the annotation strings must stay as the server sends them.
 */
package com.valmeza.android.rws.ess.model;

public class ESSDayAvl {
	/**
	 * Kept as a String even though the key says startDate, so a numeric JSON value is read as its
	 * literal text.
	 */
	@com.google.gson.annotations.SerializedName("startDate")
	private String dateskey;
	@com.google.gson.annotations.SerializedName("dayNo")
	private int dayNo;
	/**
	 * All flags are primitive booleans, so any key absent from the payload reads as false.
	 */
	@com.google.gson.annotations.SerializedName("nonWorkingDay")
	private boolean isNonWorkingDay;
	@com.google.gson.annotations.SerializedName("base")
	private boolean available;
	@com.google.gson.annotations.SerializedName("preferred")
	private boolean preferred;
	@com.google.gson.annotations.SerializedName("oncall")
	private boolean subonly;
	@com.google.gson.annotations.SerializedName("dayOff")
	private boolean vacation;
	@com.google.gson.annotations.SerializedName("weekInMonth")
	private int weekInMonth;
	@com.google.gson.annotations.SerializedName("permTempInd")
	private String tempOrPerm;

	
	public String getDateskey() {
		return dateskey;
	}
	
	public void setDateskey(String dateskey) {
		this.dateskey = dateskey;
	}
	
	public int getDayNo() {
		return dayNo;
	}
	public void setDayNo(int dayNo) {
		this.dayNo = dayNo;
	}	
	
	public boolean isAvailable() {
		return available;
	}

	
	public void setAvailable(boolean available) {
		this.available = available;
	}

		
	public boolean isPreferred() {
		return preferred;
	}

	public void setPreferred(boolean preferred) {
		this.preferred = preferred;
	}

	public boolean isSubonly() {
		return subonly;
	}

	public void setSubonly(boolean subonly) {
		this.subonly = subonly;
	}

	public boolean isNonWorkingDay() {
		return isNonWorkingDay;
	}

	public void setNonWorkingDay(boolean isNonWorkingDay) {
		this.isNonWorkingDay = isNonWorkingDay;
	}

	public boolean isVacation() {
		return vacation;
	}

	public void setVacation(boolean vacation) {
		this.vacation = vacation;
	}

	public String getTempOrPerm()
	{
		return tempOrPerm;
	}

	public void setTempOrPerm(String tempOrPerm)
	{
		this.tempOrPerm = tempOrPerm;
	}

	public int getType() {
		return 0;
	}

	public int getWeekInMonth() {
		return weekInMonth;
	}
	
	public void setWeekInMonth(int weekInMonth) {
		this.weekInMonth = weekInMonth;
	}

}
