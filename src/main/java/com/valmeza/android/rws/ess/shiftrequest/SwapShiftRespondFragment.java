/*
 * Fragment for answering another associate's shift request, held in the static
 * ESSMainOtherShiftRequest.shiftRequest and read throughout. onCreateView binds the views and
 * reads the iteration key, unit and request details. loadMeetingTasks then fetches candidate
 * shifts, as trade details for "SW" requests or otherwise as the associate's meetings and tasks
 * for the week of the shift date, and passes them to MeetingsLoadCallback. A shift picked
 * automatically in selectShiftFromList, or from the bottom sheet through onShiftSelected, goes
 * through showShiftDetails, which stores the sequence number and unit key that the submit calls
 * send. The save button then submits a swap or extra work response, or starts a withdrawal,
 * sending today's date, minutes since midnight and the notes text.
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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTaskArray;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.model.ESSMeetingTask;
import com.valmeza.android.rws.ess.model.ESSSwapShiftRequestDetails;
import com.valmeza.android.rws.ess.schedule.ScheduleApi;
import com.valmeza.android.rws.ess.shiftrequest.adapter.ShiftRequestViews;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNotesDao;
import com.valmeza.android.rws.ess.util.ApiCall;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.commons.CommonUtils;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen for responding to swap shift and extra work requests.
 * The associate selects one of the available shifts before submitting the response.
 */
public class SwapShiftRespondFragment extends BaseFragment
  implements View.OnClickListener, ShiftSelectorBottomSheet.ShiftSelectionListener {

  /**
   * Log tag with the simple class name wrapped in dollar signs.
   */
  static final String TAG = "$"+SwapShiftRespondFragment.class.getSimpleName()+"$";

  /**
   * Both are set by showShiftDetails from the shift on screen and stay null until a shift is
   * shown.
   */
  private String shiftSeqNoText;
  private String unitSkeyText;
  private TextView selectShiftView;
  private TextView roleView;
  private LinearLayout tasksLayout;

  private LinearLayout shiftDetailsLayout;
  private LinearLayout myNotesLayout;
  private LinearLayout locationLayout;
  private LinearLayout buttonsLayout;
  private TextView myNotesView;

  /**
   * The request's unit. When it is blank, loadMeetingTasks uses the home unit only for its own
   * call, while submitExtraWorkResponse stores the home unit into this field.
   */
  private String unitId;
  /**
   * Iteration type and week indicator joined as text; for example, values A and 2 give "A2".
   */
  private String iterationKey;
  ESSMeetingAndTaskArray meetingAndTaskArray;

  /** Available shift options, from which associate can select "the shift to work on". */
  ArrayList<ESSMeetingAndTasksBO> shiftOptions;

  /**
   * May be null, in which case requestShiftSeqNo also stays null.
   */
  private ESSSwapShiftRequestDetails requestDetails;
  /**
   * Filled from the associate's home unit on the first swap submit where it is blank, then kept
   * for later submits.
   */
  private String homeUnitId;
  private String requestShiftSeqNo;

  /**
   * A new sheet is built on each tap on the shift field when there is more than one option;
   * onShiftSelected dismisses the last one built.
   */
  private BottomSheetDialogFragment shiftPickerSheet;


  /**
   * Inflates the respond layout and loads the available shifts.
   */
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.ess_fragment_swap_respond, container, false);
    try {
      // When detached, the inflated layout is returned with no listeners bound and no data loaded.
      if (!isAdded() || getActivity() == null) {
        return view;
      }
      selectShiftView = view.findViewById(R.id.tv_select_shift);
      roleView = view.findViewById(R.id.tv_role);
      tasksLayout = view.findViewById(R.id.tv_shift_details);
      shiftDetailsLayout = view.findViewById(R.id.ll_shift_details);
      myNotesLayout = view.findViewById(R.id.ll_my_notes);
      locationLayout = view.findViewById(R.id.ll_loc);
      buttonsLayout = view.findViewById(R.id.buttons);
      myNotesView = view.findViewById(R.id.tv_my_notes);

      Button saveButton = view.findViewById(R.id.BTN_save);
      Button declineButton = view.findViewById(R.id.BTN_decline);

      //Add click listener
      saveButton.setOnClickListener(this);
      declineButton.setOnClickListener(this);
      selectShiftView.setOnClickListener(this);
      myNotesView.setOnClickListener(this);

      // The shared request must be set before this view is created; if it is null, the exception
      // is caught and logged below and the screen stays empty.
      iterationKey = ESSMainOtherShiftRequest.shiftRequest.getIterationType() + "" +
        ESSMainOtherShiftRequest.shiftRequest.getWeekInd();
      unitId = ESSMainOtherShiftRequest.shiftRequest.getUnitId();
      requestDetails = ESSMainOtherShiftRequest.shiftRequest.getRequestDetails();
      if (requestDetails != null) {
        requestShiftSeqNo = String.valueOf(requestDetails.getShiftSeqNo());
      }
      // Only "SW" and "EW" change the save label; other request types keep the label from the
      // layout.
      if ("SW".equals(ESSMainOtherShiftRequest.shiftRequest.getRequestType())) {
        saveButton.setText(getString(R.string.R_1000000000146));
      }else if ("EW".equals(ESSMainOtherShiftRequest.shiftRequest.getRequestType())) {
        saveButton.setText(getString(R.string.R_1000000000144));
      }
      declineButton.setVisibility(View.GONE);
      // Runs last, after the view fields and the iteration key and unit it needs are set.
      loadMeetingTasks();
    }catch (Exception ex) {
      AppLog.error(TAG, ex);
    }
    return view;
  }

  /**
   * API call to load available shifts for shift-swap, and tasks associated with the selected shift.
   */
  private void loadMeetingTasks() {

		/*
		 * Using the unitId from the request or the one from associate details.
		 */

    ESSAssociateDetailsDAO assc = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(
      new TypeToken<ESSAssociateDetailsDAO>(){}.getType(),
      "ASSOCIATE_DATA");
    // The associate data must be non-null here, since both calls below read its person id.
    String newUnitId;
    if(!CommonUtils.isBlank(unitId)) {
      newUnitId = unitId;
    }
    else {
      newUnitId = assc.getHomeUnitId();
    }

    ShiftRequestApi shiftRequestService =
      ApiUtils.createRxService(ShiftRequestApi.class, RwsNetUtil.getRwsUrl(getContext()), getContext());

    ScheduleApi scheduleApi =
      ApiUtils.createRxService(ScheduleApi.class, RwsNetUtil.getRwsUrl(getContext()), getContext());

    ApiCall<List<ESSMeetingAndTasksBO>> getAvailableSwapShiftsCall;
    // "SW" asks for shifts that can be traded; any other type loads the associate's meetings and
    // tasks for one week.
    if("SW".equals(ESSMainOtherShiftRequest.shiftRequest.getRequestType())) {
      getAvailableSwapShiftsCall = shiftRequestService.getAdvancedShiftTradeDetails(
        iterationKey,
        ESSMainOtherShiftRequest.shiftRequest.getRequestorId(),
        newUnitId,
        ESSMainOtherShiftRequest.shiftRequest.getShiftSeqNo(),
        assc.getPersonId() );
    }
    else {
      //getting the meeting array
      Date dateToParse = new Date();
      try {
        // The shift date is an int read as yyyyMMdd. If parsing fails, dateToParse keeps the
        // current time, so the current week is requested.
        dateToParse = new SimpleDateFormat("yyyyMMdd",
          Locale.US).parse("" + ESSMainOtherShiftRequest.shiftRequest.getShiftDate());
      } catch (ParseException e) {
        e.printStackTrace();
      }

      // Week bounds from DateTimeUtils, sent as yyyyMMdd strings.
      Date startDate = DateTimeUtils.startOfWeek(dateToParse);
      Date endDate = DateTimeUtils.endOfWeek(dateToParse);

      String startDateString = new SimpleDateFormat("yyyyMMdd", Locale.US).format(startDate);
      String endDateString = new SimpleDateFormat("yyyyMMdd", Locale.US).format(endDate);

      getAvailableSwapShiftsCall=scheduleApi.getMeetingsAndTasks(assc.getPersonId(),
        startDateString, endDateString);
    }
    getAvailableSwapShiftsCall.enqueue(
      getContext(),
      new MeetingsLoadCallback(this));
  }


  /**
   * API call to submit the swap shift response.
   */
  private void submitSwapResponse() {
    ShiftRequestApi shiftRequestService =
      ApiUtils.createRxService(ShiftRequestApi.class, RwsNetUtil.getRwsUrl(getContext()), getContext());

    ESSAssociateDetailsDAO assc = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(
      new TypeToken<ESSAssociateDetailsDAO>(){}.getType(),
      "ASSOCIATE_DATA");

    //current time of day in minutes
    Calendar cal = Calendar.getInstance();
    // Minutes since midnight, from 0 to 1439; for example, 14:30 gives 14*60+30 = 870, so the int
    // cast below cannot overflow.
    long dif=cal.get(Calendar.HOUR_OF_DAY)*60 + cal.get(Calendar.MINUTE);

    // A blank home unit falls back to the associate's home unit and stays set for later submits.
    if(CommonUtils.isBlank(homeUnitId))
      homeUnitId = assc.getHomeUnitId();
    // A blank or "0" request sequence number means the request names no shift, so the shift chosen
    // on screen (shiftSeqNoText) is sent. The field keeps the request's value, so a later submit
    // sends the shift chosen then.
    String shiftSeqNo = requestShiftSeqNo;
    if (CommonUtils.isBlank(requestShiftSeqNo)) {
      //shift request details are not there
      shiftSeqNo = shiftSeqNoText;
    }
    else if(!CommonUtils.isBlank(requestShiftSeqNo)){
      if(requestShiftSeqNo.equals("0"))
        shiftSeqNo = shiftSeqNoText;
    }

    // The response date is always today, not the shift's date; ApprovalResponseDialogCallback
    // handles the reply.
    shiftRequestService.respondSwapShift(
      homeUnitId,
      iterationKey,
      shiftSeqNo,
      ESSMainOtherShiftRequest.shiftRequest.getRequestNo(),
      new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()),
      (int)dif,
      new ESSNotesDao(myNotesView.getText().toString()))
      .enqueue(
        getContext(),
        new ApprovalResponseDialogCallback(this));
  }

  /**
   * API call to respond to the current shift request with the request's own shift sequence number.
   */
  final void submitResponse() {
    ShiftRequestApi shiftRequestService =
      ApiUtils.createRxService(ShiftRequestApi.class, RwsNetUtil.getRwsUrl(getContext()), getContext());
    //current time of day in minutes
    Calendar cal = Calendar.getInstance();
    long dif=cal.get(Calendar.HOUR_OF_DAY)*60 + cal.get(Calendar.MINUTE);

    // Unlike submitSwapResponse, this sends no unit id and ignores the shift chosen on screen;
    // StandardResponseCallback handles the reply.
    shiftRequestService.declineSwapShift(
      iterationKey,
      ESSMainOtherShiftRequest.shiftRequest.getShiftSeqNo(),
      ESSMainOtherShiftRequest.shiftRequest.getRequestNo(),
      new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()),
      (int)dif,
      new ESSNotesDao(myNotesView.getText().toString()))
      .enqueue(
        getContext(),
        new StandardResponseCallback(this));
  }


  /**
     * Method to open activity for adding my notes
     */
    private void openMyNotesEditor() {
      try {
        if (!isAdded() || getActivity() == null) {
          return;
        }
      // The current notes go to the editor, and request code 1 must match the check in
      // onActivityResult.
      String notes = myNotesView.getText().toString();
      Intent intent = new Intent(getActivity(), ESSAddMyNotes.class);
      intent.putExtra("MY_NOTES", notes);
      intent.putExtra("REQUEST_TYPE", ESSMainOtherShiftRequest.shiftRequest.getRequestType());
      startActivityForResult(intent, 1);
      // The slide animation is applied after the start call so that it affects the transition to
      // the editor.
      getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    } catch (Exception ex) {
      AppLog.error(TAG, ex);
    }
  }

  /**
   * Method to confirm withdrawal of the request.
   */
  private void showCancelConfirmDialog() {
    try {
      if (!isAdded() || getActivity() == null) {
        return;
      }
      // Confirming goes to RequestConfirmListener and cancelling goes to DialogCancelListener,
      // both holding this fragment.
      final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
      alertDialog.setTitle(getString(R.string.R_1000000000138));

      alertDialog.setMessage(getString(R.string.R_1000000000424));

      alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000118),
        new RequestConfirmListener(this));
      alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.R_1000000000119), new DialogCancelListener(this));
      alertDialog.show();
    } catch (Exception ex) {
      AppLog.error(TAG, ex);
    }
  }

  /**
   * After adding notes in the My Notes screen, populate those notes in the fragment.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only results from the notes editor (code 1) with RESULT_OK are applied. A null intent throws
    // and is logged.
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      try {
        String notes = "";
        Bundle bundle = data.getExtras();
        // If the key is missing, the notes text is set to empty, which clears any earlier notes.
        if (bundle != null && bundle.containsKey("MY_NOTES")) {
          notes = bundle.getString("MY_NOTES");
        }
        myNotesView.setText(notes);
      }catch (Exception ex) {
        try {
          AppLog.error(TAG, ex);
        } catch (Exception e) {
          AppLog.error(TAG, e);
        }
      }
    }
  }

  @Override
  public void onClick(View v) {
    try {
      switch (v.getId()) {
        case R.id.tv_my_notes:
          openMyNotesEditor();
          break;
        case R.id.BTN_save:
          //responding to swap shift
          if(ESSMainOtherShiftRequest.withdrawRequest) {
            //withdrawing the shift request
            showCancelConfirmDialog();
            return;
          }
          // The shift field gets its text only from showDateAndTime, so blank text means no shift
          // has been shown yet; the user is told to pick one.
          if (CommonUtils.isBlank(selectShiftView.getText().toString())) {
            if (!isAdded() || getActivity() == null) {
              return;
            }
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(getString(R.string.R_1000000000417));

            alertDialog.setMessage(getString(R.string.R_1000000000517));

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new CloseDialogListener(this));
            alertDialog.show();
            return;
          }

          // "SW" submits a swap response; every other type submits an extra work response.
          if("SW".equals(ESSMainOtherShiftRequest.shiftRequest.getRequestType())) {
            submitSwapResponse();
          }
          else{
            submitExtraWorkResponse();
          }

          break;

        case R.id.BTN_decline:

          if (!isAdded() || getActivity() == null) {
            return;
          }
          // Confirming goes to RetryOnClickListener and cancelling to DismissClickListener; this
          // fragment hides the decline button in onCreateView.
          final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
          alertDialog.setTitle(getString(R.string.R_1000000000136));

          alertDialog.setMessage(getString(R.string.R_1000000000539));

          alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000118), new RetryOnClickListener(this));
          alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.R_1000000000119), new DismissClickListener(this));
          alertDialog.show();
          break;
        case R.id.tv_select_shift:
          // The picker opens only when there are at least two options; with a single option,
          // selectShiftFromList has already shown it and disabled the field.
          if (shiftOptions != null && shiftOptions.size() > 1 && isAdded() && getActivity() != null) {
            //bottom sheet
            shiftPickerSheet = ShiftSelectorBottomSheet.newInstance(shiftOptions);
            if (shiftPickerSheet != null) {
              // This fragment is registered as the sheet's target with request code 100 before the
              // sheet is shown.
              shiftPickerSheet.setTargetFragment(this, 100);

              shiftPickerSheet.show(getFragmentManager(), shiftPickerSheet.getTag());
            }
          }
          break;
      }
    }catch (Exception ex) {
      AppLog.error(TAG, ex);
    }
  }

  /**
   * Called from {@link #onClick(View)}.
   * API to submit an extra work response.
   */
  private void submitExtraWorkResponse(){
    ShiftRequestApi shiftRequestService =
      ApiUtils.createRxService(ShiftRequestApi.class, RwsNetUtil.getRwsUrl(getContext()), getContext());
    ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO)ESSDataLookups.getGlobalValue(
      new TypeToken<ESSAssociateDetailsDAO>(){}.getType(), "ASSOCIATE_DATA");

    // The home unit is stored into the field, so it is also used on later submits. If the lookup
    // fails, a warning is logged and the unit stays blank.
    if(CommonUtils.isBlank(unitId)){

      try{
        unitId = associateDetailsDAO.getHomeUnitId();
      }catch(Exception ex){
        AppLog.warn(TAG, ex);
      }
    }

    // The date and the minutes both come from one Calendar reading, so they describe the same
    // moment; the date is today's, not the shift's.
    Calendar cal = Calendar.getInstance();
    String shiftDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(cal.getTime());
    long dif=cal.get(Calendar.HOUR_OF_DAY)*60 + cal.get(Calendar.MINUTE);

    // The shift sequence number and unit key come from the last shift shown; onClick blocks this
    // call while no shift text is shown.
    shiftRequestService.updateOfferedShift(
      unitId,
      iterationKey,
      ESSMainOtherShiftRequest.shiftRequest.getRequestNo(),
      shiftSeqNoText,
      shiftDate,
      (int)dif,
      unitSkeyText,
      new ESSNotesDao(myNotesView.getText().toString())
    ).
      enqueue(
        getContext(),
        new OfferedShiftUpdateCallback(this));
  }

  /**
   * Show one of the possible shifts for shift-swap. Read only view.
   * @param meetingAndTasksBO
   */
  private void showShiftDetails(ESSMeetingAndTasksBO meetingAndTasksBO) {

    try {
      shiftDetailsLayout.setVisibility(View.VISIBLE);
      // && binds tighter than ||, so notes show for "SW" when swap comments are allowed, or for
      // "EW" when extra shift comments are allowed. A null request type throws and is caught
      // below.
      if (ESSMainOtherShiftRequest.shiftRequest.getRequestType().equals("SW")
        && ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_SWAPSHIFT_COMMENTS_READ))
        || ESSMainOtherShiftRequest.shiftRequest.getRequestType().equals("EW")
        && ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_XTRASHIFT_COMMENTS_READ))) {
        myNotesLayout.setVisibility(View.VISIBLE);
      } else {
        myNotesLayout.setVisibility(View.GONE);
      }
      buttonsLayout.setVisibility(View.VISIBLE);
      // Stored as text for the submit calls; for example, sequence number 57 becomes "57".
      shiftSeqNoText = String.valueOf(meetingAndTasksBO.getShiftSeqNo());
      unitSkeyText = String.valueOf(meetingAndTasksBO.getUnitSkey());

      // The role reads "group, department" when a department name is found, otherwise just the
      // group. A blank staff group leaves the earlier role text.
      if (!CommonUtils.isBlank(meetingAndTasksBO.getStaffGroupId())) {
        String dept = ESSDataLookups.getDepartmentNameFromAnyMap(meetingAndTasksBO.getStaffGroupId());
        if (!CommonUtils.isBlank(dept)) {
          roleView.setText(String.format("%s, %s", ESSDataLookups.getStaffGroupNameOrId(meetingAndTasksBO.getStaffGroupId()), dept));
        } else {
          roleView.setText(ESSDataLookups.getStaffGroupNameOrId(meetingAndTasksBO.getStaffGroupId()));
        }
      }
      locationLayout.setVisibility(View.GONE);
      ArrayList<ESSMeetingTask> wTasks = meetingAndTasksBO.getwTasks();
      showDateAndTime(meetingAndTasksBO.getStartDate(),
        meetingAndTasksBO.getStartTime(), meetingAndTasksBO.getDuration());
      tasksLayout.removeAllViews();
      // The end minute passed here is start plus duration without the midnight wrap that
      // showDateAndTime applies.
      ShiftRequestViews.addTaskViews(tasksLayout, wTasks,
        meetingAndTasksBO.getStartTime() + meetingAndTasksBO.getDuration(),
        ESSMainOtherShiftRequest.meetingDetailsMap, getContext());
    }catch (Exception ex) {
      AppLog.error(TAG, ex);
      // On any failure, the details, notes and buttons are hidden so that a half-filled shift
      // cannot be submitted.
      shiftDetailsLayout.setVisibility(View.GONE);
      myNotesLayout.setVisibility(View.GONE);
      buttonsLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Callback for shift selection in bottom-sheet.
   * @param selectedShift Shift object selected.
   */
  @Override
  public void onShiftSelected(ESSMeetingAndTasksBO selectedShift) {
    try {
      if (!isAdded() || getActivity() == null) {
        return;
      }
      // Assumes the sheet was built in onClick; the sheet is dismissed before the chosen shift is
      // shown.
      shiftPickerSheet.dismiss();
      if (selectedShift != null) {
        showShiftDetails(selectedShift);
        showDateAndTime(selectedShift.getStartDate(), selectedShift.getStartTime(),
          selectedShift.getDuration());
      }
    }catch (Exception ex) {
      AppLog.error(TAG, ex);
    }
  }

  /**
   * Display the date and time range for the selected shift.
   */
  private void showDateAndTime(int startDate, int startTime, int duration) {
    try {
      String dateString = "";
      if (!isAdded() || getActivity() == null) {
        return;
      }
      // Wraps a shift that ends after midnight. For example, start 1320 plus duration 180 gives
      // 1500, which becomes 60. An end of exactly 1440 is not wrapped.
      int endTime = startTime + duration;
      if(endTime > 1440) {
        endTime = endTime - 1440;
      }
      String timeString = DateTimeUtils.formatTimeRange(startTime, endTime, getActivity());
      try {
        // If parsing fails, dateString stays empty and the field shows only a leading space and
        // the time range.
        String dateToParse = "" + startDate;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date date = format.parse(dateToParse);
        SimpleDateFormat format2 = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
        dateString = format2.format(date);
      } catch (ParseException e) {
        AppLog.error(TAG, e);
      }

      dateString += " " + timeString;
      selectShiftView.setText(dateString);
    }catch (Exception ex) {
      AppLog.error(TAG, ex);
    }
  }

  /**
   * For swap requests, a single available shift is shown directly and read only.
   * With several shifts, the shift already chosen in the request is shown read only if found.
   * For other requests, the shift on the requested date is shown read only if found.
   * @param shiftOptions
   */
  void selectShiftFromList(List<ESSMeetingAndTasksBO> shiftOptions) {
    try {
      // For "SW" with a single option, that shift is shown and the field is fully disabled. With
      // several options, the shift whose sequence number matches the request is shown and locked,
      // with the last match winning. A "0" number shows the first option but leaves the field
      // selectable. With no request details or a blank number, nothing is shown until the user
      // picks. An empty list with "0" throws on get(0), and the exception is logged.
      if ("SW".equals(ESSMainOtherShiftRequest.shiftRequest.getRequestType())) {
        // shift options list contains all available shifts.
        //Set Default shift for swap shift
        if (shiftOptions.size() == 1) {
          //show the meeting details
          showShiftDetails(shiftOptions.get(0));
          //making all the views read only
          selectShiftView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
          selectShiftView.setEnabled(false);
        } else {

          boolean isSelectionDone = false;
          int shiftSelIndex = 0;
          if (requestDetails != null && !CommonUtils.isBlank(requestShiftSeqNo)) {

            if (!"0".equals(requestShiftSeqNo)) {
              for (int i = 0; i < shiftOptions.size(); i++) {
                if (requestShiftSeqNo.equals(String.valueOf(shiftOptions.get(i).getShiftSeqNo()))) {
                  //the shift has already been responded to ..show meeting details
                  isSelectionDone = true;
                  shiftSelIndex = i;
                }
              }
              if (isSelectionDone) {
                //show the meeting details
                showShiftDetails(shiftOptions.get(shiftSelIndex));
                //making all the views read only
                selectShiftView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                selectShiftView.setClickable(false);
              } else {
                selectShiftView.setClickable(true);
              }
            } else {
              showShiftDetails(shiftOptions.get(0));
              selectShiftView.setClickable(true);
            }
          }
        }
      } else {
        boolean isSelectionDone = false;
        int shiftSelIndex = 0;
        // Matches the int shift date against each option's start date; the last match wins, and no
        // match leaves the field selectable with nothing shown.
        for (int i = 0; i < shiftOptions.size(); i++) {
          if (ESSMainOtherShiftRequest.shiftRequest.getShiftDate() == shiftOptions.get(i).getStartDate()) {
            isSelectionDone = true;
            shiftSelIndex = i;
          }
        }
        if (isSelectionDone) {
          //show the meeting details
          showShiftDetails(shiftOptions.get(shiftSelIndex));
          //making all the views read only
          selectShiftView.setClickable(false);
          selectShiftView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
          selectShiftView.setClickable(true);
        }
      }
    }catch (Exception ex) {
      AppLog.error(TAG, ex);
    }
  }

  /**
   * Compare two shifts, based on their start date and start time.
   */
  class StartTimeComparator implements Comparator<ESSMeetingAndTasksBO>{

    @Override
    public int compare(ESSMeetingAndTasksBO o1, ESSMeetingAndTasksBO o2) {
      Integer date1 = Integer.valueOf(o1.getStartDate());
      Integer date2 = Integer.valueOf(o2.getStartDate());
      int result = date1.compareTo(date2);
      if(result == 0) {
        Integer time1 = Integer.valueOf(o1.getStartTime());
        Integer time2 = Integer.valueOf(o2.getStartTime());
        return time1.compareTo(time2);
      }
      return result;
    }


  }
}
