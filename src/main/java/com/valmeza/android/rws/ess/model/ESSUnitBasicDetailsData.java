package com.valmeza.android.rws.ess.model;

import java.io.Serializable;

public class ESSUnitBasicDetailsData implements Serializable {
	private String parentUnitId;
	private String unitCategory;
	private String unitCategoryDescription;
	private String unitId;
	private String unitName;
	private int unitOrgLevel;
	private int unitSkey;

	/**
	 * @return the parentUnitId
	 */
	public String getParentUnitId() {
		return parentUnitId;
	}
	/**
	 * @return the unitCategory
	 */
	public String getUnitCategory() {
		return unitCategory;
	}
	/**
	 * @return the unitCategoryDescription
	 */
	public String getUnitCategoryDescription() {
		return unitCategoryDescription;
	}
	/**
	 * @return the unitId
	 */
	public String getUnitId() {
		return unitId;
	}
	/**
	 * @return the unitName
	 */
	public String getUnitName() {
		return unitName;
	}
	/**
	 * @return the unitOrgLevel
	 */
	public int getUnitOrgLevel() {
		return unitOrgLevel;
	}
	/**
	 * @return the unitSkey
	 */
	public int getUnitSkey() {
		return unitSkey;
	}
	/**
	 * @param parentUnitId the parentUnitId to set
	 */
	public void setParentUnitId(String parentUnitId) {
		this.parentUnitId = parentUnitId;
	}
	/**
	 * @param unitCategory the unitCategory to set
	 */
	public void setUnitCategory(String unitCategory) {
		this.unitCategory = unitCategory;
	}
	/**
	 * @param unitCategoryDescription the unitCategoryDescription to set
	 */
	public void setUnitCategoryDescription(String unitCategoryDescription) {
		this.unitCategoryDescription = unitCategoryDescription;
	}
	/**
	 * @param unitId the unitId to set
	 */
	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}
	/**
	 * @param unitName the unitName to set
	 */
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	/**
	 * @param unitOrgLevel the unitOrgLevel to set
	 */
	public void setUnitOrgLevel(int unitOrgLevel) {
		this.unitOrgLevel = unitOrgLevel;
	}
	/**
	 * @param unitSkey the unitSkey to set
	 */
	public void setUnitSkey(int unitSkey) {
		this.unitSkey = unitSkey;
	}

	
	
	

}
