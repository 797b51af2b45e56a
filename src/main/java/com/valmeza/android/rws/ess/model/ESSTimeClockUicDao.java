/*
 * Holds four boolean flags that Gson maps to and from JSON, each under a key spelled exactly like
 * its upper-case field name. The class only stores and returns these values and applies no rule
 * between them. A key missing from the JSON leaves its flag false.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSTimeClockUicDao implements Serializable {
	/**
	 * This string must match the JSON key exactly; the field can be renamed only if the annotation
	 * keeps this value.
	 */
	@SerializedName("SHOW_PASSWORD_BOX")
	private boolean SHOW_PASSWORD_BOX;
	
	@SerializedName("SHOW_DATETIME_OVRRDE_POPUP")
	private boolean SHOW_DATETIME_OVRRDE_POPUP;

	@SerializedName("DISPLAY_MGR_OVERRIDE")
	private boolean DISPLAY_MGR_OVERRIDE;

	@SerializedName("ACTIVITY_SELECTION_MANDATORY")
	private boolean ACTIVITY_SELECTION_MANDATORY;

	public boolean isACTIVITY_SELECTION_MANDATORY() {
		return ACTIVITY_SELECTION_MANDATORY;
	}

	public boolean isDISPLAY_MGR_OVERRIDE() {
		return DISPLAY_MGR_OVERRIDE;
	}

	public boolean isSHOW_DATETIME_OVRRDE_POPUP() {
		return SHOW_DATETIME_OVRRDE_POPUP;
	}

	public boolean isSHOW_PASSWORD_BOX() {
		return SHOW_PASSWORD_BOX;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so this plain
	 * assignment reaches the field without this.
	 */
	public void setACTIVITY_SELECTION_MANDATORY(boolean aCTIVITY_SELECTION_MANDATORY) {
		ACTIVITY_SELECTION_MANDATORY = aCTIVITY_SELECTION_MANDATORY;
	}

	public void setDISPLAY_MGR_OVERRIDE(boolean dISPLAY_MGR_OVERRIDE) {
		DISPLAY_MGR_OVERRIDE = dISPLAY_MGR_OVERRIDE;
	}

	public void setSHOW_DATETIME_OVRRDE_POPUP(boolean sHOW_DATETIME_OVRRDE_POPUP) {
		SHOW_DATETIME_OVRRDE_POPUP = sHOW_DATETIME_OVRRDE_POPUP;
	}

	public void setSHOW_PASSWORD_BOX(boolean sHOW_PASSWORD_BOX) {
		SHOW_PASSWORD_BOX = sHOW_PASSWORD_BOX;
	}

}
