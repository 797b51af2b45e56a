/*
 * Fills EditPunchFragment's department list from a successful department request and shows the
 * name of the punch's own department in its field. A null or empty result changes nothing, so
 * earlier departments and field text stay.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.Collections;
import java.util.List;

import app.collections.CollectionUtil;

class DepartmentListCallback extends ApiCallback<List<ESSDepartmentDAO>> {
    final EditPunchFragment owner;

    DepartmentListCallback(EditPunchFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(List<ESSDepartmentDAO> result) {
        if (!CollectionUtil.isEmpty(result)) {
            // Sorts the result list itself before copying, so owner.departments ends up in the
            // comparator's order.
            Collections.sort(result, new EditPunchFragment.DepartmentNameComparator());
            owner.departments.clear();
            owner.departments.addAll(result);
            if (!CommonUtils.isListEmpty(result)) {
                // Show the name of the punch's department
                for (ESSDepartmentDAO dep : owner.departments) {
                    // Calls equals on each department's id, so every id must be non-null; if
                    // several match, the last name stays, and if none match the field keeps its
                    // old text.
                    if (dep.getDeptId().equals(owner.punch.getDeptId())) {
                        owner.departmentField.setText(dep.getDeptName());
                    }
                }
            }
        }
    }
}
