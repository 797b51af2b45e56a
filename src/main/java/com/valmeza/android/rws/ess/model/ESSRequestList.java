package com.valmeza.android.rws.ess.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pairs a date string with request entries; the list starts empty rather than null.
 */
public class ESSRequestList extends ESSResponseData implements Serializable {

    private String                          date                = null;

    private ArrayList<ESSRequestResponse>   requestList         = null;

    /**
     * Instantiates a new eSS request list.
     */
    public ESSRequestList()
    {
        requestList = new ArrayList<ESSRequestResponse>();
    }

    /**
     * Gets the date.
     *
     * @return the date
     */
    public String getDateStr() {
        return date;
    }

    /**
     * Gets the request list.
     *
     * @return the request list
     */
    public ArrayList<ESSRequestResponse> getRequestList() {
        return requestList;
    }

    /**
     * Gets the size.
     *
     * @return the size
     */
    public int getSize()
    {
        // The setter accepts null, so a null list is reported as size 0 instead of throwing.
        if (requestList != null)
        {
            return requestList.size();
        } else
        {
            return 0;
        }
    }

    /**
     * Sets the date.
     *
     * @param date the new date
     */
    public void setDateStr(String date) {
        this.date = date;
    }

    /**
     * Sets the request list.
     *
     * @param requestList the new request list
     */
    public void setRequestList(ArrayList<ESSRequestResponse> requestList) {
        this.requestList = requestList;
    }

}
