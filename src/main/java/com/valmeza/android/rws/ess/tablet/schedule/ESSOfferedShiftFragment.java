/*
 * Shows the first response from a summary list, either to an extra-work request or to a swap-shift
 * request, chosen by a request-type string. newInstance stores that string in the fragment
 * arguments. onCreate reads it back and pulls the summary object from the global data store.
 * onCreateView inflates the layout, binds the views, picks which of the two sections to show and
 * fills it. Each step catches and logs its own exceptions, so a failure leaves the views partly
 * filled instead of ending the screen.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.collections.CollectionUtil;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSExtraWorkRequestDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSRespToSwapRequestDao;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ESSOfferedShiftFragment  extends TextValueHolder {

    @Bind(R.id.offeredSwapLayout)
    LinearLayout mOfferedSwapLayout;

    @Bind(R.id.offeredToTv)
    TextView mOfferedToTv;
    @Bind(R.id.offeredShiftTv)
    TextView mOfferedShiftTv;
    @Bind(R.id.offeredRoleTv)
    TextView mOfferedRoleTv;
    @Bind(R.id.offeredShiftList)
    RecyclerView mOfferedShiftList;


    @Bind(R.id.offeredExtraLayout)
    LinearLayout mOfferedExtraWorkLayout;
    @Bind(R.id.offeredToExtraTv)
    TextView mOfferedToExtraWorkTv;
    @Bind(R.id.offeredExtraPrefTimeTv)
    TextView mOfferedExtraPreTimeTv;
    @Bind(R.id.offeredExtraPrefLengthTv)
    TextView mOfferedExtraPrefLengthTv;


    @Bind(R.id.extraWorkPrefDaysTv)
    TextView mExtraWorkPrefDaysTv;

    @Bind(R.id.extraWorkPrefDaysRow)
    TableRow mExtraWorkPrefDaysRow;


    /**
     * The tag wraps the simple class name in dollar signs and is used by every log call in this
     * fragment.
     */
    private static final String LOG_TAG = "$" + ESSOfferedShiftFragment.class.getSimpleName() + "$";
    private ESSApplication application;

    private ESSAdvSummaryDao advSummaryDao;
    private ESSMeetingTaskBODao meetingTaskBoDao;
    /**
     * It starts empty, so if no arguments arrive the type matches neither branch in onCreateView.
     * A null from getString also matches neither branch, because the comparisons put the literal
     * first.
     */
    private String requestType = "";

    /**
     * Fills the swap section's list only when the requestor has tasks. With a null or empty list
     * no adapter is set and the list stays blank.
     */
    private void showRequestorTasks(ESSRespToSwapRequestDao respToSwapRequestDao) {
        try {
            List<ESSMeetingTaskDao> requestorsTasks = respToSwapRequestDao.getRequestorTasks();
            if (!CollectionUtil.isEmpty(requestorsTasks)) {
                ESSTaskAdapter fromAdapter = new ESSTaskAdapter(getActivity(), requestorsTasks, false);
                mOfferedShiftList.setAdapter(fromAdapter);
            }

        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Only the request type goes into the arguments bundle, under the key that onCreate reads. The
     * title is handed to the holder through setValue instead.
     */
    public static ESSOfferedShiftFragment newInstance(String title, String requestType) {
        ESSOfferedShiftFragment f = new ESSOfferedShiftFragment();
        Bundle args = new Bundle();
        f.setValue(title);
        args.putString("REQUEST_TYPE", requestType);
        f.setArguments(args);
        return f;
    }

    /**
     * Reads the first extra-work response. A blank requestor name leaves the label's layout text
     * in place, while the time and length labels are overwritten whenever a response exists.
     */
    private void bindExtraWorkRequest() {

        try {
            if (!CollectionUtil.isEmpty(advSummaryDao.getResponsesToExtraWorkRequests())) {
                ESSExtraWorkRequestDao extraWorkRequestDao = advSummaryDao.getResponsesToExtraWorkRequests().get(0);
                if (extraWorkRequestDao != null) {
                    if (!CommonUtils.isBlank(extraWorkRequestDao.getRequestorName())) {
                        mOfferedToExtraWorkTv.setText(extraWorkRequestDao.getRequestorName());
                    }
                    // End times past midnight (1440 minutes) wrap into the next day
                    int endMinutes = extraWorkRequestDao.getEndTime();
                    // For example, an end of 1500 minutes becomes 60, which is 60 minutes into the
                    // next day. An end of exactly 1440 is kept as it is.
                    endMinutes = endMinutes > 1440 ? endMinutes - 1440 : endMinutes;
                    String timeStr = DateTimeUtils.formatTimeRange(extraWorkRequestDao.getStartTime(), endMinutes, getActivity());
                    mOfferedExtraPreTimeTv.setText(String.format("%s %s", getString(R.string.R_1000000000520), timeStr));
                    mOfferedExtraPrefLengthTv.setText(DateTimeUtils.formatMinutesAsHours(extraWorkRequestDao.getDuration()));
                }
            }
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Fills the swap section from the first swap-shift response in this order: requestor name,
     * then date and time range, then staff-group role, then the task list. A date parse failure
     * skips everything after the name.
     */
    private void bindSwapShiftRequest() {
        try {
            if (!CollectionUtil.isEmpty(advSummaryDao.getResponsesToSwapShiftRequests())) {
                ESSRespToSwapRequestDao extraWorkRequestDao = advSummaryDao.getResponsesToSwapShiftRequests().get(0);
                if (extraWorkRequestDao != null) {
                    //Setting the name of the person
                    mOfferedToTv.setText(extraWorkRequestDao.getRequestorName());

                    //Setting the shift detail of the person
                    SimpleDateFormat pairedDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

                    // The start date arrives as a number and is turned into text. It is parsed as
                    // yyyyMMdd with a US locale, then shown in the weekday-month-day pattern of
                    // the device locale.
                    String date = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(pairedDateFormat.parse(extraWorkRequestDao.getRequestorShiftStartDate() + ""));
                    // The end is start plus duration, wrapped past midnight. For example, start
                    // 1320 with duration 240 gives 1560, which is stored as 120.
                    int minutes = extraWorkRequestDao.getRequestorShiftStartTime() + extraWorkRequestDao.getRequestorShiftDuration();
                    minutes = minutes > 1440 ? minutes - 1440 : minutes;
                    String timeStr = DateTimeUtils.formatTimeRange(extraWorkRequestDao.getRequestorShiftStartTime(), minutes, getActivity());
                    mOfferedShiftTv.setText(String.format("%s       %s", date, timeStr));

                    //Setting the role of the person
                    String storeNumber = ESSDataLookups.getStaffGroupDepartment(extraWorkRequestDao.getRequestorStaffGroup());
                    // The department lookup result, held in storeNumber, is appended after a comma
                    // only when it is not blank. Otherwise only the staff group name or id is
                    // shown.
                    mOfferedRoleTv.setText(!CommonUtils.isBlank(storeNumber) ? ESSDataLookups.getStaffGroupNameOrId(extraWorkRequestDao.getRequestorStaffGroup()) + ", " + storeNumber : ESSDataLookups.getStaffGroupNameOrId(extraWorkRequestDao.getRequestorStaffGroup()));

                    showRequestorTasks(extraWorkRequestDao);
                }
            }
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Both objects are read from the shared global store by fixed keys. If either lookup
            // throws, the rest of this block is skipped, including reading the request type, and
            // the fields keep their defaults.
            meetingTaskBoDao = (ESSMeetingTaskBODao) ESSGlobalData.getInstance().get(new OfferedShiftMeetingTaskTypeToken(this).getType(), "SCH_MEETING_TASK_BO_OBJ");
            advSummaryDao = (ESSAdvSummaryDao) ESSGlobalData.getInstance().get(new OfferedShiftAdvSummaryTypeToken(this).getType(), "SCH_WEEKLY_ADV_SUMMARY_OBJ");
            Bundle args = getArguments();
            if (args != null) {
                requestType = args.getString("REQUEST_TYPE");
            }
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.ess_offered_shift_fragment, container, false);
        try {
            // Binding must come first, since every line after it touches a bound field.
            ButterKnife.bind(this, view);
            application = (ESSApplication) getContext().getApplicationContext();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            // The layout manager is set before any adapter that bindSwapShiftRequest may attach.
            mOfferedShiftList.setLayoutManager(linearLayoutManager);

            // For each known type, exactly one section is made visible and filled. Any other value
            // leaves both sections as the layout declares them and binds no data.
            if ("MyEWO".equals(requestType)) {
                mOfferedSwapLayout.setVisibility(View.GONE);
                mOfferedExtraWorkLayout.setVisibility(View.VISIBLE);
                bindExtraWorkRequest();
            } else if ("MySWO".equals(requestType)) {
                mOfferedExtraWorkLayout.setVisibility(View.GONE);
                mOfferedSwapLayout.setVisibility(View.VISIBLE);
                bindSwapShiftRequest();
            }

        } catch (Exception exception) {
            AppLog.error(LOG_TAG, exception);
        }
        return view;
    }
}
