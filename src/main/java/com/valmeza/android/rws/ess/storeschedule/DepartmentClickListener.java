package com.valmeza.android.rws.ess.storeschedule;

import android.view.View;
import android.widget.AdapterView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;
import com.valmeza.android.rws.ess.storeschedule.adapter.DepartmentAdapter;

import java.util.HashSet;

/**
 * Toggles departments in the popup's selection and sets the check icons directly on the row views.
 */
class DepartmentClickListener implements AdapterView.OnItemClickListener {
  final ESSStoreScheduleFilterPopup popup;

  DepartmentClickListener(ESSStoreScheduleFilterPopup popup) {
    this.popup = popup;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    DepartmentAdapter.DepartmentViewHolder departmentViewHolder = (DepartmentAdapter.DepartmentViewHolder)paramView.getTag();
    String str = departmentViewHolder.deptId;
    // Tapping "ALL" when it is unselected selects every department in the adapter, "ALL"
    // included, and checks the row views currently laid out. Tapping it again clears the whole
    // selection.
    if ("ALL".equals(str)) {
      if (!this.popup.selectedDepartments.contains(str)) {
        this.popup.selectedDepartments = new HashSet<>();
        for (int b = 0; b < this.popup.departmentList.getChildCount(); b++) {
          departmentViewHolder = (DepartmentAdapter.DepartmentViewHolder) CommonUtils.getListItemView(b, this.popup.departmentList).getTag();
          this.popup.selectedDepartments.add(departmentViewHolder.deptId);
          departmentViewHolder.checkIcon.setVisibility(View.VISIBLE);
        }
        for (int b = 0; b < paramAdapterView.getAdapter().getCount(); b++)
          this.popup.selectedDepartments.add(((ESSDepartmentDAO) paramAdapterView.getAdapter().getItem(b)).getDeptId());
        this.popup.allSelected = true;
      } else {
        this.popup.selectedDepartments = new HashSet<>();
        for (int b = 0; b < this.popup.departmentList.getChildCount(); b++)
          ((DepartmentAdapter.DepartmentViewHolder) CommonUtils.getListItemView(b, this.popup.departmentList).getTag()).checkIcon.setVisibility(View.INVISIBLE);
        this.popup.allSelected = false;
      }
    } else {
      // The first department added to a null or empty set starts a new set.
      if (this.popup.selectedDepartments == null || this.popup.selectedDepartments.size() == 0) {
        this.popup.selectedDepartments = new HashSet<>();
        this.popup.selectedDepartments.add(str);
        departmentViewHolder.checkIcon.setVisibility(View.VISIBLE);
      } else if (this.popup.selectedDepartments != null) {
        if (!this.popup.selectedDepartments.contains(str)) {
          this.popup.selectedDepartments.add(str);
          departmentViewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
          this.popup.selectedDepartments.remove(str);
          departmentViewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }
        // a single department change clears the "ALL" entry at the top of the list
        if (this.popup.selectedDepartments.contains("ALL")) {
          this.popup.selectedDepartments.remove("ALL");
          // init places "ALL" at index 0. The id check leaves the icon alone if row 0 holds some
          // other department.
          departmentViewHolder = (DepartmentAdapter.DepartmentViewHolder) CommonUtils.getListItemView(0, this.popup.departmentList).getTag();
          if ("ALL".equals(departmentViewHolder.deptId))
            departmentViewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }
      }
      // Any single-department tap clears allSelected, even if the selection now covers every
      // department.
      this.popup.allSelected = false;
    }
  }
}
