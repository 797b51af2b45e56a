/*
 * Shows the details of an extra-work shift request and lets the employee withdraw it or update its
 * notes. onCreateView inflates the layout, looks up the views and reads the fragment arguments. It
 * then sets button and notes visibility from the past-date flag and a version check, and finally
 * calls bindShiftDetails. bindShiftDetails fills every row from static data on
 * ESSMainMyShiftRequest and AppGlobals. Clicks go through onClick to a withdraw confirmation
 * dialog, a notes update submission, or the notes editor activity, whose result returns through
 * onActivityResult under request code 1.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.model.ESSDisplayEventsData;
import com.valmeza.android.rws.ess.model.ESSReleaseToStore;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class ExtraWorkShiftDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Wraps the simple class name in dollar signs, giving "$ExtraWorkShiftDetailFragment$"; every
     * log call in this class uses it.
     */
    private static final String logTag = "$" + ExtraWorkShiftDetailFragment.class.getSimpleName() + "$";

    /**
     * date is a yyyyMMdd string from the arguments; it keys displayEventsMap and is parsed for the
     * headline. timeOffMessage fills the time-off row only when it is not blank.
     */
    private String date, timeOffMessage;
    private TextView shiftDateTimeText, roleText, deptText, requestedByText, requestedOnText, shiftNotesText, shiftLengthText;
    /**
     * When true, onCreateView hides both the withdraw and update buttons.
     */
    private boolean isPastDateShift;
    /**
     * Forwarded to the notes editor as the REQUEST_TYPE extra.
     */
    String requestType;
    /**
     * Sent with note updates; it stays null if the arguments lack the key.
     */
    String requestNo;
    /**
     * Minutes from midnight, read from the arguments; bindShiftDetails overwrites all three
     * whenever ESSMainMyShiftRequest.extraWorkRequests is non-null.
     */
    private int startTime, endTime, duration;
    private TextView specialEventsText, storeHoursText, blackoutText, storeHoursLabel, releasedToText, releasedToLabel, timeOffText;
    private LinearLayout storeHoursLayout, specialEventsLayout, blackoutLayout, timeOffLayout, releasedToLayout;


    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay;
     * all data arrives through the arguments bundle.
     */
    public ExtraWorkShiftDetailFragment() {
    }

    /**
     * Fills role, department, event rows, time-off, released-to and shift details in that order.
     * Each section sets its own visibility. An exception anywhere stops the remaining sections,
     * and the views already set keep their values.
     */
    private void bindShiftDetails() {
        try {
            // getString and getActivity need an attached fragment; when detached, nothing is
            // bound.
            if (isAdded() && getActivity() != null) {

                //Add Role/Department context.
                String role = ESSGlobalData.getInstance().getString("PRIMARY_STAFF_GRP_ID");
                // Role and department both come from the same PRIMARY_STAFF_GRP_ID value, looked
                // up in two different ways.
                roleText.setText(ESSDataLookups.getStaffGroupNameOrId(role));
                deptText.setText(ESSDataLookups.getDepartmentNameFromAnyMap(role));

                boolean specialEvent = false;
                boolean storeEvent = false;
                boolean blackout = false;

                // Events are keyed by the date string. If the map is null or has no entry for the
                // date, all three event rows are hidden in the else branch below.
                if (
                        ESSMainMyShiftRequest.displayEventsMap != null &&
                                ESSMainMyShiftRequest.displayEventsMap.containsKey(String.valueOf(date))) {

                    ArrayList<ESSDisplayEventsData> displayEvents = ESSMainMyShiftRequest.displayEventsMap.get(String.valueOf(date));

                    // A category "A" event wins and stops the scan. A holiday that is not a
                    // blackout fills the row but the scan continues, so a later match overwrites
                    // it. For example, [holiday X, category A Y] shows Y.
                    for (int i = 0; i < displayEvents.size(); i++) {
                        ESSDisplayEventsData eventsData = displayEvents.get(i);
                        if (eventsData.getCategory().equals("A")) {
                            specialEvent = true;

                            if (!CommonUtils.isBlank(eventsData.getCategoryName())) {

                                specialEventsText.setText(eventsData.getCategoryName());
                            } else {

                                // A blank category name falls back to a generic string resource.
                                specialEventsText.setText(getString(R.string.R_1000000000765));
                            }

                            specialEventsLayout.setVisibility(View.VISIBLE);
                            break;
                        } else {

                            if (eventsData.isHoliday() && !eventsData.isBlackout()) {
                                specialEvent = true;
                                if (!CommonUtils.isBlank(eventsData.getCategoryName())) {

                                    specialEventsText.setText(eventsData.getCategoryName());
                                } else {
                                    specialEventsText.setText(getString(R.string.R_1000000000765));
                                }

                                specialEventsLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    //hide special events layout if no special event found
                    if (!specialEvent) {
                        specialEventsLayout.setVisibility(View.GONE);

                    }

                    //enable store hours layout
                    ESSDisplayEventsData eventDataToBeShown = null;
                    // Among category "E" events, the last one with store event category "ST01"
                    // becomes the primary candidate and the last of any other kind becomes the
                    // fallback, since the loop never breaks.
                    ESSDisplayEventsData eventDataToBeShownIfNoStoreHours = null;
                    for (int i = 0; i < displayEvents.size(); i++) {
                        ESSDisplayEventsData eventsData = displayEvents.get(i);
                        if (eventsData.getCategory().equals("E")) {
                            if ("ST01".equals(eventsData.getStoreEventCategory())) {

                                eventDataToBeShown = eventsData;
                            } else {
                                eventDataToBeShownIfNoStoreHours = eventsData;
                            }

                            storeEvent = true;
                        }
                    }

                    if (storeEvent) {

                        if (eventDataToBeShown == null && eventDataToBeShownIfNoStoreHours == null) {
                            storeHoursLayout.setVisibility(View.GONE);
                        } else {
                            storeHoursLayout.setVisibility(View.VISIBLE);
                            if (eventDataToBeShown != null) {
                                // Start 0 with start plus duration 1440 means the whole day, so
                                // the all-day text replaces a time range. This branch uses the
                                // ST01 label.
                                if (eventDataToBeShown.getStartTime() == 0 && eventDataToBeShown.getStartTime() + eventDataToBeShown.getDuration() == 1440) {
                                    storeHoursText.setText(getString(R.string.R_1000000000381));
                                    storeHoursLabel.setText(getString(R.string.R_1000000000768));
                                } else if (eventDataToBeShown.getStartTime() == 0 || eventDataToBeShown.getStartTime() + eventDataToBeShown.getDuration() == 1440) {
                                    if (eventDataToBeShownIfNoStoreHours != null) {
                                        if (eventDataToBeShownIfNoStoreHours.getStartTime() == 0 && eventDataToBeShownIfNoStoreHours.getStartTime() + eventDataToBeShownIfNoStoreHours.getDuration() == 1440) {
                                            storeHoursText.setText(getString(R.string.R_1000000000381));
                                            storeHoursLabel.setText(getString(R.string.R_1000000000769));
                                        } else if (eventDataToBeShownIfNoStoreHours.getStartTime() == 0 || eventDataToBeShownIfNoStoreHours.getStartTime() + eventDataToBeShownIfNoStoreHours.getDuration() == 1440) {
                                            storeHoursLayout.setVisibility(View.GONE);
                                        } else {
                                            // An end past midnight wraps into the next day: start
                                            // 1320 plus duration 180 gives 1500, and 1500 minus
                                            // 1440 passes 60 as the end.
                                            int endMins = eventDataToBeShownIfNoStoreHours.getStartTime() + eventDataToBeShownIfNoStoreHours.getDuration();
                                            if (endMins > 1440) {
                                                endMins -= 1440;
                                            }
                                            storeHoursText.setText(DateTimeUtils.formatTimeRange(eventDataToBeShownIfNoStoreHours.getStartTime(), endMins, getActivity()));
                                            storeHoursLabel.setText(getString(R.string.R_1000000000769));
                                        }
                                    } else {
                                        storeHoursLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Same wrap rule for the ST01 event: start 1200 and duration
                                    // 300 give 1500, which becomes 60.
                                    int endMins = eventDataToBeShown.getStartTime() + eventDataToBeShown.getDuration();
                                    if (endMins > 1440) {
                                        endMins -= 1440;
                                    }
                                    storeHoursText.setText(DateTimeUtils.formatTimeRange(eventDataToBeShown.getStartTime(), endMins, getActivity()));
                                    // ST01 events use one label resource and the fallback events
                                    // use another, so the label shows which kind of store event is
                                    // displayed.
                                    storeHoursLabel.setText(getString(R.string.R_1000000000768));
                                }
                            } else {
                                // With no ST01 event, the fallback is shown when it covers the
                                // whole day or when neither end touches midnight. If exactly one
                                // end is at midnight, neither text nor visibility changes beyond
                                // the VISIBLE set above.
                                if (eventDataToBeShownIfNoStoreHours != null) {
                                    if (eventDataToBeShownIfNoStoreHours.getStartTime() == 0 && eventDataToBeShownIfNoStoreHours.getStartTime() + eventDataToBeShownIfNoStoreHours.getDuration() == 1440) {
                                        storeHoursText.setText(getString(R.string.R_1000000000381));
                                        storeHoursLabel.setText(getString(R.string.R_1000000000769));
                                    } else if (eventDataToBeShownIfNoStoreHours.getStartTime() != 0 && eventDataToBeShownIfNoStoreHours.getStartTime() + eventDataToBeShownIfNoStoreHours.getDuration() != 1440) {
                                        int endMins = eventDataToBeShownIfNoStoreHours.getStartTime() + eventDataToBeShownIfNoStoreHours.getDuration();
                                        if (endMins > 1440) {
                                            endMins -= 1440;
                                        }
                                        storeHoursText.setText(DateTimeUtils.formatTimeRange(eventDataToBeShownIfNoStoreHours.getStartTime(), endMins, getActivity()));
                                        storeHoursLabel.setText(getString(R.string.R_1000000000769));
                                    }
                                }
                            }
                        }
                    } else {
                        //hide store hour if not found

                        storeHoursLayout.setVisibility(View.GONE);
                    }

                    //enable blackout dates layout
                    for (int i = 0; i < displayEvents.size(); i++) {
                        // Blackout rows come from the first category "B" event or the first
                        // holiday flagged as a blackout, whichever comes first; both cases stop
                        // the scan.
                        ESSDisplayEventsData eventsData = displayEvents.get(i);
                        if (eventsData.getCategory().equals("B")) {
                            blackoutLayout.setVisibility(View.VISIBLE);
                            blackout = true;
                            if (!CommonUtils.isBlank(eventsData.getCategoryName())) {

                                blackoutText.setText(eventsData.getCategoryName());
                            } else {

                                // A blank category name falls back to a generic blackout string
                                // resource.
                                blackoutText.setText(getString(R.string.R_1000000000764));
                            }
                            break;
                        } else {
                            if (eventsData.isHoliday() && eventsData.isBlackout()) {
                                blackoutLayout.setVisibility(View.VISIBLE);
                                blackout = true;
                                if (!CommonUtils.isBlank(eventsData.getCategoryName())) {
                                    blackoutText.setText(eventsData.getCategoryName());
                                } else {
                                    blackoutText.setText(getString(R.string.R_1000000000764));
                                }
                                break;
                            }
                        }
                    }
                    //hide blackout layout also if no blackout day found
                    if (!blackout) {
                        blackoutLayout.setVisibility(View.GONE);

                    }

                } else {
                    specialEventsLayout.setVisibility(View.GONE);
                    storeHoursLayout.setVisibility(View.GONE);
                    blackoutLayout.setVisibility(View.GONE);
                }

                // The time-off message comes only from the arguments bundle, so the row is hidden
                // unless onCreateView received a non-blank value.
                if (!CommonUtils.isBlank(timeOffMessage)) {
                    timeOffText.setText(timeOffMessage);
                    timeOffLayout.setVisibility(View.VISIBLE);
                } else {
                    timeOffLayout.setVisibility(View.GONE);
                }


                // Joins the keys of AppGlobals.releaseCacheMap with ", " in map iteration order.
                // For example, keys "101" and "205" give "101, 205". In this branch the label
                // keeps its layout text.
                if (AppGlobals.releaseCacheMap != null &&
                        AppGlobals.releaseCacheMap.size() > 0) {
                    Iterator<Map.Entry<String, ESSReleaseToStore>> iter = AppGlobals.releaseCacheMap.entrySet().iterator();
                    String releasedTo = "";
                    while (iter.hasNext()) {
                        Map.Entry releaseStore = iter.next();
                        // The first key starts the string and each later key is appended after a
                        // comma and a space.
                        if (CommonUtils.isBlank(releasedTo)) {
                            releasedTo = (String) releaseStore.getKey();
                        } else {
                            releasedTo = releasedTo + ", " + (String) releaseStore.getKey();
                        }
                    }
                    if (!CommonUtils.isBlank(releasedTo)) {
                        releasedToLayout.setVisibility(View.VISIBLE);
                        releasedToText.setText(releasedTo);
                    } else {
                        releasedToLayout.setVisibility(View.GONE);
                    }
                } else {

                    // With no cached release targets, AppGlobals.lastMessage is shown instead, and
                    // the label switches to a different string resource.
                    if (!CommonUtils.isBlank(AppGlobals.lastMessage)) {
                        releasedToLayout.setVisibility(View.VISIBLE);
                        releasedToText.setText(AppGlobals.lastMessage);
                        releasedToLabel.setText(getString(R.string.R_1000000000897));
                    } else {
                        releasedToLayout.setVisibility(View.GONE);
                    }
                }

                if (ESSMainMyShiftRequest.extraWorkRequests != null) {

                    // These values replace the start, end and duration read from the arguments.
                    startTime = ESSMainMyShiftRequest.extraWorkRequests.getStartTime();
                    endTime = ESSMainMyShiftRequest.extraWorkRequests.getEndTime();
                    duration = ESSMainMyShiftRequest.extraWorkRequests.getDuration();

                    SimpleDateFormat dateFormat = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
                    // The date is parsed with the US locale so that the digit pattern parses the
                    // same on any device, then formatted in the device locale. A null date becomes
                    // the text "null", which fails to parse and ends binding through the catch.
                    Date d = new SimpleDateFormat("yyyyMMdd", Locale.US).parse("" + date);
                    String dateText = dateFormat.format(d);
                    String from = DateTimeUtils.formatTimeOfDay(Integer.valueOf(startTime).longValue(), getActivity());
                    // An end time past midnight is shown as next-day clock time: 1500 is formatted
                    // as 60, while 1440 itself is formatted unchanged.
                    String to = endTime > 1440 ? DateTimeUtils.formatTimeOfDay(Integer.valueOf(endTime - 1440).longValue(), getActivity()) : DateTimeUtils.formatTimeOfDay(Integer.valueOf(endTime).longValue(), getActivity());
                    // The headline is the formatted date, a string resource, the start time,
                    // another string resource and the end time, joined by spaces.
                    String dateTime = dateText + " " + getString(R.string.R_1000000000520) + " " + from + " " + getString(R.string.R_1000000000521) + " " + to;
                    shiftDateTimeText.setText(dateTime);

                    shiftLengthText.setText(DateTimeUtils.formatMinutesAsHours(Integer.valueOf(duration).longValue()));


                    // A blank requestor name leaves the field with its layout text.
                    if (!CommonUtils.isBlank(ESSMainMyShiftRequest.extraWorkRequests.getRequestorName())) {
                        requestedByText.setText(ESSMainMyShiftRequest.extraWorkRequests.getRequestorName());
                    }
                    // requestedOn is read as epoch milliseconds through Date.setTime. A null or 0
                    // value clears the field instead of showing the epoch.
                    if (ESSMainMyShiftRequest.extraWorkRequests.getRequestedOn() != null && ESSMainMyShiftRequest.extraWorkRequests.getRequestedOn() != 0) {
                        Date requestedOnDateTime = new Date();
                        requestedOnDateTime.setTime(ESSMainMyShiftRequest.extraWorkRequests.getRequestedOn());
                        dateFormat = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
                        String requestedOnDateText = dateFormat.format(requestedOnDateTime);
                        String time;
                        // The property key itself comes from a string resource. Only the value "Y"
                        // selects 24-hour time; any other value, or none, uses 12-hour time.
                        if ("Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)))) {
                            dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                            time = dateFormat.format(requestedOnDateTime);
                        } else {
                            //ensure am and pm used
                            dateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                            DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
                            // Forces lowercase am/pm whatever the locale's own markers are, so
                            // 13:05 becomes "01:05 pm".
                            symbols.setAmPmStrings(new String[]{"am", "pm"});
                            dateFormat.setDateFormatSymbols(symbols);
                            time = dateFormat.format(requestedOnDateTime);
                        }
                        String requestedOnDateAndTime = requestedOnDateText + " " + getString(R.string.R_1000000000522) + " " + time;

                        requestedOnText.setText(requestedOnDateAndTime);
                    } else {
                        requestedOnText.setText("");
                    }
                    //if requestor note is not blank then populate the textfield
                    if (!CommonUtils.isBlank(ESSMainMyShiftRequest.extraWorkRequests.getRequestorNotes())) {

                        // The first regex matches real newline characters and converts them to the
                        // system line separator. The second matches the two-character text
                        // backslash-n, so escaped newlines in the stored notes also become line
                        // breaks.
                        String notes = ESSMainMyShiftRequest.extraWorkRequests.getRequestorNotes().replaceAll("\\n", System.getProperty("line.separator"));
                        notes = notes.replaceAll("\\\\n", System.getProperty("line.separator"));
                        shiftNotesText.setText(notes);
                    }
                }
            }
        } catch (Exception e) {
            // Logged as an error. Views bound before the failure stay as set, and the rest keep
            // their layout defaults.
            AppLog.error(logTag, e);
        }
    }

    /**
     * Opens ESSAddMyNotes with the current notes text and request type under request code 1, which
     * onActivityResult checks for. The slide transition is applied right after the start call.
     */
    private void openNotesEditor() {

        try {
            if (isAdded() && getActivity() != null) {
                Intent intent = new Intent(getActivity(), ESSAddMyNotes.class);
                intent.putExtra("MY_NOTES", shiftNotesText.getText().toString());
                intent.putExtra("REQUEST_TYPE", requestType);
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }


    //sends the request number and the entered notes as an update
    private void updateShiftNotes() {

        try {

            // Passes the activity, requestNo, the string "0" and the notes text currently shown;
            // any later handling happens inside ShiftRequestSubmitter.
            ShiftRequestSubmitter.submit(getActivity(), requestNo, String.valueOf(0), shiftNotesText.getText().toString());

        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Asks for confirmation before withdrawing. The positive button hands this fragment to
     * ConfirmDialogClickListener, and the negative button's WithdrawCancelClickListener only
     * dismisses the dialog.
     */
    private void confirmWithdraw() {
        try {

            if (isAdded() && getActivity() != null) {

                String roundupMessage = getString(R.string.R_1000000000123);

                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(roundupMessage);
                alertDialog.setMessage(getString(R.string.R_1000000000424));
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000118), new ConfirmDialogClickListener(this));
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.R_1000000000119), new WithdrawCancelClickListener(this));

                alertDialog.show();
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Only a successful result for request code 1 updates the notes; a cancelled editor or any
     * other code leaves them unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //result of the notes editor started with request code 1
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                String note;
                // A null intent throws here and ends in the catch, leaving the notes as they were.
                Bundle bundle = intent.getExtras();
                if (bundle != null && bundle.containsKey("MY_NOTES")) {
                    note = bundle.getString("MY_NOTES");
                } else {
                    // A result without a MY_NOTES extra clears the displayed notes to an empty
                    // string.
                    note = "";
                }
                shiftNotesText.setText(note);
            } catch (Exception e) {
                // If logging the warning fails, the second exception is logged as an error, so
                // nothing escapes this callback.
                try {
                    AppLog.warn(logTag, e);
                } catch (Exception e1) {
                    AppLog.error(logTag, e1);
                }
            }
        }
    }

    /**
     * Dispatches by view id with three separate checks; clicks from any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        try {

            if (v.getId() == R.id.BTN_withdraw) {
                confirmWithdraw();
            }

            if (v.getId() == R.id.BTN_update) {

                updateShiftNotes();
            }



            if (v.getId() == R.id.tv_shift_notes) {

                openNotesEditor();
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Inflates without attaching, because the framework adds the returned view to the container.
     * Views are looked up and bound only while the fragment is attached.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.ess_fragment_my_extra_work_shift_details, container, false);
        try {
            if (isAdded() && getActivity() != null) {


                shiftDateTimeText = view.findViewById(R.id.tv_shift_date_time);

                deptText = (TextView) view.findViewById(R.id.tv_dept);
                roleText = (TextView) view.findViewById(R.id.tv_role);

                requestedByText = (TextView) view.findViewById(R.id.tv_requested_by);
                requestedOnText = (TextView) view.findViewById(R.id.tv_requested_on);
                shiftNotesText = (TextView) view.findViewById(R.id.tv_shift_notes);
                shiftLengthText = (TextView) view.findViewById(R.id.tv_shift_length);

                Button BtnWithdraw = view.findViewById(R.id.BTN_withdraw);
                Button BtnReqmentsUpdate = view.findViewById(R.id.BTN_update);

                storeHoursLayout = view.findViewById(R.id.ll_store_hours);
                specialEventsLayout = (LinearLayout) view.findViewById(R.id.ll_special_events);
                blackoutLayout = (LinearLayout) view.findViewById(R.id.ll_blackout);
                specialEventsText = view.findViewById(R.id.tv_special_events);
                storeHoursText = (TextView) view.findViewById(R.id.tv_store_hours);
                storeHoursLabel = (TextView) view.findViewById(R.id.tv_store_hours_text);
                blackoutText = (TextView) view.findViewById(R.id.tv_blackout);
                timeOffLayout = (LinearLayout) view.findViewById(R.id.ll_time_off);
                timeOffText = (TextView) view.findViewById(R.id.tv_time_off);
                releasedToLayout = (LinearLayout) view.findViewById(R.id.ll_released_to);
                releasedToText = (TextView) view.findViewById(R.id.tv_released_to);
                releasedToLabel = (TextView) view.findViewById(R.id.tv_released_to_label);
                LinearLayout allowNotes = view.findViewById(R.id.ll_shift_notes);

                // This fragment handles clicks for the withdraw button, the update button and the
                // notes text itself.
                BtnWithdraw.setOnClickListener(this);
                BtnReqmentsUpdate.setOnClickListener(this);
                BtnReqmentsUpdate.setOnClickListener(this);
                shiftNotesText.setOnClickListener(this);
                // Each argument is read only when its key is present, so a missing key keeps the
                // field default: null, false or 0.
                Bundle b = getArguments();
                if (b != null) {
                    if (b.containsKey("isPastDateShift")) {
                        isPastDateShift = b.getBoolean("isPastDateShift");
                    }
                    if (b.containsKey("requestType")) {
                        requestType = b.getString("requestType");
                    }
                    if (b.containsKey("requestNo")) {
                        requestNo = b.getString("requestNo");
                    }
                    if (b.containsKey("date")) {
                        date = b.getString("date");
                    }
                    if (b.containsKey("timeOffMessage")) {
                        timeOffMessage = b.getString("timeOffMessage");
                    }
                    if (b.containsKey("endTime")) {
                        endTime = b.getInt("endTime");
                    }
                    if (b.containsKey("startTime")) {
                        startTime = b.getInt("startTime");
                    }
                    if (b.containsKey("duration")) {
                        duration = b.getInt("duration");
                    }
                }

                //checking if the past date shift then don't need the withdraw button
                if (isPastDateShift) {
                    BtnWithdraw.setVisibility(View.GONE);
                    BtnReqmentsUpdate.setVisibility(View.GONE);
                } else {
                    BtnWithdraw.setVisibility(View.VISIBLE);

                    // On a current or future shift, the update button also needs
                    // ALLOW_XTRASHIFT_COMMENTS_READ to be allowed for the running version.
                    if (ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_XTRASHIFT_COMMENTS_READ))) {
                        BtnReqmentsUpdate.setVisibility(View.VISIBLE);
                    } else {
                        BtnReqmentsUpdate.setVisibility(View.GONE);
                    }
                }

                // Notes visibility depends only on this version check, so a past shift can still
                // show its notes while both buttons stay hidden.
                if (ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_XTRASHIFT_COMMENTS_READ))) {
                    allowNotes.setVisibility(View.VISIBLE);

                } else {
                    allowNotes.setVisibility(View.GONE);
                }
                // Must run after every view lookup above, because bindShiftDetails writes straight
                // into those fields.
                bindShiftDetails();
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
        // The inflated view is returned even when setup or binding threw.
        return view;
    }
}
