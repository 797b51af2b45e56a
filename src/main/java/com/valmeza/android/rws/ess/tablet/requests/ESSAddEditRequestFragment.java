/*
 * Drives a single form for creating, editing or deleting a day-off ("D") or time-off ("T")
 * request. onCreate reads the argument bundle, and onCreateView binds the views and calls
 * setupViews, which either fills the form from the loaded request or prepares an empty form for
 * the chosen type. Watchers on the date, start-time and duration fields feed onDatesChanged and
 * onDurationChanged, which recompute the end time and call requestBalanceCheck to fetch balances
 * and conflicts. Saving runs validateRequest, then buildRequest, and sends the body through
 * LeaveRequestApi by one of three paths, with replies handed to callback classes that receive this
 * fragment. requestType and the startDate/startMinutes keys are state shared across all of these
 * steps.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.api.LeaveRequestApi;
import com.valmeza.android.rws.ess.tablet.requests.callbacks.ShiftRequestListener;
import com.valmeza.android.rws.ess.tablet.requests.models.AvailabilityRequest;
import com.valmeza.android.rws.ess.tablet.requests.models.AvailabilityRequestUpdate;
import com.valmeza.android.rws.ess.tablet.requests.models.RequestFilter;
import com.valmeza.android.rws.ess.tablet.utils.ESSDatePickerFragment;
import com.valmeza.android.rws.ess.tablet.utils.ESSDatePickerFragment2;
import com.valmeza.android.rws.ess.tablet.utils.ESSDurationPickerFragment;
import com.valmeza.android.rws.ess.tablet.utils.TimePickerFragment;
import com.valmeza.android.rws.ess.tablet.utils.TimePicker24Dialog;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class ESSAddEditRequestFragment extends TextValueHolder {
    /**
     * Tag passed to every AppLog.error call here. The dollar signs wrap the simple class name,
     * giving "$ESSAddEditRequestFragment$".
     */
    public static final String TAG = "$" + ESSAddEditRequestFragment.class
            .getSimpleName() + "$";
    /**
     * Static, so it is shared by every instance and holds the listener from the latest newInstance
     * call. onCancelClick relies on it having been set that way.
     */
    static ShiftRequestListener listener;
    @Bind(R.id.btn_save)
    Button saveBtn;
    @Bind(R.id.btn_delete)
    Button deleteBtn;
    @Bind(R.id.btn_cancel)
    Button cancelBtn;
    @Bind(R.id.tv_start_dt)
    TextView startDateTV;
    @Bind(R.id.tv_end_dt)
    TextView endDateTV;
    @Bind(R.id.tv_due_dt)
    TextView dueDateTV;
    @Bind(R.id.tv_eff_duration)
    TextView dayDurationTV;
    @Bind(R.id.et_notes)
    EditText mNotes;
    @Bind(R.id.tv_time_start_dt)
    TextView timeOffStartDateTV;
    @Bind(R.id.tv_from)
    TextView startTimeTV;
    @Bind(R.id.tv_duration)
    TextView durationTV;
    @Bind(R.id.tv_to)
    TextView endTimeTV;
    @Bind(R.id.tv_reason)
    TextView reasonTV;
    @Bind(R.id.tv_balance)
    TextView balanceTV;
    @Bind(R.id.tv_balance_msg)
    TextView balanceMsgTV;
    @Bind(R.id.tv_conflicts)
    TextView conflictTV;
    @Bind(R.id.ll_conflict_details)
    LinearLayout conflictDetailsLL;
    @Bind(R.id.ll_conflict_msg)
    LinearLayout conflictMsgLL;
    @Bind(R.id.ll_balance)
    LinearLayout balanceLL;
    @Bind(R.id.ll_notes)
    LinearLayout notesLayout;
    @Bind(R.id.ll_time_off_sel)
    LinearLayout timeOffLayout;
    @Bind(R.id.ll_day_off_sel)
    LinearLayout dayOffLayout;
    @Bind(R.id.ll_buttons)
    LinearLayout buttonsLayout;
    @Bind(R.id.ll_request_off_btn)
    LinearLayout requestOffBtnLayout;
    @Bind(R.id.btn_day_off)
    RadioButton dayOffButton;
    @Bind(R.id.btn_time_off)
    RadioButton timeOffButton;
    /**
     * Application object taken in onCreateView. Every network call shows its progress dialog
     * through it, and each sender dismisses that dialog only when building or sending throws.
     */
    ESSApplication app;
    /**
     * The request read from the "AVAILABILITY_REQUEST_DATA" argument. The edit-mode fill methods,
     * deleteRequest and submitEditRequest read its keys, type code and status code, so edit mode
     * needs it non-null.
     */
    private AvailabilityRequest availabilityRequest;
    /**
     * Key of the request as loaded, in yyyyMMdd form. The update and submit calls use it, together
     * with startMinutes, as their path keys. buildRequest fills it from the form for a new request,
     * and in edit mode only when it is blank or "0".
     */
    private String startDate;
    /**
     * Start-minute path key that update and submit calls pair with startDate. buildRequest sets it
     * to "0" for a day off. For time off it takes the form value unless an edit already holds a
     * non-blank value other than "0".
     */
    private String startMinutes;
    /**
     * Set from the "IS_EDIT" argument. It switches setupViews between filling from
     * availabilityRequest and preparing an empty form, and onSaveClick between update and new
     * submission.
     */
    boolean isEdit = false;
    /**
     * "D" for day off and "T" for time off choose every type branch in this class. The initial
     * "DO", or the null left by a missing "REQUEST_TYPE" argument, matches neither, and setupViews
     * resolves it for a new request.
     */
    String requestType = "DO";
    /**
     * Reason code sent as reasonCd in both the balance filter and the saved body. Edit mode
     * replaces the argument value with the loaded request's own code.
     */
    String payCode;
    private String payCodeDesc;
    /**
     * Read from "HAS_BALANCE". It decides whether balanceLL is shown, and therefore whether the
     * balance rule in validateRequest applies at all.
     */
    private boolean hasBalance = false;
    /**
     * Checked by validateRequest: with balance validation on and the balance row visible, a value
     * of 0 or less blocks saving. This class itself only reads it.
     */
    double balance = 0;
    /**
     * Read from the "NativeCalender" preferences. True picks the platform DatePickerDialog and
     * TimePickerDialog; false picks the app's picker fragments.
     */
    private boolean nativeCalendarEnabled;
    /**
     * "TIME_FORMAT" from PRODUCT_FEATURES. showTimePickerForField uses it to choose between
     * 12-hour and 24-hour text for picked times.
     */
    private String timeFormat;
    /**
     * Authorization flags keyed by resource string. A feature counts as allowed only when its
     * value is exactly "Y", so a missing key counts as denied.
     */
    Map<String, String> authorizations;
    String dateFormat;
    /**
     * This field and balanceEndDate are both read from the same "BALANCE_DATE" argument. They
     * prefill the date fields whenever resetFieldsForType switches type.
     */
    private String balanceStartDate;
    private String balanceEndDate;
    String placeholderText;

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment. Inputs
     * travel in the bundle that newInstance attaches.
     */
    public ESSAddEditRequestFragment() {
    }

    /**
     * Fills the time-off section from the loaded request: date and due date, reason text, start
     * time, duration, end time, and the comment when reading is allowed. The setText calls fire
     * the field watchers, so loading can trigger balance checks both from those watchers and from
     * the explicit call below.
     */
    private void bindTimeOffRequest() {
        dayOffLayout.setVisibility(View.GONE);
        timeOffLayout.setVisibility(View.VISIBLE);
        payCode = availabilityRequest.getReasonCd();
        // Keys are kept as loaded, so a later update still addresses the original request even if
        // the user moves its date or start time.
        startDate = availabilityRequest.getEffDateSkey();
        startMinutes = String.valueOf(availabilityRequest.getStartTime());

        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            SimpleDateFormat sdf2 = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
            // The stored key is yyyyMMdd in US locale. It is reformatted into
            // AppGlobals.datePattern, the pattern every other method here uses to parse the field.
            Date d = sdf.parse(availabilityRequest.getEffDateSkey());
            String effDate = sdf2.format(d);

            timeOffStartDateTV.setText(effDate);

            // Appending "" turns the due-by key into text whatever its type. If this parse or the
            // one above fails, the reason text and the balance check below are skipped, while the
            // times and comment are still filled.
            Date d2 = sdf.parse(availabilityRequest.getDueByDateSkey() + "");
            String dueDate = sdf2.format(d2);
            dueDateTV.setText(dueDate);

            reasonTV.setText(ESSDataLookups.getTimeOffReasonDescription(payCode));

            // The date watcher also needs start time and duration, which are filled only further
            // down. This explicit call checks the balance as soon as the date and reason are set.
            if (!CommonUtils.isBlank(timeOffStartDateTV.getText().toString())
                    && !CommonUtils.isBlank(payCode)) {
                requestBalanceCheck();
            }

        } catch (ParseException e) {
            AppLog.error(TAG, e);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, availabilityRequest.getStartTime());

        String startTimeAsString = DateTimeUtils.formatTimeOfDay(availabilityRequest.getStartTime(), getActivity());
        startTimeTV.setText(startTimeAsString);

        // Duration is the absolute gap between the stored minute values. For start 1320 and end
        // 1560, a span past midnight, it is 240 minutes.
        int effDuration = Math.abs(availabilityRequest.getEndTime() - availabilityRequest.getStartTime());

        // Setting the duration fires onDurationChanged. With start time and date already filled,
        // that recomputes the end time and requests another balance check.
        durationTV.setText(DateTimeUtils.formatMinutesAsHours(effDuration));

        int endTime = availabilityRequest.getEndTime();
        // End minutes past one day are wrapped once for display, so 1560 becomes 120, two hours
        // after midnight.
        if (endTime > 1440) {
            endTime -= 1440;
        }

        String endTimeAsString = DateTimeUtils.formatTimeOfDay(endTime, getActivity());
        endTimeTV.setText(endTimeAsString);

        // Comments appear only when the time-off read flag is "Y". Otherwise the notes row is
        // hidden and mNotes keeps whatever text it had.
        if ("Y".equals(authorizations.get(getString(R.string.ALLOW_TOFF_COMMENTS_READ)))) {
            notesLayout.setVisibility(View.VISIBLE);
            String comment = availabilityRequest.getEmpComment();

            // The first replace collapses two escaped breaks into one, so "a\n\nb" stored with
            // literal backslashes shows as two lines, not three. Real newline characters are then
            // normalised to the platform separator.
            if (!CommonUtils.isBlank(comment)) {
                // Turn escaped line breaks of the stored comment into real ones
                comment = comment.replaceAll("\\\\n\\\\n", "\\\\n")
                        .replaceAll("\\\\n", System.getProperty("line.separator"))
                        .replaceAll("\\n", System.getProperty("line.separator"));
                mNotes.setText(comment);
            }

        } else {
            notesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after any watched date changes and after picker callbacks. A day off needs both dates:
     * an end before the start is pulled up to the start, and then the balance is checked. Time off
     * needs date, start time and duration. Anything thrown, such as a display date that fails to
     * parse, is only logged.
     */
    private void onDatesChanged() {
        try {
            String startDateTxt = startDateTV.getText().toString();
            String endDateText = endDateTV.getText().toString();
            String timeOffDateText = timeOffStartDateTV.getText().toString();

            if (requestType.equals("D")) {
                if (!CommonUtils.isBlank(startDateTxt) && !CommonUtils.isBlank(endDateText)) {

                    SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                    Date startDateDate = sdf.parse(startDateTxt);
                    Date endDate = sdf.parse(endDateText);

                    // Resetting the end date fires its watcher, which re-enters this method with
                    // equal dates and checks the balance. This call then checks it again.
                    if (startDateDate.after(endDate)) {
                        endDateTV.setText(startDateTxt);
                    }

                    requestBalanceCheck();
                }
            } else {
                if (!CommonUtils.isBlank(timeOffDateText)
                        && !CommonUtils.isBlank(startTimeTV.getText().toString())
                        && !CommonUtils.isBlank(durationTV.getText().toString())) {

                    requestBalanceCheck();
                }
            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Shared by the start-time and duration watchers. When both are set, the end is start plus
     * duration, wrapped once past 1440: start 1380 with 120 minutes gives 1500, shown as 60, one
     * hour after midnight. The balance check follows only when the time-off date is filled.
     */
    private void onDurationChanged() {
        try {
            String startTime = startTimeTV.getText().toString();
            String duration = durationTV.getText().toString();
            if (!CommonUtils.isBlank(startTime) && !CommonUtils.isBlank(duration)) {
                int endTime = getStartTimeMinutes() + getDurationMinutes();
                if (endTime > 1440) {
                    endTime -= 1440;
                }

                String endTimeAsString = DateTimeUtils.formatTimeOfDay(endTime, getActivity());
                endTimeTV.setText(endTimeAsString);

                if (!CommonUtils.isBlank(timeOffStartDateTV.getText().toString())) {
                    requestBalanceCheck();
                }
            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Shows the section for the type now in requestType, hides the other and clears the shown
     * fields. Any other requestType only hides the conflict message. Prefilled dates go through
     * setText, so their watchers run onDatesChanged and can request a balance check for the fresh
     * form.
     */
    private void resetFieldsForType() {
        try {
            conflictMsgLL.setVisibility(View.GONE);

            if ("D".equals(requestType)) {
                timeOffButton.setChecked(false);
                dayOffLayout.setVisibility(View.VISIBLE);
                timeOffLayout.setVisibility(View.GONE);

                // Both day-off dates take the balance date passed in, giving a one-day range. The
                // watchers on these fields react as soon as both are set.
                startDateTV.setText(balanceStartDate);
                endDateTV.setText(balanceEndDate);
                dueDateTV.setText("");

                balanceTV.setText("");
                balanceMsgTV.setVisibility(View.GONE);
                mNotes.setText("");
                dayDurationTV.setText("");

                if ("Y".equals(authorizations.get(getString(R.string.ALLOW_DOFF_COMMENTS_READ)))) {
                    notesLayout.setVisibility(View.VISIBLE);
                } else {
                    notesLayout.setVisibility(View.GONE);
                }
            } else if ("T".equals(requestType)) {
                dayOffButton.setChecked(false);
                dayOffLayout.setVisibility(View.GONE);
                timeOffLayout.setVisibility(View.VISIBLE);

                timeOffStartDateTV.setText(balanceStartDate);
                dueDateTV.setText("");

                startTimeTV.setText("");
                endTimeTV.setText("");
                durationTV.setText("");

                balanceTV.setText("");
                balanceMsgTV.setVisibility(View.GONE);
                mNotes.setText("");

                if ("Y".equals(authorizations.get(getString(R.string.ALLOW_TOFF_COMMENTS_READ)))) {
                    notesLayout.setVisibility(View.VISIBLE);
                } else {
                    notesLayout.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Checks the form for the current type in a fixed order and stops at the first failure,
     * showing its message and returning false. Dates are turned into yyyyMMdd and compared as
     * integers, which keeps calendar order because year, month and day are fixed width. Any
     * exception outside the balance blocks, such as a parse failure, also returns false, with the
     * error logged and no message shown.
     */
    private boolean validateRequest() {

        try {
            Date now;
            Date startDateAsDate;
            Date endDateAsDate;
            Date timeOffStartDate;
            String dueByDate;
            String currentDate;
            String endDate;
            String effDate;
            // Product feature flags, read once for the balance rule that both branches use.
            Map<?, ?> props = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");

            if ("D".equals(requestType)) {
                if (CommonUtils.isBlank(reasonTV.getText().toString())) {
                    showAlertDialog(getString(R.string.R_1000000000184), getString(R.string.R_1000000000213));
                    return false;
                }

                if (CommonUtils.isBlank(startDateTV.getText().toString())) {
                    showAlertDialog(getString(R.string.R_1000000000184), getString(R.string.R_1000000000215));
                    return false;
                }

                if (CommonUtils.isBlank(endDateTV.getText().toString())) {
                    showAlertDialog(getString(R.string.R_1000000000184), getString(R.string.R_1000000000216));
                    return false;
                }

                SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                effDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(sdf.parse(startDateTV.getText().toString()));
                endDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(sdf.parse(endDateTV.getText().toString()));

                now = Calendar.getInstance().getTime();
                currentDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);

                // Today later than the start date means a start in the past; a start of today
                // passes.
                if (Integer.parseInt(currentDate) > Integer.parseInt(effDate)) {
                    showAlertDialog(getString(R.string.R_1000000000184), getString(R.string.R_1000000000217));
                    return false;
                }

                // The due-by date is optional. When present, it must fall no later than the start
                // date and not before today.
                if (!CommonUtils.isBlank(dueDateTV.getText().toString())) {
                    Date dueDate = sdf.parse(dueDateTV.getText().toString());
                    dueByDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(dueDate);
                    if (dueDate.after(sdf.parse(startDateTV.getText().toString()))) {
                        showAlertDialog(getString(R.string.R_1000000000184), getString(R.string.R_1000000000218));
                        return false;
                    }

                    if (Integer.parseInt(currentDate) > Integer.parseInt(dueByDate)) {
                        showAlertDialog(getString(R.string.R_1000000000184), getString(R.string.R_1000000000219));
                        return false;
                    }
                }

                if (Integer.parseInt(currentDate) > Integer.parseInt(endDate)) {
                    showAlertDialog(getString(R.string.R_1000000000184), getString(R.string.R_1000000000220));
                    return false;
                }


                startDateAsDate = sdf.parse(startDateTV.getText().toString());
                endDateAsDate = sdf.parse(endDateTV.getText().toString());

                if (startDateAsDate.after(endDateAsDate)) {
                    showAlertDialog(getString(R.string.R_1000000000184), getString(R.string.R_1000000000221));
                    return false;
                }
                try {
                    // Applies only when the feature flag is exactly "Y" and the balance row is
                    // visible, so forms opened without a balance never reach it. Anything thrown
                    // inside is printed and ignored, and validation goes on.
                    if (props.containsKey("BALANCE_VALIDATION") && "Y".equals(props.get("BALANCE_VALIDATION")) && balanceLL.getVisibility() == View.VISIBLE) {
                        if (balance <= 0) {
                            showAlertDialog(getString(R.string.R_1000000000184), getString(R.string.R_1000000000346));
                            return false;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else if ("T".equals(requestType)) {

                // Time-off order: reason, date, start time, duration, non-zero duration, then due
                // date, date not in the past, and balance.
                if ("".equals(reasonTV.getText().toString())) {
                    showAlertDialog(getString(R.string.R_1000000000185), getString(R.string.R_1000000000213));
                    return false;
                }
                if (CommonUtils.isBlank(timeOffStartDateTV.getText().toString())) {
                    showAlertDialog(getString(R.string.R_1000000000185), getString(R.string.R_1000000000215));
                    return false;
                }

                if (CommonUtils.isBlank(startTimeTV.getText().toString())) {
                    showAlertDialog(getString(R.string.R_1000000000185), getString(R.string.R_1000000000222));
                    return false;
                }

                if (CommonUtils.isBlank(durationTV.getText().toString())) {
                    showAlertDialog(getString(R.string.R_1000000000185), getString(R.string.R_1000000000223));
                    return false;
                }
                // A duration that reads as zero minutes, in any of its text forms, is rejected here.
                if (!CommonUtils.isBlank(durationTV.getText().toString()) && getDurationMinutes() == 0) {
                    showAlertDialog(getString(R.string.R_1000000000185), getString(R.string.R_1000000000224));
                    return false;
                }

                SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());

                // If the date text fails to parse, effDate stays "". The Integer.parseInt below
                // then throws, and the outer catch returns false.
                timeOffStartDate = new Date();
                effDate = "";
                try {
                    timeOffStartDate = sdf.parse(timeOffStartDateTV.getText().toString());
                    effDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(timeOffStartDate);
                } catch (ParseException e) {
                    AppLog.error(TAG, e);
                }

                now = Calendar.getInstance().getTime();
                currentDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);

                // Same due-date rules as the day-off branch. If the text fails to parse, dueDate
                // falls back to the current moment and dueByDate to "", which the integer check
                // below cannot parse.
                if (!CommonUtils.isBlank(dueDateTV.getText().toString())) {
                    Date dueDate = new Date();
                    dueByDate = "";
                    try {
                        dueDate = sdf.parse(dueDateTV.getText().toString());
                        dueByDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(dueDate);
                    } catch (ParseException e) {
                        AppLog.error(TAG, e);
                    }

                    if (dueDate.after(timeOffStartDate)) {
                        showAlertDialog(getString(R.string.R_1000000000185), getString(R.string.R_1000000000225));
                        return false;
                    }

                    if (Integer.parseInt(currentDate) > Integer.parseInt(dueByDate)) {
                        showAlertDialog(getString(R.string.R_1000000000185), getString(R.string.R_1000000000219));
                        return false;
                    }
                }

                if (Integer.parseInt(currentDate) > Integer.parseInt(effDate)) {
                    showAlertDialog(getString(R.string.R_1000000000185), getString(R.string.R_1000000000217));
                    return false;
                }

                try {
                    if (props.containsKey("BALANCE_VALIDATION") && "Y".equals(props.get("BALANCE_VALIDATION")) && balanceLL.getVisibility() == View.VISIBLE) {
                        if (balance <= 0) {
                            showAlertDialog(getString(R.string.R_1000000000185), getString(R.string.R_1000000000346));
                            return false;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
            return false;
        }

        return true;
    }

    /**
     * Sends a new request straight to the create endpoint for its type, with the body from
     * buildRequest. ActionResponseCallback receives the reply together with this fragment. The
     * progress dialog shown here is closed here only if building or sending throws.
     */
    final void submitNewRequest() {
        try {
            if (!isAdded() || getActivity() == null) {
                return;
            }

            app.showProgress(getActivity());

            AvailabilityRequestUpdate putBody = buildRequest();

            // A new service is built for each call, against the URL from RwsNetUtil.getRwsUrl.
            LeaveRequestApi apiService =
                    ApiUtils.createService(LeaveRequestApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());

            if ("D".equals(requestType)) {
                apiService.postDayOff(putBody).enqueue(new ActionResponseCallback(this));
            } else {
                apiService.postTimeOff(putBody).enqueue(new ActionResponseCallback(this));
            }

        } catch (Exception e) {
            app.dismissProgressDialog();
            AppLog.error(TAG, e);
        }
    }

    /**
     * Deletes the loaded request. The endpoint is chosen from the request's own type code, not
     * from requestType, and the request is addressed by its stored date key, its start minutes for
     * time off, and its status code. Only the confirm dialog in onDeleteClick calls this.
     */
    final void deleteRequest() {
        try {
            if (!isAdded() || getActivity() == null) {
                return;
            }

            app.showProgress(getActivity());

            LeaveRequestApi apiService = ApiUtils.createService(LeaveRequestApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());

            if ("D".equals(availabilityRequest.getAvailCd())) {
                apiService.deleteDayOff(availabilityRequest.getEffDateSkey(), availabilityRequest.getReqStatusCd())
                        .enqueue(new SaveResponseCallback(this));
            } else {
                apiService.deleteTimeOff(availabilityRequest.getEffDateSkey(), String.valueOf(availabilityRequest.getStartTime()),
                        availabilityRequest.getReqStatusCd()).enqueue(new SaveResponseCallback(this));
            }

        } catch (Exception e) {
            app.dismissProgressDialog();
            AppLog.error(TAG, e);
        }
    }

    /**
     * Updates the loaded request. buildRequest runs first because it settles startDate and
     * startMinutes, the path keys here. On an edit they keep the loaded values, so the call
     * addresses the original request while the body carries the new form values.
     */
    final void submitEditRequest() {
        try {
            if (!isAdded() || getActivity() == null) {
                return;
            }

            app.showProgress(getActivity());

            AvailabilityRequestUpdate putBody = buildRequest();

            LeaveRequestApi apiService =
                    ApiUtils.createService(LeaveRequestApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());

            if ("D".equals(availabilityRequest.getAvailCd())) {
                apiService.updateDayOff(startDate, availabilityRequest.getReqStatusCd(), putBody)
                        .enqueue(new ESSAddEditRequestCallback(this));
            } else {
                apiService.updateTimeOff(startDate, startMinutes, availabilityRequest.getReqStatusCd(),
                        putBody).enqueue(new ESSAddEditRequestCallback(this));
            }

        } catch (Exception e) {
            app.dismissProgressDialog();
            AppLog.error(TAG, e);
        }
    }

    /**
     * Asks the server for balances, conflicts and other requests that match the form, using the
     * filter from buildBalanceRequest; RequestDetailsCallback receives the reply. Both the field
     * watchers and the edit fill methods trigger it, so a single change can start several calls.
     */
    private void requestBalanceCheck() {
        try {

            if (!isAdded() || getActivity() == null) {
                return;
            }

            app.showProgress(getActivity());
            RequestFilter filter = buildBalanceRequest();

            LeaveRequestApi apiService =
                    ApiUtils.createService(LeaveRequestApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            apiService.getLeaveRequestContext(filter).enqueue(new RequestDetailsCallback(this));

        } catch (Exception e) {
            app.dismissProgressDialog();
            AppLog.error(TAG, e);
        }
    }

    /**
     * Builds the filter from the visible form. A day off uses category "DO" over the start-to-end
     * dates, with times set to -1 and duration fetched. Time off uses category "TO" on one date,
     * with start and end minutes. A parse failure is logged, and the filter is returned with only
     * the fields set before it.
     */
    private RequestFilter buildBalanceRequest() {

        RequestFilter filter = new RequestFilter();

        try {

            if (!isAdded() || getActivity() == null) {
                return filter;
            }

            // Associate data is looked up with the type from AddEditAssociateDetailsToken. Only
            // its home unit id is used, and only when the lookup finds data.
            ESSAssociateDetailsDAO dao = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(
                    new AddEditAssociateDetailsToken(this).getType(), "ASSOCIATE_DATA");

            if ("D".equals(requestType)) {
                Date start = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(startDateTV.getText().toString());
                String startDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(start);
                Date end = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(endDateTV.getText().toString());
                String endDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(end);

                ArrayList<String> typeCats = new ArrayList<>();
                typeCats.add("DO");
                filter.setRequestTypeCategories(typeCats);
                filter.setEffDate(startDate);
                filter.setEndDate(endDate);
                filter.setFetchDuration(true);
                filter.setEndTime(-1);
                filter.setStartTime(-1);
            } else {
                Date start = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(timeOffStartDateTV.getText().toString());
                String startDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(start);
                ArrayList<String> typeCats = new ArrayList<>();
                typeCats.add("TO");
                filter.setRequestTypeCategories(typeCats);
                filter.setEffDate(startDate);
                filter.setEndDate(startDate);
                filter.setFetchDuration(false);
                filter.setStartTime(getStartTimeMinutes());
                // The end minute is start plus duration without wrapping, so 1380 with 120 minutes
                // gives 1500.
                filter.setEndTime(getStartTimeMinutes() + getDurationMinutes());
            }
            filter.setFetchAllBalances(true);
            filter.setFetchAllReasonCodes(false);
            filter.setFetchReasonCdBalance(true);
            filter.setFetchConflicts(true);
            filter.setFetchOtherRequests(true);
            filter.setReasonCd(payCode);

            if (dao != null) {
                filter.setUnitId(dao.getHomeUnitId());
            }


        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

        return filter;
    }

    /**
     * Unit attribute key for the store-level request limit of the current type. onSaveClick
     * submits directly when the attribute is 0 and goes through submitRequest otherwise.
     */
    private String getMaxRequestsKey() {
        String key = "";
        try {
            if ("D".equals(requestType)) {
                key = "MAX_NO_OF_DAYOFFS_IN_STORE";
            } else {
                key = "MAX_NO_OF_TIMEOFFS_IN_STORE";
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

        return key;
    }

    /**
     * Reads the duration text in "HH:mm h", "HHh mmm" (as the duration picker writes it) or "HHh"
     * form, as minutes of the parsed time. "01:30 h" and "01h 30m" give 90 and "02h" gives 120. A
     * parse failure gives 0.
     */
    private int getDurationMinutes() {
        long durationMinutes = 0;
        try {
            // Format: "01:00 h"
            if (durationTV.getText().toString().contains(":")) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm' h'", Locale.US);
                durationMinutes = DateTimeUtils.getMinuteOfDay(sdf.parse(durationTV.getText().toString()));
            } else if (durationTV.getText().toString().contains("m")) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH'h' mm'm'", Locale.US);
                durationMinutes = DateTimeUtils.getMinuteOfDay(sdf.parse(durationTV.getText().toString()));
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("HH'h'", Locale.US);
                durationMinutes = DateTimeUtils.getMinuteOfDay(sdf.parse(durationTV.getText().toString()));
            }
        } catch (ParseException e) {
            AppLog.error(TAG, e);
        }

        return (int) durationMinutes;
    }

    /**
     * Path used when the limit attribute is not 0. The built body goes to
     * checkMaxAssociatesOnLeaveExceeded with status "R" and the keys settled by buildRequest, for
     * both new and edited requests, and SubmitResponseCallback handles the reply.
     */
    private void submitRequest() {
        try {
            if (!isAdded() || getActivity() == null) {
                return;
            }

            app.showProgress(getActivity());

            AvailabilityRequestUpdate availabilityRequestUpdate = buildRequest();

            LeaveRequestApi leaveRequestApi =
                    ApiUtils.createService(LeaveRequestApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());

            leaveRequestApi.checkMaxAssociatesOnLeaveExceeded(startDate, startMinutes, "R",
                    availabilityRequestUpdate).enqueue(new SubmitResponseCallback(this));

        } catch (Exception e) {
            app.dismissProgressDialog();
            AppLog.error(TAG, e);
        }
    }

    /**
     * Builds the body for save calls with status "R" and the type from requestType, reformatting
     * each display date into yyyyMMdd. Only "D" and "T" fill dates, reason and times, so any other
     * type sends just status, type and comment. It also settles the startDate and startMinutes
     * path keys as a side effect, so it must run before any call uses those keys.
     */
    private AvailabilityRequestUpdate buildRequest() {
        AvailabilityRequestUpdate putBody = new AvailabilityRequestUpdate();
        putBody.setReqStatusCd("R");
        putBody.setAvailCd(requestType);

        if ("D".equals(requestType)) {
            // A day off has no start minute, so its key is always "0", matching the 0 start and
            // end times in the body.
            startMinutes = "0";
            startDate = (!isEdit || CommonUtils.isBlank(startDate)) ? DateTimeUtils.reformatDate(startDateTV.getText().toString(),
                    AppGlobals.datePattern, "yyyyMMdd", getActivity()) :
                    ((!CommonUtils.isBlank(startDate) && startDate.equals("0")) ?
                            DateTimeUtils.reformatDate(startDateTV.getText().toString(), AppGlobals.datePattern,
                                    "yyyyMMdd", getActivity()) : startDate);
            putBody.setEffDateSkey(DateTimeUtils.reformatDate(startDateTV.getText().toString(), AppGlobals.datePattern,
                    "yyyyMMdd", getActivity()));
            putBody.setEndDateSkey(DateTimeUtils.reformatDate(endDateTV.getText().toString(), AppGlobals.datePattern,
                    "yyyyMMdd", getActivity()));
            putBody.setReasonCd(payCode);
            putBody.setStartTime(0);
            putBody.setEndTime(0);
            putBody.setDueByDateSkey(DateTimeUtils.reformatDate(dueDateTV.getText().toString(), AppGlobals.datePattern,
                    "yyyyMMdd", getActivity()));
        } else if ("T".equals(requestType)) {
            // Time off uses its single date as both the effective date and the end date.
            startDate = (!isEdit || CommonUtils.isBlank(startDate)) ? DateTimeUtils.reformatDate(timeOffStartDateTV.getText().toString(),
                    AppGlobals.datePattern, "yyyyMMdd", getActivity()) :
                    ((!CommonUtils.isBlank(startDate) && startDate.equals("0")) ?
                            DateTimeUtils.reformatDate(timeOffStartDateTV.getText().toString(), AppGlobals.datePattern,
                                    "yyyyMMdd", getActivity()) : startDate);
            putBody.setEffDateSkey(DateTimeUtils.reformatDate(timeOffStartDateTV.getText().toString(), AppGlobals.datePattern,
                    "yyyyMMdd", getActivity()));
            putBody.setEndDateSkey(DateTimeUtils.reformatDate(timeOffStartDateTV.getText().toString(), AppGlobals.datePattern,
                    "yyyyMMdd", getActivity()));
            putBody.setReasonCd(payCode);
            int startTimeMins = getStartTimeMinutes();
            int durationMins = getDurationMinutes();
            putBody.setStartTime(startTimeMins);
            // Same rule as startDate. A new request, or an edit whose key is blank or "0", takes
            // the form's start minute; otherwise the loaded value stays as the key.
            startMinutes = (!isEdit || CommonUtils.isBlank(startMinutes)) ? String.valueOf(startTimeMins) :
                    ((!CommonUtils.isBlank(startMinutes) && startMinutes.equals("0")) ? String.valueOf(startTimeMins)
                            : startMinutes);
            // End is start plus duration without wrapping, so a request past midnight sends an end
            // above 1440, for example 1380 + 120 = 1500.
            putBody.setEndTime(startTimeMins + durationMins);
            putBody.setDueByDateSkey(DateTimeUtils.reformatDate(dueDateTV.getText().toString(), AppGlobals.datePattern,
                    "yyyyMMdd", getActivity()));
        }

        // The comment is sent for both types even when the notes row is hidden, carrying whatever
        // text mNotes holds.
        putBody.setEmpComment(mNotes.getText().toString());
        return putBody;
    }

    /**
     * Parses the start-time text as a minute of the day. With the 24-hour setting "Y" it reads
     * "KK:mm"; otherwise it reads "hh:mm a" with the AM/PM markers set to "am" and "pm" for every
     * locale. Text that does not parse is logged and gives 0, so "02:15 pm" gives 855.
     */
    private int getStartTimeMinutes() {
        int startMinutes = 0;
        boolean use24HoursFormat =
                "Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)));

        SimpleDateFormat sdf;
        if (use24HoursFormat) {
            sdf = new SimpleDateFormat("KK:mm", Locale.getDefault());
        } else {
            sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
            symbols.setAmPmStrings(new String[]{"am", "pm"});
            sdf.setDateFormatSymbols(symbols);
        }

        try {
            startMinutes = DateTimeUtils.getMinuteOfDay(sdf.parse(startTimeTV.getText().toString()));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

        return startMinutes;
    }

    /**
     * Prepares the bound views. It must run after binding and after readArguments, because it
     * reads both. Edit mode hides the type buttons and fills the form from the loaded request by
     * type. A new request hides delete, labels the type buttons and resets the fields for the
     * chosen type.
     */
    private void setupViews() {
        try {

            if (!isAdded() || getActivity() == null) {
                return;
            }

            // Read on every setup; it decides whether pickDate and pickTime open the platform
            // dialogs.
            nativeCalendarEnabled = ESSApplication.getInstance().getSharedPreferences("NativeCalender", Context.MODE_PRIVATE).getBoolean("nativecalenderstatus", false);

            Map<?, ?> prefs = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
            // If getGlobalMap returns null, this get throws. The outer catch logs it, and the rest
            // of the setup does not run.
            timeFormat = (String) prefs.get("TIME_FORMAT");
            dateFormat = (String) prefs.get("dateFormat");

            if (hasBalance) {
                balanceLL.setVisibility(View.VISIBLE);
            } else {
                balanceLL.setVisibility(View.GONE);
            }

            if (isEdit) {
                requestOffBtnLayout.setVisibility(View.GONE);
                saveBtn.setText(getString(R.string.R_1000000000120));
                if ("D".equals(requestType)) populateDayOffView();
                else bindTimeOffRequest();

            } else {
                requestOffBtnLayout.setVisibility(View.VISIBLE);
                deleteBtn.setVisibility(View.GONE);
                saveBtn.setText(getString(R.string.R_1000000000137));
                String timeOffDesc = ESSDataLookups.getRequestTypeDescriptionByCode("TO");
                // Type labels come from the request-type lookup by code, with a string resource
                // used when the lookup is blank.
                timeOffButton.setText(CommonUtils.isBlank(timeOffDesc) ? getString(R.string.R_1000000000212) : timeOffDesc);
                String dayOffDesc = ESSDataLookups.getRequestTypeDescriptionByCode("DO");
                dayOffButton.setText(CommonUtils.isBlank(dayOffDesc) ? getString(R.string.R_1000000000211) : dayOffDesc);
                if (!CommonUtils.isBlank(payCodeDesc)) {
                    reasonTV.setText(payCodeDesc);
                }


                // Type selection for a new request. If day-off add is allowed, requestType stays
                // as given; if not, it becomes "T". For example, "DO" with the flag "Y" matches
                // neither branch below and ends as "D", and the time-off button shows only if
                // ALLOW_ESSTMOFF_ADD is "Y". A given "D" or "T" hides the other button entirely.
                if ("Y".equals(authorizations.get(getString(R.string.ALLOW_ESSDAYSOFF_ADD)))) {
                    dayOffButton.setVisibility(View.VISIBLE);
                    dayOffButton.setChecked(true);
                } else {
                    timeOffButton.setChecked(true);
                    requestType = "T";
                }

                if ("D".equals(requestType)) {
                    timeOffButton.setVisibility(View.GONE);
                    dayOffButton.setVisibility(View.VISIBLE);
                    dayOffButton.setChecked(true);
                    resetFieldsForType();
                } else if ("T".equals(requestType)) {
                    dayOffButton.setVisibility(View.GONE);
                    timeOffButton.setVisibility(View.VISIBLE);
                    timeOffButton.setChecked(true);
                    resetFieldsForType();
                } else {
                    requestType = "D";
                    if ("Y".equals(authorizations.get(getString(R.string.ALLOW_ESSTMOFF_ADD)))) {
                        timeOffButton.setVisibility(View.VISIBLE);
                    } else {
                        timeOffButton.setVisibility(View.GONE);
                    }
                    dayOffButton.setVisibility(View.VISIBLE);
                    dayOffButton.setChecked(true);
                    timeOffButton.setChecked(false);
                    resetFieldsForType();
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Day-off counterpart of bindTimeOffRequest. It keeps the loaded date key and reason code,
     * shows the start, end and due dates in the display pattern, checks the balance, and shows the
     * comment when the day-off read flag allows it. A failed parse skips the remaining dates and
     * the explicit check. startMinutes is not set here; buildRequest makes it "0" for a day off.
     */
    private void populateDayOffView() {
        dayOffLayout.setVisibility(View.VISIBLE);
        timeOffLayout.setVisibility(View.GONE);

        try {
            startDate = availabilityRequest.getEffDateSkey();
            payCode = availabilityRequest.getReasonCd();

            reasonTV.setText(ESSDataLookups.getTimeOffReasonDescription(payCode));

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            SimpleDateFormat sdf2 = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
            Date d = sdf.parse(availabilityRequest.getEffDateSkey());
            String effDate = sdf2.format(d);

            startDateTV.setText(effDate);

            Date d1 = sdf.parse(availabilityRequest.getEndDateSkey());
            String endDate = sdf2.format(d1);

            // With the start date already set, this setText lets the end-date watcher run
            // onDatesChanged on both dates, which requests a balance check before the explicit one
            // below.
            endDateTV.setText(endDate);

            Date d2 = sdf.parse(availabilityRequest.getDueByDateSkey() + "");
            String dueDate = sdf2.format(d2);
            dueDateTV.setText(dueDate);

            if (!CommonUtils.isBlank(startDateTV.getText().toString())
                    && !CommonUtils.isBlank(payCode)) {
                requestBalanceCheck();
            }

        } catch (ParseException e) {
            AppLog.error(TAG, e);
        }

        if ("Y".equals(authorizations.get(getString(R.string.ALLOW_DOFF_COMMENTS_READ)))) {
            notesLayout.setVisibility(View.VISIBLE);
            String comment = availabilityRequest.getEmpComment();

            if (!CommonUtils.isBlank(comment)) {
                // Turn escaped line breaks of the stored comment into real ones
                comment = comment.replaceAll("\\\\n\\\\n", "\\\\n")
                        .replaceAll("\\\\n", System.getProperty("line.separator"))
                        .replaceAll("\\n", System.getProperty("line.separator"));
                mNotes.setText(comment);
            }

        } else {
            notesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the arguments into fields; with no bundle, every field keeps its default. Absent keys
     * give null strings and false flags, so a missing "REQUEST_TYPE" replaces the "DO" default
     * with null.
     */
    void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            availabilityRequest = (AvailabilityRequest) bundle.getSerializable("AVAILABILITY_REQUEST_DATA");
            isEdit = bundle.getBoolean("IS_EDIT");
            requestType = bundle.getString("REQUEST_TYPE");
            payCode = bundle.getString("PAY_CODE");
            payCodeDesc = bundle.getString("PAY_CODE_DESC");
            balanceStartDate = bundle.getString("BALANCE_DATE");
            balanceEndDate = bundle.getString("BALANCE_DATE");
            hasBalance = bundle.getBoolean("HAS_BALANCE");
        }
    }

    /**
     * Cancel only notifies the static listener; the fragment takes no further step itself.
     */
    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        listener.onCancelClick();
    }

    /**
     * Arguments are read here, before onCreateView, so setupViews sees the mode, type and loaded
     * request.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    /**
     * Returns no view when there is no container. Binding and the authorization map must both be
     * in place before setupViews, which reads the bound fields and the flags.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }

        View v = inflater.inflate(R.layout.ess_fragment_add_edit_request, container, false);

        if (!isAdded() || getActivity() == null) {
            return v;
        }

        ButterKnife.bind(this, v);

        // The instance is retained across configuration changes, so fields such as requestType and
        // the path keys survive while the views are rebound here.
        setRetainInstance(true);
        app = (ESSApplication) getActivity().getApplicationContext();

        authorizations = (Map<String, String>) ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");

        setupViews();

        return v;
    }

    /**
     * A click on the type already selected is ignored, which keeps the entered fields. A real
     * switch clears them through resetFieldsForType.
     */
    @OnClick(R.id.btn_day_off)
    public void onDayOffButtonClick() {
        if ("D".equals(requestType)) return;
        requestType = "D";
        resetFieldsForType();
    }

    /**
     * Asks for confirmation first. Only the positive button calls deleteRequest; the negative one
     * just dismisses.
     */
    @OnClick(R.id.btn_delete)
    public void onDeleteClick() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getString(R.string.R_1000000000123));
        alertDialog.setMessage(getString(R.string.R_1000000000422));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000118), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteRequest();
            }
        });

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.R_1000000000119), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * The due date has no text watcher, so only the picker's own callback reacts to a new due
     * date.
     */
    @OnClick(R.id.main_rl_due_dt)
    public void onDueDateClick() {
        pickDate(dueDateTV);
    }

    /**
     * Duration always opens the duration picker fragment, whatever the native-calendar setting.
     */
    @OnClick(R.id.ll_duration)
    public void onDurationClick() {
        showTimePicker(durationTV);
    }

    /**
     * TEXT_CHANGED, so every change to the duration text, including text written by setText,
     * recomputes the end time at once.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.tv_duration)
    public void onDurationTextChange(CharSequence text) {
        onDurationChanged();
    }

    @OnClick(R.id.ll_end_dt)
    public void onEndDateClick() {
        pickDate(endDateTV);
    }

    /**
     * AFTER_TEXT_CHANGED, matching the watcher that the view binder attaches to the end date.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.tv_end_dt)
    public void onEndDateTextChange(CharSequence text) {
        onDatesChanged();
    }

    /**
     * The end time can also be picked by hand. Its field has no watcher, so a picked end time does
     * not change the duration.
     */
    @OnClick(R.id.ll_to)
    public void onEndTimeClick() {
        pickTime(endTimeTV);
    }

    /**
     * Saves only after validateRequest passes. When the limit attribute is 0, an edit goes to
     * submitEditRequest and a new request to submitNewRequest. Any other value sends both kinds
     * through submitRequest.
     */
    @OnClick(R.id.btn_save)
    public void onSaveClick() {

        if (validateRequest()) {
            if (ESSDataLookups.getUnitAttribute(getMaxRequestsKey()) == 0) {
                if (isEdit) {
                    submitEditRequest();
                } else {
                    submitNewRequest();
                }
            } else {
                submitRequest();
            }
        }
    }

    @OnClick(R.id.ll_start_dt)
    public void onStartDateClick() {
        pickDate(startDateTV);
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.tv_start_dt)
    public void onStartDateTextChange(CharSequence text) {
        onDatesChanged();
    }

    @OnClick(R.id.ll_from)
    public void onStartTimeClick() {
        pickTime(startTimeTV);
    }

    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.tv_from)
    public void onStartTimeTextChange(CharSequence text) {
        onDurationChanged();
    }

    @OnClick(R.id.btn_time_off)
    public void onTimeOffButtonClick() {
        if ("T".equals(requestType)) return;
        requestType = "T";
        resetFieldsForType();
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.tv_time_start_dt)
    public void onTimeOffDateTextChange(CharSequence text) {
        onDatesChanged();
    }

    @OnClick(R.id.ll_time_start_dt)
    public void onTimeOffStartDateClick() {
        pickDate(timeOffStartDateTV);
    }

    /**
     * The native setting opens the platform TimePickerDialog through showTimePickerForField.
     * Otherwise the 12-hour or 24-hour picker fragment opens.
     */
    private void pickTime(TextView textView) {
        if (nativeCalendarEnabled) {
            showTimePickerForField(textView);
        } else {
            showTimePickerDialog(textView);
        }
    }

    /**
     * App date picker for the non-native path. It is handed the view to fill, and its selection
     * callback calls onDatesChanged for either request type.
     */
    public void showDatePicker(View v) {

        if (!isAdded() || getActivity() == null) {
            return;
        }

        final ESSDatePickerFragment2 ess = new ESSDatePickerFragment2(getActivity(), (TextView) v, 2, new
                ESSDatePickerFragment2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        if ("D".equals(requestType)) onDatesChanged();
                        else onDatesChanged();
                    }
                });

        ess.show(getActivity().getSupportFragmentManager(), "Select Date");
    }

    /**
     * Opens the duration picker on the given view; durationTV is the field that uses it.
     */
    public void showTimePicker(View v) {

        if (!isAdded() || getActivity() == null) {
            return;
        }

        final ESSDurationPickerFragment myer = new ESSDurationPickerFragment((TextView) v);

        myer.show(getActivity().getSupportFragmentManager(), "Select Time");
    }

    /**
     * Factory: stores callFrom in the static listener shared by all instances and attaches bundle
     * as the arguments that onCreate reads.
     */
    public static ESSAddEditRequestFragment newInstance(Bundle bundle, ShiftRequestListener callFrom) {
        ESSAddEditRequestFragment fragment = new ESSAddEditRequestFragment();
        listener = callFrom;
        fragment.setArguments(bundle);
        return fragment;
    }

    private void pickDate(final TextView textView) {
        if (nativeCalendarEnabled) {
            showDatePickerDialog(textView);
        } else {
            showDatePicker(textView);
        }
    }

    /**
     * Platform date picker opened at today, with the first weekday taken from WEEK_START.
     */
    public void showDatePickerDialog(final TextView textView) {

        if (!isAdded() || getActivity() == null) {
            return;
        }

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // WEEK_START uses 1 to 7 for Sunday to Saturday, as mapped in setFirstDayOfWeek.
        int firstDay = ESSGlobalData.getInstance().getInt("WEEK_START");

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog
                .OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // Writes the picked date in AppGlobals.datePattern, the pattern the form parses.
                // For the watched date fields, this setText
                // already triggers onDatesChanged.
                Calendar picked = Calendar.getInstance();
                // clear() removes the current time of day and every other field, so only the
                // picked date is formatted.
                picked.clear();
                picked.set(year, monthOfYear, dayOfMonth);
                textView.setText(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(picked.getTime()));

                // For the due date, which has no watcher, this explicit call is the one that
                // reaches onDatesChanged. For watched fields, onDatesChanged runs twice.
                if ("D".equals(requestType)) {
                    onDatesChanged();
                } else {
                    onDatesChanged();
                }

            }
        }, year, month, day);

        setFirstDayOfWeek(firstDay, datePickerDialog);

        datePickerDialog.show();
    }

    /**
     * Picks TimePicker24Dialog when USE_24HR_FMT is "Y" and TimePickerFragment otherwise, passing
     * the view each one should fill.
     */
    public void showTimePickerDialog(View v) {

        try {

            if (!isAdded() || getActivity() == null) {
                return;
            }

            final DialogFragment myer;

            boolean use24HoursFormat =
                    "Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)));

            if (use24HoursFormat) {
                myer = new TimePicker24Dialog((TextView) v);
            } else {
                myer = new TimePickerFragment((TextView) v);
            }

            myer.show(getActivity().getSupportFragmentManager(), "Select Time");

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    /**
     * Maps each Calendar weekday onto the picker, and any other value onto Sunday.
     * DatePicker.setFirstDayOfWeek exists only from API 21, so older devices keep the default.
     */
    private void setFirstDayOfWeek(int firstDay, DatePickerDialog datePickerDialog) {


        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                switch (firstDay) {
                    case Calendar.SUNDAY: {


                        datePickerDialog.getDatePicker().setFirstDayOfWeek(Calendar.SUNDAY);

                        break;
                    }
                    case Calendar.MONDAY: {


                        datePickerDialog.getDatePicker().setFirstDayOfWeek(Calendar.MONDAY);
                        break;
                    }

                    case Calendar.TUESDAY: {

                        datePickerDialog.getDatePicker().setFirstDayOfWeek(Calendar.TUESDAY);
                        break;
                    }

                    case Calendar.WEDNESDAY: {
                        datePickerDialog.getDatePicker().setFirstDayOfWeek(Calendar.WEDNESDAY);
                        break;
                    }

                    case Calendar.THURSDAY: {
                        datePickerDialog.getDatePicker().setFirstDayOfWeek(Calendar.THURSDAY);
                        break;
                    }

                    case Calendar.FRIDAY: {
                        datePickerDialog.getDatePicker().setFirstDayOfWeek(Calendar.FRIDAY);
                        break;
                    }

                    case Calendar.SATURDAY: {

                        datePickerDialog.getDatePicker().setFirstDayOfWeek(Calendar.SATURDAY);

                        break;
                    }

                    default: {

                        datePickerDialog.getDatePicker().setFirstDayOfWeek(Calendar.SUNDAY);


                        break;
                    }


                }


            }
        } catch (Exception ex) {

            AppLog.error(TAG, ex);
        }


    }

    /**
     * On API 21 and later the OK button also moves focus to startDateTV; on older versions it only
     * dismisses.
     */
    public void showAlert(String title, String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117),
                (dialog, which) -> {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        dialog.dismiss();
                        startDateTV.requestFocus();
                        return;

                    } else {
                        dialog.dismiss();
                    }

                });
        alertDialog.show();
    }

    /**
     * Same behaviour as showAlert: dismiss, and on API 21 and later focus startDateTV.
     */
    public void showDismissibleAlert(String title, String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117),
                (dialog, which) -> {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        dialog.dismiss();
                        startDateTV.requestFocus();
                        return;

                    } else {
                        dialog.dismiss();
                    }

                });
        alertDialog.show();
    }

    /**
     * Platform time picker opened at the current time, writing text according to timeFormat.
     * "(A/P)" and any other non-empty value give 12-hour text, such as "1:05 PM" for 13:05 and
     * "12:07 AM" for 0:07. An empty value gives zero-padded 24-hour text such as "09:05". After
     * writing, it calls onDatesChanged, and a null timeFormat throws and is only logged.
     */
    public void showTimePickerForField(final TextView textView) {
        try {


            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            TimePickerDialog timePickerDialog;
            if (timeFormat.equalsIgnoreCase("(A/P)")) {


                timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Hour 0 becomes 12 with AM, hour 12 stays 12 with PM, and minutes below
                        // 10 get a leading zero.
                        final String timeOfDay = hourOfDay >= 12 ? "PM" : "AM";
                        hourOfDay = hourOfDay % 12;
                        if (hourOfDay == 0) {

                            hourOfDay = 12;

                        }


                        textView.setText(hourOfDay + ":" + ((minute < 10) ? ("0" + minute) : minute) + " " + timeOfDay);

                        if ("D".equals(requestType)) onDatesChanged();
                        else onDatesChanged();
                    }
                }, hour, minute, false);
                timePickerDialog.show();
            } else if (timeFormat.equalsIgnoreCase("")) {


                timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {


                        textView.setText(((hourOfDay < 10) ? ("0" + hourOfDay) : hourOfDay) + ":" + ((minute < 10) ? ("0" + minute) : minute));
                        if ("D".equals(requestType)) onDatesChanged();
                        else onDatesChanged();
                    }
                }, hour, minute, true);
                timePickerDialog.show();


            } else {

                timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        final String timeOfDay = hourOfDay >= 12 ? "PM" : "AM";
                        hourOfDay = hourOfDay % 12;
                        if (hourOfDay == 0) {

                            hourOfDay = 12;

                        }
                        textView.setText(hourOfDay + ":" + ((minute < 10) ? ("0" + minute) : minute) + " " + timeOfDay);

                        if ("D".equals(requestType)) onDatesChanged();
                        else onDatesChanged();
                    }
                }, hour, minute, false);
                timePickerDialog.show();
            }


        } catch (Exception ex) {

            AppLog.error(TAG, ex);
        }
    }

    /**
     * Alert used for validation messages. It is skipped when the fragment is detached, and its
     * button only dismisses.
     */
    @Override
    public void showAlertDialog(String title, String message) {
        if (!isAdded() || getActivity() == null) {
            return;
        }

        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117),
                (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }
}
