/*
 * Second-stage callback started by ResponsesCallback: it reports a step with false on start and,
 * on success, wraps the returned associate list in a new ESSPersonDetailsList stored statically
 * before reporting true through the parent's request.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSPersonDetailsList;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.List;

class PersonDetailsCallback extends ApiCallback<List<ESSAssociateDetailsDAO>>
{
    final ResponsesCallback parent;

    PersonDetailsCallback(ResponsesCallback c)
    {
        parent = c;
    }

    @Override
    public void onSuccess(List<ESSAssociateDetailsDAO> responseList)
    {
        ESSMainOtherShiftRequest.personDetailsList = new ESSPersonDetailsList();

        ESSMainOtherShiftRequest.personDetailsList.setPersonDetailsList(responseList);

        parent.request.onLoadStep(true);
    }

    @Override
    public void onStart()
    {
        parent.request.onLoadStep(false);
    }
}
