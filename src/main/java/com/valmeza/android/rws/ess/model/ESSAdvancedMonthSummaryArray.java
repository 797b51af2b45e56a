/*
 * Wraps a month's list of day summaries alongside the shared response fields of ESSResponseData;
 * the list stays null until set.
 */
package com.valmeza.android.rws.ess.model;

import java.util.ArrayList;

public class ESSAdvancedMonthSummaryArray extends ESSResponseData {

    private ArrayList<ESSAdvancedDaySummary> monthSummaryList = null;

    public ArrayList<ESSAdvancedDaySummary> getMonthSummaryList() {
        return monthSummaryList;
    }

    public void setMonthSummaryList(ArrayList<ESSAdvancedDaySummary> monthSummaryList) {
        this.monthSummaryList = monthSummaryList;
    }
}
