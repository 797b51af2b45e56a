/*
 * Carries one shift note as Gson reads it from JSON, with each field bound to the key in its
 * annotation and set by reflection. The setters serve code that builds or edits a note by hand.
 * The note type appears twice, as the numeric noteTypeId and the String noteType, and the class
 * does not keep the two in step. Timestamps and the note day are longs, while the ids and
 * indicators are ints that default to 0 when their key is missing.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSShiftNotesDao implements Serializable {
	@SerializedName("lastUpdateTime")
	private long lastUpdateTime;
	@SerializedName("ownerId")
	private int ownerId;
	@SerializedName("noteText")
	private String noteText;
	@SerializedName("noteId")
	private int noteId;
	@SerializedName("unitId")
	private String unitId;
	@SerializedName("iterationType")
	private int iterationType;
	@SerializedName("noteTypeId")
	private int noteTypeId;
	/**
	 * Kept apart from lastUpdateTime; neither is derived from the other here.
	 */
	@SerializedName("noteDay")
	private long noteDay;
	@SerializedName("weekInd")
	private int weekInd;
	@SerializedName("lastUser")
	private String lastUser;
	/**
	 * Left at 0 when the JSON has no genShiftId key, so a 0 cannot tell an absent link from a real
	 * id of 0.
	 */
	@SerializedName("genShiftId")
	private int genShiftId;
	@SerializedName("postedBy")
	private String postedBy;
	@SerializedName("noteType")
	private String noteType;
	public int getGenShiftId() {
		return genShiftId;
	}
	public int getIterationType() {
		return iterationType;
	}
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}
	public String getLastUser() {
		return lastUser;
	}
	public long getNoteDay() {
		return noteDay;
	}
	public int getNoteId() {
		return noteId;
	}
	public String getNoteText() {
		return noteText;
	}
	public String getNoteType() {
		return noteType;
	}
	public int getNoteTypeId() {
		return noteTypeId;
	}
	public int getOwnerId() {
		return ownerId;
	}
	public String getPostedBy() {
		return postedBy;
	}
	public String getUnitId() {
		return unitId;
	}
	public int getWeekInd() {
		return weekInd;
	}
	public void setGenShiftId(int genShiftId) {
		this.genShiftId = genShiftId;
	}
	public void setIterationType(int iterationType) {
		this.iterationType = iterationType;
	}
	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}
	public void setNoteDay(long noteDay) {
		this.noteDay = noteDay;
	}
	public void setNoteId(int noteId) {
		this.noteId = noteId;
	}
	public void setNoteText(String noteText) {
		this.noteText = noteText;
	}
	public void setNoteType(String noteType) {
		this.noteType = noteType;
	}
	public void setNoteTypeId(int noteTypeId) {
		this.noteTypeId = noteTypeId;
	}
	public void setOwnerId(int ownerId) {
		this.ownerId = ownerId;
	}
	public void setPostedBy(String postedBy) {
		this.postedBy = postedBy;
	}
	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}
	public void setWeekInd(int weekInd) {
		this.weekInd = weekInd;
	}
}
