/*
 * Captures List<ESSOtherResponseDao> as a Gson TypeToken, so getType() keeps the element type that
 * List.class loses to erasure. The constructor only stores the given fragment.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;

import java.util.List;

class OtherResponsesTypeToken extends TypeToken<List<ESSOtherResponseDao>> {
    final ESSOtherResponsesFragment fragment;

    OtherResponsesTypeToken(ESSOtherResponsesFragment essOtherResponsesFragment) {
        this.fragment = essOtherResponsesFragment;
    }
}
