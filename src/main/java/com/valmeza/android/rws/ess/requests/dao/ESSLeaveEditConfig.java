package com.valmeza.android.rws.ess.requests.dao;

import java.io.Serializable;

/**
 * Whether the hours per leave day may be edited ("Y").
 */
public class ESSLeaveEditConfig implements Serializable {

    private String allowEdit;

    public String getAllowEdit() {
        return allowEdit;
    }
}
