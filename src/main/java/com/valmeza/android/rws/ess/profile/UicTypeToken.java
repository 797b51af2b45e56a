package com.valmeza.android.rws.ess.profile;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicTypeToken extends TypeToken<ESSUicDao> {

    final ProfileFragment2 fragment;

    UicTypeToken(ProfileFragment2 fragment) {
        this.fragment = fragment;
    }
}
