/*
 * Response wrapper adding an ArrayList of ESSProfileData to ESSResponseData; the list is null
 * until setProfileDataList is called.
 */
package com.valmeza.android.rws.ess.model;

import java.util.ArrayList;

public class ESSProfileDataList extends ESSResponseData {

	private ArrayList<ESSProfileData> profileDataList = null;

	public ArrayList<ESSProfileData> getProfileDataList() {
		return profileDataList;
	}

	public void setProfileDataList(ArrayList<ESSProfileData> profileDataList) {
		this.profileDataList = profileDataList;
	}
}
