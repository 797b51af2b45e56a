/*
 * Receives the associate details result for ESSMainOtherShiftRequest: onStart reports a load step
 * with false, and on success the details are stored in a static field before a step is reported
 * with true.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

class AssociateDetailsCallback extends ApiCallback<ESSAssociateDetailsDAO>
{
    final ESSMainOtherShiftRequest request;

    AssociateDetailsCallback(ESSMainOtherShiftRequest r)
    {
        request = r;
    }

    @Override
    public void onSuccess(ESSAssociateDetailsDAO details)
    {
        ESSMainOtherShiftRequest.associateDetails = details;

        request.onLoadStep(true);
    }

    @Override
    public void onStart()
    {
        request.onLoadStep(false);
    }
}
