/*
 * Handles a department-list API response for ESSAuditsDetails. It sorts the list by department
 * name, replaces the activity's departments with it, then shows the matching department's name for
 * deptId in the given view. It hides that view when no department matches.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.view.View;
import android.widget.TextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.advancetimecard.punch.details.EditPunchFragment;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.Collections;
import java.util.List;

class DepartmentsCallback extends ApiCallback<List<ESSDepartmentDAO>> {
    final ESSAuditsDetails activity;
    final String deptId;
    final TextView deptNameView;

    DepartmentsCallback(ESSAuditsDetails activity, String deptId, TextView deptNameView) {
        this.activity = activity;
        this.deptId = deptId;
        this.deptNameView = deptNameView;
    }

    @Override
    public void onSuccess(List<ESSDepartmentDAO> departmentDAOS) {
        Collections.sort(departmentDAOS,
                new EditPunchFragment.DepartmentNameComparator());
        // The activity's list is cleared and refilled with the sorted elements, so it stays in
        // name order. An empty response leaves the list empty and the view's visibility as it was.
        activity.departments.clear();
        activity.departments.addAll(departmentDAOS);
        if (!CommonUtils.isListEmpty(departmentDAOS)) {
            boolean deptFound = false;
            for (ESSDepartmentDAO department : activity.departments) {
                if (department.getDeptId().equals(deptId)) {
                    deptNameView.setText(department.getDeptName());
                    deptFound = true;
                    break;
                }
            }
            if (deptFound) {
                deptNameView.setVisibility(View.VISIBLE);
            } else {
                deptNameView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
    }
}
