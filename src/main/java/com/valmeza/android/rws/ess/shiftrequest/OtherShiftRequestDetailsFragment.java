/*
 * Displays one shift request, read from the static ESSMainOtherShiftRequest state, and lets the
 * user answer an "AV" request with notes. onCreateView binds every view field before calling
 * bindRequestDetails, which fills them and hides sections by request type, version permissions and
 * unit data. Note editing goes through the ESSAddMyNotes activity under request code 20, and
 * onActivityResult writes the returned text back into myNotesText. saveRequest then sends those
 * notes with the unit, week key, shift and request numbers, today's date and the current minute of
 * the day, and hands the reply to StatusResponseCallback. Each entry point catches and logs its
 * own exceptions, so a failure leaves the screen partly filled rather than crashing.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSNonHomeUnitDetailsData;
import com.valmeza.android.rws.ess.model.ESSSwapShiftRequestDetails;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.valmeza.android.rws.ess.shiftrequest.adapter.ShiftRequestViews;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNotesDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class OtherShiftRequestDetailsFragment extends BaseFragment{

    /**
     * Log tag made of the simple class name between dollar signs.
     */
    static final String TAG ="$"+ OtherShiftRequestDetailsFragment.class.getSimpleName()+"$";
    private LinearLayout myNotesLayout;
    private Button              saveButton;
    private LinearLayout        buttonsLayout, multiplePreferenceLayout,individualPreferenceLayout,requestorPreferenceLayout,requestedByLayout,shiftDetailsLayout,shiftNotesLayout,locationLayout;
    private TextView            preferredTimeText,preferredLengthText,requesterPreferenceText;
    private TextView            preferredDaysText,shiftDateText,shiftTimeText,roleText,deptText,requestedByText,requestedOnText,locationText,mapItText,shiftNotesText,myNotesText;
    /**
     * Set by bindRequestDetails from the USE_24HR_FMT property; saveRequest reads it, so it stays
     * false until binding has run.
     */
    private boolean            use24HourFormat    = false;

    final void saveRequest(){
        Type type = new FragmentDetailsTypeToken(this).getType();
        // The associate record is only a fallback source for the unit id below.
        final ESSAssociateDetailsDAO associateDetailsDao = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(type, "ASSOCIATE_DATA");
        String userUnitId  = ESSMainOtherShiftRequest.shiftRequest.getUnitId();
        // A request without its own unit id is answered for the user's home unit; if that lookup
        // throws, the failure is logged and the blank id is still sent.
        if(CommonUtils.isBlank(userUnitId)) {
            try {
                userUnitId  = associateDetailsDao.getHomeUnitId();
            }catch(Exception e) {
                AppLog.warn(TAG,e);
            }
        }

        // Notes are taken from the on-screen text, which onActivityResult fills after the editor
        // returns.
        final ESSNotesDao      notesDao = new ESSNotesDao(myNotesText.getText().toString());

        Date date = new Date();
        // Locale.US keeps the eight digits (year, month, day) in ASCII whatever the device locale.
        String currentDate    = new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
        // Formatting then parsing with a time-only pattern drops the date and seconds, leaving
        // only hour and minute; the 12-hour pattern keeps the AM/PM marker, so getHours() still
        // returns 0 to 23. If parsing fails, date keeps the full current time and the minutes are
        // computed from that.
        try {
            if (use24HourFormat) {
                date = new SimpleDateFormat("HH:mm", Locale.getDefault()).parse(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date));
            } else {
                date = new SimpleDateFormat("hh:mm a", Locale.getDefault()).parse(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date));
            }
        }catch(Exception e){
            AppLog.error(TAG,e);
        }
        // minutes since midnight
        int timeToSendInMinuts = date.getHours() * 60 + date.getMinutes();
        // Retrofit-style service built against the RWS URL configured for this context.
        ShiftRequestApi shiftRequestApi = ApiUtils.createRxService(ShiftRequestApi.class,
                RwsNetUtil.getRwsUrl(getContext()),
                getContext());
        // The leading "" makes the next two values join as text, so if both are numbers, 1 and 2
        // give "12" rather than 3.
        shiftRequestApi.respondAvailableShiftTrade(userUnitId, "" + ESSMainOtherShiftRequest.shiftRequest.getIterationType()+ESSMainOtherShiftRequest.shiftRequest.getWeekInd(), ESSMainOtherShiftRequest.shiftRequest.getShiftSeqNo(), ESSMainOtherShiftRequest.shiftRequest.getRequestNo(), currentDate,timeToSendInMinuts,notesDao)
                .execute(getContext(), new StatusResponseCallback(this));
    }

    private void bindRequestDetails() {
        try {
            // getString and the views below need an attached activity, so binding stops when the
            // fragment is detached.
            if(!isAdded() || getActivity() == null) {
                return ;
            }
            // Only the exact value "Y" selects 24-hour time; a missing or other value means
            // 12-hour.
            use24HourFormat = "Y".equals( AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)));

            Type type = new ReviewAssociateTypeToken(this).getType() ;
            ESSAssociateDetailsDAO associateDetailsDao = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(type, "ASSOCIATE_DATA");
            type = ((new UicDaoTypeToken3(this).getType()));
            ESSUicDao essUicDao = (ESSUicDao) ESSGlobalData.getInstance().get(type,
                    "UIC_MAP");
            // Notes and buttons appear only for an "AV" request that the logged-in user did not
            // make and is not withdrawing; the constant-first equals keeps a null type from
            // throwing here.
            if(!"AV".equals(ESSMainOtherShiftRequest.shiftRequest.getRequestType()) ||
                    ESSMainOtherShiftRequest.requestedByLoggedInUser || ESSMainOtherShiftRequest.withdrawRequest) {
                myNotesLayout.setVisibility(View.GONE);
                buttonsLayout.setVisibility(View.GONE);
            }else{
                // Within that case the buttons stay visible, but the notes area also needs the
                // open-shift comments read permission for this version.
                if(ESSMainOtherShiftRequest.shiftRequest.getRequestType().equals("AV") &&!ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_OPENSHIFT_COMMENTS_READ))) {
                    myNotesLayout.setVisibility(View.GONE);
                }else {
                    myNotesLayout.setVisibility(View.VISIBLE);
                }
                buttonsLayout.setVisibility(View.VISIBLE);
            }
            ESSSwapShiftRequestDetails preferences= ESSMainOtherShiftRequest.shiftRequest.getRequestDetails();
            
            DateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);
            // The shift date is stored as a yyyyMMdd number; appending "" turns it into text for
            // the parser.
            Date date = df.parse(ESSMainOtherShiftRequest.shiftRequest.getShiftDate() + "");

            shiftDateText.setText(new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(date));

            // Times are minutes from midnight, and an end past a full day wraps: start 1320 plus
            // duration 180 is 1500, shown as 60. An end of exactly 1440 is kept as is.
            int endTime = ESSMainOtherShiftRequest.shiftRequest.getStartTime() + (ESSMainOtherShiftRequest.shiftRequest.getDuration());
            if (endTime > 24 * 60) {
                endTime = endTime - 24 * 60;
            }
            shiftTimeText.setText(DateTimeUtils.formatTimeRange(ESSMainOtherShiftRequest.shiftRequest.getStartTime(), endTime, getActivity()));

            // When the staff group has a department, the role reads as the group name or id, a
            // comma, then the department.
            String departmentGroup = ESSDataLookups.getStaffGroupDepartment(ESSMainOtherShiftRequest.shiftRequest.getStaffGrpId());
            if (!CommonUtils.isBlank(departmentGroup)) {
                roleText.setText(
                        ESSDataLookups.getStaffGroupNameOrId(ESSMainOtherShiftRequest.shiftRequest.getStaffGrpId()) + ", " + departmentGroup
                );
            }else {
                roleText.setText(ESSDataLookups.getStaffGroupNameOrId(ESSMainOtherShiftRequest.shiftRequest.getStaffGrpId()));
            }

            deptText.setText(ESSDataLookups.getStaffGroupDepartment(ESSMainOtherShiftRequest.shiftRequest.getStaffGrpId()));

            // Requestor notes are shown only when the request type is "SW", "AD" or "AV" and the
            // matching comments read permission is allowed; any other type hides them.
            if((ESSMainOtherShiftRequest.shiftRequest.getRequestType().equals("SW")&& ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_SWAPSHIFT_COMMENTS_READ))) ||
                    (ESSMainOtherShiftRequest.shiftRequest.getRequestType().equals("AD")&& ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_ADVSHIFT_COMMENTS_READ))) ||
                    (ESSMainOtherShiftRequest.shiftRequest.getRequestType().equals("AV")&& ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_OPENSHIFT_COMMENTS_READ)))){
                if (!CommonUtils.isBlank(ESSMainOtherShiftRequest.shiftRequest.getRequestorNotes())) {
                    String rqstNt =  ESSMainOtherShiftRequest.shiftRequest.getRequestorNotes();
                    shiftNotesLayout.setVisibility(View.VISIBLE);
                    // The first pattern replaces real newline characters; the second matches a
                    // literal backslash followed by n, so escaped newlines that arrive as text
                    // also become line breaks.
                    rqstNt =rqstNt.replaceAll("\\n", System.getProperty("line.separator"));
                    rqstNt =rqstNt.replaceAll("\\\\n", System.getProperty("line.separator"));
                    shiftNotesText.setText(rqstNt);
                } else {
                    shiftNotesLayout.setVisibility(View.GONE);
                }
            }
            else {
                shiftNotesLayout.setVisibility(View.GONE);
            }

            // A blank unit id hides the whole location section.
            if (!CommonUtils.isBlank(ESSMainOtherShiftRequest.shiftRequest.getUnitId())) {
                // For the home unit, the location comes from the user's own unit details and no
                // map link is offered.
                if (associateDetailsDao.getHomeUnitId().equals(ESSMainOtherShiftRequest.shiftRequest.getUnitId())) {
                    ESSUnitBasicDetailsDAO details =
                            ESSDataLookups.getUnitBasicDetails();
                    // With id "101" and name "Main", this shows "101 - Main" unless unit names
                    // already contain the id; a blank name shows the id alone.
                    if(!CommonUtils.isBlank(details.getUnitName())) {
                        if(ESSDataLookups.isUnitIdPartOfUnitName()){
                            locationText.setText(details.getUnitName());
                        }else {
                            locationText.setText(details.getUnitId() + " - " + details.getUnitName());
                        }
                    }else{
                        locationText.setText(details.getUnitId());
                    }
                    mapItText.setVisibility(View.GONE);
                } else {
                    // For another unit, a missing store map, missing inner map or missing entry
                    // for this unit id hides the location section.
                    if (ESSMainOtherShiftRequest.nonHomeStoreDetailsMap != null) {
                        HashMap<String, ESSNonHomeUnitDetailsData> _multiUnitDetailMap = ESSMainOtherShiftRequest.nonHomeStoreDetailsMap.getNonHomeUnitDetailsDataMap();
                        if(_multiUnitDetailMap != null) {
                            if(_multiUnitDetailMap.containsKey(ESSMainOtherShiftRequest.shiftRequest.getUnitId())) {
                                final ESSNonHomeUnitDetailsData nonHomeUnitDetailsData = _multiUnitDetailMap.get(ESSMainOtherShiftRequest.shiftRequest.getUnitId());
                                locationText.setText(nonHomeUnitDetailsData.getUnitId() + " - " + nonHomeUnitDetailsData.getUnitName());
                                // The map link is shown only when Google Play services and Google
                                // Maps are both available, and its listener receives this unit's
                                // details.
                                if(CommonUtils.isGooglePlayServicesAvailable(getActivity())){
                                    if(CommonUtils.isGoogleMapsInstalled(getActivity())) {
                                        mapItText.setVisibility(View.VISIBLE);
                                        mapItText.setOnClickListener(new OtherRequestMapClickListener(
                                                this,
                                                nonHomeUnitDetailsData));
                                    }else{
                                        mapItText.setVisibility(View.GONE);
                                    }
                                }else{
                                    mapItText.setVisibility(View.GONE);
                                }
                            }else {
                                locationLayout.setVisibility(View.GONE);
                            }
                        }else {
                            locationLayout.setVisibility(View.GONE);
                        }
                    }else {
                        locationLayout.setVisibility(View.GONE);
                    }
                }
            }else {
                locationLayout.setVisibility(View.GONE);
            }

            // "AV" requests have no requested-by section; other types show the requestor name,
            // when not blank, and the request time.
            if(ESSMainOtherShiftRequest.shiftRequest.getRequestType().equals("AV")){
                requestedByLayout.setVisibility(View.GONE);
            }else{
                requestedByLayout.setVisibility(View.VISIBLE);
                if (!CommonUtils.isBlank(ESSMainOtherShiftRequest.shiftRequest.getRequestorName())) {
                    requestedByText.setText(ESSMainOtherShiftRequest.shiftRequest.getRequestorName());
                }

                // The request time is a yyyyMMddHHmmss number; null or 0 clears the field instead
                // of parsing.
                if (ESSMainOtherShiftRequest.shiftRequest.getDisplayRequestDate() != null && ESSMainOtherShiftRequest.shiftRequest.getDisplayRequestDate() != 0) {
                    DateFormat df1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                    Date date1 = df1.parse(ESSMainOtherShiftRequest.shiftRequest.getDisplayRequestDate() + "");
                    String requestedDateFormatted = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(date1);

                    String requestedTimeFormatted = "";
                    // This check rereads the same property that set use24HourFormat, so both give
                    // the same format.
                    if ("Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)))) {
                        requestedTimeFormatted = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date1);
                    } else {
                        requestedTimeFormatted = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date1);
                    }
                    // The date and time are joined around the R_1000000000522 string.
                    requestedOnText.setText(requestedDateFormatted + " " + getString(R.string.R_1000000000522) + " " + requestedTimeFormatted);
                }else {
                    requestedOnText.setText("");
                }
            }

            // Preferences are shown only for "SW" requests and take one of three forms, chosen by
            // whether meeting or task data exists and whether the preference names a shift
            // (non-zero shiftSeqNo).
            if (preferences != null) {
                requestorPreferenceLayout.setVisibility(View.VISIBLE);
                if ("SW".equals(ESSMainOtherShiftRequest.shiftRequest.getRequestType())) {
                    // A named shift with meeting or task data shows that item's own start date and
                    // time range; its end is passed as start plus duration without wrapping.
                    if (ESSMainOtherShiftRequest.meetingAndTasks != null && preferences.getShiftSeqNo() != 0) {
                        individualPreferenceLayout.setVisibility(View.VISIBLE);
                        multiplePreferenceLayout.setVisibility(View.GONE);
                        // set the visibility to individual one, set data
                        DateFormat prefDf = new SimpleDateFormat("yyyyMMdd", Locale.US);
                        Date prefDate = prefDf.parse(ESSMainOtherShiftRequest.meetingAndTasks.getStartDate() + "");

                        String datePart = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(prefDate);

                        String timePart = DateTimeUtils.formatTimeRange(ESSMainOtherShiftRequest.meetingAndTasks.getStartTime(), ESSMainOtherShiftRequest.meetingAndTasks.getStartTime() + ESSMainOtherShiftRequest.meetingAndTasks.getDuration(),
                                getActivity());
                        requesterPreferenceText.setText(datePart + "  " + timePart);
                    }else if(preferences.getShiftSeqNo() != 0) {
                        individualPreferenceLayout.setVisibility(View.VISIBLE);
                        multiplePreferenceLayout.setVisibility(View.GONE);
                        // set the visibility to individual one, set data

                        DateFormat prefDf = new SimpleDateFormat("yyyyMMdd", Locale.US);
                        Date prefDate = prefDf.parse(ESSMainOtherShiftRequest.shiftRequest.getShiftDate() + "");

                        String datePart = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(prefDate);
                        // Wraps as above: 1500 becomes 60, and any value up to 1440 is kept.
                        int endTimeIn = preferences.getShiftEndTime();
                        if(endTimeIn>24*60){
                            endTimeIn = endTimeIn - 24*60;
                        }else{
                            endTimeIn = preferences.getShiftEndTime();
                        }
                        String timePart = DateTimeUtils.formatTimeRange(preferences.getShiftStartTime(), endTimeIn,
                                getActivity());
                        requesterPreferenceText.setText(datePart + "  " + timePart);
                    } else {
                        individualPreferenceLayout.setVisibility(View.GONE);
                        multiplePreferenceLayout.setVisibility(View.VISIBLE);

                        // set the visibility to multiple one, set data
                        String timePart = DateTimeUtils.formatTimeRange(preferences.getShiftStartTime(), preferences.getShiftEndTime(),
                                getActivity());
                        preferredTimeText.setText(getString(R.string.R_1000000000520) + " " + timePart);

                        // length
                        String minDuration = DateTimeUtils.formatMinutesAsHours( preferences.getMinDuration() );
                        String maxDuration = DateTimeUtils.formatMinutesAsHours( preferences.getMaxDuration() );
                        String lengthRange =
                                getString(R.string.R_1000000000520) + " " + minDuration + " " + getString(R.string.R_1000000000521) + " " + maxDuration;
                        preferredLengthText.setText(lengthRange);
                        preferredDaysText.setText(ESSDataLookups.getWorkDaysLabel(preferences.getShiftDays()));
                    }
                } else {
                    requestorPreferenceLayout.setVisibility(View.GONE);
                }
            } else {
                requestorPreferenceLayout.setVisibility(View.GONE);
            }
            // Task rows are added to the shift details layout after all text fields are set.
            populateShiftTasks();

            // Listeners are attached last, so an exception anywhere above leaves the save button
            // and notes field without click handlers.
            saveButton.setOnClickListener(new ReloadClickListener(this));
            myNotesText.setOnClickListener(new ActionClickListener(this));
        }catch(Exception e) {
            AppLog.error(TAG,e);
        }
    }

    /**
     * The notes editor receives the current text and the request type; request code 20 must match
     * the check in onActivityResult.
     */
    final void openMyNotes() {
        try {
            if(!isAdded() || getActivity() == null) {
                return ;
            }

            Intent intent = new Intent(getActivity(), ESSAddMyNotes.class);
            intent.putExtra("MY_NOTES", myNotesText.getText().toString());
            intent.putExtra("REQUEST_TYPE", ESSMainOtherShiftRequest.shiftRequest.getRequestType());
            startActivityForResult(intent, 20);
            // The slide animation is applied after starting the activity so it replaces the
            // default transition.
            getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        }catch (Exception e){
            AppLog.warn(TAG,e);
        }
    }

    private void populateShiftTasks() {
        // The shift end passed here is start plus duration, with no wrap past midnight.
        ShiftRequestViews.addTaskViews(shiftDetailsLayout, ESSMainOtherShiftRequest.shiftRequest.getwTasks(),
                ESSMainOtherShiftRequest.shiftRequest.getStartTime() + ESSMainOtherShiftRequest.shiftRequest.getDuration(),
                ESSMainOtherShiftRequest.meetingDetailsMap, getContext());
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the notes editor is handled; cancelling leaves the notes
        // as they were.
        if (requestCode != 20|| resultCode != Activity.RESULT_OK )
            return;
        try {
            String myNotes = "";
            // A null result intent throws and is only logged, so the notes stay unchanged; extras
            // without the MY_NOTES key clear them to "".
            Bundle bundle = data.getExtras();
            if ( bundle != null ) {
                if ( bundle.containsKey("MY_NOTES"))
                    myNotes =  bundle.getString("MY_NOTES");
            }
            myNotesText.setText(myNotes);
        } catch (Exception e) {
            try {
                AppLog.warn(TAG, e);
            } catch (Exception e1) {
                AppLog.error(TAG, e1);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstancevState) {
        // Inflation comes first so a view is returned on every path, including when the fragment
        // is detached and nothing is bound.
        View mainView = inflater.inflate(R.layout.ess_fragment_other_shift_request_details, container, false);
        try {
        if(!isAdded() || getActivity() == null) {
            return mainView;
        }
        ScrollView detailsscrollview = mainView.findViewById(R.id.other_details_scroll_view);

        shiftDateText =mainView.findViewById(R.id.tv_shift_date);
        shiftTimeText =mainView.findViewById(R.id.tv_shift_time);
        deptText =mainView.findViewById(R.id.tv_dept);
        roleText =mainView.findViewById(R.id.tv_role);
        requestedByText =mainView.findViewById(R.id.tv_requested_by);
        requestedOnText =mainView.findViewById(R.id.tv_requested_on);
        locationText =mainView.findViewById(R.id.tv_shift_location);
        mapItText =mainView.findViewById(R.id.tv_map_it);
        shiftNotesText =mainView.findViewById(R.id.tv_shift_notes);


        locationLayout = mainView.findViewById(R.id.ll_loc);
        shiftDetailsLayout = mainView.findViewById(R.id.tv_shift_details);
        requestorPreferenceLayout = mainView.findViewById(R.id.ll_requestor_preference);
        individualPreferenceLayout =  mainView.findViewById(R.id.ll_individual_preference);
        multiplePreferenceLayout =  mainView.findViewById(R.id.ll_multiple_preference);
        requesterPreferenceText =  mainView.findViewById(R.id.tv_requester_preference);
        preferredTimeText =  mainView.findViewById(R.id.tv_preferred_time);
        preferredLengthText =  mainView.findViewById(R.id.tv_preferred_length);
        preferredDaysText =  mainView.findViewById(R.id.tv_preferred_days);
        requestedByLayout =  mainView.findViewById(R.id.ll_requested_by);
        shiftNotesLayout =  mainView.findViewById(R.id.ll_shift_notes);
        saveButton = mainView.findViewById(R.id.BTN_save);

        buttonsLayout = mainView.findViewById(R.id.buttons);


        myNotesText = mainView.findViewById(R.id.tv_my_notes);
        myNotesLayout = mainView.findViewById(R.id.ll_my_notes);
        // Must run after every field above is bound, because binding writes to them; an exception
        // here is logged and the partly filled view is still returned.
        bindRequestDetails();
        }catch(Exception e){
            AppLog.warn(TAG,e);
        }
        return mainView;
    }
}
