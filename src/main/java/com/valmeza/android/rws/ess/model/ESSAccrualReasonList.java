/*
 * Wraps accrual reasons in a HashMap keyed by String, alongside the shared response fields from
 * ESSResponseData; the map is null until set.
 */
package com.valmeza.android.rws.ess.model;

import java.util.HashMap;

public class ESSAccrualReasonList extends ESSResponseData{
    private HashMap<String, ESSAccrualReasonData> accrualReasonList = null;

    public HashMap<String, ESSAccrualReasonData> getAccrualReasonList() {
        return accrualReasonList;
    }

    public void setAccrualReasonList(HashMap<String, ESSAccrualReasonData> accrualReasonList) {
        this.accrualReasonList = accrualReasonList;
    }
}
