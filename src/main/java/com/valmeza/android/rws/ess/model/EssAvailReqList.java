/*
 * Adds a list of EssAvailMonthResponse entries to ESSResponseData.
 */
package com.valmeza.android.rws.ess.model;

import java.util.ArrayList;

public class  EssAvailReqList extends ESSResponseData {
    /**
     * Null until set. The getter returns this same list, not a copy.
     */
    private ArrayList<EssAvailMonthResponse> mAvailList = null;

    public ArrayList<EssAvailMonthResponse> getAvailList() {
        return mAvailList;
    }

    public void setAvailList(final ArrayList<EssAvailMonthResponse> availList) {
        mAvailList = availList;
    }
}
