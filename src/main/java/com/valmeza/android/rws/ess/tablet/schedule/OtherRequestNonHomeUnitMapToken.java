/*
 * Gson type token for Map<String, ESSNonHomeUnitDetailsDao>; subclassing TypeToken keeps the full
 * generic map type that erasure would lose with Map.class, so each value parses as that DAO.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;

import java.util.Map;

class OtherRequestNonHomeUnitMapToken extends TypeToken<Map<String, ESSNonHomeUnitDetailsDao>> {
    /**
     * Fragment
     */
    final ESSOtherRequestDetailsFragment fragment;

    /**
     * Constructor
     *
     * @param fragment Fragment
     */
    OtherRequestNonHomeUnitMapToken(ESSOtherRequestDetailsFragment fragment) {

        this.fragment = fragment;
    }
}
