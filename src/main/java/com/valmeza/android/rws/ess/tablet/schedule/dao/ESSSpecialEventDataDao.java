/*
 * Holds an event's start time and duration together with a free-form data payload, as read by
 * Gson.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSSpecialEventDataDao implements Serializable {
	@SerializedName("duration")
	private int duration;
	/**
	 * Typed Object, so Gson fills it with generic JSON values: maps, lists, strings, booleans, or
	 * Doubles for numbers. Callers must cast it to match.
	 */
	@SerializedName("data")
	private Object data;
	@SerializedName("startTime")
	private int startTime;
	public Object getData() {
		return data;
	}
	public int getDuration() {
		return duration;
	}
	public int getStartTime() {
		return startTime;
	}
	public void setData(Object data) {
		this.data = data;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}
}
