/*
 * Shows one week of calendar events for the associate's home store. Opening the view picks the
 * week holding today and calls loadEvents, which clears the shown data and sends four requests;
 * their callbacks fill meetingsDetails, days and storeEvents and call refreshEvents. refreshEvents
 * merges whatever has arrived so far into one date-ordered map and draws a row per event, so rows
 * appear as each answer comes in. weekStartKey is shared with the callbacks, which drop an answer
 * for a week the user has since left. The arrows shift weekStart by seven days and load again.
 */
package app.ess.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeza.android.commons.DrawerController;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSBlackoutDayList;
import com.valmeza.android.rws.ess.model.ESSDisplayEventsData;
import com.valmeza.android.rws.ess.model.ESSMeetingsDetailsMap;
import com.valmeza.android.rws.ess.model.ESSSpecialEventData;
import com.valmeza.android.rws.ess.model.ESSSpecialEventsDataMap;
import com.valmeza.android.rws.ess.shiftrequest.adapter.ShiftRequestViews;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Events calendar: the meetings, store events, special events and blackout days of the
 * associate's home store in one week, one row per event and day, with the week moved by the arrows.
 */
public class EventsFragment extends EssBaseFragment implements View.OnClickListener {

    /**
     * Tag for the errors and warnings this screen logs; it reads "$EventsFragment$".
     */
    private static final String LOG_TAG = "$" + EventsFragment.class.getSimpleName() + "$";

    /**
     * Reset to null on each week load; refreshEvents leaves meetings out while it is null.
     */
    ESSMeetingsDetailsMap meetingsDetails;
    /** The week's special events under "A" and blackout days under "B", as the merger takes them. */
    final Map<String, ESSBlackoutDayList> days = new HashMap<>();
    /**
     * The week's store events keyed by category; null until they arrive, and unwrapped into plain
     * maps before merging.
     */
    HashMap<String, ESSSpecialEventsDataMap> storeEvents;
    private View rootView;
    private Date weekStart;
    /**
     * Week start as yyyyMMdd. DaysCallback and StoreEventsCallback compare it with the key they
     * were created with, so a late answer for an earlier week is ignored.
     */
    String weekStartKey;
    /**
     * End of the same week in the same form; the two keys bound every request and every merge.
     */
    private String weekEndKey;
    private TextView weekHeader;
    private LinearLayout eventsContainer;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.ess_fragment_events, container, false);
        try {
            weekHeader = rootView.findViewById(R.id.TV_week_hdr);
            eventsContainer = rootView.findViewById(R.id.LL_sch_main);
            emptyView = rootView.findViewById(R.id.tv_empty);
            Button left = rootView.findViewById(R.id.IB_week_left);
            Button right = rootView.findViewById(R.id.IB_week_right);
            rootView.findViewById(R.id.ib_nav_lines).setOnClickListener(this);
            left.setOnClickListener(this);
            right.setOnClickListener(this);
            // The first week shown is the one holding today's date; later weeks come only from the
            // arrows.
            weekStart = DateTimeUtils.startOfWeek(new Date());
            loadEvents();
        } catch (Exception e) {
            // A failure while wiring the view is only logged, and the inflated view is still
            // returned.
            AppLog.error(LOG_TAG, e);
        }
        return rootView;
    }

    /**
     * Asks for the meetings, special events, blackout days and store events of the week starting
     * at weekStart; the callbacks hand them back.
     */
    private void loadEvents() {
        try {
            // Locale.US keeps the key in ASCII digits whatever the device language, so it matches
            // the format refreshEvents parses the map keys with.
            weekStartKey = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekStart);
            weekEndKey = new SimpleDateFormat("yyyyMMdd", Locale.US).format(DateTimeUtils.endOfWeek(weekStart));
            // The header text uses the device locale, unlike the keys.
            weekHeader.setText(getString(R.string.R_1000000000076) + " " + new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault()).format(weekStart));
            // The earlier week's data is dropped and the screen redrawn empty before any request
            // goes out, so the old rows don't stay under the new header while answers are pending.
            meetingsDetails = null;
            days.clear();
            storeEvents = null;
            refreshEvents();
            // All four requests use the associate's home unit; a missing entry throws, which the
            // catch below only logs, so no request is sent.
            ESSAssociateDetailsDAO associate = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new AssociateDetailsTypeToken(this).getType(), "ASSOCIATE_DATA");
            EssService service = ApiUtils.createRxService(EssService.class, RwsNetUtil.getRwsUrl(getContext()), getContext());
            service.fetchMeetings(associate.getHomeUnitId(), weekStartKey, weekEndKey)
                    .enqueue(getContext(), new MeetingsCallback(this));
            // The two DaysCallbacks file their lists in days under "A" and "B", the kind the
            // merger is given.
            service.fetchSpecialEvents(associate.getHomeUnitId(), weekStartKey, weekEndKey)
                    .enqueue(getContext(), new DaysCallback(this, weekStartKey, "A"));
            service.fetchBlackoutDays(associate.getHomeUnitId(), weekStartKey, weekEndKey)
                    .enqueue(getContext(), new DaysCallback(this, weekStartKey, "B"));
            service.fetchStoreEvents(associate.getHomeUnitId(), weekStartKey, weekEndKey)
                    .enqueue(getContext(), new StoreEventsCallback(this, weekStartKey));
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Rebuilds the rows from what has come back of the week, in date order; the empty text shows
     * when there are none.
     */
    final void refreshEvents() {
        // Answers can arrive after the fragment has left its activity; the rows need the activity
        // to be built, so nothing is drawn then.
        if (!isAdded() || getActivity() == null) return;
        try {
            // Rows are rebuilt from scratch on every call, so calling it once per arriving answer
            // does not duplicate rows.
            eventsContainer.removeAllViews();
            // A TreeMap keeps the yyyyMMdd keys in string order, which is also date order:
            // fixed-width digits compare like numbers, so the 5th of a month sorts before the
            // 10th.
            Map<String, ArrayList<ESSDisplayEventsData>> events = new TreeMap<>();
            if (meetingsDetails != null && meetingsDetails.getMeetingsDetailsMap() != null) {
                CalendarEventMerger.mergeMeetings(meetingsDetails, events, weekStartKey, weekEndKey);
            }
            if (storeEvents != null) {
                // The merger takes each category's plain event map, so each wrapper is unwrapped
                // here.
                Map<String, Map<String, ESSSpecialEventData>> byCategory = new HashMap<>();
                for (Map.Entry<String, ESSSpecialEventsDataMap> category : storeEvents.entrySet()) {
                    byCategory.put(category.getKey(), category.getValue().getEventsDataMap());
                }
                CalendarEventMerger.mergeSpecialEvents(byCategory, events, weekStartKey, weekEndKey);
            }
            // Each kind is merged under its own key; a kind whose list is still null is skipped.
            for (Map.Entry<String, ESSBlackoutDayList> kind : days.entrySet()) {
                if (kind.getValue().getBlackoutDayList() != null) {
                    CalendarEventMerger.mergeBlackoutDays(kind.getValue(), kind.getKey(), events, weekStartKey, weekEndKey, null);
                }
            }
            // keyFormat turns a map key back into a Date only so dayFormat can print it in the
            // device's language.
            SimpleDateFormat keyFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            SimpleDateFormat dayFormat = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
            for (Map.Entry<String, ArrayList<ESSDisplayEventsData>> day : events.entrySet()) {
                String dayLabel = dayFormat.format(keyFormat.parse(day.getKey()));
                for (ESSDisplayEventsData event : day.getValue()) {
                    View row = ShiftRequestViews.createEventView(R.layout.ess_thm2_111_sch_event_item, event, getActivity());
                    TextView desc = row.findViewById(R.id.TV_event_desc);
                    // The day label goes in front of the text the row was built with, two spaces
                    // apart, so each row names its day.
                    desc.setText(dayLabel + "  " + desc.getText());
                    eventsContainer.addView(row);
                }
            }
            // The empty text shows only when no row was added.
            emptyView.setVisibility(eventsContainer.getChildCount() == 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // A failure while drawing is logged as a warning; rows added before it stay on screen.
            AppLog.warn(LOG_TAG, e);
        }
    }

    @Override
    public void onClick(View v) {
        // The activity must implement DrawerController, or the cast throws.
        if (v.getId() == R.id.ib_nav_lines) {
            ((DrawerController) getActivity()).toggleDrawer(v);
        } else if (v.getId() == R.id.IB_week_left || v.getId() == R.id.IB_week_right) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(weekStart);
            // Seven days back or forward; Calendar carries the move across month and year ends, so
            // a week starting on the 3rd of a month that follows a 30-day month moves back to the
            // 26th.
            cal.add(Calendar.DATE, v.getId() == R.id.IB_week_left ? -7 : 7);
            weekStart = cal.getTime();
            // Loading again resets the keys before any answer for the new week can arrive.
            loadEvents();
        }
    }
}
