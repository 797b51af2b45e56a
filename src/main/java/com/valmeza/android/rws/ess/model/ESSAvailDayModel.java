/*
 * Carries one day of availability as text: a WkDate string, an int dayOfWeek, a String isDayOff,
 * and three groups (base, onCall, pref) each holding two windows as ...Strt and ...End strings.
 * Getters and setters copy values in and out unchanged, so nothing here checks a time format, that
 * a start comes before its end, or that windows agree. ESSAvailWeekModel holds a list of these in
 * availList.
 */
package com.valmeza.android.rws.ess.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's shape; adding,
 * removing or renaming a field makes previously serialized instances fail to deserialize.
 */
public class ESSAvailDayModel implements Serializable {

	public ESSAvailDayModel() {

	}

	private String baseAvl1End;
	private String baseAvl1Strt;
	private String baseAvl2End;
	private String baseAvl2Strt;
	private int dayOfWeek;
	/**
	 * isDayOff is a String, not a boolean, so callers compare its text themselves; null means it
	 * was never set.
	 */
	private String isDayOff;
	private String onCallAvl1End;
	private String onCallAvl1Strt;
	private String onCallAvl2End;
	private String onCallAvl2Strt;
	private String prefAvl1End;
	private String prefAvl1Strt;
	private String prefAvl2End;
	private String prefAvl2Strt;
	/**
	 * WkDate starts with a capital letter unlike the other fields, and no annotation renames it,
	 * so name-based mapping sees WkDate; setWkDate can assign it without this. only because its
	 * parameter is spelled wkDate.
	 */
	private String WkDate;

	public String getBaseAvl1End() {
		return baseAvl1End;
	}

	public String getBaseAvl1Strt() {
		return baseAvl1Strt;
	}

	public String getBaseAvl2End() {
		return baseAvl2End;
	}

	public String getBaseAvl2Strt() {
		return baseAvl2Strt;
	}

	public int getDayOfWeek() {
		return dayOfWeek;
	}

	public String getIsDayOff() {
		return isDayOff;
	}

	public String getOnCallAvl1End() {
		return onCallAvl1End;
	}

	public String getOnCallAvl1Strt() {
		return onCallAvl1Strt;
	}

	public String getOnCallAvl2End() {
		return onCallAvl2End;
	}

	public String getOnCallAvl2Strt() {
		return onCallAvl2Strt;
	}

	public String getPrefAvl1End() {
		return prefAvl1End;
	}

	public String getPrefAvl1Strt() {
		return prefAvl1Strt;
	}

	public String getPrefAvl2End() {
		return prefAvl2End;
	}

	public String getPrefAvl2Strt() {
		return prefAvl2Strt;
	}

	public String getWkDate() {
		return WkDate;
	}

	public void setBaseAvl1End(String baseAvl1End) {
		this.baseAvl1End = baseAvl1End;
	}

	public void setBaseAvl1Strt(String baseAvl1Strt) {
		this.baseAvl1Strt = baseAvl1Strt;
	}

	public void setBaseAvl2End(String baseAvl2End) {
		this.baseAvl2End = baseAvl2End;
	}

	public void setBaseAvl2Strt(String baseAvl2Strt) {
		this.baseAvl2Strt = baseAvl2Strt;
	}

	public void setDayOfWeek(int dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	public void setIsDayOff(String isDayOff) {
		this.isDayOff = isDayOff;
	}

	public void setOnCallAvl1End(String onCallAvl1End) {
		this.onCallAvl1End = onCallAvl1End;
	}

	public void setOnCallAvl1Strt(String onCallAvl1Strt) {
		this.onCallAvl1Strt = onCallAvl1Strt;
	}

	public void setOnCallAvl2End(String onCallAvl2End) {
		this.onCallAvl2End = onCallAvl2End;
	}

	public void setOnCallAvl2Strt(String onCallAvl2Strt) {
		this.onCallAvl2Strt = onCallAvl2Strt;
	}

	public void setPrefAvl1End(String prefAvl1End) {
		this.prefAvl1End = prefAvl1End;
	}

	public void setPrefAvl1Strt(String prefAvl1Strt) {
		this.prefAvl1Strt = prefAvl1Strt;
	}

	public void setPrefAvl2End(String prefAvl2End) {
		this.prefAvl2End = prefAvl2End;
	}

	public void setPrefAvl2Strt(String prefAvl2Strt) {
		this.prefAvl2Strt = prefAvl2Strt;
	}

	public void setWkDate(String wkDate) {
		WkDate = wkDate;
	}

}
