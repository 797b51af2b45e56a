/*
 * Loads responses for a shift request in two stages. On success the response list is stored
 * statically on ESSMainOtherShiftRequest. Then the person IDs of the responders plus the requestor
 * are gathered and sent through the shared api for the given period, and PersonDetailsCallback
 * stores the details that come back. Each stage reports progress to request.onLoadStep.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSResponsesList;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;
import com.valmeza.android.rws.ess.util.ApiCall;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import app.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

class ResponsesCallback extends ApiCallback<List<ESSOtherResponseDao>>
{
    final ESSMainOtherShiftRequest request;
    final ShiftRequestApi api;
    final String periodStart;
    final String periodEnd;

    ResponsesCallback(ESSMainOtherShiftRequest r, ShiftRequestApi a, String ps, String pe)
    {
        request = r;
        api = a;
        periodStart = ps;
        periodEnd = pe;
    }

    @Override
    public void onSuccess(List<ESSOtherResponseDao> responseList)
    {
        ESSMainOtherShiftRequest.responsesList = new ESSResponsesList();

        ESSMainOtherShiftRequest.responsesList.setResponseList(responseList);

        request.onLoadStep(true);

        // For example, responses from persons 12 and 34 with requestor 56 give the list [12, 34,
        // 56]; duplicates are not removed.
        List<Integer> responseIdList = new ArrayList<Integer>();
        if ((ESSMainOtherShiftRequest.responsesList != null)
            && !CommonUtils.isListEmpty(ESSMainOtherShiftRequest.responsesList.getResponseList()))
        {
            for (int i = 0; i < ESSMainOtherShiftRequest.responsesList.getResponseList().size(); i++)
            {
                responseIdList.add(ESSMainOtherShiftRequest.responsesList.getResponseList().get(i).getPersonId());
            }
        }

        // A requestor ID of 0 is treated as absent and is not added.
        if ((ESSMainOtherShiftRequest.shiftRequest != null) && (ESSMainOtherShiftRequest.shiftRequest.getRequestorId() != 0))
        {
            responseIdList.add(ESSMainOtherShiftRequest.shiftRequest.getRequestorId());
        }

        // get all person details for people responding
        if (!CollectionUtil.isEmpty(responseIdList))
        {
            ApiCall<List<ESSAssociateDetailsDAO>> call = api.getAssociateCoreBasicDetails(
                    periodStart, periodEnd,
                    responseIdList);
            call.enqueue(request, new PersonDetailsCallback(this));
        }
        else
        {
            // With no IDs to look up, no request is made and a step is reported directly in its
            // place.
            request.onLoadStep(true);
        }
    }

    @Override
    public void onStart()
    {
        // onStart resets the stored list to an empty one before any result arrives.
        ESSMainOtherShiftRequest.responsesList = new ESSResponsesList();

        request.onLoadStep(true);
    }
}
