/*
 * Builds a read-only view of one shift request and the user's response, then routes three clicks
 * to follow-up actions. onCreateView looks up the views, attaches this fragment as their click
 * listener and calls bindData, which fills every field from ESSMainOtherShiftRequest's static
 * state and ESSDataLookups global data. onClick then opens the notes editor, submits an update or
 * asks to confirm a withdrawal. The fragment shares two pieces of state between these paths: the
 * notes text, which is sent to the editor, replaced in onActivityResult and sent on submit, and
 * essResponseShift, which bindData sets and submitResponseUpdate reads.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSLoggedInUserResponseShift;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.valmeza.android.rws.ess.shiftrequest.adapter.ShiftRequestViews;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Shows the request held in ESSMainOtherShiftRequest.shiftRequest together with the logged-in
 * user's response to it. The user can edit notes, send an update or withdraw, and every view is
 * filled once from static state when the view is created.
 */
public class OtherShiftMyResponseFragment extends EssBaseFragment implements View.OnClickListener {


    /**
     * The constant TAG.
     */
    private static final String TAG = "$" + OtherShiftMyResponseFragment.class.getSimpleName()
            + "$";
    private TextView myNotesText;
    private TextView responseStatusText;
    private TextView approvalStatusText;
    private Button updateButton;
    private Button withdrawButton;
    private TextView selectedShiftText;
    private TextView deptText;
    private TextView roleText;
    private TextView locationText;
    private LinearLayout shiftDetailsLayout;
    private LinearLayout locationLayout;
    private LinearLayout myNotesLayout;
    /**
     * The user's response as stored on the shared request; it stays null until bindData runs, or
     * if the request has no response.
     */
    private ESSLoggedInUserResponseShift essResponseShift;
    /**
     * Description tables keyed first by code set name, then by code value; filled in bindData from
     * the global lookup map.
     */
    private Map<String, Map<String, String>> codeSetDescMap;


    /**
     * Fills all views from the current request. It needs the views from onCreateView to be
     * assigned first. The first try block only formats the shift line, so a bad shift date leaves
     * that line empty but the rest still binds. The second try block covers role, response,
     * location and tasks, so any exception there skips whatever comes after it.
     */
    private void bindData() {
        if (isAdded() && getActivity() != null) {
            // The type token lets the global lookup return the stored associate data as
            // ESSAssociateDetailsDAO.
            Type associateType = new AssociateDetailsTypeToken7(this).getType();
            ESSAssociateDetailsDAO associateDAO = (ESSAssociateDetailsDAO) ESSDataLookups
                    .getGlobalValue(associateType,
                            "ASSOCIATE_DATA");
            try {
                codeSetDescMap = (Map<String, Map<String, String>>) ESSDataLookups
                        .getGlobalMap("CODE_SET_ID_VALUE_VS_DESC_MAP");
                // Times are minutes from midnight. If a shift runs past midnight, its end wraps
                // into the next day: a start of 1320 with a duration of 480 gives 1800, which
                // becomes 360, so the range reads 22:00 to 06:00.
                int endTime = ESSMainOtherShiftRequest.shiftRequest.getStartTime() + ESSMainOtherShiftRequest.shiftRequest
                        .getDuration();
                if (endTime > 60 * 24) {
                    endTime = endTime - (60 * 24);
                }
                String shiftDurationStr = DateTimeUtils.formatTimeRange(ESSMainOtherShiftRequest.shiftRequest
                        .getStartTime(), endTime, getActivity());
                SimpleDateFormat dateFormatWithoutYear = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern,
                        Locale.getDefault());

                // The shift date is a yyyyMMdd number; appending "" turns it into a string so it
                // can be parsed.
                Date dateStr = (new SimpleDateFormat("yyyyMMdd", Locale.US))
                        .parse(ESSMainOtherShiftRequest.shiftRequest.getShiftDate() + "");


                String startDateStr = dateFormatWithoutYear.format(dateStr) +
                        " " + shiftDurationStr;
                selectedShiftText.setText(startDateStr);
            } catch (ParseException e) {
                AppLog.error(TAG, e);
            }
            // The notes area and the update button appear together. This happens only for request
            // type SW with swap-shift comment reading allowed, or type EW with extra-shift comment
            // reading allowed; for any other type both are hidden.
            if ((ESSMainOtherShiftRequest.shiftRequest.getRequestType().equals("SW") &&
                    ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_SWAPSHIFT_COMMENTS_READ))) ||
                    (ESSMainOtherShiftRequest.shiftRequest.getRequestType().equals("EW") &&
                            ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_XTRASHIFT_COMMENTS_READ)))) {
                myNotesLayout.setVisibility(View.VISIBLE);
                updateButton.setVisibility(View.VISIBLE);
            } else {
                myNotesLayout.setVisibility(View.GONE);
                updateButton.setVisibility(View.GONE);
            }
            withdrawButton.setVisibility(View.VISIBLE);
            try {

                String staffGroupID = ESSMainOtherShiftRequest.shiftRequest.getStaffGrpId();

                // If the request carries no staff group, the associate's primary staff group is
                // used to find the role and department.
                if (CommonUtils.isBlank(staffGroupID)) {
                    staffGroupID = associateDAO.getPrimaryStaffGroupId();
                }

                String deptDesc = ESSDataLookups
                        .getStaffGroupDepartment(staffGroupID);
                // The role line reads "name, department" when a department exists; otherwise it
                // shows just the name or id.
                if (!CommonUtils.isBlank(deptDesc)) {
                    final String staffGrpText = ESSDataLookups
                            .getStaffGroupNameOrId(staffGroupID)
                            + ", " + deptDesc;

                    roleText.setText(staffGrpText);
                } else {
                    String staffGrpText = ESSDataLookups
                            .getStaffGroupNameOrId(staffGroupID);
                    roleText.setText(staffGrpText);
                }

                deptText.setText(ESSDataLookups.getStaffGroupDepartment(staffGroupID));

                essResponseShift = ESSMainOtherShiftRequest.shiftRequest
                        .getLoggedInUserResponseObj();
                if (essResponseShift != null) {

                    // Turns the response status code into its description from the RWS_REQ_STATUS
                    // code set. Status R then replaces that description with a fixed string
                    // resource.
                    String approvalStatusVal = codeSetDescMap.get("RWS_REQ_STATUS")
                            .get(essResponseShift.getResponseStatus());
                    approvalStatusText.setText(approvalStatusVal);
                    if ("R".equals(essResponseShift
                            .getResponseStatus())) {
                        approvalStatusText.setText(getString(R.string.R_1000000000254));
                    }

                    // The response time is in minutes of the day and the response date is a
                    // yyyyMMdd key. Together they form a line such as the weekday and date
                    // followed by the time.
                    String responseDateTimeStr = DateTimeUtils.formatTimeOfDay(essResponseShift.getResponseTimeInMins
                            (), getActivity());
                    SimpleDateFormat dateformatWithoutYear = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern,
                            Locale.getDefault());
                    Date dateStr = (new SimpleDateFormat("yyyyMMdd",
                            Locale.US)).parse
                            (essResponseShift.getResponseDateSkey() + "");
                    String responseStartDateStr = dateformatWithoutYear.format(dateStr) +
                            " " + responseDateTimeStr;
                    responseStatusText.setText(responseStartDateStr);
                    if (!CommonUtils.isBlank(essResponseShift.getResponderNotes())) {
                        // The first pattern matches real newline characters. The second matches a
                        // literal backslash followed by n, which stored notes may contain. Both
                        // become the platform line separator.
                        String myNotes = essResponseShift.getResponderNotes()
                                .replaceAll("\\n", System.getProperty("line.separator"))
                                .replaceAll("\\\\n", System.getProperty("line.separator"));
                        myNotesText.setText(myNotes);
                    }
                }

                String homeUnitID = associateDAO.getHomeUnitId();
                // The location name is filled only when the request's unit is the associate's home
                // unit. It uses the unit's name, or its id when the name is blank.
                if (!CommonUtils.isBlank(ESSMainOtherShiftRequest.shiftRequest.getUnitId())) {
                    if (homeUnitID.equals(ESSMainOtherShiftRequest.shiftRequest.getUnitId())) {
                        ESSUnitBasicDetailsDAO unitBasicDetailsDAO = ESSDataLookups
                                .getUnitBasicDetails();
                        if (!CommonUtils.isBlank(unitBasicDetailsDAO.getUnitName())) {
                            locationText
                                    .setText(unitBasicDetailsDAO
                                            .getUnitName());
                        } else {
                            locationText
                                    .setText(unitBasicDetailsDAO
                                            .getUnitId());

                        }
                    }
                } else {
                    locationLayout.setVisibility(View.GONE);
                }
                // This line decides the final visibility: the location row shows only when the
                // unit id is present and matches the home unit, and is hidden otherwise.
                locationLayout.setVisibility(!CommonUtils.isBlank(ESSMainOtherShiftRequest.shiftRequest.getUnitId())
                        && homeUnitID.equals(ESSMainOtherShiftRequest.shiftRequest.getUnitId())
                        ? View.VISIBLE : View.GONE);
                // Task rows are added last, so they appear only if everything above in this try
                // block succeeded.
                updateShiftDetails();
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }
    }

    /**
     * Opens the notes editor with the current notes and request type. Request code 1 ties the
     * editor's result to the check in onActivityResult.
     */
    private void openMyNotesEditor() {
        try {
            if (isAdded() && getActivity() != null) {
                Intent intent = new Intent(getActivity(), ESSAddMyNotes.class);
                intent.putExtra("MY_NOTES", myNotesText.getText().toString());
                intent.putExtra("REQUEST_TYPE", ESSMainOtherShiftRequest.shiftRequest.getRequestType());
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R
                        .anim.slide_out_right);
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Passes the shift's end as start plus duration, without the midnight wrap used for the
     * heading. For example, 1320 plus 480 is passed as 1800.
     */
    private void updateShiftDetails() {
        try {
            ShiftRequestViews.addTaskViews(shiftDetailsLayout, ESSMainOtherShiftRequest
                            .shiftRequest.getwTasks(),
                    ESSMainOtherShiftRequest.shiftRequest.getStartTime() + ESSMainOtherShiftRequest.shiftRequest
                            .getDuration(),
                    ESSMainOtherShiftRequest.meetingDetailsMap,
                    getContext());
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }


    /**
     * Sends the request number, the responder id and the current notes text. If bindData found no
     * response, essResponseShift is null and the call ends in the catch block, which only logs.
     */
    private void submitResponseUpdate() {
        try {
            if (isAdded() && getActivity() != null) {
                ShiftRequestSubmitter.submit(
                        getActivity(),
                        String.valueOf(ESSMainOtherShiftRequest.shiftRequest.getRequestNo()),
                        String.valueOf(essResponseShift.getResponderId()),
                        myNotesText.getText().toString());
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    // Asks for confirmation before withdrawing
    private void showWithdrawDialog() {
        try {
            if (isAdded() && getActivity() != null) {
                // The dialog's positive button is handled by ShowRequestDialogClickListener, and
                // its negative button by DialogDismissClickListener; each is given this fragment.
                AlertDialog alertDialog = new AlertDialog.Builder(
                        getActivity())
                        .create();
                alertDialog.setTitle(getString(R.string.R_1000000000138));
                alertDialog
                        .setMessage(getString(R.string.R_1000000000424));
                alertDialog.setButton(
                        AlertDialog.BUTTON_POSITIVE,
                        getString(R.string.R_1000000000118),
                        new ShowRequestDialogClickListener(this));
                alertDialog
                        .setButton(
                                AlertDialog.BUTTON_NEGATIVE,
                                getString(R.string.R_1000000000119),
                                new DialogDismissClickListener(this));
                alertDialog.show();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @Override
    public void onActivityResult(final int requestCode,
                                 final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the notes editor launched with code 1 that finished with RESULT_OK are
        // used. Any other result leaves the notes unchanged.
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK) {
            try {
                String myNoteText = "";
                // If the extras are missing, or have no MY_NOTES entry, the notes text is cleared
                // to an empty string. A null result intent throws here and is only logged.
                final Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.containsKey("MY_NOTES")) {
                        myNoteText = bundle.getString("MY_NOTES");
                    }
                } else {
                    myNoteText = "";
                }
                myNotesText.setText(myNoteText);
            } catch (Exception e) {
                try {
                    AppLog.error(TAG, e);
                } catch (Exception e1) {
                    AppLog.error(TAG, e1);
                }
            }
        }
    }

    // Handles events on click in fragment

    @Override
    public void onClick(View v) {
        // Only the notes text, the update button and the withdraw button register this listener.
        // Any other id matches no case and is ignored.
        switch (v.getId()) {
            case R.id.tv_my_notes:
                openMyNotesEditor();
                break;
            case R.id.BTN_update:
                submitResponseUpdate();
                break;
            case R.id.BTN_withdraw:
                showWithdrawDialog();
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View ownview = inflater.inflate(
                R.layout.ess_fragment_other_swap_shift_my_response,
                container, false);

        try {
            // The views are looked up before any listeners are set or bindData is called, because
            // both write to these fields. If the fragment is not attached, the inflated layout is
            // returned empty and unbound.
            if (isAdded() && getActivity() != null) {
                myNotesText = (TextView) ownview
                        .findViewById(R.id.tv_my_notes);
                responseStatusText = (TextView) ownview
                        .findViewById(R.id.tv_response_status);
                approvalStatusText = ownview.findViewById(R.id.tv_approval_status);
                updateButton = ownview.findViewById(R.id.BTN_update);
                withdrawButton = ownview.findViewById(R.id.BTN_withdraw);
                selectedShiftText = ownview.findViewById(R.id.tv_select_shift);
                deptText = ownview.findViewById(R.id.tv_dept);
                roleText = ownview.findViewById(R.id.tv_role);
                locationText = ownview.findViewById(R.id.tv_shift_location);
                shiftDetailsLayout = ownview.findViewById(R.id.tv_shift_details);
                locationLayout = ownview.findViewById(R.id.ll_loc);
                myNotesLayout = ownview.findViewById(R.id.ll_my_notes);

                myNotesText.setOnClickListener(this);
                updateButton.setOnClickListener(this);
                withdrawButton.setOnClickListener(this);
                bindData();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return ownview;

    }
}
