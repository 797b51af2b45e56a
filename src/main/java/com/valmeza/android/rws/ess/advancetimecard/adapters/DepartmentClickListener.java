/*
 * Sends a click on a department row to the adapter's listener with the department bound to that
 * row, and does nothing when the listener is null.
 */
package com.valmeza.android.rws.ess.advancetimecard.adapters;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;

class DepartmentClickListener implements View.OnClickListener {

    final ESSDepartmentDAO department;
    final DepartmentAdapter adapter;

    DepartmentClickListener(DepartmentAdapter adapter, ESSDepartmentDAO department) {
        this.adapter = adapter;
        this.department = department;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {

            adapter.listener.onDepartmentSelected(department);

        }
    }
}
