/*
 * Shows the store schedule filter: a department list plus scheduled and not-scheduled toggles. The
 * starting state comes from intent extras and the associate's home unit. It is then changed by
 * DepartmentClickListener, which writes selectedDepartments and allSelected directly, and by
 * onClick for the toggles. Apply returns the current state as RESULT_OK under the same keys plus
 * IS_ALL_SELECTED. Reset first rebuilds the defaults from the UIC_MAP configuration and returns
 * them the same way. Close leaves through onBackPressed without setting a result here.
 */
package com.valmeza.android.rws.ess.storeschedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.collections.CollectionUtil;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;
import com.valmeza.android.rws.ess.storeschedule.adapter.DepartmentAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class ESSStoreScheduleFilterPopup extends BaseActivity implements View.OnClickListener {
  private static final String TAG = "$" + ESSStoreScheduleFilterPopup.class.getSimpleName() + "$";

  /**
   * The icon's visibility doubles as the scheduled toggle state, which onClick reads and flips.
   */
  private ImageView scheduledIcon;

  private ImageView notScheduledIcon;

  /**
   * Package-private so DepartmentClickListener can reach the laid-out row views.
   */
  ListView departmentList;

  private ArrayList<ESSDepartmentDAO> departments = new ArrayList<>();

  /**
   * Department ids chosen so far, possibly including "ALL". It is handed to the adapter, mutated
   * or replaced by the click listener, and sent back on apply or reset.
   */
  HashSet<String> selectedDepartments = new HashSet<>();

  /**
   * Default department selection when no other selection applies; stays empty if the associate
   * data has none.
   */
  private String homeUnitId = "";

  private boolean scheduled = false;

  private boolean notScheduled = false;

  /**
   * Set by the click listener when "ALL" is chosen and returned as IS_ALL_SELECTED.
   */
  boolean allSelected = false;

  @Override
  public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.ess_store_schedule_filter_popup);
    init();
  }

  private void init() {
    try {
      TextView textView = findViewById(R.id.BTN_close);
      Button button1 = findViewById(R.id.BTN_apply);
      Button button2 = findViewById(R.id.BTN_reset);
      RelativeLayout scheduledLayout = findViewById(R.id.RL_scheduled);
      RelativeLayout notScheduledLayout = findViewById(R.id.RL_not_scheduled);
      this.scheduledIcon = findViewById(R.id.scheduled_iv);
      this.notScheduledIcon = findViewById(R.id.not_scheduled_iv);
      this.departmentList = findViewById(R.id.LV_department);
      ESSApplication eSSApplication = (ESSApplication)getApplicationContext();
      // If the "ASSOCIATE_DATA" lookup yields null, the next call throws and the catch skips the
      // rest of init, leaving the list without an adapter and the buttons without listeners.
      ESSAssociateDetailsDAO eSSAssociateDetailsDAO = (ESSAssociateDetailsDAO)ESSDataLookups.getGlobalValue(new AssociateDetailsTypeToken(this).getType(), "ASSOCIATE_DATA");
      this.selectedDepartments = new HashSet<>();
      this.homeUnitId = eSSAssociateDetailsDAO.getHomeUnitId();
      this.departments = new ArrayList<>();
      Bundle bundle = getIntent().getExtras();
      // Extras from the caller override the empty defaults and turn on the icons of any toggles
      // passed as true.
      if (bundle != null) {
        if (bundle.containsKey("DEPARTMENT_LIST"))
          this.departments = (ArrayList)bundle.getSerializable("DEPARTMENT_LIST");
        if (bundle.containsKey("SELECTED_DEPARTMENTS"))
          this.selectedDepartments = (HashSet<String>) bundle.getSerializable("SELECTED_DEPARTMENTS");
        if (bundle.containsKey("SCHEDULED")) {
          this.scheduled = bundle.getBoolean("SCHEDULED");
          if (this.scheduled)
            this.scheduledIcon.setVisibility(View.VISIBLE);
        }
        if (bundle.containsKey("NOT_SCHEDULED")) {
          this.notScheduled = bundle.getBoolean("NOT_SCHEDULED");
          if (this.notScheduled)
            this.notScheduledIcon.setVisibility(View.VISIBLE);
        }
      }
      if (this.selectedDepartments == null && !CommonUtils.isBlank(this.homeUnitId))
        this.selectedDepartments.add(this.homeUnitId);
      // Sorted by name before "ALL" is inserted, so an added "ALL" lands at index 0, while one
      // already present stays wherever sorting puts it.
      Collections.sort(this.departments, new DepartmentNameComparator());
      // make sure the list starts with an "ALL" entry
      boolean bool = false;
      for (int i = 0; i < this.departments.size(); i++) {
        if ("ALL".equals(this.departments.get(i).getDeptId()))
          bool = true;
      }
      if (!bool) {
        ESSDepartmentDAO eSSDepartmentDAO = new ESSDepartmentDAO();
        eSSDepartmentDAO.setDeptName(getString(R.string.R_1000000000818));
        eSSDepartmentDAO.setDeptId("ALL");
        this.departments.add(0, eSSDepartmentDAO);
      }
      // The adapter gets the same selection set object, so it starts with the incoming selection.
      DepartmentAdapter departmentAdapter = new DepartmentAdapter(this, R.layout.ess_department_list_item, this.departments, this.selectedDepartments);
      this.departmentList.setAdapter(departmentAdapter);
      this.departmentList.setOnItemClickListener(new DepartmentClickListener(this));
      scheduledLayout.setOnClickListener(this);
      notScheduledLayout.setOnClickListener(this);
      textView.setOnClickListener(this);
      button1.setOnClickListener(this);
      button2.setOnClickListener(this);
    } catch (Exception exception) {
      AppLog.error(TAG, exception);
    }
  }

  @Override
  public void onClick(View paramView) {
    try {
      // Dispatches on the clicked view's id; the two row layouts only flip toggles, and the
      // buttons end the popup.
      if (paramView.getId() == R.id.RL_scheduled) {
        // The icon's visibility is the toggle state, and the boolean follows it.
        if (this.scheduledIcon.getVisibility() == View.VISIBLE) {
          this.scheduled = false;
          this.scheduledIcon.setVisibility(View.INVISIBLE);
        } else {
          this.scheduled = true;
          this.scheduledIcon.setVisibility(View.VISIBLE);
        }
      } else if (paramView.getId() == R.id.RL_not_scheduled) {
        if (this.notScheduledIcon.getVisibility() == View.VISIBLE) {
          this.notScheduled = false;
          this.notScheduledIcon.setVisibility(View.INVISIBLE);
        } else {
          this.notScheduled = true;
          this.notScheduledIcon.setVisibility(View.VISIBLE);
        }
      } else if (paramView.getId() == R.id.BTN_apply) {
        applyFilter();
      } else if (paramView.getId() == R.id.BTN_reset) {
        resetFilter();
      } else if (paramView.getId() == R.id.BTN_close) {
        onBackPressed();
      }
    } catch (Exception exception) {
      AppLog.error(TAG, exception);
    }
  }

  /**
   * Returns the current selection and flags as RESULT_OK and finishes, without checking that
   * anything is selected.
   */
  private void applyFilter() {
    try {
      Intent intent = new Intent();
      intent.putExtra("SELECTED_DEPARTMENTS", this.selectedDepartments);
      intent.putExtra("SCHEDULED", this.scheduled);
      intent.putExtra("NOT_SCHEDULED", this.notScheduled);
      intent.putExtra("IS_ALL_SELECTED", this.allSelected);
      setResult(RESULT_OK, intent);
      finish();
    } catch (Exception exception) {
      AppLog.error(TAG, exception);
    }
  }

  /**
   * Replaces the state with the configured defaults and returns them at once, so the caller
   * receives a reset filter rather than reopening one.
   */
  private void resetFilter() {
    try {
      loadDefaultFilters();
      Intent intent = new Intent();
      intent.putExtra("SELECTED_DEPARTMENTS", this.selectedDepartments);
      intent.putExtra("SCHEDULED", this.scheduled);
      intent.putExtra("NOT_SCHEDULED", this.notScheduled);
      intent.putExtra("IS_ALL_SELECTED", this.allSelected);
      setResult(RESULT_OK, intent);
      finish();
    } catch (Exception exception) {
      AppLog.error(TAG, exception);
    }
  }

  /**
   * Builds the default filter from the ESSUicDao stored under "UIC_MAP". A default department
   * filter of exactly "all" selects "ALL" plus every listed department; anything else selects only
   * the home unit. A status entry containing "non" in any case turns on notScheduled, and any
   * other entry turns on scheduled; a one-entry list also turns the other flag off. E.g.
   * ["Scheduled", "Non Scheduled"] sets both, while ["Non Scheduled"] sets only notScheduled. If
   * CollectionUtil reports the status list empty, both flags keep their current values.
   */
  private void loadDefaultFilters() {
    try {
      ESSUicDao eSSUicDao = (ESSUicDao)ESSGlobalData.getInstance().get(new UicDaoTypeToken(this).getType(), "UIC_MAP");
      if (eSSUicDao != null && eSSUicDao.getEssStoreSchedule() != null) {
        // The department comparison is case-sensitive, so "All" falls to the home unit branch.
        if (!CommonUtils.isBlank(eSSUicDao.getEssStoreSchedule().getDefaultDepartmentFilter()) && "all".equals(eSSUicDao.getEssStoreSchedule().getDefaultDepartmentFilter())) {
          this.selectedDepartments = new HashSet<>();
          this.selectedDepartments.add("ALL");
          this.allSelected = true;
          for (int i = 0; i < this.departments.size(); i++) {
            ESSDepartmentDAO eSSDepartmentDAO = this.departments.get(i);
            this.selectedDepartments.add(eSSDepartmentDAO.getDeptId());
          }
        } else {
          this.selectedDepartments = new HashSet<>();
          if (!CommonUtils.isBlank(this.homeUnitId))
            this.selectedDepartments.add(this.homeUnitId);
          this.allSelected = false;
        }
        if (!CollectionUtil.isEmpty(eSSUicDao.getEssStoreSchedule().getDefaultStatusFilter())) {
          List<String> list = eSSUicDao.getEssStoreSchedule().getDefaultStatusFilter();
          if (!CollectionUtil.isEmpty(list)) {
            for (String str : list) {
              if (str.toLowerCase().contains("non")) {
                this.notScheduled = true;
                if (list.size() == 1)
                  this.scheduled = false;
              }
              if (!str.toLowerCase().contains("non")) {
                this.scheduled = true;
                if (list.size() == 1)
                  this.notScheduled = false;
              }
            }
          } else {
            this.scheduled = true;
            this.notScheduled = false;
          }
        }
      } else {
        // Without a configuration, the defaults are scheduled only and the home unit alone.
        this.scheduled = true;
        this.notScheduled = false;
        this.selectedDepartments = new HashSet<>();
        if (!CommonUtils.isBlank(this.homeUnitId))
          this.selectedDepartments.add(this.homeUnitId);
        this.allSelected = false;
      }
    } catch (Exception exception) {
      AppLog.warn(TAG, exception);
      // Any failure while reading the configuration falls back to the same scheduled-only,
      // home-unit defaults.
      this.scheduled = true;
      this.notScheduled = false;
      this.selectedDepartments = new HashSet<>();
      if (!CommonUtils.isBlank(this.homeUnitId))
        this.selectedDepartments.add(this.homeUnitId);
      this.allSelected = false;
    }
  }

  /**
   * Orders departments by name with a case-sensitive compareTo; String.valueOf turns a null name
   * into "null", so it sorts as that text rather than throwing.
   */
  public class DepartmentNameComparator implements Comparator<ESSDepartmentDAO> {
    @Override
    public int compare(ESSDepartmentDAO param1ESSDepartmentDAO1, ESSDepartmentDAO param1ESSDepartmentDAO2) {
      return String.valueOf(param1ESSDepartmentDAO1.getDeptName()).compareTo(String.valueOf(param1ESSDepartmentDAO2.getDeptName()));
    }
  }
}
