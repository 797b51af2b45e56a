/*
 * Collects per-day hours for a date range passed in the intent extras, showing one row of seven
 * day fields per week. onCreate reads the extras and global lookups into fields, then
 * buildWeekRows creates WeekRow objects whose constructors prefill each in-range day and attach a
 * shared text watcher. Edits flow through WeekRow.updateTotal, which writes the week label and
 * then re-sums all week labels into the overall total via updateTotalHours. validateEntries checks
 * the displayed values and alerts on the first failure, and WeekRow.getEntries turns enabled
 * fields into HoursEntry date and hours pairs. The fields must be set before buildWeekRows, since
 * every row reads them.
 */
package com.valmeza.android.rws.ess.requests;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendarDAO;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestContextDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ESSSelectHolidayHoursActivity extends BaseActivity {

    private static final String TAG = "$" + ESSSelectHolidayHoursActivity.class.getSimpleName() + "$";

    private Calendar startDate;
    private Calendar endDate;
    /**
     * Weekly cap from the associate data; while it is 0, validateEntries skips both the zero-total
     * check and the per-week check.
     */
    private int minNormalHours = 0;
    // capture user allowed hours
    private JSONArray availableHoursDetail;
    /**
     * Per-day cap; validateEntries rejects any non-empty day field whose value exceeds it.
     */
    private Double maxDailyHours = 0.0;
    private ESSRequestContextDao requestContext;
    ArrayList<WeekRow> weekRows;
    /**
     * Starts true, may be set from the isEditEnabled extra and then overridden by the leave-edit
     * config; when false every day field is disabled, so getEntries returns nothing.
     */
    private boolean editEnabled = true;
    private TextView totalHrsView;
    /**
     * Day of week in Calendar.DAY_OF_WEEK numbering (1 is Sunday) on which each row starts; the
     * default 1 is replaced from the global WEEK_START in onCreate.
     */
    private int weekStartDay = 1;
    /**
     * When true, the request context's own hours are not used to prefill days that have no prior
     * entry.
     */
    private boolean isEdit = false;
    /**
     * Fiscal week number keyed by week start date as a string, used in each row's label.
     */
    private Map<String, Integer> fiscalWeekMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_select_holiday_hrs_view);

        Bundle selection;
        String startDateString, endDateString;

        // Header labels, read in rotated order below so the header begins on the configured week
        // start.
        final String[] days = {getString(R.string.R_1000000000690), getString(R.string.R_1000000000691),
                getString(R.string.R_1000000000205), getString(R.string.R_1000000000077),
                getString(R.string.R_1000000000205), getString(R.string.R_1000000000695)
                , getString(R.string.R_1000000000690)};

        ESSAssociateDetailsDAO associateData = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new HolidayHoursAssociateDetailsTypeToken(this).getType(),
                "ASSOCIATE_DATA");

        // Retrieve dates passed from the previous activity
        selection = this.getIntent().getExtras();
        // Both strings are parsed later with AppGlobals.datePattern.
        startDateString = selection.getString("startDate");
        endDateString = selection.getString("endDate");

        if (selection.containsKey("requestContext")) {
            requestContext = (ESSRequestContextDao) selection.getSerializable("requestContext");
        }

        if (selection.containsKey("isEditReq")) {
            isEdit = selection.getBoolean("isEditReq");
        }

        loadFiscalWeeks();
        weekStartDay = ESSGlobalData.getInstance().getInt("WEEK_START");
        LinearLayout weekL = findViewById(R.id.headerLL);
        // Header child 0 is skipped; child i+1 gets days[(weekStartDay + i - 1) % 7], so
        // weekStartDay 3 gives indexes 2, 3, 4, 5, 6, 0, 1.
        for (int i = 0; i < 7; i++) {
            ((TextView) weekL.getChildAt(i + 1)).setText(days[(weekStartDay + i - 1) % 7]);
        }

        if (selection.containsKey("isEditEnabled")) {
            editEnabled = selection.getBoolean("isEditEnabled");
        }

        ESSUicDao uicMap = (ESSUicDao) ESSGlobalData.getInstance().get(new UicTypeToken(this).getType(), "UIC_MAP");

        // The leave-edit config overrides the extra: editing stays on only when allowEdit is "Y"
        // and the UIC map holds an ALLOW_EDIT entry, whose value then decides; otherwise it is
        // false.
        if (requestContext != null && requestContext.getLeaveEditConfig() != null) {
            editEnabled = requestContext.getLeaveEditConfig().getAllowEdit().equals("Y") && uicMap.getEmpAvailableHrs().containsKey("ALLOW_EDIT")
                    ? uicMap.getEmpAvailableHrs().get("ALLOW_EDIT") : false;
        }

        // Without editing only the back button is offered.
        if (!editEnabled) {

            findViewById(R.id.btn_done).setVisibility(View.GONE);
            findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
        }

        if (associateData != null) {
            try {
                // Any exception leaves both caps at their defaults of 0; the int cast drops any
                // fractional part of the weekly cap.
                maxDailyHours = (double) associateData.getMaxDailyHours();
                minNormalHours = (int) associateData.getMinNormalHours();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        TextView minView = findViewById(R.id.weeklyHrsTV);
        minView.setText(String.format("%d", minNormalHours));

        totalHrsView = findViewById(R.id.totalHrsTV);

        findViewById(R.id.btn_cancel).setOnClickListener(new HolidayHoursBackClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new HolidayHoursBackButtonListener(this));


        findViewById(R.id.btn_done).setOnClickListener(new HolidayHoursSubmitListener(this));

        // Set user previous selection if from edit for
        if (selection.containsKey("employeeAvailableHoursDetail")) {
            // A parse failure is logged and leaves availableHoursDetail null, so rows fall back to
            // the other prefill sources.
            try {
                availableHoursDetail = new JSONArray(selection.getString("employeeAvailableHoursDetail"));
            } catch (JSONException e) {
                AppLog.warn(TAG, e);
            }
        }
        // If parsing fails, a calendar keeps the current date and time.
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();


        try {
            startDate.setTime(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(startDateString));
            endDate.setTime(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(endDateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Runs last because each WeekRow reads the dates, availableHoursDetail, editEnabled,
        // fiscalWeekMap and totalHrsView set above.
        buildWeekRows();
    }

    /**
     * Fills fiscalWeekMap from the global MOBILE_WEEK_CALENDAR list; any exception, including one
     * from a null list, is logged and leaves the map empty or partly filled, and a repeated week
     * start keeps the last fiscal week.
     */
    private void loadFiscalWeeks() {
        List<ESSMobileWeekCalendarDAO> mobileWeekCalendarDAOList;
        mobileWeekCalendarDAOList = ESSDataLookups.getGlobalList(new MobileWeekCalendarListTypeToken(this).getType(), "MOBILE_WEEK_CALENDAR");
        fiscalWeekMap = new HashMap<>();
        try {
            for (int i = 0; i < mobileWeekCalendarDAOList.size(); i++) {
                ESSMobileWeekCalendarDAO mobileWeekCalendarDAO = mobileWeekCalendarDAOList.get(i);
                fiscalWeekMap.put(String.valueOf(mobileWeekCalendarDAO.getWeekStartDate()), mobileWeekCalendarDAO.getFiscalWeek());
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    private void buildWeekRows() {
        LinearLayout view = findViewById(R.id.weekLL);
        WeekRow row;
        Calendar wkStrt;

        weekRows = new ArrayList<>();
        wkStrt = (Calendar) this.startDate.clone();
        // Steps to the configured week start: a Wednesday (4) with weekStartDay 1 moves back 3
        // days to Sunday, while with weekStartDay 5 it moves forward one day to Thursday, which
        // the check below pulls back a week.
        wkStrt.add(Calendar.DAY_OF_MONTH, -(startDate.get(Calendar.DAY_OF_WEEK) - weekStartDay));

        if (wkStrt.compareTo(this.startDate) > 0) {
            // The week start landed after startDate, so go back one week
            wkStrt.add(Calendar.DAY_OF_MONTH, -7);
        }

        // The do-while always builds at least one row and stops once a week start passes endDate,
        // so Wednesday through the next Tuesday with Sunday starts yields two rows.
        do {
            row = new WeekRow(wkStrt);
            weekRows.add(row);
            view.addView(row.getView());
            wkStrt.add(Calendar.DAY_OF_MONTH, 7);
        } while (wkStrt.compareTo(this.endDate) <= 0);
        // Re-sums after the loop because the last row's constructor totaled before that row was in
        // weekRows.
        updateTotalHours();
    }

    /**
     * Update the total text view.
     */
    private void updateTotalHours() {
        // Sums the parsed week labels, so it depends on each label holding a number written by
        // WeekRow.updateTotal.
        float totalHours = 0;
        // Sum up each of the week totals
        for (int i = 0; i < weekRows.size(); i++) {
            totalHours += weekRows.get(i).getTotalHours();
        }
        // Float concatenation gives text such as 15.5, which validateEntries parses back.
        totalHrsView.setText(totalHours + "");
    }

    /**
     * Validate all entries. Ensure the following rules:
     * 1. Total hours greater than 0
     * 2. No Day greater than maxDailyHours
     * 3. No week greater than minNormalHours
     * 4. All increments are in .25 hours
     *
     * @return true if all entries are valid
     */
    final boolean validateEntries() {
        Date weekStart;
        WeekRow row;

        // Reads the displayed total rather than recomputing it; a zero total fails only when a
        // weekly cap is set.
        if ((Float.parseFloat(this.totalHrsView.getText().toString()) == 0) && (minNormalHours != 0)) {
            this.showAlert(this.getString(R.string.R_1000000001038), this.getString(R.string.R_1000000001045));
            return false;
        }

        // Date cursor that starts at DateTimeUtils.startOfWeek of startDate and advances one day
        // per field across all rows, giving the date named in the daily-cap alert.
        weekStart = DateTimeUtils.startOfWeek(this.startDate.getTime());
        for (int idx = 0; idx < weekRows.size(); idx++) {
            row = weekRows.get(idx);
            // Verify each day
            for (EditText day : row.dayFields) {
                if (day != null && !TextUtils.isEmpty(day.getText().toString())) {
                    // Empty fields are skipped; a value equal to the cap passes.
                    if (Float.parseFloat(day.getText().toString()) > this.maxDailyHours) {
                        String datePattern = AppGlobals.datePattern;
                        String dateString = new SimpleDateFormat(datePattern, Locale.getDefault()).format(weekStart);
                        this.showAlert(this.getString(R.string.R_1000000001038), CommonUtils.formatPlaceholders(getString(R.string.R_1000000003430), dateString, String.valueOf(this.maxDailyHours)));
                        return false;
                    }
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(weekStart);
                // Advance to the next day
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                weekStart = calendar.getTime();
            }
            // Verify the weekly total
            if ((row.getTotalHours() > this.minNormalHours) && (minNormalHours != 0)) {
                this.showAlert(this.getString(R.string.R_1000000001038), this.getString(R.string.R_1000000001046) + row.getTotalHours() + this.getString(R.string.R_1000000001047) + this.minNormalHours + ")");
                return false;
            }
            // Verify the quarter-hour increments
            if (!row.hasValidIncrements()) {
                this.showAlert(this.getString(R.string.R_1000000001038), this.getString(R.string.R_1000000001049));
                return false;
            }
        }
        return true;
    }

    /**
     * A class to handle each week. This creates the row and associated listeners/updates the totals and checks weekly totals.
     */
    class WeekRow {
        View rowView;
        Calendar weekStart;
        /**
         * Index 0 is the row's first day; the rest follow in calendar order.
         */
        EditText dayFields[] = new EditText[7];
        TextView weekLabel, totalLabel;
        // Shared text watcher for the day fields
        TextWatcher textWatcher = new DayHoursTextWatcher(this);


        /**
         * Builds one week's view, prefills and wires each in-range day, and finishes by computing
         * the totals.
         */
        public WeekRow(Calendar week) {
            rowView = getLayoutInflater().inflate(R.layout.ess_holiday_hours_row_item, null);
            dayFields[0] = this.rowView.findViewById(R.id.day1);
            dayFields[1] = this.rowView.findViewById(R.id.day2);
            dayFields[2] = this.rowView.findViewById(R.id.day3);
            dayFields[3] = this.rowView.findViewById(R.id.day4);
            dayFields[4] = this.rowView.findViewById(R.id.day5);
            dayFields[5] = this.rowView.findViewById(R.id.day6);
            dayFields[6] = this.rowView.findViewById(R.id.day7);
            weekLabel = this.rowView.findViewById(R.id.weekTV);
            totalLabel = this.rowView.findViewById(R.id.totalHrsWeekTV);
            // wkStrt is a cursor advanced one day per field, while weekStart keeps the row's first
            // day for the label, prefill dates and getEntries.
            Calendar wkStrt = (Calendar) week.clone();
            weekStart = (Calendar) wkStrt.clone();
            // The fiscal week lookup key is weekStart formatted yyyyMMdd, which must equal the
            // string form of a calendar entry's week start.
            weekLabel.setText(fiscalWeekMap.get(new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekStart.getTime())) + " - " + new SimpleDateFormat("MM/dd", Locale.getDefault()).format(weekStart.getTime()));

            for (int idx = 0; idx < 7; idx++) {
                // Only days within the selected range are editable
                if ((wkStrt.compareTo(startDate) >= 0) && (wkStrt.compareTo(endDate) <= 0)) {
                    boolean userExistingHours = false;
                    Calendar chkDate = (Calendar) weekStart.clone();
                    chkDate.add(Calendar.DAY_OF_MONTH, idx);
                    if (availableHoursDetail != null) {
                        // Scans every entry without stopping, so if several share the date the
                        // last one wins; a match with missing or empty hours shows 0.
                        for (int i = 0; i < availableHoursDetail.length(); i++) {
                            try {
                                if (availableHoursDetail.getJSONObject(i).getString("leaveDateSkey").equals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(chkDate.getTime()))) {
                                    userExistingHours = true;
                                    if (availableHoursDetail.getJSONObject(i).has("hours") && !TextUtils.isEmpty(availableHoursDetail.getJSONObject(i).getString("hours"))) {
                                        dayFields[idx].setText(availableHoursDetail.getJSONObject(i).getString("hours"));
                                    } else {
                                        dayFields[idx].setText("0");
                                    }
                                }

                            } catch (JSONException e) {
                                AppLog.warn(TAG, e);
                            }
                        }
                    }

                    // Without a prior entry, and only when isEdit is false, the context's
                    // available hours for that date key are used; anything else shows 0.0.
                    if (!userExistingHours) {
                        String dateSkey = new SimpleDateFormat("yyyyMMdd", Locale.US).format(chkDate.getTime());
                        if (!isEdit && requestContext != null && requestContext.getEmpAvailHours() != null && requestContext.getEmpAvailHours().containsKey(dateSkey)) {
                            dayFields[idx].setText(requestContext.getEmpAvailHours().get(dateSkey).getHours() + "");
                        } else {
                            dayFields[idx].setText("0.0");
                        }
                    }
                    // The watcher is attached only after the prefill text is set, so prefilling
                    // does not trigger it; updateTotal at the end covers the initial totals.
                    dayFields[idx].addTextChangedListener(textWatcher);
                    if (!editEnabled) {
                        dayFields[idx].setEnabled(false);

                        // Greyed only when the config disallows editing; other disabled in-range
                        // days keep their normal background.
                        if (requestContext != null && !requestContext.getLeaveEditConfig().getAllowEdit().equals("Y")) {
                            dayFields[idx].setBackgroundColor(ContextCompat.getColor(ESSSelectHolidayHoursActivity.this, R.color.essLightGrey));
                        }
                    }
                    dayFields[idx].setOnFocusChangeListener(new HolidayHoursFocusChangeListener(this, ESSSelectHolidayHoursActivity.this));
                } else {
                    dayFields[idx].setEnabled(false);
                    dayFields[idx].setBackgroundColor(ContextCompat.getColor(ESSSelectHolidayHoursActivity.this, R.color.essLightGrey));
                }
                wkStrt.add(Calendar.DAY_OF_MONTH, 1);
            }
            updateTotal();
        }

        /**
         * Blank fields are skipped and unparsable text is logged and counted as 0, so 7.5, empty
         * and 8 give 15.5; the label then holds the week total that getTotalHours parses back.
         */
        final void updateTotal() {
            float total = 0;
            for (int i = 0; i < 7; i++) {
                try {
                    if (dayFields[i].getText().toString().length() > 0 &&
                            !CommonUtils.isBlank(dayFields[i].getText().toString())) {
                        total += Float.parseFloat(dayFields[i].getText().toString());
                    }
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
            }
            totalLabel.setText(String.valueOf(total));
            // Update the overall total
            ESSSelectHolidayHoursActivity.this.updateTotalHours();
        }

        public View getView() {
            return rowView;
        }

        /**
         * Get the week total.
         *
         * @return the total hours of this week
         * @throws NumberFormatException if the total is not a number
         */
        public float getTotalHours() throws NumberFormatException {
            return Float.parseFloat(totalLabel.getText().toString());
        }

        /**
         * Check each day and ensure it's .25 increments .
         *
         * @return true if every entered day is a multiple of .25
         */
        public boolean hasValidIncrements() {
            // Takes the remainder after dividing by 0.25: 1.75 leaves 0 and passes, while 1.3
            // parses to about 1.2999999523 and leaves about 0.05, so the row fails; quarter
            // multiples are exact in binary floating point, so their remainder is exactly 0.
            double rem;
            for (EditText dayField : this.dayFields) {
                if (dayField.getText().toString().length() > 0) {
                    rem = Float.parseFloat(dayField.getText().toString());
                    rem %= 0.25;
                    if (rem != 0) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Get all entries for this week.
         *
         * @return the entries of the enabled days
         */
        public List<HoursEntry> getEntries() {
            // Only enabled fields produce entries, so out-of-range days and every day of a
            // non-editable screen are left out; blank text becomes 0 hours and negative values are
            // dropped.
            ArrayList<HoursEntry> array = new ArrayList<>();
            Calendar calendar = (Calendar) this.weekStart.clone();
            HoursEntry day;
            for (int idx = 0; idx < 7; idx++) {
                if (this.dayFields[idx].isEnabled()) {
                    day = new HoursEntry();
                    // Dates are yyyyMMdd in US locale, the same key form used for prefill.
                    day.setDate(new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime()));
                    if (CommonUtils.isBlank(this.dayFields[idx].getText().toString())) {
                        day.setHours(0);
                    } else {
                        day.setHours(Float.parseFloat(this.dayFields[idx].getText().toString()));
                    }
                    if (day.getHours2() >= 0) {
                        array.add(day);
                    }
                }
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            return array;
        }
    }

    /**
     * Plain holder for one day's yyyyMMdd date and hours; getHours2 reads the hours.
     */
    public class HoursEntry {

        String date;
        float hours;

        public String getDate() {
            return date;

        }

        public float getHours2() {
            return hours;

        }

        public void setDate(String date) {
            this.date = date;

        }

        public void setHours(float hours) {
            this.hours = hours;

        }
    }
}
