package app.ess.calendar;

import com.valmeza.android.rws.ess.model.ESSBlackoutDayData;
import com.valmeza.android.rws.ess.model.ESSBlackoutDayList;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.ArrayList;

/**
 * Hands the special events ("A") or blackout days ("B") of a week to the fragment, unless it has
 * moved to another week meanwhile.
 */
class DaysCallback extends ApiCallback<ArrayList<ESSBlackoutDayData>> {
    final EventsFragment owner;
    final String weekStartKey;
    final String dominantEvent;

    DaysCallback(EventsFragment owner, String weekStartKey, String dominantEvent) {
        this.owner = owner;
        this.weekStartKey = weekStartKey;
        this.dominantEvent = dominantEvent;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ArrayList<ESSBlackoutDayData> days) {
        if (weekStartKey.equals(owner.weekStartKey)) {
            ESSBlackoutDayList list = new ESSBlackoutDayList();
            list.setBlackoutDayList(days);
            owner.days.put(dominantEvent, list);
            owner.refreshEvents();
        }
    }
}
