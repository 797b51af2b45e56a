/*
 * On a successful reason-code fetch, this callback refills the fragment's pendingStatuses with
 * request type names and pendingTypes with the matching codes, and dismisses the progress dialog.
 * It then fetches absences if any absence types are selected.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import com.valmeza.android.rws.ess.requests.dao.ESSRequestContextDao;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

class ReasonCodeCallback extends ApiCallback<ESSRequestContextDao> {

    ReasonCodeCallback(AbsenceCalendarFragment fragment) {
        this.fragment = fragment;
    }

    final AbsenceCalendarFragment fragment;
    @Override
    public void onStart() {

    }
    @Override
    public void onSuccess(ESSRequestContextDao result) {
        if(result != null) {
            fragment.pendingTypes.clear();
            fragment.pendingStatuses.clear();
            fragment.app.dismissProgressDialog();
            // Both lists are filled in the same loop, so a status name and its code share an
            // index.
            for (int i = 0; i < result.getRwsLeaveReasonCodes().size(); i++) {
                fragment.pendingStatuses.add(result.getRwsLeaveReasonCodes().get(i).getRequestTypeName());
                fragment.pendingTypes.add(result.getRwsLeaveReasonCodes().get(i).getRequestTypeCode());
            }
        }
        // This check also runs when the result is null, so absences are fetched with the lists
        // left as they were.
        if(fragment.selectedAbsenceTypes.size() != 0){
            fragment.fetchAbsences();
        }
    }
}
