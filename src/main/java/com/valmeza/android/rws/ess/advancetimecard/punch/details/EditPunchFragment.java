/*
 * Shows one timecard punch for editing, checks the entered values against the day's other punches,
 * and sends an add, edit or delete request. onCreateView reads the punch and unit names from the
 * arguments and fills the fields. configureViews applies product feature flags, and buildPunchList
 * flattens the loaded timecard into the punches list. Pickers report back through
 * onActivityResult, which keeps selected codes in the string fields while the TextViews show
 * names. A save runs validateInput, then savePunch, checkOverlap and validateSequence, which sets
 * hasConflict so savePunch knows whether a specific message was already shown.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.commons.LoginContextReader;
import com.valmeza.android.rws.ess.advancetimecard.AdvanceTimecardCache;
import com.valmeza.android.rws.ess.advancetimecard.AdvanceTimecardFragment;
import com.valmeza.android.rws.ess.advancetimecard.add_actions.ESSAddActionActivity;
import com.valmeza.android.rws.ess.advancetimecard.model.ActivityCode;
import com.valmeza.android.rws.ess.advancetimecard.model.TimecardActual;
import com.valmeza.android.rws.ess.advancetimecard.model.TimecardData;
import com.valmeza.android.rws.ess.advancetimecard.model.Unit;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.EssValueFragment;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;
import com.valmeza.android.rws.ess.timecard.TimecardApi;
import com.valmeza.android.rws.ess.timecard.model.Punch;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * All clickable fields route to the single onClick, which dispatches by view id; the hosting
 * screen triggers saving through onSaveBtnClick.
 */
public class EditPunchFragment extends EssValueFragment
        implements View.OnClickListener
{

    private static final String TAG = "$" + EditPunchFragment.class.getSimpleName() + "$";

    private TextView dateField;
    TextView timeField;
    private RadioGroup locationGroup;
    private RadioButton associateButton;
    private RadioButton alternateButton;
    private View locationDivider;
    private TextView locationField;
    TextView departmentField;
    private LinearLayout reasonLayout;
    private LinearLayout activityLayout;
    private TextView activityField;
    private View activityDivider;
    private TextView reasonField;
    private View reasonDivider;
    private Button deleteButton;
    private ImageView reasonDot;

    /**
     * Set by configureViews from the TIMECARD_EDIT_REASON feature flag; validateInput uses it to
     * demand a reason, and pickReason uses it to choose between the reason picker and a plain
     * confirmation.
     */
    private boolean reasonRequired;

    /**
     * True when validateSequence or validateRange has already shown its own message, so savePunch
     * skips its generic sequence message; it keeps its value until one of those methods assigns it
     * again.
     */
    private boolean hasConflict = false;
    /**
     * Chooses both the displayed format ("HH:mm" versus "hh:mm a") and which time-set listener the
     * picker gets.
     */
    private boolean use24Hour;
    /**
     * Every department from the cached DEPARTMENTS map, in the map's value order, handed to the
     * department picker.
     */
    List<ESSDepartmentDAO> departments;
    /**
     * These four hold the codes sent on save, while the matching TextViews show names; each stays
     * empty until a value is loaded from the punch or picked.
     */
    private String locationId = "";
    private String departmentId = "";
    private String reasonCode = "";
    private String activityCode = "";
    public Map<String, String> locationNames; // map of unit IDs to unit names
    public Punch punch;                       // punch being edited
    /**
     * Built by buildPunchList; the entry for the punch being edited is a copy whose actual time is
     * 0, so the punch's old time does not count as an existing punch.
     */
    private List<Punch> punches;              // all punches of the loaded timecard
    /**
     * Transaction type number to description, used to build the sequence error messages.
     */
    private TreeMap<Integer, String> typeNames;
    /**
     * Both stay -1 until a time is known, either from the punch's actual time or from the time
     * picker, and savePunch combines them with the chosen date.
     */
    int hourOfDay = -1;
    int minuteOfHour = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // Setup below runs inside one try, so any exception leaves the inflated view partly filled
        // and is only logged.
        View view = inflater.inflate(R.layout.ess_timecard_edit_punch_fragment, container, false);

        try
        {
            // Views must be bound before configureViews and the field filling below touch them.
            bindViews(view);
            // Both arguments are placed by newInstance under these keys, so a recreated fragment
            // reads the same values.
            locationNames = (Map<String, String>) getArguments().getSerializable("unitIdNameMap");
            punch = (Punch) getArguments().getSerializable("timeCardData");

            // Only the exact property value "Y" turns on 24-hour display; any other value or a
            // missing property means 12-hour.
            use24Hour = "Y".equals(AppGlobals.properties.getProperty(getResources().getString(R.string.USE_24HR_FMT)));

            // The cached DEPARTMENTS entry is a map keyed by a string, and only its values are
            // kept as the list for the picker.
            Map subMap = (Map) ESSGlobalData.getInstance().get(new DepartmentMapType(this).getType(), "DEPARTMENTS");
            Map<String, ESSDepartmentDAO> details = (Map<String, ESSDepartmentDAO>) subMap;
            departments = new ArrayList<>(details.values());
            typeNames = new TreeMap<>();
            // Replaces the empty map created on the line above with the descriptions from the
            // login context.
            typeNames = LoginContextReader.getTransactionTypeDescriptions(getActivity());

            // Both of these read punch, so they run after it is read from the arguments.
            configureViews();
            buildPunchList();

            if (punch != null)
            {
                // The stored punch date is a yyyyMMdd number, which is rendered in the app's
                // configured date pattern.
                dateField.setText(
                        DateTimeUtils.reformatDate(String.valueOf(punch.getPunchDate()),
                                "yyyyMMdd", AppGlobals.datePattern, null));
                // A null or zero actual time means no time is recorded; the time field then stays
                // empty and hourOfDay and minuteOfHour remain -1.
                if (punch.getActualTime() != null && punch.getActualTime() != 0)
                {
                    String time;
                    if (use24Hour)
                        time = DateTimeUtils.reformatDate(punch.getActualTime().toString(),
                                "yyyyMMddHHmmss", "HH:mm", null);
                    else
                        time = DateTimeUtils.reformatDate(punch.getActualTime().toString(),
                                "yyyyMMddHHmmss", "hh:mm a", null);

                    timeField.setText(time);
                    // The 24-hour hour and the minute are taken from the stored value, so a time
                    // part of 130500 gives hourOfDay 13 and minuteOfHour 5 whatever the display
                    // format.
                    Date date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                            .parse(punch.getActualTime() + "");
                    hourOfDay = Integer.parseInt(new SimpleDateFormat("HH", Locale.getDefault()).format(date));
                    minuteOfHour = Integer.parseInt(new SimpleDateFormat("mm", Locale.getDefault()).format(date));
                }

                // The location is shown only when the unit has a non-blank name in the map;
                // otherwise the field stays empty and validateInput will refuse the save.
                if (!CommonUtils.isBlank(punch.getUnitId())
                        && locationNames != null
                        && locationNames.containsKey(punch.getUnitId())
                        && !CommonUtils.isBlank(locationNames.get(punch.getUnitId())))
                {
                    String locationName = locationNames.get(punch.getUnitId());
                    locationField.setText(locationName);
                    locationId = punch.getUnitId();
                }

                // The department text falls back to whatever getDepartmentNameOrId returns, while
                // the raw id is kept for the request.
                departmentField.setText(ESSDataLookups.getDepartmentNameOrId(punch.getDeptId()));
                departmentId = punch.getDeptId();
                // The activity code is taken over only when the cache knows it and has a non-blank
                // description, so an unknown code is sent as empty on save.
                ActivityCode code = AdvanceTimecardCache.findNote(punch.getActivityCode());
                if (code != null && !CommonUtils.isBlank(code.getDescription()))
                {
                    activityField.setText(code.getDescription());
                    activityCode = code.getActivityCode();
                }
                // A null reason leaves both field and code empty; any non-null code, even blank,
                // is copied.
                if (punch.getReasonCode() != null)
                {
                    reasonField.setText(AdvanceTimecardCache.getName(punch.getReasonCode()));
                    reasonCode = punch.getReasonCode();
                }

                // A punch at the associate's home unit shows the fixed home location with no
                // drop-down arrow; any other unit, including a null one, selects the alternate
                // option and loads that unit's departments.
                if (AdvanceTimecardCache.getProfile().getHomeUnitId().equals(punch.getUnitId()))
                {
                    associateButton.setChecked(true);
                    locationField.setFocusable(false);
                    locationField.setFocusableInTouchMode(false);
                    locationField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                else
                {
                    alternateButton.setChecked(true);
                    fetchLocation(punch.getUnitId());
                    locationField.setFocusable(true);
                    locationField.setFocusableInTouchMode(true);
                    locationField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.ess_arrow_down_blck), null);
                }
            }
        }
        catch (Exception e)
        {
            AppLog.error(TAG, e);
        }
        return view;
    }

    private void configureViews()
    {
        // Editing of department and location choice is allowed unless isEditable rejects the
        // punch's transaction type.
        boolean editable = true;
        try
        {
            if (!isEditable(punch.getTransactionType()))
            {
                editable = false;
            }

            // Product features are a string map in which a flag counts as on only when its value
            // is exactly "Y".
            Map subMap = (Map) ESSGlobalData.getInstance().get(new StringMapType(this).getType(), "PRODUCT_FEATURES");
            Map<String, String> details = (Map<String, String>) subMap;

            // When on, the reason row and its required marker are shown; when off only the marker
            // is hidden and the row keeps its layout visibility.
            if (details.containsKey("TIMECARD_EDIT_REASON") && "Y".equals(details.get("TIMECARD_EDIT_REASON")))
            {
                reasonRequired = true;
                reasonDot.setVisibility(View.VISIBLE);
                reasonLayout.setVisibility(View.VISIBLE);
                reasonDivider.setVisibility(View.VISIBLE);
            }
            else
            {
                // With reasons optional, validateInput skips the reason check and the delete
                // button asks for a plain confirmation.
                reasonRequired = false;
                reasonDot.setVisibility(View.INVISIBLE);
            }

            if (details.containsKey("DISPLAY_ACTIVITY_CODE") && "Y".equals(details.get("DISPLAY_ACTIVITY_CODE")))
            {
                activityLayout.setVisibility(View.VISIBLE);
                activityDivider.setVisibility(View.VISIBLE);
            }
            else
            {
                activityLayout.setVisibility(View.GONE);
                activityDivider.setVisibility(View.GONE);
            }

            // Without the alternate-charge-location feature the radio group is hidden and the
            // location field is not clickable, so the location stays as loaded.
            if (details.containsKey("ALT_CHARGE_LOC") && "Y".equals(details.get("ALT_CHARGE_LOC")))
            {
                locationGroup.setVisibility(View.VISIBLE);
                locationDivider.setVisibility(View.VISIBLE);
                locationField.setClickable(true);
            }
            else
            {
                locationGroup.setVisibility(View.GONE);
                locationDivider.setVisibility(View.GONE);
                locationField.setClickable(false);
            }
            // Deleting is offered only for a punch that already has a positive actual time.
            if (punch != null && punch.getActualTime() != null && punch.getActualTime() > 0)
            {
                deleteButton.setVisibility(View.VISIBLE);
            }
            else
            {
                deleteButton.setVisibility(View.GONE);
            }
            // For non-editable types the click listener set in bindViews is removed again, so
            // department taps do nothing and the location radio buttons stop responding.
            if (editable)
            {
                departmentField.setFocusable(true);
                departmentField.setClickable(true);
                departmentField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.ess_arrow_down_blck), null);
                departmentField.setOnClickListener(this);
                alternateButton.setClickable(true);
                associateButton.setClickable(true);
            }
            else
            {
                departmentField.setFocusable(false);
                departmentField.setClickable(false);
                departmentField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                departmentField.setOnClickListener(null);
                alternateButton.setClickable(false);
                associateButton.setClickable(false);
            }
        }
        catch (Exception e)
        {
            AppLog.error(TAG, e);
        }
    }

    /**
     * build punch list to be used in editing
     */
    private void buildPunchList()
    {
        // Nothing is built when no timecard is loaded or it has no shifts, leaving punches null,
        // which checkOverlap treats as empty.
        if (AdvanceTimecardFragment.timecardData != null &&
                !DateTimeUtils.isEmptyCollection(AdvanceTimecardFragment.timecardData.getShifts()))
        {
            // The list follows shift order and, inside each shift, punch order; validateSequence
            // relies on that order to find ins and outs.
            punches = new ArrayList<>();
            for (int i = 0; i < AdvanceTimecardFragment.timecardData.getShifts().size(); i++)
            {
                for (int j = 0; j < AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().size(); j++)
                {
                    // Writes the shift date into each shared punch object and, below, turns a null
                    // actual time into 0; these changes are made on the loaded timecard itself.
                    AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j)
                            .setPunchDate(AdvanceTimecardFragment.timecardData.getShifts().get(i).getShiftDate());
                    if (AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j).getActualTime() == null)
                    {
                        AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j).setActualTime(0L);
                    }
                    // The edited punch is matched by adjusted punch id and replaced by a
                    // field-by-field copy with actual time 0, so its old time neither trips
                    // checkOverlap nor bounds validateSequence.
                    if (punch.getAdjPunchId() ==
                            AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j).getAdjPunchId())
                    {
                        final Punch punchCopy = new Punch();
                        punchCopy.setActualTime(0L);
                        punchCopy.setActivityCode(AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j).getActivityCode());
                        punchCopy.setAdjPunchId(AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j).getAdjPunchId());
                        punchCopy.setAudits(AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j).getAudits());
                        punchCopy.setDeptId(AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j).getDeptId());
                        punchCopy.setDuration(AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j).getDuration());
                        punchCopy.setMissedPunch(AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j).isMissedPunch());
                        punchCopy.setPrevNextDay(AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j).getPrevNextDay());
                        punchCopy.setPunchDate(AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j).getPunchDate());
                        punchCopy.setReasonCode(AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j).getReasonCode());
                        punchCopy.setScheduleTime(AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j).getScheduleTime());
                        punchCopy.setSystemGenerated(AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j).isSystemGenerated());
                        punchCopy.setTransactionType(AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j).getTransactionType());
                        punchCopy.setUnitId(AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j).getUnitId());
                        punchCopy.setUtcTime(AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j).getUtcTime());
                        punchCopy.setWarningReviewStatus(AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j).getWarningReviewStatus());
                        punchCopy.setWarnings(AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j).getWarnings());
                        punches.add(punchCopy);
                    }
                    else
                        punches.add(AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches().get(j));
                }

            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first blank field, so one message is shown per
     * tap; the displayed texts are checked, not the stored codes, and activity is never required.
     */
    private boolean validateInput()
    {
        //date is required
        if (CommonUtils.isBlank(String.valueOf(dateField.getText())))
        {
            showAlertDialog(getString(R.string.R_1000000000659), getString(R.string.R_1000000000664));
            return false;
        }
        //time is required
        if (CommonUtils.isBlank(String.valueOf(timeField.getText())))
        {
            showAlertDialog(getString(R.string.R_1000000000659), getString(R.string.R_1000000000660));
            return false;
        }
        //location is required
        if (CommonUtils.isBlank(String.valueOf(locationField.getText())))
        {
            showAlertDialog(getString(R.string.R_1000000000659), getString(R.string.R_1000000000666));
            return false;
        }
        //department is required
        if (CommonUtils.isBlank(String.valueOf(departmentField.getText())))
        {
            showAlertDialog(getString(R.string.R_1000000000659), getString(R.string.R_1000000000667));
            return false;
        }

        // The reason is checked only when configureViews found the reason feature switched on.
        if (reasonRequired && CommonUtils.isBlank(String.valueOf(reasonField.getText())))
        {
            showAlertDialog(getString(R.string.R_1000000000659), getString(R.string.R_1000000000662));
            return false;
        }

        return true;
    }

    private void savePunch()
    {
        try
        {
            // The request carries a single actual built from the edited fields, with the
            // transaction type and adjusted punch id taken from the loaded punch.
            TimecardData timecardData = new TimecardData();
            List<TimecardActual> timecardActuals = new ArrayList<>();
            TimecardActual timecardActual = new TimecardActual();
            Calendar calendar = Calendar.getInstance();
            timecardActual.setTransactionType(punch.getTransactionType());
            // The date text is parsed back with the same pattern used to display it, so a date
            // field changed elsewhere must keep that format or the ParseException is logged and
            // nothing is saved.
            Date dateValue = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
                    .parse(dateField.getText() + "");
            // The chosen date becomes a yyyyMMdd integer for the request's punch date.
            timecardActual.setPunchDate(Integer.valueOf(new SimpleDateFormat("yyyyMMdd", Locale.US)
                    .format(dateValue)));
            calendar.setTime(dateValue);
            // When datePattern has no time fields, dateValue is the start of the chosen day, so
            // setting the hour and minute gives the clock time. For example, 13 and 5 turn
            // ...000000 into ...130500. hourOfDay and minuteOfHour are -1 until a time is known,
            // and setting -1 would move the result into the previous day.
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minuteOfHour);
            // The full timestamp is sent as a yyyyMMddHHmmss number, the same form as the punches'
            // stored actual times, so the two compare directly.
            timecardActual.setActualTime(Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                    .format(calendar.getTime())));
            timecardActual.setUnitId(locationId);
            timecardActual.setDeptId(departmentId);
            timecardActual.setReasonCode(reasonCode);
            timecardActual.setActivityCode(activityCode);
            // A non-zero adjusted punch id makes submitPunchAction send an edit; zero makes it
            // send an add.
            timecardActual.setAdjPunchId(punch.getAdjPunchId());
            timecardActuals.add(timecardActual);
            timecardData.setActuals(timecardActuals);
            // Echoes the last update time of the loaded timecard back to the server with the
            // change.
            timecardData.setLastUpdateTimeLoaded(AdvanceTimecardFragment.timecardData.getLastUpdateTime());

            // Inside this loop punch names the list element, not the field; after the loop punch
            // is the edited punch again.
            List<Punch> comparePunches = new ArrayList<>();
            for (Punch punch : punches)
            {
                // Punches with date 0 are skipped because their date cannot be compared.
                if (punch.getPunchDate() != 0)
                {
                    Date startDate = new SimpleDateFormat("yyyyMMdd", Locale.US)
                            .parse(punch.getPunchDate() + "");
                    // Date.compareTo returns a and the reverse compare returns minus a, so the
                    // product is minus a squared and is at least 0 only when a is 0; for example 1
                    // times -1 is rejected while 0 times 0 keeps the punch, so only punches on the
                    // chosen date are compared.
                    if (dateValue.compareTo(startDate) * startDate.compareTo(dateValue) >= 0)
                        comparePunches.add(punch);
                }
            }
            // The same time is passed for both arguments, so this rejects only an exact match with
            // the actual time of any punch in the list, on any day.
            if(checkOverlap(timecardActuals.get(0).getActualTime(),timecardActuals.get(0).getActualTime()))
            {
                // When validateSequence fails without having shown a message of its own, the
                // generic message names the edited punch's transaction type.
                if (validateSequence(timecardActuals.get(0).getTransactionType(), comparePunches, timecardActuals.get(0).getActualTime()))
                {
                    submitPunchRequest(timecardData);
                }
                else if (!hasConflict)
                    showAlertDialog(getString(R.string.R_1000000000659),
                            (typeNames.get(punch.getTransactionType()) + " " + getString(R.string.R_1000000000998)));
            }
        }
        catch (ParseException e)
        {
            AppLog.error(TAG, e);
        }
    }


    // delete button: asks for a reason when one is required, otherwise for a confirmation
    private void pickReason()
    {
        // The delete flow uses request code 5353, which onActivityResult sends straight on to
        // submitWithReason.
        if (reasonRequired)
        {
            ESSReasonSelectionActivity.start(EditPunchFragment.this, reasonCode, true, 5353);
        }
        else
        {
            // What happens on confirmation is left to ClearTextDismissListener; the negative
            // button uses DismissListener.
            final AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
            alert.setTitle(getString(R.string.R_1000000000123));
            alert.setMessage(getString(R.string.R_1000000000673));
            alert.setButton(AlertDialog.BUTTON_POSITIVE,
                    getString(R.string.R_1000000000118), new ClearTextDismissListener(EditPunchFragment.this));
            alert.setButton(AlertDialog.BUTTON_NEGATIVE,
                    getString(R.string.R_1000000000119), new DismissListener(EditPunchFragment.this));
            alert.show();
        }
    }

    void showTimePicker()
    {
        Calendar cal = Calendar.getInstance();
        // With no time known yet the picker opens at the current time, and these values then stay
        // set even if the dialog is cancelled.
        if (hourOfDay == -1 && minuteOfHour == -1)
        {
            hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
            minuteOfHour = cal.get(Calendar.MINUTE);
        }
        // The two branches differ in the 24-hour flag and in the listener class that receives the
        // picked time.
        if (use24Hour)
        {
            final TimePickerDialog timePicker = new TimePickerDialog(
                    getActivity(), R.style.ESSTimePickerStyle, new TimeSetFormatListener(EditPunchFragment.this),
                    hourOfDay, minuteOfHour, true);
            timePicker.show();
        }
        else
        {
            final TimePickerDialog timePicker = new TimePickerDialog(
                    getActivity(), R.style.ESSTimePickerStyle, new TimeSetListener(EditPunchFragment.this),
                    hourOfDay, minuteOfHour, false);
            timePicker.show();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Each branch below needs RESULT_OK, a non-null Intent and non-null extras; a cancelled
        // picker leaves the fields unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        try
        {
            if (requestCode == 4949) // location selection
            {
                if (resultCode == Activity.RESULT_OK && data != null)
                {
                    Bundle b = data.getExtras();
                    if (b != null)
                    {
                        Unit locationData = (Unit) b.getSerializable("LOCATION_DATA");
                        if (locationData != null)
                        {

                            locationId = locationData.getUnitId();
                            // After picking, the location shows as "id - name", for example "12 -
                            // North", unlike the name-only text filled in by onCreateView.
                            locationField.setText(locationData.getUnitId() + " - " + locationData.getUnitName());
                            // The department belongs to the old location, so its text is cleared
                            // and validateInput blocks saving until a new one is picked;
                            // departmentId keeps its old value until then.
                            departmentField.setText("");
                            // Loads the departments of the newly chosen unit; the result goes to
                            // DepartmentListCallback.
                            fetchLocation(locationData.getUnitId());
                        }
                    }
                }
            }
            else if (requestCode == 5050) // department selection
            {
                if (resultCode == Activity.RESULT_OK && data != null)
                {
                    Bundle b = data.getExtras();
                    if (b != null)
                    {
                        ESSDepartmentDAO departmentData = (ESSDepartmentDAO) b.getSerializable("DEPARTMENT_DATA");
                        if (departmentData != null)
                        {
                            // The department id goes into the request, while only the name is
                            // shown.
                            departmentId = departmentData.getDeptId();
                            departmentField.setText(departmentData.getDeptName());
                        }
                    }
                }
            }
            else if (requestCode == 5151) // activity selection
            {
                if (resultCode == Activity.RESULT_OK && data != null)
                {
                    Bundle b = data.getExtras();
                    if (b != null)
                    {
                        ActivityCode activityData = (ActivityCode) b.getSerializable("ACTIVITY_DATA");
                        if (activityData != null)
                        {
                            activityCode = activityData.getActivityCode();
                            activityField.setText(activityData.getDescription());
                        }
                    }
                }
            }
            else if (requestCode == 5252) // reason selection
            {
                if (resultCode == Activity.RESULT_OK && data != null)
                {
                    Bundle b = data.getExtras();
                    if (b != null)
                    {
                        String reasonCodeId = b.getString("REASON_DATA");
                        // A blank reason result is ignored, leaving the previous reason in place.
                        if (!CommonUtils.isBlank(reasonCodeId))
                        {
                            reasonCode = reasonCodeId;
                            reasonField.setText(AdvanceTimecardCache.getName(reasonCodeId));
                        }
                    }
                }
            }
            else if (requestCode == 5353) // reason for deleting the punch
            {
                if (resultCode == Activity.RESULT_OK && data != null)
                {
                    Bundle b = data.getExtras();
                    if (b != null)
                    {
                        String reasonCodeId = b.getString("REASON_DATA");
                        if (!CommonUtils.isBlank(reasonCodeId))
                        {
                            // Picking a delete reason submits the deletion at once, with no
                            // further confirmation.
                            submitWithReason(reasonCodeId);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            AppLog.error(TAG, e);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Every click is ignored while the timecard screen is not marked active.
        if (!AdvanceTimecardFragment.isActive)
            return;
        switch (v.getId())
        {
            case R.id.tvTimeSelection:
                showTimePicker();
                break;
            case R.id.rbAssociateLocation:
                onLocationChecked(associateButton);
                break;
            case R.id.rbAlternateLocation:
                onLocationChecked(alternateButton);
                break;
            case R.id.tvLocationSelection:
                // The location picker opens only while the alternate location option is selected.
                if (alternateButton.isChecked())
                    ESSTimecardLocationSelectionActivity.start(EditPunchFragment.this,
                            locationField.getText().toString(), 4949);
                break;
            case R.id.tvDepartmentSelection:
                // The picker gets the full department list and the current text so it can mark the
                // current choice.
                ESSDepartmentSelectionActivity.start(EditPunchFragment.this, departments,
                        departmentField.getText().toString(), 5050);
                break;
            case R.id.tvActivitySelection:
                ESSActivitySelectionActivity.start(EditPunchFragment.this, activityField.getText().toString(),
                        5151);
                break;
            case R.id.tvReasonSelection:
                // The plain reason picker uses false and 5252, whereas the delete flow uses true
                // and 5353, which leads to a deletion.
                ESSReasonSelectionActivity.start(EditPunchFragment.this, reasonCode, false, 5252);
                break;
            case R.id.punchDelete:
                pickReason();
                break;
        }
    }

    /**
     * Entry point for the host's save action; nothing is sent unless validateInput passes, and any
     * exception is logged.
     */
    public void onSaveBtnClick()
    {
        try
        {
            if (validateInput())
            {
                savePunch();
            }
        }
        catch (Exception e)
        {
            AppLog.error(TAG, e);
        }
    }


    /**
     * Used only by the delete path, which ends in submitAddAction and its delete call.
     */
    private void submitRequest(TimecardData timecardData)
    {
        TimecardData data = timecardData;
        submitAddAction(data);
    }

    /**
     * Used by the save path, which sends either an add or an edit.
     */
    private void submitPunchRequest(TimecardData timecardData)
    {
        TimecardData data = timecardData;
        submitPunchAction(data);
    }

    /**
     * Looks up every view once, after inflation, and sets this fragment as click listener for all
     * tappable fields.
     */
    private void bindViews(View v)
    {
        dateField = v.findViewById(R.id.tvDateSelection);
        timeField = v.findViewById(R.id.tvTimeSelection);
        locationGroup = v.findViewById(R.id.rgLocation);
        associateButton = v.findViewById(R.id.rbAssociateLocation);
        alternateButton = v.findViewById(R.id.rbAlternateLocation);
        locationDivider = v.findViewById(R.id.rbDivider);
        locationField = v.findViewById(R.id.tvLocationSelection);
        departmentField = v.findViewById(R.id.tvDepartmentSelection);
        activityLayout = v.findViewById(R.id.llActivity);
        activityField = v.findViewById(R.id.tvActivitySelection);
        activityDivider = v.findViewById(R.id.activityDivider);
        reasonLayout = v.findViewById(R.id.llReason);
        reasonField = v.findViewById(R.id.tvReasonSelection);
        reasonDivider = v.findViewById(R.id.reasonDivider);
        deleteButton = v.findViewById(R.id.punchDelete);
        reasonDot = v.findViewById(R.id.ivReasonDot);

        timeField.setOnClickListener(this);
        associateButton.setOnClickListener(this);
        alternateButton.setOnClickListener(this);
        locationField.setOnClickListener(this);
        departmentField.setOnClickListener(this);
        activityField.setOnClickListener(this);
        reasonField.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    private void fetchLocation(String locationId)
    {
        try
        {
            // Requests the department details of the given unit; the response is handled by
            // DepartmentListCallback.
            ApiUtils.createRxService(TimecardApi.class,
                    RwsNetUtil.getRwsUrl(getActivity()), getActivity())
                    .getDepartmentDetails(locationId)
                    .execute(getContext(), new DepartmentListCallback(EditPunchFragment.this));
        }
        catch (Exception e)
        {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Builds a delete request from the punch's stored values, not from the edited fields, so the
     * deletion refers to the punch as it was loaded.
     */
    void submitWithReason(String reason)
    {
        try
        {
            TimecardData timecardData = new TimecardData();
            List<TimecardActual> timecardActuals = new ArrayList<>();
            TimecardActual timecardActual = new TimecardActual();
            timecardActual.setTransactionType(punch.getTransactionType());
            timecardActual.setPunchDate(punch.getPunchDate());
            timecardActual.setActualTime(punch.getActualTime());
            timecardActual.setUnitId(punch.getUnitId());
            timecardActual.setDeptId(punch.getDeptId());
            // A non-blank picked reason replaces the stored one; otherwise the stored reason code
            // is sent.
            if (!CommonUtils.isBlank(reason))
                timecardActual.setReasonCode(reason);
            else
                timecardActual.setReasonCode(punch.getReasonCode());
            timecardActual.setActivityCode(punch.getActivityCode());
            timecardActual.setAdjPunchId(punch.getAdjPunchId());
            timecardActuals.add(timecardActual);
            timecardData.setActuals(timecardActuals);
            // As in savePunch, the loaded timecard's last update time goes along with the request.
            timecardData.setLastUpdateTimeLoaded(AdvanceTimecardFragment.timecardData.getLastUpdateTime());

            submitRequest(timecardData);
        }
        catch (Exception e)
        {
            AppLog.error(TAG, e);
        }
    }


    /**
     * The values go into the arguments bundle, so a fragment recreated by the system has the
     * punch and locationNames too.
     */
    public static EditPunchFragment newInstance(Map<String, String> locationNames,
                                                Punch punch, String locationName)
    {
        // The location name is passed to setValue rather than to the arguments bundle.
        EditPunchFragment f = new EditPunchFragment();
        f.setValue(locationName);
        Bundle args = new Bundle();
        args.putSerializable("unitIdNameMap", (Serializable) locationNames);
        args.putSerializable("timeCardData", punch);
        f.setArguments(args);
        return f;
    }

    /**
     * Types 2, 3 and 5 return false and every other type true; for example isEditable(4) is true.
     */
    public static boolean isEditable(int type)
    {
        boolean editable = true;

        if ((type == 2)
                || (type == 3)
                || (type == 5))
        {
            editable = false;
        }
        return editable;
    }

    /**
     * Orders departments by name with String.compareTo, which is case-sensitive, so "Zone" sorts
     * before "annex".
     */
    public static class DepartmentNameComparator
            implements Comparator<ESSDepartmentDAO>
    {
        @Override
        public int compare(ESSDepartmentDAO thisOne, ESSDepartmentDAO thatOne)
        {
            return (thisOne.getDeptName().compareTo(thatOne.getDeptName()));
        }
    }

    // rejects a time that equals the time of an existing punch
    private boolean checkOverlap(long checkTimeforIn, long checkTimeforOut)
    {
        boolean isPunchOverlap = true;
        // A null or empty list means no existing punches, so the time passes.
        if (!DateTimeUtils.isEmptyCollection(punches))
        {
            for (int i = 0; i < punches.size(); i++)
            {
                // Null times are skipped; because times are full yyyyMMddHHmmss values, a match
                // means the same day and minute.
                if (punches.get(i).getActualTime() != null &&
                        (punches.get(i).getActualTime() == checkTimeforIn || punches.get(i).getActualTime() == checkTimeforOut))
                {
                    showAlertDialog(getString(R.string.R_1000000000160), getString(R.string.R_1000000000999));
                    return false;
                }
            }
        }
        return isPunchOverlap;
    }

    /***
     *
     * @param transactionType  current transaction type
     * @param punches punch list applicable for comparison on given day
     * @param time input actual time for given transaction type
     * @return boolean true incase user input is valid
     * also @hasConflict boolean flag is set to inform dialog box to not show incase of overlap errors
     */
    private boolean validateSequence(int transactionType, List<Punch> punches, long time)
    {
        // transaction type 1 starts a shift, type 2 ends it
        List<Long> inputTimes = new ArrayList<>();
        // inputTimes and inputTypes hold, in list order, the punches that are neither shift in nor
        // shift out and come after a shift in.
        List<Integer> inputTypes = new ArrayList<>();
        long shiftIn = -1;
        long shiftOut = -1;
        // A later shift in resets shiftOut, so only the last shift's in and out survive the scan,
        // while other punches are gathered from every shift after the first in.
        for (Punch punch : punches)
        {
            // An actual time of 0 here marks a missing time, either a missed punch or the copy of
            // the punch being edited.
            if (punch.getTransactionType() == 1)
            {
                shiftIn = punch.getActualTime();
                shiftOut = -1;
            }
            else if (punch.getTransactionType() == 2)
            {
                shiftOut = punch.getActualTime();
            }
            if (shiftIn > -1 &&
                    punch.getTransactionType() != 1 &&
                    punch.getTransactionType() != 2)
            {
                inputTimes.add(punch.getActualTime());
                inputTypes.add(punch.getTransactionType());
            }
        }
        // A shift out was seen after the last shift in, so the new time is checked against that
        // closed shift.
        if (shiftOut > -1)
        {
            if (shiftIn == 0 || shiftOut == 0)
            {
                // Shift in missing but out known: a new shift in must come before the first inner
                // punch when that one has a time.
                if (shiftIn == 0 && shiftOut != 0)
                {
                    if (transactionType == 1)
                    {
                        if (!DateTimeUtils.isEmptyCollection(inputTimes))
                        {
                            // For example, with a first break punch at 120000 on the day, a shift
                            // in at 121500 is rejected.
                            long minTime = inputTimes.get(0);
                            if (minTime != 0)
                            {
                                if (time >= minTime)
                                {
                                    hasConflict = true;
                                    showAlertDialog(getString(R.string.R_1000000000659),
                                            typeNames.get(transactionType)
                                                    + " "
                                                    + getString(R.string.R_1000000001002)
                                                    + " "
                                                    + typeNames.get(inputTypes.get(0)));
                                    return false;

                                }
                            }
                        }
                        return true;
                    }
                    else
                    {
                        return validateRange(inputTimes, inputTypes, time, transactionType, shiftIn);
                    }
                }
                else
                {
                    // Shift out missing: a new shift out must come after the shift in and after
                    // the last inner punch.
                    if (shiftIn != 0)
                    {
                        if (transactionType == 2)
                        {
                            if (!DateTimeUtils.isEmptyCollection(inputTimes))
                            {
                                long max = inputTimes.get(inputTimes.size() - 1);
                                // With the shift in at 090000 and the last inner punch at 133000,
                                // an out at 130000 fails while 170000 passes.
                                if (!(time > shiftIn && time > max))
                                {
                                    hasConflict = true;
                                    showAlertDialog(getString(R.string.R_1000000000659),
                                            typeNames.get(transactionType)
                                                    + " "
                                                    + getString(R.string.R_1000000001003)
                                                    + " "
                                                    + typeNames.get(inputTypes.get(inputTypes.size() - 1)));
                                    return false;
                                }
                            }

                            return true;
                        }
                        else
                        {
                            return validateRange(inputTimes, inputTypes, time, transactionType, shiftIn);
                        }
                    }
                    else
                    {
                        // Both in and out missing: types 1 and 2 pass; any other type fails with
                        // hasConflict false, so savePunch shows the generic message.
                        if (transactionType == 1 || transactionType == 2)
                        {
                            hasConflict = false;
                            return true;
                        }
                        else
                        {
                            hasConflict = false;
                            return false;
                        }

                    }
                }
            }
            else
            {
                // Both times known: a time equal to the shift in or out is refused outright.
                if (time == shiftIn || time == shiftOut)
                {
                    hasConflict = true;
                    showAlertDialog(getString(R.string.R_1000000000659), getString(R.string.R_1000000000999));
                    return false;
                }
                // Strictly inside the shift, a second in or out is refused and other types go to
                // validateRange.
                if (time > shiftIn && time < shiftOut)
                {
                    if (transactionType == 1 || transactionType == 2)
                    {
                        if (transactionType == 1)
                        {
                            hasConflict = true;
                            showAlertDialog(getString(R.string.R_1000000000659), getString(R.string.R_1000000001000));
                        }
                        if (transactionType == 2)
                        {
                            hasConflict = true;
                            showAlertDialog(getString(R.string.R_1000000000659), getString(R.string.R_1000000001001));
                        }
                        return false;
                    }
                    return validateRange(inputTimes, inputTypes, time, transactionType, shiftIn);

                }
                // A time outside the known shift fails without its own message, so savePunch shows
                // the generic one.
                hasConflict = false;
                return false;
            }

        }
        else if (shiftIn == -1 && shiftOut == -1)
        {
            // No shift in or out on the day: only a shift in or out can be added.
            if (transactionType == 1 || transactionType == 2)
                return true;
            else
            {
                hasConflict = true;
                showAlertDialog(getString(R.string.R_1000000000659),
                        (typeNames.get(transactionType) + " "
                                + getString(R.string.R_1000000001004)));
                return false;
            }
        }
        // Reached when a shift in has no matching out, so any time is accepted.
        return true;
    }

    /**
     * Sends the delete request, keyed by the person id and the first day of the week of the
     * punch's stored date.
     */
    private void submitAddAction(TimecardData data)
    {
        try
        {
            Date dateValue = new Date();
            try
            {
                // If the stored date cannot be parsed, dateValue stays at the current moment and
                // the current week is used.
                dateValue = new SimpleDateFormat("yyyyMMdd", Locale.US)
                        .parse(punch.getPunchDate() + "");
            }
            catch (ParseException e)
            {
                AppLog.error(TAG, e);
            }
            // startOfWeek gives the week's first day, which is formatted as yyyyMMdd for the
            // request.
            String punchDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(DateTimeUtils.startOfWeek(dateValue));
            // The request body is built from the TimecardData through buildPunchPostDao; the
            // response goes to StatusResponseCallback.
            ApiUtils.createRxService(TimecardApi.class,
                    RwsNetUtil.getRwsUrl(getActivity()), getActivity())
                    .deleteAdjustedPunch(String.valueOf(AdvanceTimecardCache.getProfile().getPersonId()),
                            punchDate,
                            ESSAddActionActivity.buildPunchPostDao(data))
                    .execute(getContext(), new StatusResponseCallback(this));
        }
        catch (Exception e)
        {
            AppLog.error(TAG, e);
        }
    }

    /**
     * utility method to show alert dialog
     *
     * @param title   title
     * @param message message
     */
    final void showAlert(String title, String message)
    {
        // Unlike showAlertDialog, the positive button gets a PunchConfirmListener that receives
        // the message text.
        final AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setButton(AlertDialog.BUTTON_POSITIVE,
                getString(R.string.R_1000000000117), new PunchConfirmListener(EditPunchFragment.this, message));
        alert.show();

    }

    /**
     * Walks neighbouring pairs of inner punches to place the new time; with fewer than two entries
     * the loop does not run and the time is accepted.
     */
    private boolean validateRange(List<Long> inputTimes, List<Integer> inputTypes, long time, int transactionType, long shiftIn)
    {
        // types 3/4 and 5/6 are pairs of a start and its end
        if (!DateTimeUtils.isEmptyCollection(inputTimes))
        {
            // The loop stops one short of the end so that index i + 1 is always valid.
            for (int i = 0; i < inputTimes.size() - 1; i++)
            {
                long map = inputTimes.get(i);
                long mapNext = inputTimes.get(i + 1);
                long type = inputTypes.get(i);
                long typeNext = inputTypes.get(i + 1);
                // Both neighbours have times: a time between them, ends included, sets hasConflict
                // and is accepted.
                if (map > 0 && mapNext > 0)
                {
                    if (time >= map && time <= mapNext)
                    {
                        hasConflict = true;
                        return true;
                    }
                }
                else
                {
                    // A pair with a missing time: times before the shift in are refused, and later
                    // ones are checked only when they repair the missing half.
                    if (time >= shiftIn)
                    {
                        // Re-entering a missing start of type 3 or 5 requires a time before the
                        // known end; for example, with the end at 123000 a start at 124500 is
                        // refused.
                        if (map == 0 && (((type == 3 && transactionType == 3) ||
                                (type == 5 && transactionType == 5))))
                        {
                            if (mapNext != 0 && time >= mapNext)
                            {
                                hasConflict = true;
                                showAlertDialog(getString(R.string.R_1000000000659),
                                        typeNames.get(transactionType)
                                                + " "
                                                + getString(R.string.R_1000000001002)
                                                + " "
                                                + typeNames.get(transactionType == 3 ? 4 : 6));
                                return false;
                            }
                            return true;
                        }
                        // Re-entering a missing end of type 4 or 6 requires a time after the known
                        // start, for example later than a start at 120000.
                        if (mapNext == 0 && (((typeNext == 4 && transactionType == 4) ||
                                (typeNext == 6 && transactionType == 6))))
                        {
                            if (map != 0 && time <= map)
                            {
                                hasConflict = true;
                                showAlertDialog(getString(R.string.R_1000000000659),
                                        typeNames.get(transactionType)
                                                + " "
                                                + getString(R.string.R_1000000001003)
                                                + " "
                                                + typeNames.get(transactionType == 4 ? 3 : 5));
                                return false;
                            }
                            return true;
                        }

                    }
                    else
                    {
                        // Earlier than the shift in, any punch is refused with the same message
                        // used when no shift exists.
                        hasConflict = true;
                        showAlertDialog(getString(R.string.R_1000000000659),
                                typeNames.get(transactionType)
                                        + " "
                                        + getString(R.string.R_1000000001004));
                        return false;
                    }

                }

            }

        }
        // No pair objected, so the time is accepted.
        return true;

    }

    /**
     * utility method to show a dialog
     *
     * @param title title
     * @param msg   message
     */
    @Override
    public void showAlertDialog(String title, String msg)
    {
        // Overrides the parent's dialog; the single button's behaviour is left to
        // DismissDialogListener, which gets the dialog itself.
        final AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
        alert.setTitle(title);
        alert.setMessage(msg);
        alert.setButton(AlertDialog.BUTTON_POSITIVE,
                getString(R.string.R_1000000000117), new DismissDialogListener(EditPunchFragment.this, alert));
        alert.show();
    }

    void onLocationChecked(RadioButton button)
    {
        try
        {
            // Called from onClick after the click has already changed the button state, so checked
            // reflects the new selection.
            boolean checked = button.isChecked();
            switch (button.getId())
            {
                case R.id.rbAssociateLocation:
                    if (checked)
                    {
                        locationField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        alternateButton.setChecked(false);
                        locationField.setFocusable(false);
                        locationField.setFocusableInTouchMode(false);
                        // Associate location: the home unit's name is shown when the map has it;
                        // otherwise the location is blanked and validateInput blocks the save.
                        if (locationNames.containsKey(AdvanceTimecardCache.profile.getHomeUnitId()) &&
                                !CommonUtils.isBlank(locationNames.get(AdvanceTimecardCache.profile.getHomeUnitId())))
                        {
                            locationField.setText(locationNames.get(AdvanceTimecardCache.profile.getHomeUnitId()));
                            locationId = AdvanceTimecardCache.profile.getHomeUnitId();
                        }
                        else
                        {
                            locationField.setText("");
                            locationId = "";
                        }
                        // Going back to the home location also restores the punch's original
                        // department.
                        departmentField.setText(ESSDataLookups.getDepartmentNameOrId(punch.getDeptId()));
                        departmentId = punch.getDeptId();
                    }
                    break;
                case R.id.rbAlternateLocation:
                    if (checked)
                    {
                        locationField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                getResources().getDrawable(R.drawable.ess_arrow_down_blck), null);
                        // For transaction types 2 and 3 only the arrow changes; the associate
                        // option stays checked and no picker opens.
                        if(punch.getTransactionType() != 2 && punch.getTransactionType() != 3)
                        {
                            associateButton.setChecked(false);
                            if (alternateButton.isChecked())
                            {
                                // The picker receives the current location text before both fields
                                // are cleared below, and they stay empty if the picker is
                                // cancelled.
                                ESSTimecardLocationSelectionActivity.start(EditPunchFragment.this,
                                        locationField.getText().toString(), 4949);
                                departmentField.setText("");
                                locationField.setText("");
                            }
                        }
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Sends the add or edit request, keyed by the person id and the week of the punch's stored
     * date, not the date chosen in the form.
     */
    private void submitPunchAction(TimecardData data)
    {
        try
        {
            Date dateValue = new Date();
            try
            {
                // As in submitAddAction, an unparseable stored date falls back to the current
                // week.
                dateValue = new SimpleDateFormat("yyyyMMdd", Locale.US)
                        .parse(punch.getPunchDate() + "");
            }
            catch (ParseException e)
            {
                AppLog.error(TAG, e);
            }
            String punchDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(DateTimeUtils.startOfWeek(dateValue));
            // The adjusted punch id of the single actual picks the call: non-zero edits the
            // existing punch, zero adds a new one, and both responses go to ResponseErrorCallback.
            TimecardApi timecardApi = ApiUtils.createRxService(TimecardApi.class,
                    RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            (data.getActuals().get(0).getAdjPunchId() != 0 ?
                    timecardApi.editAdjustedPunch(String.valueOf(AdvanceTimecardCache.getProfile().getPersonId()),
                            punchDate,
                            ESSAddActionActivity.buildPunchPostDao(data))
                    :
                    timecardApi.addAdjustedPunch(String.valueOf(AdvanceTimecardCache.getProfile().getPersonId()),
                            punchDate,
                            ESSAddActionActivity.buildPunchPostDao(data)))
                    .execute(getContext(), new ResponseErrorCallback(EditPunchFragment.this));
        }
        catch (Exception e)
        {
            AppLog.error(TAG, e);
        }
    }
}
