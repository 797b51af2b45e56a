/*
 * Reifies List<ESSOtherResponseDao> so the other responses callback can store the full response
 * list under that type key.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;

import java.util.List;

class OtherResponseListTypeToken extends TypeToken<List<ESSOtherResponseDao>> {
    final OtherResponseCallback callback;

    OtherResponseListTypeToken(final OtherResponseCallback callback) {
        super();
        this.callback = callback;
    }
}
