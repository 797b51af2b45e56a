/*
 * Carries a single boolean configuration flag that Gson fills from the identically named
 * upper-case JSON key, exposed through a plain getter and setter and false when the key is absent.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

public class ESSSchCommonConfig
{
    @SerializedName("IS_UNIT_ID_PART_OF_UNIT_NAME")
    private boolean IS_UNIT_ID_PART_OF_UNIT_NAME;

    public boolean isIS_UNIT_ID_PART_OF_UNIT_NAME()
    {
        return IS_UNIT_ID_PART_OF_UNIT_NAME;
    }

    public void setIS_UNIT_ID_PART_OF_UNIT_NAME(boolean iS_UNIT_ID_PART_OF_UNIT_NAME)
    {
        IS_UNIT_ID_PART_OF_UNIT_NAME = iS_UNIT_ID_PART_OF_UNIT_NAME;
    }

}
