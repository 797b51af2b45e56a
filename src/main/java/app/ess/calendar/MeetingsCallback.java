/*
 * Receives the meetings response for an EventsFragment, stores it on the fragment and triggers its
 * refresh.
 */
package app.ess.calendar;

import com.valmeza.android.rws.ess.model.ESSMeetingsDetailsMap;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

class MeetingsCallback extends ApiCallback<ESSMeetingsDetailsMap> {
    final EventsFragment owner;

    MeetingsCallback(EventsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ESSMeetingsDetailsMap essMeetingsDetailsMap) {
        // The field is assigned before refreshEvents so that the refresh sees the new meetings.
        owner.meetingsDetails = essMeetingsDetailsMap;
        owner.refreshEvents();
    }
}
