/*
 * Reifies Map<Integer, ESSOtherResponseDao>, the type key under which the other responses callback
 * stores its responses indexed by personId.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;

import java.util.Map;

class OtherResponseMapTypeToken extends TypeToken<Map<Integer, ESSOtherResponseDao>> {
    final OtherResponseCallback callback;

    OtherResponseMapTypeToken(final OtherResponseCallback callback) {
        super();
        this.callback = callback;
    }
}
