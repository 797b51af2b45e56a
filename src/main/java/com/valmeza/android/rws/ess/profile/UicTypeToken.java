/*
 * Gson type token that captures ESSUicDao, so its getType() can be handed to Gson; it keeps the
 * ProfileTabsFragment passed in.
 */
package com.valmeza.android.rws.ess.profile;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicTypeToken extends TypeToken<ESSUicDao> {

    final ProfileTabsFragment fragment;

    UicTypeToken(ProfileTabsFragment fragment) {
        this.fragment = fragment;
    }
}
