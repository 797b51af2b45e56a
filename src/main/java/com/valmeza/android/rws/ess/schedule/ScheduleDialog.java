/*
 * Shows a popup of ways to share a schedule: email, text message, summary or detailed PDF, and
 * calendar sync. setupViews reads the associate and the UI-configuration flags from global data to
 * decide which rows appear. onClick then routes each row: email and SMS go through sendReport to
 * the schedule API, the PDF rows run PdfDownloadTask, which downloads into the external cache and
 * opens a viewer, and sync checks calendar permissions before opening CalendarSyncDialog. The
 * action, printDetailed and schedule-data fields carry state from a click, or from
 * setScheduleData, into those later steps.
 */
package com.valmeza.android.rws.ess.schedule;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTaskArray;
import com.valmeza.android.rws.ess.model.ESSMeetingsDetailsData;
import com.valmeza.android.rws.ess.model.ESSNonHomeStoreDetailsMap;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.ApiCall;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.PermissionUtil;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ScheduleDialog extends ThemedDialogFragment implements View.OnClickListener {
    /**
     * Log tag built from the simple class name wrapped in dollar signs.
     */
    private static final String TAG = "$" + ScheduleDialog.class.getSimpleName() + "$";
    private View rootView = null;
    private LinearLayout popupLayout = null;
    private EditText emailField = null;
    /**
     * Set to "SMS " or "EMAIL " by onClick and compared verbatim in sendReport, trailing space
     * included. Any value other than "EMAIL " sends an SMS.
     */
    private String action = "";
    /**
     * Filled from the "schdLayout" argument, or derived from a resource integer in setupViews when
     * that argument is blank.
     */
    private String layoutCode = null;
    /**
     * Stays 0 when the "genShiftId" argument is absent, and is sent as-is to both the email and
     * the SMS API calls.
     */
    private int genShiftId = 0;
    /**
     * Used as the second placeholder in the PDF download URL and passed to CalendarSyncDialog
     * along with endDate.
     */
    private String selectedDate = null;
    private String endDate = null;
    private ESSAssociateDetailsDAO associate = null;
    private ESSMeetingAndTaskArray meetingAndTasks = null;
    private Map<String, ESSMeetingsDetailsData> meetingDetails = null;
    private ESSNonHomeStoreDetailsMap nonHomeStoreDetails = null;
    private HashMap<Integer, ESSAdvancedDaySummary> daySummaries = null;
    /**
     * Written on the main thread before a PdfDownloadTask starts and read in doInBackground to
     * choose "Y" (detailed) or "N" (summary).
     */
    private boolean printDetailed = false;

    public ScheduleDialog() {
    }

    /**
     * If read-calendar access is missing, it requests that access with code 115, which
     * onRequestPermissionsResult handles. If access is already granted, it opens the sync dialog
     * at once.
     */
    final void checkCalendarPermission() {
        try {
            if (!PermissionUtil.hasReadCalendarPermission(this.getActivity())) {
                this.requestPermissions(new String[]{"android.permission.READ_CALENDAR"}, 115);
            } else {
                this.showScheduleDialog();
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }

    }

    /**
     * Acts only on API 23 and above, where runtime permissions exist; below that, tapping sync
     * does nothing. If either calendar permission is missing, it shows a non-cancelable
     * explanation dialog whose dismiss listener receives the write-permission state. Otherwise it
     * opens the sync dialog directly.
     */
    private void checkSyncPermission() {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                boolean isSyncPermissionGranted = PermissionUtil.hasWriteCalendarPermission(this.getActivity());
                boolean isCalendarPermissionGranted = PermissionUtil.hasReadCalendarPermission(this.getActivity());
                if (!isSyncPermissionGranted || !isCalendarPermissionGranted) {
                    if (this.isAdded() && this.getActivity() != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
                        builder.setTitle(R.string.R_1000000000877);
                        builder.setMessage(R.string.R_1000000000879);
                        builder.setPositiveButton(this.getString(R.string.R_1000000000117), new CancelDialogListener(this));
                        builder.setOnDismissListener(new PermissionDialogDismissListener(this, isSyncPermissionGranted));
                        builder.setCancelable(false);
                        builder.create().show();
                    }
                } else {
                    this.showScheduleDialog();
                }
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }

    }

    /**
     * Positions the popup, loads the associate and the UI-config flags, fills in the arguments,
     * and decides which rows are visible and clickable. An exception anywhere in this method lands
     * in the outer catch, which skips all remaining setup steps.
     */
    private void setupViews() {
        try {
            if (this.isAdded() && this.getActivity() != null) {
                if (this.getDialog() != null && this.getDialog().getWindow() != null) {
                    WindowManager.LayoutParams wlp = this.getDialog().getWindow().getAttributes();
                    // verticalMargin is a fraction of the screen height, so with TOP|RIGHT gravity
                    // the popup sits 11% down on tablets and 15% down on phones.
                    wlp.gravity = Gravity.TOP | Gravity.RIGHT;
                    if (this.getResources().getBoolean(R.bool.is_tablet)) {
                        wlp.verticalMargin = 0.11F;
                    } else {
                        wlp.verticalMargin = 0.15F;
                    }

                    this.getDialog().getWindow().setAttributes(wlp);
                }

                Type testType = new WeekAssociateDetailsTypeToken(this).getType();
                // The associate is needed for the pre-filled email address and as the fallback
                // address in sendReport.
                this.associate = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(testType, "ASSOCIATE_DATA");
                this.popupLayout = this.rootView.findViewById(R.id.RL_sch_popup);
                LinearLayout emailAddressLayout = this.rootView.findViewById(R.id.email_address_LL);
                LinearLayout emailLayout = this.rootView.findViewById(R.id.email_LL);
                LinearLayout smsLayout = this.rootView.findViewById(R.id.sms_LL);
                LinearLayout printDetailedLayout = this.rootView.findViewById(R.id.print_detailed_LL);
                LinearLayout printSummaryLayout = this.rootView.findViewById(R.id.print_summary_LL);
                LinearLayout syncScheduleLayout = this.rootView.findViewById(R.id.sync_schedule_LL);
                this.emailField = this.rootView.findViewById(R.id.et_email_address);
                TextView sendButton = this.rootView.findViewById(R.id.tv_send);
                Bundle args = this.getArguments();
                if (args != null) {
                    if (args.containsKey("show_email")) {
                        args.getBoolean("show_email");
                    }

                    if (args.containsKey("ess_sel_date")) {
                        this.selectedDate = args.getString("ess_sel_date");
                    }

                    if (args.containsKey("schdLayout")) {
                        this.layoutCode = args.getString("schdLayout");
                    }

                    if (args.containsKey("genShiftId")) {
                        this.genShiftId = args.getInt("genShiftId");
                    }

                    if (args.containsKey("sel_end_date")) {
                        this.endDate = args.getString("sel_end_date");
                    }
                }

                if (CommonUtils.isBlank(this.layoutCode)) {
                    // Maps the configured resource integer to a layout letter: 1 gives "S", 2
                    // gives "D", and any other value, for example 3, gives "M".
                    String ESS_WK_SCHD_LAYOUT_CODE = String.valueOf(this.getResources().getInteger(R.integer.ESS_WK_SCHD_LAYOUT_CODE));
                    this.layoutCode = "1".equals(ESS_WK_SCHD_LAYOUT_CODE) ? "S" : ("2".equals(ESS_WK_SCHD_LAYOUT_CODE) ? "D" : "M");
                }

                Type tt = (new WeekUicDaoTypeToken(this)).getType();
                // The UIC configuration held in global data under "UIC_MAP" controls which of the
                // email, text and sync options this popup offers.
                ESSUicDao uicDao = (ESSUicDao) ESSGlobalData.getInstance().get(tt, "UIC_MAP");
                boolean showEmailOption = ESSDataLookups.getBooleanFromMap(uicDao.getEmailTextScheduleOptions(), "showEmailOption");
                boolean showTextOption = ESSDataLookups.getBooleanFromMap(uicDao.getEmailTextScheduleOptions(), "showTextOption");
                boolean showSyncCalOption = ESSDataLookups.getBooleanFromMap(uicDao.getSyncCalOption(), "showSyncCalOption");
                String emailId;
                if (showEmailOption) {
                    emailLayout.setVisibility(View.VISIBLE);
                    emailAddressLayout.setVisibility(View.VISIBLE);
                    // Pre-fills the email field with the associate's stored address, but only when
                    // that address is not blank.
                    emailId = this.associate.getEmailId();
                    if (!CommonUtils.isBlank(emailId)) {
                        this.emailField.setText(emailId);
                    }

                    // The email row itself does not respond to taps; sending happens only from the
                    // send button, which is wired up only when email is shown.
                    emailLayout.setClickable(false);
                    sendButton.setOnClickListener(this);
                } else {
                    emailLayout.setVisibility(View.GONE);
                }

                if (showTextOption) {
                    smsLayout.setVisibility(View.VISIBLE);
                } else {
                    smsLayout.setVisibility(View.GONE);
                }

                try {
                    // Reads the two report flags from the nested "PDF_REPORTS" map. A missing map
                    // or key throws on the cast or on unboxing, and the catch then shows both
                    // print rows.
                    boolean showSummaryReport = (Boolean) ((Map) uicDao.getPrintOptions().get("PDF_REPORTS")).get("weekplanScheduleSummaryPdfReport");
                    boolean showDetailReport = (Boolean) ((Map) uicDao.getPrintOptions().get("PDF_REPORTS")).get("weekplanScheduleDetailPdfReport");
                    if (!showSummaryReport) {
                        printSummaryLayout.setVisibility(View.GONE);
                    } else {
                        printSummaryLayout.setVisibility(View.VISIBLE);
                    }

                    if (!showDetailReport) {
                        printDetailedLayout.setVisibility(View.GONE);
                    } else {
                        printDetailedLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    AppLog.warn(TAG, e);
                    printSummaryLayout.setVisibility(View.VISIBLE);
                    printDetailedLayout.setVisibility(View.VISIBLE);
                }

                // A device marked as shared in preferences hides the sync row even when
                // configuration allows it. An absent SHARED_DEV preference counts as not shared.
                SharedPreferences preferences = ESSApplication.getInstance().getPreferences();
                boolean isShared = false;
                if (preferences.contains(this.getString(R.string.SHARED_DEV))) {
                    isShared = preferences.getBoolean(this.getString(R.string.SHARED_DEV), false);
                }

                if (showSyncCalOption && !isShared) {
                    syncScheduleLayout.setVisibility(View.VISIBLE);
                } else {
                    syncScheduleLayout.setVisibility(View.GONE);
                }

                // Listeners are attached regardless of visibility, and rows set to GONE cannot
                // receive taps.
                smsLayout.setOnClickListener(this);
                printSummaryLayout.setOnClickListener(this);
                printDetailedLayout.setOnClickListener(this);
                syncScheduleLayout.setOnClickListener(this);
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }

    }

    /**
     * Any fragment already tagged "dialog" is removed in the same transaction that shows the new
     * one, so only one CalendarSyncDialog is shown under that tag. It receives whatever schedule
     * data setScheduleData last stored, or nulls if it was never called.
     */
    final void showScheduleDialog() {
        try {
            if (this.isAdded() && this.getActivity() != null) {
                FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
                Fragment prev = this.getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }

                CalendarSyncDialog newFragment = new CalendarSyncDialog();
                newFragment.setData(this.meetingAndTasks, this.meetingDetails,
                        this.nonHomeStoreDetails, this.daySummaries, this.selectedDate, this.endDate);
                newFragment.show(ft, "dialog");
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }

    }

    private void sendReport() {
        try {
            // The Rx-style schedule service is built against the RWS base URL for the current
            // context on each send.
            ScheduleApi scheduleService = ApiUtils.createRxService(ScheduleApi.class,
                    RwsNetUtil.getRwsUrl(this.getContext()), this.getContext());
            ApiCall<ESSStandardResponse> call = null;
            if ("EMAIL ".equals(this.action)) {
                String emailAddress = this.emailField.getText().toString();
                // A blank field falls back to the associate's stored address. The send button path
                // never reaches this fallback, because it rejects blank input first.
                if (CommonUtils.isBlank(emailAddress)) {
                    emailAddress = this.associate.getEmailId();
                }

                call = scheduleService.emailSchedule(this.genShiftId, emailAddress);
            } else {
                call = scheduleService.sendScheduleSms(this.genShiftId);
            }

            // The request is enqueued asynchronously, and its outcome goes to
            // ErrorResponseCallback.
            call.enqueue(this.getContext(), new ErrorResponseCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    /**
     * Each action row hides the popup content before it starts its work. If starting that work
     * throws, the dialog is dismissed with state loss allowed, so this works even after the
     * activity has saved its state.
     */
    @Override
    public void onClick(View view) {
        try {
            if (this.isAdded() && this.getActivity() != null) {
                if (view.getId() == R.id.sms_LL) {
                    try {
                        // The action is set before sendReport runs, because sendReport chooses
                        // between SMS and email by this value.
                        this.action = "SMS ";
                        this.popupLayout.setVisibility(View.GONE);
                        this.sendReport();
                    } catch (Exception e) {
                        AppLog.warn(TAG, e);
                        this.dismissAllowingStateLoss();
                    }
                } else if (view.getId() == R.id.print_detailed_LL) {
                    try {
                        // The flag must be set before execute, because the background thread reads
                        // it to build the URL.
                        this.printDetailed = true;
                        this.popupLayout.setVisibility(View.GONE);
                        (new PdfDownloadTask()).execute(new Void[0]);
                    } catch (Exception e) {
                        AppLog.warn(TAG, e);
                        this.dismissAllowingStateLoss();
                    }
                } else if (view.getId() == R.id.print_summary_LL) {
                    try {
                        this.printDetailed = false;
                        this.popupLayout.setVisibility(View.GONE);
                        (new PdfDownloadTask()).execute(new Void[0]);
                    } catch (Exception e) {
                        AppLog.warn(TAG, e);
                        this.dismissAllowingStateLoss();
                    }
                } else if (view.getId() == R.id.sync_schedule_LL) {
                    // Sync goes through the two-permission check rather than
                    // checkCalendarPermission, so write access is verified as well.
                    this.checkSyncPermission();
                } else if (view.getId() == R.id.tv_send) {
                    String emailId = this.emailField.getText().toString();
                    // Blank input and input that fails the platform email pattern both show the
                    // same validation message, and the popup stays open.
                    if (CommonUtils.isBlank(emailId)) {
                        this.showMessage(this.getString(R.string.R_1000000000700));
                    } else if (!Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
                        this.showMessage(this.getString(R.string.R_1000000000700));
                    } else {
                        this.action = "EMAIL ";
                        this.popupLayout.setVisibility(View.GONE);
                        this.sendReport();
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only while the dialog is attached. Otherwise the current rootView
        // is returned, which can be null.
        super.onCreateView(inflater, container, savedInstanceState);
        if (this.isAdded() && this.getActivity() != null) {
            this.rootView = inflater.inflate(R.layout.ess_thm2_111_schmonth_popup, container, false);
            this.setupViews();
        }

        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view reference so the inflated hierarchy is not held once the fragment is
        // destroyed.
        this.rootView = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode) {
            case 114:
                try {
                    // An empty result array, which happens when the request is interrupted, counts
                    // as denied. 0 is PackageManager.PERMISSION_GRANTED.
                    if (grantResults.length <= 0 || grantResults[0] != 0) {
                        Toast.makeText(this.getActivity(), this.getString(R.string.R_1000000003415), Toast.LENGTH_LONG).show();
                    } else {
                        (new Handler()).postDelayed(new RefreshScheduleTask(this), 3500L);
                    }
                } catch (Exception e) {
                    try {
                        AppLog.warn(TAG, e);
                    } catch (Exception logError) {
                        AppLog.error(TAG, logError);
                    }
                }

                return;
            // Code 115 is the one checkCalendarPermission requests. If it is granted,
            // ReloadScheduleTask is posted to run after 3 seconds.
            case 115:
                try {
                    if (grantResults.length <= 0 || grantResults[0] != 0) {
                        Toast.makeText(this.getActivity(), this.getString(R.string.R_1000000003415), Toast.LENGTH_LONG).show();
                    } else {
                        (new Handler()).postDelayed(new ReloadScheduleTask(this), 3000L);
                    }
                } catch (Exception e) {
                    try {
                        AppLog.warn(TAG, e);
                    } catch (Exception logError) {
                        AppLog.error(TAG, logError);
                    }
                }
        }

    }

    /**
     * Shows a simple alert with a single positive button whose listener is DismissDialogListener.
     * It is skipped when the fragment is detached.
     */
    private void showMessage(String message) {
        try {
            if (this.isAdded() && this.getActivity() != null) {
                AlertDialog alertDialog = (new AlertDialog.Builder(this.getActivity())).create();
                alertDialog.setTitle(this.getString(R.string.R_1000000000417));
                alertDialog.setMessage(message);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, this.getString(R.string.R_1000000000117), new DismissDialogListener(this));
                alertDialog.show();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    /**
     * Stores references to the caller's objects as given, for later use by showScheduleDialog. The
     * caller should set them before the user chooses sync.
     */
    public void setScheduleData(ESSMeetingAndTaskArray meetingAndTasks,
                                Map<String, ESSMeetingsDetailsData> meetingData,
                                ESSNonHomeStoreDetailsMap nonHomeStoreData,
                                HashMap<Integer, ESSAdvancedDaySummary> daySummaries) {
        try {
            this.meetingAndTasks = meetingAndTasks;
            this.meetingDetails = meetingData;
            this.nonHomeStoreDetails = nonHomeStoreData;
            this.daySummaries = daySummaries;
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }

    }

    /**
     * Downloads the schedule PDF for the selected date into the external cache, then opens it in a
     * viewer. As an inner class it reads the dialog's selectedDate and printDetailed directly.
     */
    class PdfDownloadTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progressDialog = null;
        private boolean downloaded = false;

        private PdfDownloadTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            HttpURLConnection con = null;
            BufferedInputStream in = null;
            FileOutputStream fos = null;
            try {
                if (ScheduleDialog.this.isAdded() && ScheduleDialog.this.getActivity() != null) {
                    // The associate is read again from global data here rather than taken from the
                    // dialog's field, and its person id becomes the first URL placeholder.
                    Type testType = new AssociateDetailsType(this).getType();
                    ESSAssociateDetailsDAO associate = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(testType, "ASSOCIATE_DATA");
                    ArrayList<String> stringArgs = new ArrayList();
                    // Placeholder order is person id, selected date, then "Y" or "N". A detailed
                    // print therefore fills the third slot with "Y".
                    stringArgs.add(String.valueOf(associate.getPersonId()));
                    stringArgs.add(ScheduleDialog.this.selectedDate);
                    if (ScheduleDialog.this.printDetailed) {
                        stringArgs.add("Y");
                    } else {
                        stringArgs.add("N");
                    }

                    // The final URL is the RWS base plus the download_schedule_pdf template with
                    // the three arguments substituted.
                    String baseUrl = RwsNetUtil.getRwsUrl(ScheduleDialog.this.getActivity()) + CommonUtils.formatPlaceholders(ScheduleDialog.this.getString(R.string.download_schedule_pdf), stringArgs.toArray(new String[0]));
                    String token = ESSGlobalData.getInstance().getString("AUTH_TOKEN");
                    if (!CommonUtils.isBlank(token)) {
                        // When present, the auth token travels as an authToken query parameter,
                        // not as a header.
                        baseUrl = baseUrl + "&authToken=" + token;
                    }

                    String appCookie = ESSGlobalData.getInstance().getString("APP_COOKIE");
                    // Installs a fresh CookieManager as the process-wide default cookie handler
                    // before the connection is opened.
                    CookieHandler.setDefault(new CookieManager());
                    URL url = new URL(baseUrl);
                    con = (HttpURLConnection) url.openConnection();
                    if (!CommonUtils.isBlank(appCookie)) {
                        // Only the first cookie pair is sent, meaning the text before the first
                        // ";". For example, "A=1; Path=/" sends "A=1".
                        con.addRequestProperty("Cookie", appCookie.substring(0, appCookie.indexOf(";")));
                    }

                    con.addRequestProperty("Referer", baseUrl);
                    con.setDoInput(true);
                    con.setChunkedStreamingMode(0);
                    con.connect();
                    in = new BufferedInputStream(con.getInputStream());
                    File essDir = new File(ScheduleDialog.this.getActivity().getApplicationContext().getExternalCacheDir() + "/ESS");
                    if (!essDir.exists()) {
                        // mkdir creates only the final "ESS" directory, so the cache directory
                        // itself must already exist.
                        essDir.mkdir();
                    } else if (essDir.isDirectory()) {
                        // Remove previously downloaded schedule files
                        File[] children = essDir.listFiles();
                        if (children != null && children.length > 0) {
                            for (File child : children) {
                                // Earlier downloads are removed by a name match, so any file
                                // containing "ess_schedule" is deleted before the new one is
                                // written.
                                if (child.getName().contains("ess_schedule")) {
                                    child.delete();
                                }
                            }
                        }
                    }

                    // A fixed file name lets onPostExecute find the file without any value being
                    // passed between the threads.
                    File pdfFile = new File(ScheduleDialog.this.getActivity().getApplicationContext().getExternalCacheDir() + "/ESS/ess_schedule.pdf");
                    pdfFile.createNewFile();
                    fos = new FileOutputStream(ScheduleDialog.this.getActivity().getApplicationContext().getExternalCacheDir() + "/ESS/ess_schedule.pdf");
                    byte[] data = new byte[1024];

                    int bytesRead;
                    // Copies the response body in 1 KB chunks until read returns -1 at end of
                    // stream.
                    while ((bytesRead = in.read(data)) != -1) {
                        fos.write(data, 0, bytesRead);
                    }

                    fos.flush();
                    fos.close();
                    in.close();
                    // Set only after the whole body has been written and the streams closed. Any
                    // earlier exception leaves it false, so no viewer is opened.
                    this.downloaded = true;
                }
            } catch (Exception e) {
                AppLog.warn(TAG, e);
            } finally {
                // Closing again here covers the exception path. On the success path the streams
                // are already closed, and closing them a second time does nothing.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception closeError) {
                        AppLog.warn(TAG, closeError);
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception closeError) {
                        AppLog.warn(TAG, closeError);
                    }
                }
                if (con != null) {
                    con.disconnect();
                }
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            if (ScheduleDialog.this.isAdded() && ScheduleDialog.this.getActivity() != null) {
                this.progressDialog = new ProgressDialog(ScheduleDialog.this.getActivity());
                this.progressDialog.show();
                this.progressDialog.setMessage(ScheduleDialog.this.getString(R.string.R_1000000000003));
                this.progressDialog.setCancelable(false);
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            if (ScheduleDialog.this.isAdded() && ScheduleDialog.this.getActivity() != null) {
                // Expects the progress dialog created in onPreExecute. The reference is cleared
                // once the dialog is dismissed.
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                    this.progressDialog = null;
                }

                try {
                    // A failed download returns silently here, with no message to the user.
                    if (!this.downloaded) {
                        return;
                    }
                    Toast.makeText(ScheduleDialog.this.getActivity(), ScheduleDialog.this.getString(R.string.R_1000000003412), Toast.LENGTH_SHORT).show();
                    File file = new File(ScheduleDialog.this.getActivity().getApplicationContext().getExternalCacheDir() + "/ESS/ess_schedule.pdf");
                    Intent pdfIntent = new Intent("android.intent.action.VIEW");

                    // The file is exposed through FileProvider under the app's authority, and the
                    // grant-read flag lets the chosen viewer open that content URI.
                    pdfIntent.setDataAndType(FileProvider.getUriForFile(ScheduleDialog.this.getActivity(), "com.reflexisinc.reflexisess42", file), "application/pdf");
                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfIntent, "Open File");

                    try {
                        // If no installed app can handle the PDF chooser intent, the resulting
                        // exception is ignored.
                        ScheduleDialog.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No application available to open the PDF
                    }
                } catch (Exception e) {
                    AppLog.warn(TAG, e);
                }

            }
        }
    }
}
