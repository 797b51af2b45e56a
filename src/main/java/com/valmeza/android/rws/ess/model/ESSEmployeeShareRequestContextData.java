/*
 * Extends ESSResponseData with the share requests for an employee, an eligibility flag and a map
 * of eligible units, all filled by Gson from the annotated keys.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public  class  ESSEmployeeShareRequestContextData extends ESSResponseData{

    @SerializedName("rwsEmployeeShareRequests")
    private List<ESSEmployeeShareRequestsData> employeeShareRequestsList;

    @SerializedName("employeeEligible")
    private boolean isEmployeeEligible;

    /**
     * The field and getter use Map, but the setter accepts only a HashMap. A map taken from the
     * getter, or built as another Map type, must be copied into a HashMap before it can be set.
     */
    @SerializedName("eligibleUnits")
    private Map<String, String> eligibleUnits;

    public Map<String, String> getEligibleUnits()
    {
        return eligibleUnits;
    }

    public List<ESSEmployeeShareRequestsData> getEmployeeShareRequestsList()
    {
        return employeeShareRequestsList;
    }

    public boolean isEmployeeEligible()
    {
        return isEmployeeEligible;
    }

    public void setEligibleUnits(HashMap<String, String> value)
    {
        this.eligibleUnits = value;
    }

    public void setEmployeeEligible(boolean value)
    {
        this.isEmployeeEligible = value;
    }

    public void setEmployeeShareRequestsList(List<ESSEmployeeShareRequestsData> value)
    {
        this.employeeShareRequestsList = value;
    }
}
