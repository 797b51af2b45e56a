/*
 * Captures the generic type List<PayCode> so PayCodeCallback can have Gson parse a JSON array into
 * PayCode objects.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.advancetimecard.model.PayCode;

import java.util.List;

class PayCodeMapTypeToken extends TypeToken<List<PayCode> >{

    final PayCodeCallback owner;

    PayCodeMapTypeToken(PayCodeCallback payCodeCallback){
        this.owner = payCodeCallback;
    }
}
