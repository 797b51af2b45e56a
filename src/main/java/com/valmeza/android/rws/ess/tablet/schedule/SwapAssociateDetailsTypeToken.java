/*
 * Gson type token whose getType() yields ESSAssociateDetailsDAO; the swap shift fragment it holds
 * is not part of the reported type.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class SwapAssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final ESSSwapShiftRequestFragment fragment;

    SwapAssociateDetailsTypeToken(ESSSwapShiftRequestFragment ess_swap_shift_request_fragment) {
        super();
        this.fragment = ess_swap_shift_request_fragment;
    }
}
