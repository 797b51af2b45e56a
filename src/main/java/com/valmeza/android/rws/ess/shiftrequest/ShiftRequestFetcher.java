/*
 * Deletes a shift request or response on the server as soon as it is constructed. The response
 * type code selects which ShiftRequestApi delete call is built for the given ID. The call is then
 * enqueued with a DeleteResponseCallback that receives this fetcher and the context. Errors while
 * building or enqueuing the call are logged, not thrown.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.Context;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.rws.ess.util.ApiCall;

public class ShiftRequestFetcher
    {
        private static final String TAG = "$" + ShiftRequestFetcher.class.getSimpleName() + "$";

        ShiftRequestFetcher(Context context, String responseType, String responseId)
        {
            fetch(context, responseType, responseId);
        }

        private void fetch(final Context context, String responseType, String responseId)
        {
            try
            {
                // A new service is built for each fetch and points at the URL that RwsNetUtil
                // gives for this context.
                ShiftRequestApi service = ApiUtils.createRxService(ShiftRequestApi.class, RwsNetUtil.getRwsUrl(context),
                        context);

                ApiCall<ESSStandardResponse> call = null;

                if ("AV".equals(responseType))
                {
                    call = service.deleteAvailableResponse(responseId);
                }
                else if ("AD".equals(responseType))
                {
                    call = service.deleteAdvertisedResponse(responseId);
                }
                else if ("EW".equals(responseType) || "MyEWO".equals(responseType) || "MySWO".equals(responseType))
                {
                    call = service.deleteOfferedShift(responseId);
                }
                else if ("MyAD".equals(responseType))
                {
                    call = service.deleteAdvertisedShift(responseId);
                }
                else if ("MyEW".equals(responseType))
                {
                    call = service.deleteExtraWork(responseId);
                }
                else if ("SW".equals(responseType))
                {
                    call = service.deleteSwapShiftResponse(responseId);
                }
                else if ("MySW".equals(responseType))
                {
                    call = service.deleteSwapShiftRequest(responseId);
                }

                // If no branch matches the type code, call is still null here, so enqueue throws
                // and the catch below logs the exception.
                call.enqueue(context, new DeleteResponseCallback(this, context));
            }
            catch (Exception ex)
            {
                AppLog.error(TAG, ex);
            }
        }
    }
