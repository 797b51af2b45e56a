package com.valmeza.android.rws.ess.schedule;

import com.valmeza.android.rws.ess.model.ESSNonHomeStoreDetailsMap;

/**
 * Stores the non-home-store details map on ESSFindWork when the request succeeds; starting the
 * request needs no action.
 */
class NonHomeStoreCallback extends com.valmeza.android.rws.ess.util.api.ApiCallback<ESSNonHomeStoreDetailsMap>
{
    final ESSFindWork findWork;

    NonHomeStoreCallback(ESSFindWork essfindwork)
    {
        findWork = essfindwork;
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onSuccess(ESSNonHomeStoreDetailsMap essnonhomestoredetailsmap)
    {
        // The field is replaced on every success, so the most recent response wins.
        findWork.nonHomeStoreDetails = essnonhomestoredetailsmap;
    }
}
