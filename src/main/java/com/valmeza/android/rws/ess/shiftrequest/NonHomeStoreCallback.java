/*
 * Receives the non-home store details map for ESSMainOtherShiftRequest: onStart reports a step
 * with false, while success and failure both report true, and success first stores the map in a
 * static field.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.valmeza.android.rws.ess.model.ESSNonHomeStoreDetailsMap;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import retrofit2.Call;

class NonHomeStoreCallback extends ApiCallback<ESSNonHomeStoreDetailsMap>
{
    final ESSMainOtherShiftRequest request;

    NonHomeStoreCallback(ESSMainOtherShiftRequest r)
    {
        request = r;
    }

    @Override
    public void onSuccess(ESSNonHomeStoreDetailsMap storeMap)
    {
        ESSMainOtherShiftRequest.nonHomeStoreDetailsMap = storeMap;

        request.onLoadStep(true);
    }

    @Override
    public void onStart()
    {
        request.onLoadStep(false);
    }

    @Override
    public void onFailure(Call<ESSNonHomeStoreDetailsMap> call, Throwable t)
    {
        // On failure, any previously stored map is kept.
        request.onLoadStep(true);
    }
}
