/*
 * Gson TypeToken subclass capturing ESSAssociateDetailsDAO as its type, keeping a reference to the
 * owning EventsFragment.
 */
package app.ess.calendar;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final EventsFragment owner;

    AssociateDetailsTypeToken(EventsFragment owner) {
        this.owner = owner;
    }
}
