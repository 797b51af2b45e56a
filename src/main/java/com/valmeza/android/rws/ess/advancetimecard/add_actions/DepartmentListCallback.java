/*
 * Handles the department list response. A non-blank JSON string is parsed into the activity's
 * departments list, and each department's name is then copied into departmentNames in the same
 * order. A blank response leaves both lists untouched. If anything throws, departmentNames is
 * emptied and the error is logged.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import com.google.gson.Gson;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.advancetimecard.model.Department;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

class DepartmentListCallback extends ApiCallback<String> {

    @Override
    public void onSuccess(String s) {
        if(!CommonUtils.isBlank(s))
            try {
                Gson gson = new Gson();
                // The token supplies the full List<Department> type, so Gson builds Department
                // objects rather than generic maps.
                Type type = (new ActionListTypeToken(this)).getType();
                if(DateTimeUtils.isEmptyCollection(activity.departments)) {
                    activity.departments = new ArrayList<Department>();
                } else
                    activity.departments.clear();
                activity.departments = gson.fromJson(s, type);
                // If the parsed list is empty, a new names list is created; otherwise the existing
                // names list is cleared and reused.
                if(DateTimeUtils.isEmptyCollection(activity.departments)) {
                    activity.departmentNames = new ArrayList<String>();
                } else
                    activity.departmentNames.clear();
                // Names are appended in response order, so position i in departmentNames matches
                // position i in departments.
                for(Department department: activity.departments) {
                    activity.departmentNames.add(department.getDeptName());
                }
            } catch(Exception exception) {
                if(activity.departmentNames != null)
                    activity.departmentNames.clear();
                AppLog.error(ESSAddActionActivity.TAG, exception);
            }
    }

    @Override
    public void onStart() {
    }

    DepartmentListCallback(ESSAddActionActivity essAddActionActivity) {
        this.activity = essAddActionActivity;
    }

    final ESSAddActionActivity activity;
}
