package app.ui.leave;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

/**
 * Gson type token that captures ESSAssociateDetailsDAO as a Type for the ASSOCIATE_DATA lookup in
 * buildRequestContext.
 */
class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final LeaveBalanceFragment fragment;

    AssociateDetailsTypeToken(LeaveBalanceFragment fragment) {
        this.fragment = fragment;
    }
}
