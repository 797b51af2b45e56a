/*
 * Adds a display name, an employee id and an id, each a String bound to its JSON key, to the
 * fields inherited from ESSResponseData.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSAssociateList extends ESSResponseData implements Serializable {

	public String getDispName() {
		return dispName;
	}

	public String getEmpId() {
		return empId;
	}

	public String getId() {
		return id;
	}

	public void setDispName(String dispName) {
		this.dispName = dispName;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Declared after the accessors; Gson binds by annotation rather than position, so moving these
	 * fields changes nothing.
	 */
	@SerializedName("dispName")
	private String dispName;

	@SerializedName("empId")
	private String empId;

	@SerializedName("id")
	private String id;
	
	


}
