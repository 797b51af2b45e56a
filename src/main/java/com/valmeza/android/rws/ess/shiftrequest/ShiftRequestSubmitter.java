package com.valmeza.android.rws.ess.shiftrequest;

import android.content.Context;

import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;

/**
 * Encapsulates actual submission of shift request.
 */
public class ShiftRequestSubmitter {

    static final String TAG = "$" + ShiftRequestSubmitter.class.getSimpleName() + "$";

    /**
     * Sends the shift trade notes update and reports the result through a callback.
     */
    public static void submit(Context context, String requestNo, String rsn, String type) {
        // Builds the API client against the configured RWS base URL. No result is returned; the
        // outcome goes only to StandardResponseAlertCallback.
        String rwsUrl = RwsNetUtil.getRwsUrl(context);

        ApiUtils
                .createRxService(ShiftRequestApi.class, rwsUrl, context)
                .updateShiftTradeNotes(requestNo, rsn, type)
                .execute(context, new StandardResponseAlertCallback(context));
    }
}
