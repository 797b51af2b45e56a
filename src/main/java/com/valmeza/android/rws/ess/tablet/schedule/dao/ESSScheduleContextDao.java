/*
 * Gathers the context data that goes with a schedule: blackout and special days, day types per
 * category, meeting details, preferred stores, shared unit details and several event maps. Gson
 * fills each field from the JSON key named in its annotation. The class does no lookups or merging
 * itself, so callers index the maps with keys exactly as they arrive. Two getter and setter pairs
 * reach the same field, so either name reads or replaces the shared unit details.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;
import com.valmeza.android.rws.ess.model.ESSMeetingsDetailsData;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ESSScheduleContextDao implements Serializable {
	@SerializedName("blackoutDates")
	private List<ESSBlackoutDayDao> blackoutDayList;	
	/**
	 * The JSON key differs from the field name. The field can be renamed, but the annotation value
	 * must stay as it is for the data to load.
	 */
	@SerializedName("naTypeByCategoryMap")
	private Map<String,ESSDayTypeByCategoryDao> dayTypeByCategoryMap;	
	@SerializedName("meetingDetails")
	private Map<String,ESSMeetingsDetailsData> meetingsDetailsMap;	
	/**
	 * Gson builds a HashSet here, so duplicate entries in the JSON array collapse into one.
	 */
	@SerializedName("preferredStoreList")
	private HashSet<String> preferredStoreSet;	
	@SerializedName("sharedUnitIdUnitDetailsMap")
	private ESSNonHomeStoreDetailsDao sharedUnitIdUnitDetailsMap;
	@SerializedName("specialDates")
	private List<ESSBlackoutDayDao> specialDayList;
	@SerializedName("specialEvents")
	private Map<String,Map<String, ESSSpecialEventDataDao>> specialEventsMap;
	/**
	 * Gson must turn each JSON object key into an Integer, and a key that does not parse as a
	 * number makes the whole parse fail. Inner values typed Object arrive as Gson's generic maps,
	 * lists, strings, booleans or Doubles.
	 */
	@SerializedName("storeEvents")
	private Map<Integer, Map<Integer, Object>> storeEvents;
	@SerializedName("unitEvents")
	private Map<String,Map<String, ESSSpecialEventDataDao>> unitEventsMap;
	public List<ESSBlackoutDayDao> getBlackoutDayList() {
		return blackoutDayList;
	}
	public Map<String, ESSDayTypeByCategoryDao> getDayTypeByCategoryMap() {
		return dayTypeByCategoryMap;
	}
	public Map<String, ESSMeetingsDetailsData> getMeetingsDetailsMap() {
		return meetingsDetailsMap;
	}
	/**
	 * Reads the same field as getSharedUnitIdUnitDetailsMap, so the two calls always agree.
	 */
	public ESSNonHomeStoreDetailsDao getNonHomeStoreDetailsMap() {
		return sharedUnitIdUnitDetailsMap;
	}
	public HashSet<String> getPreferredStoreSet() {
		return preferredStoreSet;
	}
	public ESSNonHomeStoreDetailsDao getSharedUnitIdUnitDetailsMap() {
		return sharedUnitIdUnitDetailsMap;
	}
	public List<ESSBlackoutDayDao> getSpecialDayList() {
		return specialDayList;
	}
	public Map<String, Map<String, ESSSpecialEventDataDao>> getSpecialEventsMap() {
		return specialEventsMap;
	}
	public Map<Integer, Map<Integer, Object>> getStoreEvents() {
		return storeEvents;
	}
	public Map<String, Map<String, ESSSpecialEventDataDao>> getUnitEventsMap() {
		return unitEventsMap;
	}
	public void setBlackoutDayList(List<ESSBlackoutDayDao> blackoutDayList) {
		this.blackoutDayList = blackoutDayList;
	}
	public void setDayTypeByCategoryMap(
			Map<String, ESSDayTypeByCategoryDao> dayTypeByCategoryMap) {
		this.dayTypeByCategoryMap = dayTypeByCategoryMap;
	}
	public void setMeetingsDetailsMap(
			Map<String, ESSMeetingsDetailsData> meetingsDetailsMap) {
		this.meetingsDetailsMap = meetingsDetailsMap;
	}
	/**
	 * Writes the same field as setSharedUnitIdUnitDetailsMap, so whichever of the two runs last
	 * wins.
	 */
	public void setNonHomeStoreDetailsMap(ESSNonHomeStoreDetailsDao sharedUnitIdUnitDetailsMap) {
		this.sharedUnitIdUnitDetailsMap = sharedUnitIdUnitDetailsMap;
	}
	public void setPreferredStoreSet(HashSet<String> preferredStoreSet) {
		this.preferredStoreSet = preferredStoreSet;
	}
	public void setSharedUnitIdUnitDetailsMap(
			ESSNonHomeStoreDetailsDao sharedUnitIdUnitDetailsMap) {
		this.sharedUnitIdUnitDetailsMap = sharedUnitIdUnitDetailsMap;
	}
	public void setSpecialDayList(List<ESSBlackoutDayDao> specialDayList) {
		this.specialDayList = specialDayList;
	}
	public void setSpecialEventsMap(
			Map<String, Map<String, ESSSpecialEventDataDao>> specialEventsMap) {
		this.specialEventsMap = specialEventsMap;
	}
	public void setStoreEvents(Map<Integer, Map<Integer, Object>> storeEvents) {
		this.storeEvents = storeEvents;
	}
	public void setUnitEventsMap(
			Map<String, Map<String, ESSSpecialEventDataDao>> unitEventsMap) {
		this.unitEventsMap = unitEventsMap;
	}
}
