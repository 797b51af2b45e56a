/*
 * Copies a date range of scheduled shifts into an Android device calendar the user picks, or
 * removes earlier copies. The host supplies the schedule data through setData before the view is
 * built. onCreateView then requests calendar permission, loads primary calendars into parallel id
 * and name arrays, and wires the controls. The sync button converts the optional reminder to
 * minutes and calls addEvents, which first deletes previously synced events in the range and then
 * adds one event per schedule entry with a location and a multi-line description. Synced events
 * are found by date range, calendar id and two fixed titles, and the delete and existence checks
 * share this filter.
 */
package com.valmeza.android.rws.ess.schedule;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTaskArray;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.model.ESSMeetingTask;
import com.valmeza.android.rws.ess.model.ESSMeetingsDetailsData;
import com.valmeza.android.rws.ess.model.ESSNonHomeStoreDetailsMap;
import com.valmeza.android.rws.ess.model.ESSReleaseToStore;
import com.valmeza.android.rws.ess.model.ESSUnitContactInfoDetailsDAO;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.PermissionUtil;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarSyncDialog extends ThemedDialogFragment implements View.OnClickListener {

    private static final String TAG = "$" + CalendarSyncDialog.class.getSimpleName() + "$";
    private Spinner calendarSpinner;
    private Spinner reminderUnitSpinner;
    /**
     * Display names of the loaded calendars, index-aligned with calendarIds, so one spinner
     * position picks both the shown name and the id used in provider queries.
     */
    private String[] calendarNames;
    private Integer[] calendarIds;
    private View rootView;
    /**
     * Range bounds as yyyyMMdd strings. The query helpers parse characters 0-3, 4-5 and 6-7 as
     * year, month and day, so any other layout makes parsing throw, and the helper then logs and
     * does nothing.
     */
    private String startDate, endDate;
    /**
     * Keyed by task id as a string. addEvents reads pre-assigned names from it for activity types
     * P, T and N when they have no entry in the task description map.
     */
    private Map<String, ESSMeetingsDetailsData> meetingDetailsMap;
    /**
     * Free-text reminder amount, parsed as an integer only when the reminder checkbox is ticked. A
     * non-numeric entry throws inside onClick, which logs it and leaves the dialog open.
     */
    private EditText reminderTime;

    private CheckBox reminderCheckBox;
    private ESSMeetingAndTaskArray meetingAndTaskArray;
    /**
     * Keyed by the same integer date as ESSMeetingAndTasksBO.getStartDate(). A released day with
     * release-to-store entries makes addEvents take the location from that day's store rather than
     * from contact details.
     */
    HashMap<Integer, ESSAdvancedDaySummary> daySummaryMap;
    /**
     * Contact info for units other than the home unit, keyed by unit id as a string; addEvents
     * uses it as the second source of the event location.
     */
    private ESSNonHomeStoreDetailsMap nonHomeStoreDetails;

    /**
     * Deletes each event on the given calendar whose start falls between midnight of startDate and
     * the last millisecond of endDate, that is not flagged deleted, and that carries one of the
     * two matched titles. The inner catch logs a SecurityException from the provider, such as one
     * raised without calendar permission. Parse errors on malformed date strings fall to the outer
     * catch, so the method never throws.
     */
    private void deleteSyncedEvents(int calendar_id, String startDate, String endDate, ContentResolver cr) {
        try {
            String projection[] = {
                    CalendarContract.Events._ID,
                    CalendarContract.Events.TITLE};
            Calendar beginTime = Calendar.getInstance();
            // Calendar months are zero-based, hence the minus one on the middle two-digit field;
            // hour, minute and second are zeroed to land on midnight.
            beginTime.set(Integer.parseInt(startDate.substring(0, 4)),
                    Integer.parseInt(startDate.substring(4, 6)) - 1,
                    Integer.parseInt(startDate.substring(6, 8)), 0, 0, 0);
            Calendar endTime = Calendar.getInstance();
            endTime.set(Integer.parseInt(endDate.substring(0, 4)),
                    Integer.parseInt(endDate.substring(4, 6)) - 1,
                    Integer.parseInt(endDate.substring(6, 8)), 0, 0, 0);
            // Moving to the next midnight and stepping back one millisecond makes the upper bound
            // cover the whole end day, so an event starting late on the end date still passes the
            // <= test.
            endTime.add(Calendar.DAY_OF_MONTH, 1);
            endTime.add(Calendar.MILLISECOND, -1);
            // The filter is built by concatenation: both bounds and the calendar id are numbers,
            // and the titles are fixed literals. hasSyncedEvents repeats the same clause, so a
            // change to one must be mirrored in the other.
            String where = "(( " + CalendarContract.Events.DTSTART + " >= "
                    + beginTime.getTimeInMillis() + " ) AND ( "
                    + CalendarContract.Events.DTSTART + " <= "
                    + endTime.getTimeInMillis() + " ) AND ( "
                    + CalendarContract.Events.CALENDAR_ID + " = " + calendar_id + " ) AND ( "
                    + CalendarContract.Events.DELETED + " = 0 ) AND (( "
                    + CalendarContract.Events.TITLE + " = 'Your work schedule' )"
                    + " OR ( " + CalendarContract.Events.TITLE + " = 'Break' )))";

            try {
                final Cursor cursor = cr.query(CalendarContract.Events.CONTENT_URI, projection, where, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Each matching row is deleted on its own, through an event URI built from
                        // its _ID column.
                        int eventId = cursor.getInt(cursor.getColumnIndex(projection[0]));
                        cr.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
                    }
                    cursor.close();
                }
            } catch (SecurityException e) {
                AppLog.warn(TAG, e);
            }

        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    /**
     * Reports whether at least one event matches the same range, calendar and title filter as
     * deleteSyncedEvents. Returns false when the query is refused, the cursor is null, or either
     * date string cannot be parsed.
     */
    private boolean hasSyncedEvents(int calendar_id, String startDate, String endDate, ContentResolver cr) {
        boolean success = false;
        try {
            String projection[] = {
                    CalendarContract.Events._ID,
                    CalendarContract.Events.TITLE};
            Calendar beginTime = Calendar.getInstance();
            beginTime.set(Integer.parseInt(startDate.substring(0, 4)),
                    Integer.parseInt(startDate.substring(4, 6)) - 1,
                    Integer.parseInt(startDate.substring(6, 8)), 0, 0, 0);
            Calendar endTime = Calendar.getInstance();
            endTime.set(Integer.parseInt(endDate.substring(0, 4)),
                    Integer.parseInt(endDate.substring(4, 6)) - 1,
                    Integer.parseInt(endDate.substring(6, 8)), 0, 0, 0);
            endTime.add(Calendar.DAY_OF_MONTH, 1);
            endTime.add(Calendar.MILLISECOND, -1);
            String where = "(( " + CalendarContract.Events.DTSTART + " >= "
                    + beginTime.getTimeInMillis() + " ) AND ( "
                    + CalendarContract.Events.DTSTART + " <= "
                    + endTime.getTimeInMillis() + " ) AND ( "
                    + CalendarContract.Events.CALENDAR_ID + " = " + calendar_id + " ) AND ( "
                    + CalendarContract.Events.DELETED + " = 0 ) AND (( "
                    + CalendarContract.Events.TITLE + " = 'Your work schedule' )"
                    + " OR ( " + CalendarContract.Events.TITLE + " = 'Break' )))";

            try {
                final Cursor cursor = cr.query(CalendarContract.Events.CONTENT_URI, projection, where, null, null);
                if (cursor != null) {
                    // On a fresh cursor, moveToNext succeeds only when the result has at least one
                    // row.
                    success = cursor.moveToNext();
                    cursor.close();
                }
            } catch (SecurityException ex) {
                AppLog.warn(TAG, ex);
            }

        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
        return success;
    }

    /**
     * Fills calendarIds and calendarNames from the calendars provider and returns whether any
     * primary calendar was found. On API 19 and below the IS_PRIMARY column is not requested, so
     * every calendar counts as primary; above that, only rows whose IS_PRIMARY reads "1" are kept.
     * When none qualify, an alert is shown with listeners built on this dialog and the arrays are
     * left empty. Returns false if the fragment is detached or anything throws.
     */
    private boolean loadCalendars() {
        boolean isPrimaryCalendar = false;

        try {
            if (isAdded() && getActivity() != null) {
                ArrayList<Integer> calendarIdArr = new ArrayList<Integer>();
                ArrayList<String> calendarNameArr = new ArrayList<String>();

                String[] propertyList;

                // The projection differs by API level, so the column read at index 2 below exists
                // only in the newer branch; both branches must stay in step with that version
                // guard.
                if (Build.VERSION.SDK_INT <= 19) {
                    propertyList = new String[]{
                            CalendarContract.Calendars._ID,
                            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                    };
                } else {
                    propertyList = new String[]{
                            CalendarContract.Calendars._ID,
                            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                            CalendarContract.Calendars.IS_PRIMARY,
                    };
                }

                Uri calendarsUri = Uri.parse("content://com.android.calendar/calendars");
                Cursor cursor = getActivity().getContentResolver().query(calendarsUri,
                        propertyList, null, null, null
                );

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String isPrimary;

                        if (Build.VERSION.SDK_INT > 19) {
                            // Index 2 is IS_PRIMARY from the longer projection; on older APIs only
                            // two columns are requested.
                            isPrimary = cursor.getString(2);
                        } else {
                            isPrimary = "1";
                        }

                        // Columns 0 and 1 are _ID and display name in both projections, which
                        // keeps the two lists aligned row for row.
                        if ("1".equals(isPrimary)) {
                            calendarIdArr.add(cursor.getInt(0));
                            calendarNameArr.add(cursor.getString(1));
                            isPrimaryCalendar = true;
                        }
                    }

                    cursor.close();
                }

                // When this alert is shown the method also returns false, so onCreateView skips
                // initViews and the dialog's controls stay unwired.
                if (!isPrimaryCalendar) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setTitle(R.string.R_1000000000880);
                    alertDialog.setMessage(R.string.R_1000000000881);
                    alertDialog.setPositiveButton(R.string.R_1000000000117, new DismissOnClickListener(this));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        alertDialog.setOnDismissListener(new DismissOnDismissListener(this));
                    }
                    alertDialog.create().show();
                }

                // The lists become arrays even when empty, so later index lookups see zero-length
                // arrays rather than null.
                calendarIds = new Integer[calendarIdArr.size()];
                calendarIds = calendarIdArr.toArray(calendarIds);
                calendarNames = new String[calendarNameArr.size()];
                calendarNames = calendarNameArr.toArray(calendarNames);
                return isPrimaryCalendar;
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
        return false;
    }

    /**
     * Binds the controls from rootView, fills the calendar and reminder-unit spinners, and
     * registers this fragment as click listener for sync, delete and the reminder checkbox. It
     * needs rootView inflated and loadCalendars run first, since it reads calendarNames,
     * calendarIds and the date range set through setData.
     */
    private void initViews() {
        try {
            if (isAdded() && getActivity() != null) {
                calendarSpinner = rootView.findViewById(R.id.calendar_spinner);
                reminderUnitSpinner = rootView.findViewById(R.id.reminder_unit_spinner);
                reminderTime = rootView.findViewById(R.id.reminder_time);

                Button syncButton = rootView.findViewById(R.id.sync_button);
                Button delete_sync_button = rootView.findViewById(R.id.delete_sync_button);

                reminderCheckBox = rootView.findViewById(R.id.set_reminder_checkbox);

                // On API 19 and below the checkbox gets extra left padding of the margin in pixels,
                // as getDimension already scales it by density; e.g. 16dp at density 2.0 adds 32 px.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    Resources r = getResources();
                    float leftPaddingPixel = r.getDimension(R.dimen.ess_activity_horizontal_margin);
                    int leftPadding = ((int) leftPaddingPixel);
                    reminderCheckBox.setPadding(reminderCheckBox.getPaddingLeft() + leftPadding, 
                            reminderCheckBox.getPaddingTop(), 
                            reminderCheckBox.getPaddingRight(), 
                            reminderCheckBox.getPaddingBottom());
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                        R.layout.ess_thm2_111_spinner_item, calendarNames);
                calendarSpinner.setAdapter(adapter);

                // The delete button shows only if the initially selected calendar already holds
                // synced events in the range; the check runs once, at view creation.
                if (hasSyncedEvents(calendarIds[calendarSpinner.getSelectedItemPosition()],
                        startDate, endDate, getActivity().getContentResolver())) {
                    delete_sync_button.setVisibility(View.VISIBLE);
                } else {
                    delete_sync_button.setVisibility(View.GONE);
                }

                // The order of this array fixes the unit positions used in onClick: position 0 is
                // taken as minutes, 1 multiplies by 60, and 2 multiplies by 60 and then by 24.
                String[] reminderUnits = new String[]{getString(R.string.R_1000000000067), getString(R.string.R_1000000000066),
                        getString(R.string.R_1000000000061)};
                ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(),
                        R.layout.ess_thm2_111_spinner_item, reminderUnits);
                reminderUnitSpinner.setAdapter(adapter2);
                // Starts disabled; the checkbox click in onClick keeps this spinner and the time
                // field enabled in step with the checkbox state.
                reminderUnitSpinner.setEnabled(false);


                syncButton.setOnClickListener(this);
                delete_sync_button.setOnClickListener(this);
                reminderCheckBox.setOnClickListener(this);
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    /**
     * Stores the schedule data and date range by reference for later use. It must be called before
     * the view is created, because initViews queries existing events with startDate and endDate
     * and addEvents reads all the other fields.
     */
    public void setData(ESSMeetingAndTaskArray meetingAndTaskArray,
                        Map<String, ESSMeetingsDetailsData> meetingDetailsMap,
                        ESSNonHomeStoreDetailsMap nonHomeStoreDetails,
                        HashMap<Integer, ESSAdvancedDaySummary> daySummaryMap,
                        String startDate, String endDate) {
        try {
            this.meetingAndTaskArray = meetingAndTaskArray;
            this.meetingDetailsMap = meetingDetailsMap;
            this.nonHomeStoreDetails = nonHomeStoreDetails;
            this.daySummaryMap = daySummaryMap;
            this.startDate = startDate;
            this.endDate = endDate;
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    /**
     * Routes clicks from the three registered views by id. Sync and delete both act on the
     * calendar at the spinner's current position and then dismiss the dialog; the checkbox only
     * toggles the reminder inputs.
     */
    @Override
    public void onClick(View view) {
        try {
            if (isAdded() && getActivity() != null) {
                if (view.getId() == R.id.sync_button) {

                    try {
                        int reminderMinutes = -1;

                        // Events are added only when the spinner has at least one child view; the
                        // dialog is still dismissed below either way.
                        if (calendarSpinner.getChildCount() >= 1) {
                            int calendarId = calendarIds[calendarSpinner.getSelectedItemPosition()];

                            // Convert the entered reminder into minutes (unit: minutes, hours or days)
                            if (reminderCheckBox.isChecked()) {
                                // Worked example: entering 3 with unit position 1 gives 3*60 = 180
                                // minutes, and with position 2 gives 3*60*24 = 4320. With the box
                                // unticked the value stays -1.
                                reminderMinutes = Integer.parseInt(reminderTime.getText().toString());
                                if (reminderUnitSpinner.getSelectedItemPosition() > 0) {
                                    reminderMinutes = reminderMinutes * 60;
                                    if (reminderUnitSpinner.getSelectedItemPosition() > 1) {
                                        reminderMinutes = reminderMinutes * 24;
                                    }
                                }
                            }

                            addEvents(calendarId, reminderMinutes);
                        }
                        // Reached only if no earlier step threw. An exception, such as from a
                        // non-numeric reminder, skips dismiss and leaves the dialog open, and it
                        // is logged.
                        dismiss();
                    } catch (Exception e) {
                        AppLog.warn(TAG, e);
                    }
                } else if (view.getId() == R.id.set_reminder_checkbox) {
                    try {
                        boolean isChecked = reminderCheckBox.isChecked();
                        reminderUnitSpinner.setEnabled(isChecked);
                        reminderTime.setEnabled(isChecked);
                    } catch (Exception e) {
                        AppLog.warn(TAG, e);
                    }
                } else if (view.getId() == R.id.delete_sync_button) {
                    try {
                        // Deletes with the same range and title filter as the existence check,
                        // then confirms with a toast before closing.
                        deleteSyncedEvents(calendarIds[calendarSpinner.getSelectedItemPosition()],
                                startDate, endDate, getActivity().getContentResolver());
                        Toast.makeText(getActivity(), getString(R.string.R_1000000000851), Toast.LENGTH_SHORT).show();
                        dismiss();
                    } catch (Exception e) {
                        AppLog.warn(TAG, e);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Inflates the layout first so rootView exists for initViews. Permission is requested on every
     * creation. The controls are wired only when permission is already held and at least one
     * primary calendar was loaded; otherwise the bare layout is returned.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.ess_sync_calendar_popup, container, false);

        try {
            if (isAdded() && getActivity() != null) {
                PermissionUtil.requestCalendarPermission(getActivity());
                if (PermissionUtil.hasCalendarPermission(getActivity()) && loadCalendars()) {
                    initViews();
                }
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds meeting & task event to the calendar
     */
    private void addEvents(int calendarId, int reminderMinutes) {
        // Existing events in the range are deleted first, so repeating a sync replaces events
        // instead of duplicating them. Then one event is added per schedule entry, with
        // reminderMinutes passed through. Any exception stops the remaining entries and is logged,
        // and the success toast is then skipped.
        try {
            Map<String, String> taskDescMap;
            Map<String, Map<String, String>> codeSetDescMap;

            // Global objects are fetched by type token and key. uicDao supplies the
            // hideTaskDetails flag, and the contact DAO supplies the home unit address used as the
            // last-resort location.
            ESSUicDao uicDao = (ESSUicDao) ESSGlobalData.getInstance().get(
                    new DialogUicDaoTypeToken(this).getType(), "UIC_MAP");
            ESSUnitContactInfoDetailsDAO essUnitContactInfoDetailsDAO = (ESSUnitContactInfoDetailsDAO) ESSGlobalData.getInstance().get(
                    new ContactInfoDetailsTypeToken(this).getType(), "UNIT_CONTACT_INFO_DETAILS");

            // A map from task id to description, and a map of code sets whose "RWS_TASK_GROUP_SEC"
            // entry maps an activity type letter to its label.
            taskDescMap = (Map<String, String>) ESSDataLookups.getGlobalMap("TASK_ID_VS_DESC_MAP");
            codeSetDescMap = (Map<String, Map<String, String>>) ESSDataLookups
                    .getGlobalMap("CODE_SET_ID_VALUE_VS_DESC_MAP");

            List<ESSMeetingAndTasksBO> meetingAndTasks = new ArrayList<>();

            // A null list leaves the empty list, so the loop is skipped, but earlier events in the
            // range are still deleted and the toast still shows.
            if (meetingAndTaskArray.getMeetingAndTaskList() != null) {
                meetingAndTasks = meetingAndTaskArray.getMeetingAndTaskList();
            }

            ContentResolver cr = getContext().getContentResolver();
            deleteSyncedEvents(calendarId, startDate, endDate, cr);

            for (int i = 0; i < meetingAndTasks.size(); i++) {
                Calendar startTime = Calendar.getInstance();
                // getStartDate() is an integer in yyyyMMdd form. Dividing by 10000 gives the year,
                // the middle two digits minus one give the zero-based month, and the remainder by
                // 100 gives the day.
                startTime.set(meetingAndTasks.get(i).getStartDate() / 10000,
                        meetingAndTasks.get(i).getStartDate() % 10000 / 100 - 1,
                        meetingAndTasks.get(i).getStartDate() % 100, 0, 0, 0);

                // The entry's start time is added as minutes after midnight; for example, 540
                // moves the event start to 09:00.
                startTime.add(Calendar.MINUTE, meetingAndTasks.get(i).getStartTime());

                String unitName = "Unknown";
                boolean showContactDetails = true;

                // Location priority: first, a released day with release-to-store entries uses the
                // store for this unit id, or "Unknown" if that unit is absent. Next comes the
                // non-home store map keyed by unit id, and last the home unit address.
                if (daySummaryMap != null && daySummaryMap.containsKey(meetingAndTasks.get(i).getStartDate()) &&
                        daySummaryMap.get(meetingAndTasks.get(i).getStartDate()).isReleased() &&
                        !CollectionUtil.isEmptyMap(daySummaryMap.get(meetingAndTasks.get(i).getStartDate()).getReleaseToStore())) {
                    ESSReleaseToStore store = daySummaryMap.get(meetingAndTasks.get(i).getStartDate()).getReleaseToStore().
                            get(meetingAndTasks.get(i).getUnitId());
                    unitName = store != null ? store.getUnitName() : unitName;
                    showContactDetails = false;
                }

                if (showContactDetails && nonHomeStoreDetails != null &&
                        nonHomeStoreDetails.getNonHomeContactInfoDataMap() != null &&
                        nonHomeStoreDetails.getNonHomeContactInfoDataMap().containsKey(meetingAndTasks.get(i).getUnitId() + "")) {
                    unitName = nonHomeStoreDetails.getNonHomeContactInfoDataMap().get(meetingAndTasks.get(i).getUnitId() + "")
                            .getUnitCompleteAddress();
                    showContactDetails = false;
                }

                if (showContactDetails) {
                    unitName = essUnitContactInfoDetailsDAO.getUnitCompleteAddress();
                }

                String description = "";
                // The flag counts as set only when the key is present and maps to true, so a
                // missing key shows full task details.
                boolean hideTaskDetails = uicDao.getShiftDetailsConfig().containsKey("hideTaskDetails")
                        && uicDao.getShiftDetailsConfig().get("hideTaskDetails");

                int shiftEndTime = 0;
                int mealDuration = 0;
                String taskDescription;
                // In hidden-details mode, resourceStartTime and resourceDuration accumulate a run
                // of consecutive ordinary tasks; a duration of zero means no run is open.
                int resourceStartTime = -1, resourceDuration = 0;
                boolean isTaksMatched = true;

                for (int j = 0; j < meetingAndTasks.get(i).getwTasks().size(); j++) {
                    isTaksMatched = true;

                    ESSMeetingTask meetingTask = meetingAndTasks.get(i).getwTasks().get(j);
                    taskDescription = null;

                    // Hidden-details mode lists only types M/L and B/R one by one, and any open
                    // run of other tasks is written as one ranged line before them. Example: tasks
                    // at 540 for 60 and at 600 for 30, followed by M at 630 for 30, give a single
                    // 540-630 line and then a 630-660 line.
                    if (hideTaskDetails) {
                        if (meetingTask.getActivityType().equalsIgnoreCase("M") || meetingTask.getActivityType().equalsIgnoreCase("L")) {
                            if (resourceDuration != 0) {
                                description += DateTimeUtils.formatTimeOfDay(resourceStartTime, getContext())
                                        + " - " + DateTimeUtils.formatTimeOfDay((resourceStartTime + resourceDuration), getContext()) + "(" + getString(R.string.R_1000000000205) + ")\n";
                                resourceDuration = 0;
                            }
                            description += DateTimeUtils.formatTimeOfDay(meetingTask.getStartTime(), getContext())
                                    + " - " + DateTimeUtils.formatTimeOfDay((meetingTask.getStartTime() + meetingTask.getDuration()), getContext()) + "(" + getString(R.string.R_1000000000691) + ")\n";
                        } else if (meetingTask.getActivityType().equalsIgnoreCase("B") || meetingTask.getActivityType().equalsIgnoreCase("R")) {
                            if (resourceDuration != 0) {
                                description += DateTimeUtils.formatTimeOfDay(resourceStartTime, getContext())
                                        + " - " + DateTimeUtils.formatTimeOfDay((resourceStartTime + resourceDuration), getContext()) + "(" + getString(R.string.R_1000000000205) + ")\n";
                                resourceDuration = 0;
                            }
                            description += DateTimeUtils.formatTimeOfDay(meetingTask.getStartTime(), getContext())
                                    + " - " + DateTimeUtils.formatTimeOfDay((meetingTask.getStartTime() + meetingTask.getDuration()), getContext()) + "(R)\n";
                        } else {
                            if (resourceDuration == 0) {
                                resourceStartTime = meetingTask.getStartTime();
                            }
                            resourceDuration += meetingTask.getDuration();
                        }
                        // Clearing the flag sends every task in this mode past the detailed branch
                        // below.
                        isTaksMatched = false;
                    }

                    if (isTaksMatched) {
                        try {
                            // The description is looked up by task id first. Types P, T and N fall
                            // back to the meeting's pre-assigned name, and types U, M, L, R and B
                            // are then overwritten by their code-set label. A failed lookup is
                            // logged and the task is still listed.
                            if (taskDescMap.containsKey(String.valueOf(meetingTask.getTaskId()))) {
                                taskDescription = taskDescMap.get(String.valueOf(meetingTask.getTaskId()));
                            } else if (meetingTask.getActivityType().equalsIgnoreCase("P") ||
                                    meetingTask.getActivityType().equalsIgnoreCase("T") ||
                                    meetingTask.getActivityType().equalsIgnoreCase("N")) {
                                taskDescription = meetingDetailsMap.get(meetingTask.getTaskId() + "").getPreAsgnName();
                            }

                            if (meetingTask.getActivityType().equalsIgnoreCase("U") || meetingTask.getActivityType().equalsIgnoreCase("M")
                                    || meetingTask.getActivityType().equalsIgnoreCase("L") ||
                                    meetingTask.getActivityType().equalsIgnoreCase("R") || meetingTask.getActivityType().equalsIgnoreCase("B")) {
                                taskDescription = codeSetDescMap.get("RWS_TASK_GROUP_SEC").get(meetingTask.getActivityType());
                            }
                        } catch (Exception e) {
                            AppLog.warn(TAG, e);
                        }

                        // Overwritten for each listed task, so after the loop it holds the end of
                        // the last task, which the closing line uses.
                        shiftEndTime = meetingTask.getStartTime() + meetingTask.getDuration();
                        // Lower-casing sends the types M, L, B and R, in either case, into the
                        // break branch; other types are listed as a line each.
                        if ("mlbr".contains(meetingTask.getActivityType().toLowerCase())) {
                            // M and L qualify only with SHOWMEALBREAK enabled and R only with
                            // SHOWRESTPERIOD, while B passes as the right side of the | regardless
                            // of those settings.
                            if (
                                    ((ESSDataLookups.isNoticeBoardEnabled("SHOWMEALBREAK") &&
                                    (meetingTask.getActivityType().equalsIgnoreCase("M") || meetingTask.getActivityType().equalsIgnoreCase("L")) ||
                                    (ESSDataLookups.isNoticeBoardEnabled("SHOWRESTPERIOD") &&
                                            meetingTask.getActivityType().equalsIgnoreCase("R")))) |
                                            meetingTask.getActivityType().equalsIgnoreCase("B")
                                    ) {
                                // With SHOWMEALDURATION, qualifying break durations are summed
                                // into one total line after the loop instead of being listed one
                                // by one.
                                if (ESSDataLookups.isNoticeBoardEnabled("SHOWMEALDURATION")) {
                                    mealDuration += meetingTask.getDuration();
                                } else {
                                    description += DateTimeUtils.formatTimeOfDay(meetingTask.getStartTime(), getActivity()) + " : " + taskDescription + "\n";
                                }
                            }
                        } else if (meetingTask.getActivityType().equalsIgnoreCase("U")) {
                            description += DateTimeUtils.formatTimeOfDay(meetingTask.getStartTime(), getActivity()) + " : " + taskDescription + "\n";
                        } else {
                            description += DateTimeUtils.formatTimeOfDay(meetingTask.getStartTime(), getActivity()) + " : " + taskDescription + "\n";
                        }
                    }
                }

                // In hidden-details mode, a run still open after the last task is written as a
                // final ranged line. In detailed mode, a closing shift-end line is added only if
                // some line was already written.
                if (hideTaskDetails) {
                    if (resourceDuration != 0) {
                        description += DateTimeUtils.formatTimeOfDay(resourceStartTime, getContext())
                                + " - " + DateTimeUtils.formatTimeOfDay(resourceStartTime + resourceDuration, getContext()) + "(" + getString(R.string.R_1000000000205) + ")";
                    }
                } else {
                    if (!CommonUtils.isBlank(description)) {
                        description += DateTimeUtils.formatTimeOfDay(shiftEndTime, getActivity()) + " : Shift ends\n";
                    }

                    if (mealDuration > 0) {
                        // The total is formatted as zero-padded hours and minutes; for example, 75
                        // gives "01h 15m" followed by the label.
                        description += (mealDuration / 60 < 10 ? "0" : "") + (mealDuration / 60) + "h " + (mealDuration % 60 < 10 ? "0" : "") + (mealDuration % 60) + "m : " + getString(R.string.R_1000000000309) + "\n";
                    }
                }

                String title = getString(R.string.R_1000000000855);
                // Cloned so that adding the duration leaves startTime intact for the start value
                // passed below.
                Calendar endTime = (Calendar) startTime.clone();
                endTime.add(Calendar.MINUTE, meetingAndTasks.get(i).getDuration());
                // Each entry becomes one event on the chosen calendar, all with the same title,
                // carrying the assembled description, the location and the reminder minutes from
                // onClick.
                DateTimeUtils.addCalendarEvent(calendarId, startTime.getTimeInMillis(),
                        endTime.getTimeInMillis(), title, description, unitName, getContext(), activity, reminderMinutes);
            }

            Toast.makeText(getActivity(), getString(R.string.R_1000000000852), Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }


}
