package app.ess.calendar;

import com.valmeza.android.rws.ess.model.ESSSpecialEventsDataMap;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.HashMap;

/**
 * Hands the store events of a week, by category, to the fragment, unless it has moved to another
 * week meanwhile.
 */
class StoreEventsCallback extends ApiCallback<HashMap<String, ESSSpecialEventsDataMap>> {
    final EventsFragment owner;
    final String weekStartKey;

    StoreEventsCallback(EventsFragment owner, String weekStartKey) {
        this.owner = owner;
        this.weekStartKey = weekStartKey;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(HashMap<String, ESSSpecialEventsDataMap> storeEvents) {
        if (weekStartKey.equals(owner.weekStartKey)) {
            owner.storeEvents = storeEvents;
            owner.refreshEvents();
        }
    }
}
