/*
 * Rebuilds the fragment's absences list from an absence calendar response and binds a new
 * CalendarGridAdapter to the calendar grid. An entry is kept when its department name, type label
 * and status label all appear in an allowed list, or when its request type is "PH". The allowed
 * list comes from the fragment's filterValue string when that is non-empty. Otherwise it comes
 * from the "filter" preference path, or from a default built from the fragment's departments,
 * statusMap and typeMap, which is then written back under "filtered". Multi-day entries are
 * expanded into one copy per day, and any exception dismisses the progress dialog and is logged.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import android.util.Log;
import android.view.View;

import app.collections.CollectionUtil;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;
import com.valmeza.android.rws.ess.model.EssAbsenceCalendar;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

class AbsenceCalendarCallback extends ApiCallback<List<EssAbsenceCalendar>> {
    /**
     * Owning fragment, whose views, preferences and shared lists this callback reads and replaces.
     */
    final AbsenceCalendarFragment fragment;

    AbsenceCalendarCallback(AbsenceCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(List<EssAbsenceCalendar> result) {
        try {
            // Replaced before the result is checked, so an empty response also leaves absences
            // empty. DateItemClickListener later searches this list by start date key.
            this.fragment.absences = new ArrayList();
            if (!CollectionUtil.isEmpty(result)) {
                // Turns a List.toString form back into a comma list, e.g. "[Sales, Approved]"
                // loses its brackets to give "Sales, Approved" and then "Sales,Approved".
                // Splitting on commas then restores the items, so an item that itself contains a
                // comma would be split in two.
                String filteredData = this.fragment.filterValue.replace("[", "").replace("]", "").replace(", ", ",");
                Log.e("filtedatalist", "" + filteredData);
                // Shows the grid and header and clears the grid's old child views before the new
                // adapter is attached below.
                this.fragment.emptyView.setVisibility(View.GONE);
                this.fragment.headerRow.setVisibility(View.VISIBLE);
                this.fragment.calendarGrid.setVisibility(View.VISIBLE);
                CommonUtils.removeAllChildViews(this.fragment.calendarGrid);
                List myList;
                // An empty filter string chooses between the preference-driven path and the
                // default list built from the fragment's lookup data.
                if (filteredData.equalsIgnoreCase("")) {
                    if (this.fragment.filterPrefs.contains("filter")) {
                        // When "filter" is stored but false, nothing is added, and the grid is
                        // built from an empty absences list.
                        if (this.fragment.filterPrefs.getBoolean("filter", false)) {
                            // filteredData is empty here, so the split yields a one-item list
                            // holding "". An entry then matches only if dept, type and status all
                            // equal "", or if it is a "PH" entry.
                            myList = new ArrayList(Arrays.asList(filteredData.split(",")));
                            Log.e("myList", "" + myList);

                            for (int i = 0; i < result.size(); ++i) {
                                String homeDeptId = "";
                                // A blank home department id leaves dept as "", which matches only
                                // if "" is in the allowed list.
                                if (!CommonUtils.isBlank(result.get(i).getEmployeeHomeDeptId())) {
                                    homeDeptId = result.get(i).getEmployeeHomeDeptId();
                                }

                                String requestType = result.get(i).getRequestType();
                                String requestStatus = result.get(i).getRequestStatus();
                                String dept = "";
                                if (!CommonUtils.isBlank(homeDeptId)) {
                                    dept = ESSDataLookups.getDepartmentNameOrId(homeDeptId);
                                }

                                String type = null;
                                // Any request type other than DO or TO leaves type null.
                                // contains(null) is false for these lists, so such entries are
                                // dropped unless they are "PH". A null request type throws here,
                                // and the outer catch ends the whole rebuild.
                                if (requestType.equalsIgnoreCase("DO")) {
                                    type = this.fragment.getString(R.string.R_1000000000211);
                                } else if (requestType.equalsIgnoreCase("TO")) {
                                    type = this.fragment.getString(R.string.R_1000000000308);
                                }

                                String status = null;
                                // Status codes other than A, C and D leave status null, which
                                // excludes the entry in the same way.
                                if (requestStatus.equalsIgnoreCase("A")) {
                                    status = this.fragment.getString(R.string.R_1000000000258);
                                } else if (requestStatus.equalsIgnoreCase("C")) {
                                    status = this.fragment.getString(R.string.R_1000000000259);
                                } else if (requestStatus.equalsIgnoreCase("D")) {
                                    status = this.fragment.getString(R.string.R_1000000000257);
                                }

                                // && binds tighter than ||, so an entry whose request type is
                                // exactly "PH" is kept whatever the filter says. That comparison
                                // is case-sensitive, unlike the DO/TO checks above.
                                if (myList.contains(dept) && myList.contains(type) && myList.contains(status) || "PH".equals(result.get(i).getRequestType())) {
                                    // A single-day entry is added as is. A ranged entry is copied
                                    // once per day key from listDayKeysBetween, with only the
                                    // start key changed, because the day-click lookup compares
                                    // start keys only.
                                    if (result.get(i).getStartDateSkey().equals(result.get(i).getEndDateSkey())) {
                                        this.fragment.absences.add(result.get(i));
                                    } else {
                                        //跨天的请求按天拆分
                                        List dateKeys = DateTimeUtils.listDayKeysBetween(this.fragment.parseDate(result.get(i).getStartDateSkey()), this.fragment.parseDate(result.get(i).getEndDateSkey()));
                                        Iterator dateIterator = dateKeys.iterator();

                                        while (dateIterator.hasNext()) {
                                            String dateKey = (String)dateIterator.next();
                                            EssAbsenceCalendar absence = new EssAbsenceCalendar(result.get(i));
                                            absence.setStartDateSkey(dateKey);
                                            this.fragment.absences.add(absence);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // The default allowed list holds every department name, the statusMap
                        // value for "A" and both type labels. So in this path the status check
                        // passes only when the entry's status label equals statusMap.get("A").
                        myList = new ArrayList();
                        if (!CollectionUtil.isEmpty(this.fragment.departments)) {
                            for (Iterator iterator = this.fragment.departments.iterator(); iterator.hasNext();) {
                                ESSDepartmentDAO department = (ESSDepartmentDAO)iterator.next();
                                myList.add(department.getDeptName());
                            }
                        }

                        if (!CollectionUtil.isEmptyMap(this.fragment.statusMap)) {
                            myList.add(this.fragment.statusMap.get("A"));
                        }

                        if (!CollectionUtil.isEmptyMap(this.fragment.typeMap)) {
                            myList.add(this.fragment.getString(R.string.R_1000000000211));
                            myList.add(this.fragment.getString(R.string.R_1000000000308));
                        }

                        for (int i = 0; i < result.size(); ++i) {
                            String homeDeptId = "";
                            if (!CommonUtils.isBlank(result.get(i).getEmployeeHomeDeptId())) {
                                homeDeptId = result.get(i).getEmployeeHomeDeptId();
                            }

                            String requestType = result.get(i).getRequestType();
                            String requestStatus = result.get(i).getRequestStatus();
                            String dept = "";
                            if (!CommonUtils.isBlank(homeDeptId)) {
                                dept = ESSDataLookups.getDepartmentNameOrId(homeDeptId);
                            }

                            String type = null;
                            if (requestType.equalsIgnoreCase("DO")) {
                                type = this.fragment.getString(R.string.R_1000000000211);
                            } else if (requestType.equalsIgnoreCase("TO")) {
                                type = this.fragment.getString(R.string.R_1000000000308);
                            }

                            String status = null;
                            if (requestStatus.equalsIgnoreCase("A")) {
                                status = this.fragment.getString(R.string.R_1000000000258);
                            } else if (requestStatus.equalsIgnoreCase("C")) {
                                status = this.fragment.getString(R.string.R_1000000000259);
                            } else if (requestStatus.equalsIgnoreCase("D")) {
                                status = this.fragment.getString(R.string.R_1000000000257);
                            }

                            if (myList.contains(dept) && myList.contains(type) && myList.contains(status) || "PH".equals(result.get(i).getRequestType())) {
                                if (result.get(i).getStartDateSkey().equals(result.get(i).getEndDateSkey())) {
                                    this.fragment.absences.add(result.get(i));
                                } else {
                                    List dateKeys = DateTimeUtils.listDayKeysBetween(this.fragment.parseDate(result.get(i).getStartDateSkey()), this.fragment.parseDate(result.get(i).getEndDateSkey()));
                                    Iterator dateIterator = dateKeys.iterator();

                                    while (dateIterator.hasNext()) {
                                        String dateKey = (String)dateIterator.next();
                                        EssAbsenceCalendar absence = new EssAbsenceCalendar(result.get(i));
                                        absence.setStartDateSkey(dateKey);
                                        this.fragment.absences.add(absence);
                                    }
                                }
                            }

                            // Logs the accumulated list after each entry, so it runs once per
                            // result item.
                            Log.e("filtergridList", "" + String.valueOf(this.fragment.absences));
                        }

                        // Stores the allowed list in the bracketed List.toString form, the same
                        // shape the stripping at the top undoes. commit writes synchronously
                        // before the adapter is built.
                        this.fragment.filterPrefsEditor.putString("filtered", myList.toString());
                        this.fragment.filterPrefsEditor.commit();
                    }
                } else {
                    // A non-empty filter string is used directly as the allowed list, e.g.
                    // "Sales,Approved" gives ["Sales", "Approved"].
                    myList = new ArrayList(Arrays.asList(filteredData.split(",")));
                    Log.e("myList", "" + myList);

                    for (int i = 0; i < result.size(); ++i) {
                        String homeDeptId;
                        if (!CommonUtils.isBlank(result.get(i).getEmployeeHomeDeptId())) {
                            homeDeptId = result.get(i).getEmployeeHomeDeptId();
                        } else {
                            homeDeptId = "";
                        }

                        String requestType = result.get(i).getRequestType();
                        String requestStatus = result.get(i).getRequestStatus();
                        String dept = "";
                        if (!CommonUtils.isBlank(homeDeptId)) {
                            dept = ESSDataLookups.getDepartmentNameOrId(homeDeptId);
                        }

                        String type = null;
                        if (requestType.equalsIgnoreCase("DO")) {
                            type = this.fragment.getString(R.string.R_1000000000211);
                        } else if (requestType.equalsIgnoreCase("TO")) {
                            type = this.fragment.getString(R.string.R_1000000000308);
                        }

                        String status = null;
                        if (requestStatus.equalsIgnoreCase("A")) {
                            status = this.fragment.getString(R.string.R_1000000000258);
                        } else if (requestStatus.equalsIgnoreCase("C")) {
                            status = this.fragment.getString(R.string.R_1000000000259);
                        } else if (requestStatus.equalsIgnoreCase("D")) {
                            status = this.fragment.getString(R.string.R_1000000000257);
                        }

                        if (myList.contains(dept) && myList.contains(type) && myList.contains(status) || "PH".equals(result.get(i).getRequestType())) {
                            if (result.get(i).getStartDateSkey().equals(result.get(i).getEndDateSkey())) {
                                this.fragment.absences.add(result.get(i));
                            } else {
                                List dateKeys = DateTimeUtils.listDayKeysBetween(this.fragment.parseDate(result.get(i).getStartDateSkey()), this.fragment.parseDate(result.get(i).getEndDateSkey()));
                                Iterator dateIterator = dateKeys.iterator();

                                while (dateIterator.hasNext()) {
                                    String dateKey = (String)dateIterator.next();
                                    EssAbsenceCalendar absence = new EssAbsenceCalendar(result.get(i));
                                    absence.setStartDateSkey(dateKey);
                                    this.fragment.absences.add(absence);
                                }
                            }
                        }
                    }
                }

                // A fresh adapter is created on every response, so it shows the filtered absences
                // rather than any earlier list.
                this.fragment.calendarAdapter = new CalendarGridAdapter(this.fragment.getActivity(), this.fragment.calendar, this.fragment.absences, "");
                this.fragment.calendarGrid.setAdapter(this.fragment.calendarAdapter);
                // The dialog is dismissed only after the adapter is attached, so it stays up while
                // the list is rebuilt.
                this.fragment.app.dismissProgressDialog();
            } else {
                // An empty response hides the header and grid and shows the empty view instead.
                this.fragment.app.dismissProgressDialog();
                this.fragment.headerRow.setVisibility(View.GONE);
                this.fragment.calendarGrid.setVisibility(View.GONE);
                this.fragment.emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            this.fragment.app.dismissProgressDialog();
            AppLog.error(AbsenceCalendarFragment.LOG_TAG, e);
        }

    }
}
