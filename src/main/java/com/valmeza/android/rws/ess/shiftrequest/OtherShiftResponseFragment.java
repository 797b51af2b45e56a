/*
 * Shows and edits the logged-in user's response to another user's shift request. The request comes
 * from the static ESSMainOtherShiftRequest.shiftRequest, which must be set before this fragment is
 * created. onCreateView binds the views, shows the notes and update button only for permitted
 * request types, and then loadResponseDetails fills in the status, response time and responder
 * notes. Tapping the notes opens ESSAddMyNotes with request code 1, and its result replaces the
 * notes text. Update sends the notes through ShiftRequestSubmitter, and withdraw asks for
 * confirmation in a dialog.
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
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.model.ESSLoggedInUserResponseShift;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

public class OtherShiftResponseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The simple class name wrapped in dollar signs, such as "$OtherShiftResponseFragment$".
     */
    private static final String logTag = "$" + OtherShiftResponseFragment.class.getSimpleName() + "$";

    private TextView responseTimeView, approvalStatusView, notesView;
    /**
     * Set only by loadResponseDetails; updateResponderNotes reads its responder id, so that method
     * depends on this value having been loaded.
     */
    private ESSLoggedInUserResponseShift loggedInResponse;

    private void openNotesEditor() {
        try {
            if (isAdded() && getActivity() != null) {
                // Passes the current notes text and the request type to the editor; request code 1
                // must match the check in onActivityResult.
                Intent notesIntent = new Intent(getActivity(), ESSAddMyNotes.class);
                notesIntent.putExtra("MY_NOTES", notesView.getText().toString());
                notesIntent.putExtra("REQUEST_TYPE", ESSMainOtherShiftRequest.shiftRequest.getRequestType());
                startActivityForResult(notesIntent, 1);
                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    private void loadResponseDetails() {
        try {
            String tempTime;
            String tempDate;
            String approvalStatus;
            @SuppressWarnings("unchecked")
            Map<Object, Object> mapForCodeIdCodesDescription = (Map<Object, Object>) ESSDataLookups.getGlobalMap("CODE_SET_ID_VALUE_VS_DESC_MAP");
            loggedInResponse = ESSMainOtherShiftRequest.shiftRequest.getLoggedInUserResponseObj();
            // Responder notes replace the requestor notes placed in onCreateView, but only when
            // they are not blank.
            if (loggedInResponse != null && !CommonUtils.isBlank(loggedInResponse.getResponderNotes())) {
                // The first pattern matches a real newline and the second a literal backslash
                // followed by n, so text reading a, backslash, n, b becomes "a", a line separator,
                // then "b".
                this.notesView.setText(loggedInResponse.getResponderNotes().replaceAll("\\n", System.getProperty("line.separator")).replaceAll("\\\\n", System.getProperty("line.separator")));
            }

            if (loggedInResponse != null) {
                // The status code is turned into its description through RWS_REQ_STATUS; for
                // status "R" the next lines replace that text with a fixed string.
                approvalStatus = ((Map<String, String>) mapForCodeIdCodesDescription.get("RWS_REQ_STATUS")).get(loggedInResponse.getResponseStatus());
                this.approvalStatusView.setText(approvalStatus);
                if ("R".equals(loggedInResponse.getResponseStatus())) {
                    this.approvalStatusView.setText(getString(R.string.R_1000000000254));
                }
                // Response minutes become a time-of-day string that is appended after the date
                // below.
                tempTime = DateTimeUtils.formatTimeOfDay(loggedInResponse.getResponseTimeInMins(), getActivity());
                // The date key is an eight-digit year-month-day number. It is parsed with yyyyMMdd
                // in the US locale and reformatted with weekdayMonthDayPattern in the device
                // locale; a parse failure skips the response time and is logged.
                tempDate = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(loggedInResponse.getResponseDateSkey() + "")) + " " + tempTime;

                responseTimeView.setText(tempDate);
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }

    }

    private void updateResponderNotes() {
        try {
            // If loggedInResponse is null, getResponderId throws, the error is logged and nothing
            // is sent.
            ShiftRequestSubmitter.submit(getActivity(), String.valueOf(ESSMainOtherShiftRequest.shiftRequest.getRequestNo()), String.valueOf(loggedInResponse.getResponderId()), notesView.getText().toString());
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }

    }

    private void confirmWithdraw() {
        try {
            if (isAdded() && getActivity() != null) {
                // The positive button goes to ConfirmRequestClickListener and the negative one
                // only dismisses the dialog.
                AlertDialog confirmDialog = new AlertDialog.Builder(getActivity()).create();
                confirmDialog.setTitle(getString(R.string.R_1000000000138));
                confirmDialog.setMessage(getString(R.string.R_1000000000424));
                confirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000118), new ConfirmRequestClickListener(this));
                confirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.R_1000000000119), new DismissDialogListener(this));
                confirmDialog.show();
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the editor started with request code 1 is handled. A result with no extras or no
        // MY_NOTES key clears the notes to an empty string.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                Bundle bundle = intent.getExtras();
                String notes = bundle != null && bundle.containsKey("MY_NOTES") ? bundle.getString("MY_NOTES") : "";
                this.notesView.setText(notes);
            } catch (Exception e) {
                AppLog.error(logTag, e);
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Each clickable view maps to one action; other ids are ignored.
            switch (view.getId()) {
                case R.id.tv_my_notes:
                    openNotesEditor();
                    break;
                case R.id.BTN_update:
                    updateResponderNotes();
                    break;
                case R.id.BTN_withdraw:
                    confirmWithdraw();
                    break;
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ess_fragment_other_shift_my_resonse, container, false);
        try {
            if (isAdded() && getActivity() != null) {
                responseTimeView = rootView.findViewById(R.id.tv_response_status);
                approvalStatusView = rootView.findViewById(R.id.tv_approval_status);
                LinearLayout llMyNotes = rootView.findViewById(R.id.ll_my_notes);
                notesView = rootView.findViewById(R.id.tv_my_notes);
                Button buttonUpdate = rootView.findViewById(R.id.BTN_update);
                Button buttonWithDraw = rootView.findViewById(R.id.BTN_withdraw);
                buttonUpdate.setOnClickListener(this);
                buttonWithDraw.setOnClickListener(this);
                notesView.setOnClickListener(this);
                // The notes row and update button appear only for type "AD" with advertised-shift
                // comment permission or type "AV" with open-shift comment permission. In that
                // branch the notes row is made visible only when requestor notes exist, and
                // otherwise keeps its layout default.
                if ((ESSMainOtherShiftRequest.shiftRequest.getRequestType().equals("AD") && ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_ADVSHIFT_COMMENTS_READ))) || (ESSMainOtherShiftRequest.shiftRequest.getRequestType().equals("AV") && ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_OPENSHIFT_COMMENTS_READ)))) {
                    if (!CommonUtils.isBlank(ESSMainOtherShiftRequest.shiftRequest.getRequestorNotes())) {
                        notesView.setText(ESSMainOtherShiftRequest.shiftRequest.getRequestorNotes());
                        llMyNotes.setVisibility(View.VISIBLE);
                    }
                    buttonUpdate.setVisibility(View.VISIBLE);
                } else {
                    llMyNotes.setVisibility(View.GONE);
                    buttonUpdate.setVisibility(View.GONE);
                }
                // Runs after the requestor notes are set, so non-blank responder notes overwrite
                // them.
                loadResponseDetails();
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }

        return rootView;
    }
}
