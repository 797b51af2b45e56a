/*
 * Wraps the list of day summaries for a month. The field has no @SerializedName, so under Gson's
 * default naming it is filled from a JSON key spelled exactly monthSummaryList.
 */
package com.valmeza.android.rws.ess.model;

import java.util.ArrayList;

public class ESSSimpleMonthSummaryArray extends ESSResponseData {
    
    private ArrayList<ESSSimpleDaySummary> monthSummaryList;

    public ArrayList<ESSSimpleDaySummary> getMonthSummaryList() {
        return monthSummaryList;
    }

    public void setMonthSummaryList(ArrayList<ESSSimpleDaySummary> monthSummaryList) {
        this.monthSummaryList = monthSummaryList;
    }
}
