package com.valmeza.android.rws.ess.model;

import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;

import java.util.List;

/**
 * Holds the other-response entries. The list stays null until set, so callers must check before
 * iterating.
 */
public class ESSResponsesList extends ESSResponseData
{
    
    /** The response list. */
    private List<ESSOtherResponseDao>    responseList = null;
    
    /**
     * Instantiates a new eSS responses list.
     */
    public ESSResponsesList()
    {
    }
    
    /**
     * Gets the response list.
     * 
     * @return the response list
     */
    public List<ESSOtherResponseDao> getResponseList()
    {
        return responseList;
    }
    
    /**
     * Sets the response list.
     * 
     * @param responseList
     *            the new response list
     */
    public void setResponseList(List<ESSOtherResponseDao> responseList)
    {
        this.responseList = responseList;
    }
    
}
