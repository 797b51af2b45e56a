package com.valmeza.android.rws.ess.schedule;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSOtherShiftRequestList;

import java.util.ArrayList;

import app.collections.CollectionUtil;

/**
 * Handles the list of other associates' shift requests for a date range. It stores the list on
 * ESSFindWork and collects every requestor id it contains. It then calls submitRequest with those
 * ids and, when cross-site work is enabled, fetchShiftRequests for the same range. Last it calls
 * populateList. The dates and associate details given to the constructor are passed on to both
 * follow-up calls.
 */
class OtherShiftRequestCallback extends com.valmeza.android.rws.ess.util.api.ApiCallback<ESSOtherShiftRequestList> {

    final ESSFindWork findWork;
    final String startDate;
    final String endDate;
    final ESSAssociateDetailsDAO details;

    OtherShiftRequestCallback(final ESSFindWork work, final String start, final String end, final ESSAssociateDetailsDAO associateDetails) {
        findWork = work;
        startDate = start;
        endDate = end;
        details = associateDetails;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(final ESSOtherShiftRequestList requestList) {
        // The progress bar wraps only the id collection below and is stopped before any follow-up
        // call.
        findWork.showProgressBar("");
        // Ids are added in this order: advertised, available, extra work, swap. Each becomes a
        // string, and duplicates are kept. For example, advertised ids 7 and 9 plus swap id 7 give
        // ["7","9","7"].
        final ArrayList requestorIds = new ArrayList();
        findWork.shiftRequestList = requestList;
        if (findWork.shiftRequestList != null) {
            if (!CommonUtils.isListEmpty(findWork.shiftRequestList.getadvertisedShiftList())) {
                // Each of these loops breaks once the index reaches the list size, which works
                // like a normal for loop bounded by size().
                for (int i = 0;; i++) {
                    if (i >= findWork.shiftRequestList.getadvertisedShiftList().size()) {
                        break;
                    }
                    requestorIds.add(String.valueOf(findWork.shiftRequestList.getadvertisedShiftList().get(i).getRequestorId()));
                }
            }
            if (!CommonUtils.isListEmpty(findWork.shiftRequestList.getavailShiftList())) {
                for (int j = 0;; j++) {
                    if (j >= findWork.shiftRequestList.getavailShiftList().size()) {
                        break;
                    }
                    requestorIds.add(String.valueOf(findWork.shiftRequestList.getavailShiftList().get(j).getRequestorId()));
                }
            }
            if (!CommonUtils.isListEmpty(findWork.shiftRequestList.getextraWorkList())) {
                for (int k = 0;; k++) {
                    if (k >= findWork.shiftRequestList.getextraWorkList().size()) {
                        break;
                    }
                    requestorIds.add(String.valueOf(findWork.shiftRequestList.getextraWorkList().get(k).getRequestorId()));
                }
            }
            if (!CommonUtils.isListEmpty(findWork.shiftRequestList.getswapShiftList())) {
                for (int m = 0;; m++) {
                    if (m >= findWork.shiftRequestList.getswapShiftList().size()) {
                        break;
                    }
                    requestorIds.add(String.valueOf(findWork.shiftRequestList.getswapShiftList().get(m).getRequestorId()));
                }
            }
        }
        findWork.stopProgressBar();
        // submitRequest runs only when at least one id was found, so a response with only empty
        // lists makes no call.
        if (!CollectionUtil.isEmpty(requestorIds)) {
            findWork.submitRequest(startDate, endDate, requestorIds);
        }
        // The cross-site fetch does not depend on the ids above and uses the person id from the
        // details captured at construction.
        if (findWork.crossSiteEnabled) {
            findWork.fetchShiftRequests(details.getPersonId(), startDate, endDate);
        }
        // populateList is called only when the response was not null.
        if (findWork.shiftRequestList != null) {
            findWork.populateList();
        }
    }
}
