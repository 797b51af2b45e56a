/*
 * Writes the loaded schedule's shifts into a device calendar the user picks in a popup, and can
 * remove those events again. onCreate pulls the schedule context and the meeting-task map from
 * ESSGlobalData. If calendar permission is held, onCreateView sizes the popup and loads calendars
 * into parallel id and name arrays, and only then does setupViews bind the spinners and buttons.
 * The sync button clears matching events in the startDate..endDate range, then adds one event per
 * shift with an optional reminder. The delete button only clears. Both dates are yyyyMMdd strings
 * cut by substring, and calendarIds positions must line up with the calendar spinner's positions.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.valmeza.android.rws.ess.model.ESSUnitContactInfoDetailsDAO;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSScheduleContextDao;
import com.valmeza.android.rws.ess.util.PermissionUtil;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.collections.CollectionUtil;

/**
 * Fragment for calendar sync
 */
public class CalendarSyncFragment extends ThemedDialogFragment implements View.OnClickListener {
    /**
     * Class simple name wrapped in dollar signs; it is the tag for every AppLog call in this
     * class.
     */
    private static final String logTag = "$" + CalendarSyncFragment.class.getSimpleName() + "$";
    /**
     * Start of the inclusive sync range as a yyyyMMdd string; it stays null with the no-arg
     * constructor, and the range helpers then fail inside their try blocks and only log.
     */
    private String startDate;
    private String endDate;

    private View rootView;
    private ESSScheduleContextDao scheduleContext;
    /**
     * Meeting id to shift, read in onCreate; each entry becomes one calendar event.
     */
    private Map<Integer, ESSMeetingTaskBODao> meetingTasks;
    private boolean tabletMode = false;

    private CheckBox reminderCheckBox;
    private Spinner calendarSpinner;
    private Spinner reminderUnitSpinner;
    private EditText reminderTimeInput;


    /**
     * Display names of the calendars offered; index i matches calendarIds[i] and spinner position
     * i.
     */
    private String[] calendarNames;
    private Integer[] calendarIds;

    public CalendarSyncFragment() {
    }

    /**
     * Dates must be yyyyMMdd, because the delete and lookup queries read year, month and day at
     * fixed offsets 0-4, 4-6 and 6-8.
     */
    @SuppressLint("ValidFragment")
    public CalendarSyncFragment(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Removes earlier synced schedule events in the date range and adds one calendar event per shift
     */
    private void syncShiftsToCalendar(int calendarId, int reminderInMins) {
        try {

            ContentResolver cr = getContext().getContentResolver();
            deleteScheduleEvents(calendarId, startDate, endDate, cr);
            ESSApplication application = (ESSApplication) getActivity().getApplicationContext();

            // Home unit contact info; its address is used for every shift whose unit is not in the
            // non-home-store map.
            ESSUnitContactInfoDetailsDAO uic = (ESSUnitContactInfoDetailsDAO) ESSDataLookups.getGlobalValue(
                    new UnitContactInfoTypeToken(CalendarSyncFragment.this).getType(), "UNIT_CONTACT_INFO_DETAILS");

            for (Integer meetingId : meetingTasks.keySet()) {
                ESSMeetingTaskBODao meetingTask = meetingTasks.get(meetingId);
                Calendar mDate = Calendar.getInstance();
                // getStartDate is an int yyyyMMdd, so value/10000 gives the year,
                // (value%10000)/100 the month, shifted to the zero-based month Calendar expects,
                // and value%100 the day; the time is set to midnight and startTime minutes are
                // then added, so 540 gives 09:00.
                mDate.set(meetingTask.getStartDate() / 10000, ((meetingTask.getStartDate() % 10000) / 100) - 1, meetingTask.getStartDate() % 100, 0, 0, 0);
                mDate.add(Calendar.MINUTE, meetingTask.getStartTime());
                StringBuilder tasks = new StringBuilder();
                String address = "Unknown";
                boolean nhs = true;
                // The unit id is turned into a String key; a shift at a unit found in the
                // non-home-store map takes that unit's address, and every other shift falls back
                // to the home unit address below.
                if (scheduleContext.getNonHomeStoreDetailsMap() != null && !CollectionUtil.isEmptyMap(scheduleContext.getNonHomeStoreDetailsMap().getUnitContactInfoDetailsMap())
                        && scheduleContext.getNonHomeStoreDetailsMap().getUnitContactInfoDetailsMap().containsKey("" + meetingTask.getUnitId())) {
                    address = scheduleContext.getNonHomeStoreDetailsMap().getUnitContactInfoDetailsMap().get("" + meetingTask.getUnitId()).getUnitCompleteAddress();
                    nhs = false;
                }
                if (nhs) {
                    address = uic.getUnitCompleteAddress();
                }

                int tillTime = 0;
                int breakTime = 0;
                for (int i = 0; i < meetingTask.getwTasks().size(); i++) {
                    ESSMeetingTaskDao task = meetingTask.getWtasks().get(i);
                    String taskDesc = "";
                    try {
                        // A failed description lookup is only logged; the task is still listed,
                        // with an empty description.
                        taskDesc = ESSDataLookups.getTaskDescription(task.getActivityType(), task.getTaskId(), scheduleContext.getMeetingsDetailsMap());
                    } catch (Exception e) {
                        AppLog.warn(logTag, e);
                    }
                    // Set before the type filters below, so after the loop it holds start plus
                    // duration of the last task in the list, even if that task is skipped or
                    // counted as break time.
                    tillTime = task.getStartTime() + task.getDuration();
                    // Activity types M, L, B and R are kept only if allowed: M and L need
                    // SHOWMEALBREAK, R needs SHOWRESTPERIOD, and B is always allowed. When
                    // SHOWMEALDURATION is on, a kept one adds its minutes to breakTime instead of
                    // getting its own line.
                    if ("mlbr".contains(task.getActivityType().toLowerCase())) {
                        if (!((ESSDataLookups.isNoticeBoardEnabled("SHOWMEALBREAK") && (task.getActivityType().equalsIgnoreCase("M") || task.getActivityType().equalsIgnoreCase("L")))
                                || (ESSDataLookups.isNoticeBoardEnabled("SHOWRESTPERIOD") && task.getActivityType().equalsIgnoreCase("R")) || task.getActivityType().equalsIgnoreCase("B"))) {
                            continue;
                        }

                        if (ESSDataLookups.isNoticeBoardEnabled("SHOWMEALDURATION")) {
                            breakTime += task.getDuration();
                            continue;
                        }
                    } else if ("U".contains(task.getActivityType().toLowerCase()))
                        continue;
                    // Each listed task becomes one line in the form "time : description".
                    tasks.append(DateTimeUtils.formatTimeOfDay(task.getStartTime(), getActivity()));
                    tasks.append(" : ");
                    tasks.append(taskDesc);
                    tasks.append("\n");

                }

                // The closing "Shift ends" line is added only when at least one task line was
                // written, using tillTime as its time.
                if (!CommonUtils.isBlank(tasks.toString())) {
                    tasks.append(DateTimeUtils.formatTimeOfDay(tillTime, getActivity()));
                    tasks.append(" : ");
                    tasks.append("Shift ends");
                    tasks.append("\n");
                }

                // Total break minutes as zero-padded hours and minutes: 75 gives "01h 15m" and 600
                // gives "10h 00m".
                if (breakTime > 0) {
                    tasks.append(breakTime / 60 < 10 ? "0" : "").append(breakTime / 60).append("h ")
                            .append(breakTime % 60 < 10 ? "0" : "").append(breakTime % 60).append("m")
                            .append(" : ").append(getString(R.string.R_1000000000309)).append("\n");
                }

                String title = getString(R.string.R_1000000000855);
                // This local endDate hides the field of the same name; it is the shift start plus
                // the meeting's duration, so a 09:00 start with 480 minutes ends at 17:00.
                Calendar endDate = (Calendar) mDate.clone();
                endDate.add(Calendar.MINUTE, meetingTask.getDuration());
                // reminderInMins is -1 when onClick found the reminder box unchecked.
                DateTimeUtils.addCalendarEvent(calendarId, mDate.getTimeInMillis(), endDate.getTimeInMillis(), title, tasks.toString(), address, getContext(), activity, reminderInMins);

            }

            // Reached only if every shift was added; any exception stops the remaining shifts,
            // skips this toast and is only logged.
            Toast.makeText(getActivity(), getString(R.string.R_1000000000852), Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }


    }

    /**
     * Deletes, by id URI, every event that is not marked deleted in the given calendar, starts
     * inside the date range and is titled 'Your work schedule' or 'Break'. A SecurityException
     * from the provider is logged as an error; parse or other failures are logged as warnings, and
     * nothing is deleted.
     */
    private void deleteScheduleEvents(int calendarId, String startDate, String endDate, ContentResolver cr) {
        try {
            String[] required = {CalendarContract.Events._ID, CalendarContract.Events.TITLE};

            Calendar ss = Calendar.getInstance();

            ss.set(Integer.parseInt(startDate.substring(0, 4)), Integer.parseInt(startDate.substring(4, 6)) - 1, Integer.parseInt(startDate.substring(6, 8)), 0, 0, 0);
            Calendar ee = Calendar.getInstance();
            ee.set(Integer.parseInt(endDate.substring(0, 4)), Integer.parseInt(endDate.substring(4, 6)) - 1, Integer.parseInt(endDate.substring(6, 8)), 0, 0, 0);
            // Adding a day and taking off one millisecond moves the upper bound from end-date
            // midnight to 23:59:59.999 of that day, so events starting on the last day still
            // match.
            ee.add(Calendar.DATE, 1);
            ee.add(Calendar.MILLISECOND, -1);

            String selection = "(( dtstart >= " + ss.getTimeInMillis() + " ) AND ( dtstart <= " + ee.getTimeInMillis() + " ) " +
                    "AND ( calendar_id = " + calendarId + " ) AND ( deleted = 0 ) AND (( title = 'Your work schedule' ) OR ( title = 'Break' )))";
            Cursor cur;
            try {
                cur = cr.query(CalendarContract.Events.CONTENT_URI, required, selection, null, null);
                while (cur.moveToNext()) {
                    // Get the field values
                    long eventID = cur.getInt(cur.getColumnIndex(required[0]));

                    Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID);
                    cr.delete(deleteUri, null, null);
                }
                cur.close();

            } catch (SecurityException e) {
                AppLog.error(logTag, e);
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Runs the same range, calendar and title filter as deleteScheduleEvents and returns true if
     * at least one row comes back; a permission error, a bad date or any other failure yields
     * false.
     */
    private boolean hasScheduleEvents(int calendarId, String startDate, String endDate, ContentResolver cr) {
        boolean contains = false;
        try {
            String[] required = {CalendarContract.Events._ID, CalendarContract.Events.TITLE};

            Calendar ss = Calendar.getInstance();

            ss.set(Integer.parseInt(startDate.substring(0, 4)), Integer.parseInt(startDate.substring(4, 6)) - 1, Integer.parseInt(startDate.substring(6, 8)), 0, 0, 0);
            Calendar ee = Calendar.getInstance();
            ee.set(Integer.parseInt(endDate.substring(0, 4)), Integer.parseInt(endDate.substring(4, 6)) - 1, Integer.parseInt(endDate.substring(6, 8)), 0, 0, 0);
            ee.add(Calendar.DATE, 1);
            ee.add(Calendar.MILLISECOND, -1);

            String selection = "(( dtstart >= " + ss.getTimeInMillis() + " ) AND ( dtstart <= " + ee.getTimeInMillis() + " ) " +
                    "AND ( calendar_id = " + calendarId + " ) AND ( deleted = 0 ) AND (( title = 'Your work schedule' ) OR ( title = 'Break' )))";
            Cursor cur;
            try {
                cur = cr.query(CalendarContract.Events.CONTENT_URI, required, selection, null, null);
                if (cur.moveToNext()) {
                    contains = true;
                }
                cur.close();

            } catch (SecurityException e) {
                AppLog.error(logTag, e);
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
        return contains;
    }

    /**
     * Fills calendarIds and calendarNames from the calendar provider. Up to KITKAT the projection
     * has no IS_PRIMARY column, so every calendar is taken; later only rows whose IS_PRIMARY is
     * "1". It returns true if the provider returned any row at all, even if none passed the
     * primary filter, and in that case the arrays end up empty. On an exception it returns false
     * and leaves the arrays as they were.
     */
    private boolean loadCalendars() {
        boolean hasCals = false;
        try {

            List<Integer> calendarIdsL = new ArrayList<>();
            List<String> calendarNamesL = new ArrayList<>();
            String[] EVENT_PROJECTION;
            //set the event projection based on android support version
            if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                EVENT_PROJECTION = new String[]{
                        CalendarContract.Calendars._ID,
                        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                };
            } else {
                EVENT_PROJECTION = new String[]{
                        CalendarContract.Calendars._ID,
                        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                        CalendarContract.Calendars.IS_PRIMARY
                };
            }
            Uri uri = Uri.parse("content://com.android.calendar/calendars");
            Cursor cur = getContext().getContentResolver().query(uri, EVENT_PROJECTION, null, null, null);
            while (cur.moveToNext()) {

                //without the primary column every calendar counts as primary
                String isPrimary = "1";
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    isPrimary = cur.getString(2);
                }
                if ("1".equals(isPrimary)) {
                    //get the id and name
                    calendarIdsL.add(cur.getInt(0));
                    calendarNamesL.add(cur.getString(1));
                }
                hasCals = true;
            }
            cur.close();

            // With no calendars at all, an alert is shown; onCreateView then dismisses this
            // fragment.
            if (!hasCals) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());

                //Setting Dialog Title
                alertDialog.setTitle(R.string.R_1000000000880);

                //Setting Dialog Message
                alertDialog.setMessage(R.string.R_1000000000881);

                //Positive button only closes the dialog
                alertDialog.setPositiveButton(R.string.R_1000000000117, null);

                //Showing Alert Message
                alertDialog.create().show();
            }

            // Both arrays are built from lists filled in the same loop step, which keeps id and
            // name indexes aligned.
            calendarIds = new Integer[calendarIdsL.size()];
            calendarIds = calendarIdsL.toArray(calendarIds);

            calendarNames = new String[calendarNamesL.size()];
            calendarNames = calendarNamesL.toArray(calendarNames);

        } catch (Exception e) {
            AppLog.warn(logTag, e);
            return false;
        }
        return hasCals;
    }

    /**
     * Binds the views and sets up the spinners and click handling; it needs calendarNames and
     * calendarIds from loadCalendars. A failure part way through is logged and leaves later views
     * unbound.
     */
    private void setupViews() {
        try {
            calendarSpinner = rootView.findViewById(R.id.calendar_spinner);
            reminderUnitSpinner = rootView.findViewById(R.id.reminder_unit_spinner);
            reminderTimeInput = rootView.findViewById(R.id.reminder_time);

            Button syncButton = rootView.findViewById(R.id.sync_button);
            Button deleteButton = rootView.findViewById(R.id.delete_sync_button);

            reminderCheckBox = rootView.findViewById(R.id.set_reminder_checkbox);

            if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {

                float dens = getResources().getDisplayMetrics().density;
                // Up to KITKAT the checkbox's left padding is widened by the horizontal margin
                // dimension times the display density.
                reminderCheckBox.setPadding(reminderCheckBox.getPaddingLeft() + (int) (getResources().getDimension(R.dimen.ess_activity_horizontal_margin) * dens),
                        reminderCheckBox.getPaddingTop(),
                        reminderCheckBox.getPaddingRight(),
                        reminderCheckBox.getPaddingBottom());
            }
            ArrayAdapter<String> tadpt = new ArrayAdapter<String>(getContext(),
                    R.layout.ess_thm2_111_spinner_item, calendarNames);
            calendarSpinner.setAdapter(tadpt);

            // The delete button is shown only if the first-selected calendar already holds
            // matching events in the range; this runs once here, and nothing re-checks it when the
            // spinner selection changes.
            if (calendarSpinner.getSelectedItemPosition() >= 0 && hasScheduleEvents(calendarIds[calendarSpinner.getSelectedItemPosition()], startDate, endDate, getContext().getContentResolver())) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
            }

            // onClick converts the reminder by position, so this order matters: 0 keeps the number
            // as minutes, 1 multiplies it by 60 and 2 by 60*24.
            String[] timeUnits = new String[]{getString(R.string.R_1000000000067), getString(R.string.R_1000000000066), getString(R.string.R_1000000000061)};
            ArrayAdapter<String> adpt = new ArrayAdapter<String>(getContext(), R.layout.ess_thm2_111_spinner_item, timeUnits);

            reminderUnitSpinner.setAdapter(adpt);
            // Stays disabled until the reminder checkbox click handler enables it.
            reminderUnitSpinner.setEnabled(false);

            syncButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            reminderCheckBox.setOnClickListener(this);


        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Handles the three buttons wired in setupViews. For sync, the number typed is scaled by unit,
     * so 2 with position 2 gives 2*60*24 = 2880 minutes. An empty or non-numeric entry throws in
     * parseInt, which is logged, and the dialog then stays open.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sync_button) {
            try {
                int reminderInMins = -1;
                // An empty calendar spinner syncs nothing, but the dialog is still dismissed
                // below.
                if (calendarSpinner.getChildCount() < 1) {
                } else {
                    int calId = calendarIds[calendarSpinner.getSelectedItemPosition()];
                    if (reminderCheckBox.isChecked()) {
                        reminderInMins = Integer.parseInt(reminderTimeInput.getText().toString());
                        if (reminderUnitSpinner.getSelectedItemPosition() > 0) {
                            reminderInMins *= 60;
                            if (reminderUnitSpinner.getSelectedItemPosition() > 1) {
                                reminderInMins *= 24;
                            }
                        }
                    }
                    syncShiftsToCalendar(calId, reminderInMins);
                }
                dismiss();
            } catch (Exception e) {
                AppLog.warn(logTag, e);
            }
        } else if (view.getId() == R.id.set_reminder_checkbox) {
            try {
                // Checking the box enables both reminder inputs, and unchecking disables them.
                boolean b = reminderCheckBox.isChecked();
                reminderUnitSpinner.setEnabled(b);
                reminderTimeInput.setEnabled(b);
            } catch (Exception e) {
                AppLog.warn(logTag, e);
            }
        } else if (view.getId() == R.id.delete_sync_button) {

            try {
                // Deletion uses the calendar currently selected, which may differ from the one
                // checked in setupViews; the dialog closes after the toast.
                int calId = calendarIds[calendarSpinner.getSelectedItemPosition()];
                deleteScheduleEvents(calId, startDate, endDate, getContext().getContentResolver());
                Toast.makeText(getActivity(), getString(R.string.R_1000000000851), Toast.LENGTH_SHORT).show();
                dismiss();
            } catch (Exception e) {
                AppLog.warn(logTag, e);
            }


        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // Both values come from shared global data by key; if a lookup throws, the fields stay
            // null and the later sync fails inside its own try block and is only logged.
            scheduleContext = (ESSScheduleContextDao) ESSGlobalData.getInstance()
                    .get(new ScheduleContextToken(this).getType(), "SCHEDULE_CONTEXT_DATA");
            meetingTasks = (Map<Integer, ESSMeetingTaskBODao>) ESSGlobalData.getInstance().get(new ScheduleMeetingTaskMapToken(CalendarSyncFragment.this).getType(),
                    "SCH_MEETING_TASK_BO");
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ess_calendar_sync_popup, container, false);
        try {
            RelativeLayout root = rootView.findViewById(R.id.rootLayout);
            // Clears the host activity window's background.
            getActivity().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            // Scaled by the display density factor. At 320 dpi the
            // width caps at 1000 px, and a 720 px screen gets 720 - 48 = 672.
            if (width < (int) (500 * metrics.density)) {
                root.getLayoutParams().width = width - (int) (24 * metrics.density);
            } else {
                root.getLayoutParams().width = (int) (500 * metrics.density);
            }

            tabletMode = ESSDataLookups.isTablet(getActivity());
            // Without calendar permission, the view is returned with no calendars loaded and no
            // buttons wired.
            if (PermissionUtil.hasCalendarPermission(getActivity())) {
                if (loadCalendars()) {
                    setupViews();
                } else {
                    // When loadCalendars returns false, the fragment is dismissed 500 ms later
                    // through DismissRunnable.
                    Handler h = new Handler();
                    h.postDelayed(new DismissRunnable(CalendarSyncFragment.this), 500);
                }
            }


        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }

        // Returned even if the setup steps above threw.
        return rootView;
    }


}
