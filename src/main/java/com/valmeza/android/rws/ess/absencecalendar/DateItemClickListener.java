/*
 * Handles a tap on a calendar day. It looks up the date key at the tapped position, clears the
 * fragment's five parallel selection lists and replaces associates, then scans absences for
 * entries starting on that date. "PH" entries are shown at once in absenceListView. Other entries
 * append person id, reason, request type, start time and end time at a shared index, which
 * AbsenceDetailsCallback reads back by that index. If any such entry is found, the grid is marked
 * with the selected date and fetchRequestContext is called.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import android.view.View;
import android.widget.AdapterView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.EssProfileDetails;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;

/************************点击条目(日期)触发**************************/
class DateItemClickListener implements AdapterView.OnItemClickListener {
    final AbsenceCalendarFragment fragment;

    DateItemClickListener(AbsenceCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The tapped position indexes straight into the adapter's static date list, so that
            // list must line up with the grid cells.
            this.fragment.requestDate = CalendarGridAdapter.getDates().get(position);
            AppLog.info(AbsenceCalendarFragment.LOG_TAG, "Details for :" + this.fragment.requestDate);
            if (!CommonUtils.isBlank(this.fragment.requestDate)) {
                this.fragment.selectedAbsenceTypes.clear();
                this.fragment.selectedReasonCodes.clear();
                this.fragment.pendingFilters.clear();
                this.fragment.selectedDayIndexes.clear();
                this.fragment.selectedRowIndexes.clear();
                // Gets a new list rather than being cleared, so a list given to an earlier adapter
                // is not altered.
                this.fragment.associates = new ArrayList();

                for(int i = 0; i < this.fragment.absences.size(); ++i) {
                    if (this.fragment.absences.get(i).getStartDateSkey().equals(this.fragment.requestDate)) {
                        // A new adapter is set for each "PH" entry, each time over the growing
                        // associates list.
                        if ("PH".equals(this.fragment.absences.get(i).getRequestType())) {
                            EssProfileDetails profileDetails = new EssProfileDetails(this.fragment.absences.get(i).getPublicHoliday(), "", "", "", this.fragment.absences.get(i).getRequestType(), "");
                            this.fragment.associates.add(profileDetails);

                            ProfileListAdapter adapter = new ProfileListAdapter(this.fragment.getContext(), R.layout.ess_absenceprofiledetails_model, this.fragment.associates);
                            this.fragment.absenceListView.setAdapter(adapter);
                        } else {
                            // pendingDate, rangeStart, rangeEnd and savedFilter are overwritten on
                            // each match, so they end up holding the last matching entry's values.
                            this.fragment.pendingDate = String.valueOf(this.fragment.absences.get(i).getPersonId());
                            this.fragment.selectedAbsenceTypes.add(this.fragment.pendingDate);
                            this.fragment.rangeStart = this.fragment.absences.get(i).getStartDateSkey();
                            this.fragment.rangeEnd = this.fragment.absences.get(i).getEndDateSkey();
                            this.fragment.savedFilter = this.fragment.absences.get(i).getReason();
                            this.fragment.selectedReasonCodes.add(this.fragment.savedFilter);
                            this.fragment.pendingFilters.add(this.fragment.absences.get(i).getRequestType());
                            this.fragment.selectedDayIndexes.add(Integer.valueOf(this.fragment.absences.get(i).getStartTime()));
                            this.fragment.selectedRowIndexes.add(Integer.valueOf(this.fragment.absences.get(i).getEndTime()));

                        }
                    }
                }

                // selectedReasonCodes grows only for entries other than "PH", so a day with only
                // "PH" entries keeps the list shown above and starts no fetch.
                if (this.fragment.selectedReasonCodes.size() != 0) {
                    CalendarGridAdapter adapter = (CalendarGridAdapter)this.fragment.calendarGrid.getAdapter();
                    if (adapter != null) {
                        adapter.selectedDate = this.fragment.requestDate;
                        adapter.notifyDataSetChanged();
                    }

                    // Called only after all five lists are filled, since AbsenceDetailsCallback
                    // matches profiles against them by index.
                    this.fragment.fetchRequestContext();
                }
            }
        } catch (Exception e) {
            AppLog.error(AbsenceCalendarFragment.LOG_TAG, e);
        }

    }
}
