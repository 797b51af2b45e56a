/*
 * Holds annual vacation planning data alongside the shared response fields: associate wages, a map
 * of milestone bid dates keyed by String, and a list of vacation plans. Gson maps each of the
 * three from a JSON key that differs from its field name.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class ESSAnnualVacationPlanningData extends ESSResponseData implements Serializable{

    @SerializedName("associateWages")
    private ESSAssociateWagesData associateWagesData;

    /**
     * Typed as the Map interface, so Gson chooses the concrete map class when reading; the value
     * stays null if the key is absent.
     */
    @SerializedName("vacPlanMileStones")
    private Map<String,ESSBidDateData> vacPlanMileStonesMap;

    @SerializedName("vacPlans")
    private ArrayList<ESSVacPlansData> vacPlansList;

    public ESSAssociateWagesData getAssociateWagesData() {
        return associateWagesData;
    }

    public Map<String, ESSBidDateData> getVacPlanMileStonesMap() {
        return vacPlanMileStonesMap;
    }

    public ArrayList<ESSVacPlansData> getVacPlansList() {
        return vacPlansList;
    }

    public void setAssociateWagesData(ESSAssociateWagesData associateWagesData) {
        this.associateWagesData = associateWagesData;
    }

    public void setVacPlanMileStonesMap(Map<String, ESSBidDateData> vacPlanMileStonesMap) {
        this.vacPlanMileStonesMap = vacPlanMileStonesMap;
    }

    public void setVacPlansList(ArrayList<ESSVacPlansData> vacPlansList) {
        this.vacPlansList = vacPlansList;
    }
}
