/*
 * Captures ESSUicDao as a Gson TypeToken type and keeps the swap shift request fragment passed to
 * its constructor.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicTypeToken extends TypeToken<ESSUicDao> {
    final SwapShiftRequestFragment fragment;

    UicTypeToken(SwapShiftRequestFragment swapshiftrequestfragment)
    {
        super();
        fragment = swapshiftrequestfragment;
    }
}
