/*
 * Turns an availability response into rows on the fragment's request board. onSuccess passes the
 * list through fragment.filterUniqueAvailability, then builds an ESSRequestResponse of type "A"
 * for each item dated on or after minDate. Permanent ("P") items are always added, and temporary
 * ("T") ones only when uicDao's availability preferences enable TEMPORARY. The new list replaces
 * fragment.requests, then fragment.populateRequestList gets requestList. onStart does nothing.
 */
package com.valmeza.android.rws.ess.requests;

import app.collections.CollectionUtil;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.model.ESSRequestList;
import com.valmeza.android.rws.ess.model.ESSRequestResponse;
import com.valmeza.android.rws.ess.model.EssAvailMonthResponse;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class ReasonsAvailCallback extends ApiCallback<List<EssAvailMonthResponse>> {

    final AccrualRequestBoardFragment fragment;
    final ESSUicDao uicDao;
    final Date minDate;

    final ESSRequestList requestList;

    ReasonsAvailCallback(AccrualRequestBoardFragment fragment, ESSUicDao uicDao, Date minDate, ESSRequestList requestList) {
        this.fragment = fragment;
        this.uicDao = uicDao;
        this.minDate = minDate;
        this.requestList = requestList;
    }

    @Override
    public void onStart() {

    }


    @Override
    public void onSuccess(List<EssAvailMonthResponse> essList) {
        // The list is converted only when CollectionUtil.isEmpty returns false for it. Otherwise
        // fragment.requests keeps whatever it already held.
        if (CollectionUtil.isEmpty(essList) == false) {
            boolean displayTempAvail = ESSDataLookups.getBooleanFromMap(uicDao.getAvailibilityPreferences(), "TEMPORARY");

            final ArrayList<EssAvailMonthResponse> availResponseList = fragment.filterUniqueAvailability(essList).getAvailList();

            // A fresh list is assigned before the loop, so earlier entries are dropped even if
            // every item is then skipped.
            fragment.requests = new ArrayList<>();
            for (int i = 0; i < availResponseList.size(); i++) {
                try {
                    // The detach checks run per item. Once the fragment is detached, every later
                    // item is skipped, leaving fragment.requests partial or empty.
                    if (!(fragment.isAdded()))
                        continue;

                    if (fragment.getActivity() == null)
                        continue;

                    SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd", Locale.US);
                    // effDateSkey must read as yyyyMMdd, and an item that fails to parse is logged
                    // and skipped. An item dated exactly minDate is kept, since before is strict.
                    Date effDate = format1.parse(availResponseList.get(i).getEffDateSkey() + "");

                    // Requests effective before the minimum date are skipped
                    if (effDate.before(minDate))
                        continue;

                    ESSRequestResponse requestResponse = new ESSRequestResponse();
                    requestResponse.setPermOrTemp(availResponseList.get(i).getPermTempInd());
                    requestResponse.setReqType("A");
                    requestResponse.setReqStatus(availResponseList.get(i).getReqStatusCd());
                    requestResponse.setEffDate(availResponseList.get(i).getEffDateSkey() + "");
                    requestResponse.setEndDate(availResponseList.get(i).getEndDateSkey() + "");
                    requestResponse.setRequestedOn(availResponseList.get(i).getRequestedOn());

                    // Any other permanence value drops the item.
                    if ("P".equals(requestResponse.getPermOrTemp())) {
                        fragment.requests.add(requestResponse);
                    } else if ("T".equals(requestResponse.getPermOrTemp())) {
                        if (displayTempAvail)
                            fragment.requests.add(requestResponse);
                    }
                } catch (ParseException e) {
                    AppLog.error(AccrualRequestBoardFragment.LOG_TAG, e);
                }
            }
        }

        // The request list is shown even when no availability came back, provided requestList
        // was given.
        if (requestList != null) {
            fragment.populateRequestList(requestList);
        }
    }
}
