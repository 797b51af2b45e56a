/*
 * Wraps a list of ESSAvailWeekModel weeks in an ESSResponseData subclass; the getter and setter
 * pass the same list reference through.
 */
package com.valmeza.android.rws.ess.model;

import java.util.List;

public class ESSAvailWeekModelList extends ESSResponseData {

	public List<ESSAvailWeekModel> getAvailWeekModelList() {
		return availWeekModelList;
	}

	public void setAvailWeekModelList(List<ESSAvailWeekModel> availWeekModelList) {
		this.availWeekModelList = availWeekModelList;
	}

	private List<ESSAvailWeekModel> availWeekModelList;

}
