/*
 * Holds one unit's release flag with its id and name, bound to JSON keys by @SerializedName and
 * marked Serializable.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSReleaseToStore implements Serializable {

/**
 * The annotation fixes the JSON key isReleased, so the accessors isReleased() and
 * setReleased(boolean) can be named apart from it; the flag reads false until set.
 */
@SerializedName("isReleased")
private boolean isReleased;

@SerializedName("unitId")
private String unitId;

@SerializedName("unitName")
private String unitName;

	public String getUnitId() {
		return unitId;
	}

	public String getUnitName() { return unitName; }

	public boolean isReleased() { return isReleased; }

	public void setReleased(boolean released) { isReleased = released; }

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public void setUnitName(String unitName) { this.unitName = unitName; }
}
