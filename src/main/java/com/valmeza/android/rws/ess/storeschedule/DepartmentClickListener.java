/*
 * Handles taps in the filter popup's department list, keeping the popup's selectedDepartments set
 * and allSelected flag in step with each row's check icon. The tapped row's DepartmentViewHolder,
 * stored as the view's tag, supplies the department id and the icon. The id "ALL" toggles every
 * department at once, while any other id toggles only itself and drops "ALL".
 */
package com.valmeza.android.rws.ess.storeschedule;

import android.view.View;
import android.widget.AdapterView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;
import com.valmeza.android.rws.ess.storeschedule.adapter.DepartmentAdapter;

import java.util.HashSet;

class DepartmentClickListener implements AdapterView.OnItemClickListener {
  final ESSStoreScheduleFilterPopup popup;

  DepartmentClickListener(ESSStoreScheduleFilterPopup popup) {
    this.popup = popup;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    DepartmentAdapter.DepartmentViewHolder departmentViewHolder = (DepartmentAdapter.DepartmentViewHolder)view.getTag();
    String deptId = departmentViewHolder.deptId;
    // Tapping "ALL" when it is unselected selects every department in the adapter, "ALL"
    // included, and checks the row views currently laid out. Tapping it again clears the whole
    // selection.
    if ("ALL".equals(deptId)) {
      if (!this.popup.selectedDepartments.contains(deptId)) {
        this.popup.selectedDepartments = new HashSet<>();
        // Only rows currently laid out as list children are reached here; their ids are added and
        // their icons checked.
        for (int i = 0; i < this.popup.departmentList.getChildCount(); i++) {
          departmentViewHolder = (DepartmentAdapter.DepartmentViewHolder) CommonUtils.getListItemView(i, this.popup.departmentList).getTag();
          this.popup.selectedDepartments.add(departmentViewHolder.deptId);
          departmentViewHolder.checkIcon.setVisibility(View.VISIBLE);
        }
        // Every adapter item is then added by id, so the set also covers departments scrolled off
        // screen.
        for (int i = 0; i < parent.getAdapter().getCount(); i++)
          this.popup.selectedDepartments.add(((ESSDepartmentDAO) parent.getAdapter().getItem(i)).getDeptId());
        this.popup.allSelected = true;
      } else {
        this.popup.selectedDepartments = new HashSet<>();
        // Clearing only unchecks the icons of the rows currently laid out.
        for (int i = 0; i < this.popup.departmentList.getChildCount(); i++)
          ((DepartmentAdapter.DepartmentViewHolder) CommonUtils.getListItemView(i, this.popup.departmentList).getTag()).checkIcon.setVisibility(View.INVISIBLE);
        this.popup.allSelected = false;
      }
    } else {
      // With no selection yet, a fresh set holds just the tapped department.
      if (this.popup.selectedDepartments == null || this.popup.selectedDepartments.size() == 0) {
        this.popup.selectedDepartments = new HashSet<>();
        this.popup.selectedDepartments.add(deptId);
        departmentViewHolder.checkIcon.setVisibility(View.VISIBLE);
      } else if (this.popup.selectedDepartments != null) {
        if (!this.popup.selectedDepartments.contains(deptId)) {
          this.popup.selectedDepartments.add(deptId);
          departmentViewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
          this.popup.selectedDepartments.remove(deptId);
          departmentViewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }
        // a single department change clears the "ALL" entry at the top of the list
        if (this.popup.selectedDepartments.contains("ALL")) {
          this.popup.selectedDepartments.remove("ALL");
          // The first laid-out row is examined, and its id is tested so that another department's
          // icon is never cleared when "ALL" has scrolled away.
          departmentViewHolder = (DepartmentAdapter.DepartmentViewHolder) CommonUtils.getListItemView(0, this.popup.departmentList).getTag();
          if ("ALL".equals(departmentViewHolder.deptId))
            departmentViewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }
      }
      // Any single-department tap leaves allSelected false, even when every department ends up
      // selected.
      this.popup.allSelected = false;
    }
  }
}
