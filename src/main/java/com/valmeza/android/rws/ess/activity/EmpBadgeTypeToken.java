/*
 * Gives Gson the ESSTaEmpBadgeDAO type through a TypeToken subclass, keeping the
 * LoginDataProcessor it receives.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSTaEmpBadgeDAO;

/**
 * Subclassing keeps the generic type argument readable at runtime, so Gson can build
 * ESSTaEmpBadgeDAO objects.
 */
class EmpBadgeTypeToken extends TypeToken<ESSTaEmpBadgeDAO> {
    final LoginDataProcessor owner;

    EmpBadgeTypeToken(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
