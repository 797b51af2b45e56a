/*
 * Gson TypeToken that captures the ESSTmcardRawPunches type for deserialization and keeps the view
 * holder passed by its caller.
 */
package com.valmeza.android.rws.ess.timecard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSTmcardRawPunches;

class RawPunchViewHolderTypeToken extends TypeToken<ESSTmcardRawPunches> {
    final ESSRawPunchesFragment.ESSRawPunchesAdapter.MyViewHolder viewHolder;

    RawPunchViewHolderTypeToken(ESSRawPunchesFragment.ESSRawPunchesAdapter.MyViewHolder viewHolder) {
        super();
        this.viewHolder = viewHolder;
    }
}
