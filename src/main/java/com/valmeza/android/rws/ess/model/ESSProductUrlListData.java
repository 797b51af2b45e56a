/*
 * Wraps a JSON response whose "data" array becomes a list of ESSProductUrlData and whose "meta"
 * object becomes an ESSProductUrlMetaData.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ESSProductUrlListData implements Serializable {

	@SerializedName("data")
	private List<ESSProductUrlData> data;

	/**
	 * The JSON key meta is read into a field named description, so getDescription and
	 * setDescription are its accessors.
	 */
	@SerializedName("meta")
	private ESSProductUrlMetaData description;

	public List<ESSProductUrlData> getData() { return data; }

	public ESSProductUrlMetaData getDescription() { return description; }

	public void setData(List<ESSProductUrlData> data) { this.data = data; }

	public void setDescription(ESSProductUrlMetaData description) {
		this.description = description;
	}
}
