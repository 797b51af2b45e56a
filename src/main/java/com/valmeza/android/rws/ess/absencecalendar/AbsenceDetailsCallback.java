/*
 * Builds the profile list shown for a tapped calendar day. For each returned StaffProfile, it
 * finds the matching index in the fragment's parallel selection lists, which DateItemClickListener
 * fills index by index, and derives a time text and a reason code from it. These become an
 * EssProfileDetails carrying either a status from pendingStatuses or a reason looked up in
 * requestTypeMap. The collected associates are then sorted with DepartmentComparator and bound to
 * absenceListView through a new ProfileListAdapter.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import android.util.Log;

import app.collections.CollectionUtil;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.model.EssProfileDetails;
import com.valmeza.android.rws.ess.tablet.requests.models.StaffProfile;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import java.util.Collections;
import java.util.List;
import java.util.Map;

class AbsenceDetailsCallback extends ApiCallback<List<StaffProfile>> {  //StaffProfile-详情页成员信息
    final AbsenceCalendarFragment fragment;

    AbsenceDetailsCallback(AbsenceCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(List<StaffProfile> result) {
        if (!CollectionUtil.isEmpty(result)) {
            // Declared outside the profile loop and never reset, so a profile with no matching
            // index reuses the previous profile's reason, time text and index.
            EssProfileDetails profileDetails = null;
            String getReason = null;
            String timeInterval = null;
            int matchedIndex = -1;

            String starttime;
            String endtime;
            for (int i = 0; i < result.size(); i++) {
                StaffProfile staffProfile = result.get(i);
                // selectedAbsenceTypes holds person ids, so a person listed several times on the
                // day takes the values of the last matching index.
                for (int j = 0; j < this.fragment.selectedAbsenceTypes.size(); ++j) {
                    if (this.fragment.selectedAbsenceTypes.get(j).equalsIgnoreCase("" + staffProfile.getPersonId())) {
                        // For "TO", the stored start and end integers are turned into text, parsed
                        // back with parseInt and formatted as "start - end". "DO" uses a fixed
                        // label, and other types get "".
                        if (this.fragment.pendingFilters.get(j).equalsIgnoreCase("TO")) {
                            starttime = "" + this.fragment.selectedDayIndexes.get(j);
                            endtime = "" + this.fragment.selectedRowIndexes.get(j);
                            Log.e("starttime", "" + starttime);
                            Log.e("endtime", "" + endtime);
                            String start = DateTimeUtils.formatTimeOfDay(Integer.parseInt(starttime), this.fragment.getContext());
                            String end = DateTimeUtils.formatTimeOfDay(Integer.parseInt(endtime), this.fragment.getContext());
                            Log.e("start", "" + start);
                            Log.e("end", "" + end);
                            timeInterval = start + " - " + end;
                        } else if (this.fragment.pendingFilters.get(j).equalsIgnoreCase("DO")) {
                            timeInterval = this.fragment.getString(R.string.R_1000000000211);
                        } else {
                            timeInterval = "";
                        }

                        getReason = this.fragment.selectedReasonCodes.get(j);
                        matchedIndex = j;
                    }
                }

                // When pendingTypes is null, no new profileDetails is built, and the previous
                // value (null for the first profile) is still added below.
                if (this.fragment.pendingTypes != null) {
                    // pendingTypes and pendingStatuses are read as parallel lists: the reason's
                    // position in one picks the status from the other.
                    if (this.fragment.pendingTypes.contains(getReason)) {
                        Log.e("index", "" + this.fragment.pendingTypes.indexOf(getReason));
                        int reasonIndex = this.fragment.pendingTypes.indexOf(getReason);
                        String status = this.fragment.pendingStatuses.get(reasonIndex);
                        profileDetails = new EssProfileDetails(staffProfile.getDisplayName(), staffProfile.getProfileImageUrl(), status, staffProfile.getDepartment(), timeInterval, staffProfile.getGenderCd());
                    } else {
                        String reason = "";
                        // This indexes pendingFilters by the matched entry j.
                        String filter = matchedIndex >= 0 ? this.fragment.pendingFilters.get(matchedIndex) : null;
                        // The reason text is requestTypeMap[filter][reason code]. It stays ""
                        // unless the filter is "TO" or "DO" with a map entry, and becomes null if
                        // the inner map lacks the code.
                        if (("TO".equals(filter) || "DO".equals(filter)) && !CollectionUtil.isEmptyMap(this.fragment.requestTypeMap) && this.fragment.requestTypeMap.containsKey(filter)) {
                            reason = (String)((Map)this.fragment.requestTypeMap.get(filter)).get(getReason);
                        }

                        profileDetails = new EssProfileDetails(staffProfile.getDisplayName(), staffProfile.getProfileImageUrl(), reason, staffProfile.getDepartment(), timeInterval, staffProfile.getGenderCd());
                    }
                }

                this.fragment.associates.add(profileDetails);
            }

            if (this.fragment.associates != null && this.fragment.associates.size() > 0) {
                Collections.sort(this.fragment.associates, new DepartmentComparator(this));
            }

            // Replaces whatever adapter the list had, including one set for "PH" entries on the
            // same tap. An empty response leaves the list untouched.
            ProfileListAdapter adapter = new ProfileListAdapter(this.fragment.getContext(), R.layout.ess_absenceprofiledetails_model, this.fragment.associates);
            this.fragment.absenceListView.setAdapter(adapter);
        }

    }
}
