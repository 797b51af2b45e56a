/*
 * Holds one share request as Gson maps it from JSON: a request number, a person ID, a home unit, a
 * share group description, its detail entries, and the last user and update time.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ESSEmployeeShareRequestsData implements Serializable{

    /**
     * requestNo and personId are primitive ints, so a missing key gives 0 rather than null.
     */
    @SerializedName("requestNo")
    private int requestNo;

    @SerializedName("personId")
    private int personId;

    @SerializedName("homeUnitId")
    private String homeUnitId;

    @SerializedName("shareGroupDesc")
    private String shareGroupDesc;

    /**
     * Filled from the "shareRequestDetails" JSON array as a List of ESSShareRequestDetailsData, so
     * entries are reached by index rather than by key.
     */
    @SerializedName("shareRequestDetails")
    private List<ESSShareRequestDetailsData> shareRequestDetailsMap;

    @SerializedName("lastUser")
    private String lastUser;

    /**
     * A primitive long that reads 0 when the key is absent; it is kept as received, with no
     * conversion.
     */
    @SerializedName("lastUpdateTime")
    private long lastUpdateTime;

    public String getHomeUnitId()
    {
        return homeUnitId;
    }

    public long getLastUpdateTime()
    {
        return lastUpdateTime;
    }

    public String getLastUser()
    {
        return lastUser;
    }

    public int getPersonId()
    {
        return personId;
    }

    public int getRequestNo()
    {
        return requestNo;
    }

    public String getShareGroupDesc()
    {
        return shareGroupDesc;
    }

    public List<ESSShareRequestDetailsData> getShareRequestDetailsMap()
    {
        return shareRequestDetailsMap;
    }

    public void setHomeUnitId(String value)
    {
        this.homeUnitId = value;
    }
    public void setLastUpdateTime(long value)
    {
        this.lastUpdateTime = value;
    }
    public void setLastUser(String value)
    {
        this.lastUser = value;
    }
    public void setPersonId(int value)
    {
        this.personId = value;
    }
    public void setRequestNo(int value)
    {
        this.requestNo = value;
    }
    public void setShareGroupDesc(String value)
    {
        this.shareGroupDesc = value;
    }
    public void setShareRequestDetailsMap(List<ESSShareRequestDetailsData> value)
    {
        this.shareRequestDetailsMap = value;
    }

}
