/*
 * Lists one week of schedule days in a RecyclerView and reports the chosen day to a subclass. The
 * constructor pulls per-day summaries, associate data, non-home units and schedule context from
 * ESSGlobalData, and decides whether today's row starts selected. onBindViewHolder builds each row
 * from a meeting task plus the summary stored under its start date. In landscape it also
 * highlights the selected row, stores it back into ESSGlobalData and calls onItemSelected. Row
 * clicks update selectedPosition and rebind every row, while bindShiftTasks and addTaskView
 * inflate the shift task sub-rows.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.collections.CollectionUtil;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.schedule.ShiftTaskBuilder;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSScheduleContextDao;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * ESS Weekly Schedule Detail View Adapter to display schedule details screen.
 */

public abstract class ESSScheduleDetailedAdapter extends RecyclerView.Adapter<ESSScheduleDetailedAdapter.MyViewHolder> {
    private static final String logTag = "$" + ESSScheduleAdapter.class.getSimpleName() + "$";
    /**
     * Day summaries are looked up with String.valueOf of a task's integer start date, so a summary
     * is found only if it was stored under that text.
     */
    private Map<?, ESSAdvSummaryDao> advSummaryMap;
    private List<ESSMeetingTaskBODao> meetingTasks;
    /**
     * 0 selects the first row, and -1 selects whichever row's start date equals todayDate. Any
     * other value is the adapter position of the last clicked row.
     */
    private int selectedPosition = 0;
    private Map<String, ESSNonHomeUnitDetailsDao> nonHomeUnitMap;
    private Context context;
    private ESSScheduleContextDao scheduleContext;
    private ESSAssociateDetailsDAO associateDetails;
    private ESSApplication app;
    /**
     * Today as a yyyyMMdd integer, set only when the task list is non-empty; it is compared
     * directly with each task's integer start date.
     */
    private int todayDate;

    /**
     * @param context      Context Param
     * @param meetingTasks List of Meeting Tasks
     */
    protected ESSScheduleDetailedAdapter(Context context, List<ESSMeetingTaskBODao> meetingTasks) {
        // Any failure here, including a date parse error, is logged and leaves the remaining
        // fields as they were, so the adapter can exist with some lookups unset.
        try {
            this.meetingTasks = meetingTasks;
            this.context = context;
            this.app = (ESSApplication) this.context.getApplicationContext();
            // Each global value is fetched with a Type built by a token object plus a string key;
            // the casts assume the value stored under that key has that shape.
            advSummaryMap = (Map<?, ESSAdvSummaryDao>) ESSGlobalData.getInstance().get(new DetailedAdvSummaryMapToken(this).getType(),
                    "SCH_WEEKLY_ADV_SUMMARY");
            associateDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new DetailedAssociateDetailsToken(this).getType(),
                    "ASSOCIATE_DATA");
            nonHomeUnitMap = (Map<String, ESSNonHomeUnitDetailsDao>) ESSGlobalData.getInstance().get(new DetailedNonHomeUnitMapToken(this).getType(),
                    "NON_HOME_STORE_MAP");
            this.scheduleContext = (ESSScheduleContextDao) ESSGlobalData.getInstance().get(new DetailedScheduleContextToken(this).getType(),
                    "SCHEDULE_CONTEXT_DATA");

            if (!CollectionUtil.isEmpty(this.meetingTasks)) {
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);
                // Only the first task decides the week: its yyyyMMdd start date is parsed, and
                // DateTimeUtils derives the week boundaries from it.
                Date meetingDate = df.parse(String.valueOf(this.meetingTasks.get(0).getStartDate()));
                Date startOfWeek = DateTimeUtils.startOfWeek(meetingDate);
                Date endOfWeek = DateTimeUtils.endOfWeek(meetingDate);
                todayDate = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
                // For the current week, today's entry is selected instead of a fixed position
                if (isBetween(new Date(), startOfWeek, endOfWeek)) {
                    // With -1, onBindViewHolder highlights the row whose start date equals
                    // todayDate instead of row 0; outside the current week the default 0 stays.
                    this.selectedPosition = -1;
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @Override
    public int getItemCount() {
        // One row per meeting task, so the list given to the constructor is the only source of the
        // row count.
        return meetingTasks.size();
    }

    /**
     * Method to create ViewHolder
     *
     * @param parent   Viewgroup parent
     * @param viewType int viewtype
     * @return MyViewHolder
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's parameters are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ess_schedule_detailed_item, parent, false);
        return new MyViewHolder(itemView);
    }

    private boolean isBetween(Date targetDate, Date start, Date end) {
        // Inclusive at both ends: a target equal to start or end counts as inside the week.
        return targetDate.compareTo(start) >= 0 && targetDate.compareTo(end) <= 0;
    }

    /**
     * Publishes the task at position and its day summary under the same keys the click handler
     * uses, so readers of ESSGlobalData see the current selection.
     */
    private void saveSelectedTask(int position) {
        try {
            ESSGlobalData.getInstance().put(new DetailedMeetingTaskToken(
                    this).getType(), "SCH_MEETING_TASK_BO_OBJ", meetingTasks.get(position));
            ESSGlobalData.getInstance().put(new DetailedAdvSummaryToken(this).getType(), "SCH_WEEKLY_ADV_SUMMARY_OBJ",
                    advSummaryMap.get(String.valueOf(meetingTasks.get(position).getStartDate())));
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            ESSMeetingTaskBODao myMeetingTask = meetingTasks.get(position);
            // Later steps read this summary for the day-off, notes, release and status checks, so
            // every row's date needs an entry in advSummaryMap.
            ESSAdvSummaryDao myAdvSummaryMeet = advSummaryMap.get(String.valueOf(meetingTasks.get(position).getStartDate()));
            // Task sub-rows are added on every bind, so clearing them first stops them piling up
            // when a holder is rebound.
            holder.mShiftTaskListView.removeAllViews();
            // Selection highlighting and the onItemSelected callback run only in landscape; in
            // portrait the click handler calls onItemSelected directly.
            if (!DateTimeUtils.isPortrait(context)) {
                // Today's row wins while selectedPosition is -1. The save and the callback repeat
                // each time that row is bound.
                if (selectedPosition == -1 && this.todayDate == myMeetingTask.getStartDate()) {
                    holder.mScheduleItemView.setBackground(ContextCompat.getDrawable(context, R.drawable.ess_border_blue));
                    saveSelectedTask(position);
                    onItemSelected(meetingTasks.get(position), false);
                } else if (selectedPosition == position) {
                    holder.mScheduleItemView.setBackground(ContextCompat.getDrawable(context, R.drawable.ess_border_blue));
                    saveSelectedTask(position);
                    // The first row of a scheduled day is reported without animation; any other
                    // selected row asks the listener to animate.
                    if (position == 0 && myAdvSummaryMeet.isSchedule()) {
                        onItemSelected(meetingTasks.get(position), false);
                    } else {
                        onItemSelected(meetingTasks.get(position), true);
                    }
                } else {
                    holder.mScheduleItemView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                }
            }
            // The integer start date is parsed as yyyyMMdd text and reformatted with
            // AppGlobals.weekdayMonthDayPattern.
            holder.mScheduleDateTv.setText(new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.US).format(new SimpleDateFormat("yyyyMMdd", Locale.US)
                    .parse(String.valueOf(myMeetingTask.getStartDate()))));

            // A day off shows only the status area with the "DO" label. This branch leaves the
            // notes icon, task list and unit fields untouched.
            if (myAdvSummaryMeet.isDayOff()) {
                holder.mStatusRelativeLayout.setVisibility(View.VISIBLE);
                holder.mScheduleTimeTv.setVisibility(View.GONE);
                holder.mSchShiftStatusTv.setText(ESSDataLookups.applyTypeDotAndGetLabel(context, "DO", holder.mShiftReqStatusImg));
            } else {
                holder.mStatusRelativeLayout.setVisibility(View.GONE);
                holder.mScheduleTimeTv.setVisibility(View.VISIBLE);
                // The note icon needs both a non-zero note count on the task and a non-empty notes
                // map in the summary.
                if (myMeetingTask.getNoteCount() != 0 && !CollectionUtil.isEmptyMap(myAdvSummaryMeet.getNotes())) {
                    holder.mShiftNoteImg.setVisibility(View.VISIBLE);
                } else {
                    holder.mShiftNoteImg.setVisibility(View.GONE);
                }
                // An assigned-to of 0 is treated as no shift. The time line then shows
                // release-to-store, transfer, inactive-status or default text, checked in that
                // order.
                if (myMeetingTask.getAssignedTo() == 0) {
                    holder.mStatusRelativeLayout.setVisibility(View.GONE);
                    if (!CollectionUtil.isEmpty(myAdvSummaryMeet.getReleaseToStore())) {
                        // A single release store shows its name, or its id when the name is blank;
                        // more than one store shows a single summary string.
                        if (myAdvSummaryMeet.getReleaseToStore().size() == 1) {
                            if (!CommonUtils.isBlank(myAdvSummaryMeet.getReleaseToStore().get(0).getUnitName())) {
                                holder.mScheduleTimeTv.setText(String.format("%s %s", context.getString(R.string.R_1000000000305),
                                        myAdvSummaryMeet.getReleaseToStore().get(0).getUnitName()));
                            } else {
                                holder.mScheduleTimeTv.setText(String.format("%s %s", context.getString(R.string.R_1000000000305),
                                        myAdvSummaryMeet.getReleaseToStore().get(0).getUnitId()));
                            }
                        } else {
                            holder.mScheduleTimeTv.setText(context.getString(R.string.R_1000000000303));
                        }
                    } else if (!CommonUtils.isBlank(myAdvSummaryMeet.getTransferUnit())) {
                        String transferRequest = String.format("%s %s", context.getString(R.string.R_1000000000896), myAdvSummaryMeet.getTransferUnit());
                        holder.mScheduleTimeTv.setText(transferRequest);
                        holder.mUnitIdTv1.setVisibility(View.GONE);
                    } else if ("I".equals(myAdvSummaryMeet.getEmployeeStatus())) {
                        holder.mUnitIdTv1.setVisibility(View.GONE);
                        holder.mScheduleTimeTv.setText(context.getString(R.string.R_1000000000299));
                    } else {
                        holder.mUnitIdTv1.setVisibility(View.GONE);
                        holder.mScheduleTimeTv.setText(context.getString(R.string.R_1000000000298));
                    }
                    // Extra work requests set the "EW" status label after the time-line text above
                    // has been chosen.
                    if (!CollectionUtil.isEmpty(myAdvSummaryMeet.getExtraWorkRequests())) {
                        holder.mStatusRelativeLayout.setVisibility(View.VISIBLE);
                        holder.mSchShiftStatusTv.setText(ESSDataLookups.applyTypeDotAndGetLabel(context,
                                "EW", holder.mShiftReqStatusImg));
                    }
                } else {
                    holder.mStatusRelativeLayout.setVisibility(View.GONE);
                    // Times are minutes from midnight, and the end wraps into the next day. For
                    // example, a start of 1320 with a duration of 180 gives 1500, minus 1440 is
                    // 60. An end of exactly 1440 is left unchanged.
                    int endTime = myMeetingTask.getStartTime() + myMeetingTask.getDuration();
                    if (endTime > 24 * 60) {
                        endTime = endTime - 1440;
                    }
                    // A start earlier than DAY_START_TIME, after folding by 1440, shows the
                    // day-flip icon. For example, with DAY_START_TIME 360 a start of 120 shows it.
                    // Both branches format the same time range.
                    if (myMeetingTask.getStartTime() % 1440 < ESSGlobalData.getInstance().getInt("DAY_START_TIME")) {
                        holder.mDayFlipImg.setVisibility(View.VISIBLE);
                        String scheduledTime = DateTimeUtils.formatTimeRange(myMeetingTask.getStartTime(), endTime, context);
                        holder.mUnitIdTv1.setVisibility(View.GONE);
                        holder.mScheduleTimeTv.setText(scheduledTime);
                    } else {
                        holder.mDayFlipImg.setVisibility(View.GONE);
                        String scheduledTime = DateTimeUtils.formatTimeRange(myMeetingTask.getStartTime(), endTime, context);
                        holder.mUnitIdTv1.setVisibility(View.GONE);
                        holder.mScheduleTimeTv.setText(scheduledTime);
                    }
                    // Release stores go on the separate release line only when the shift's unit
                    // differs from the associate's home unit.
                    if (!CollectionUtil.isEmpty(myAdvSummaryMeet.getReleaseToStore()) && !associateDetails.getHomeUnitId().equals(myMeetingTask.getUnitId())) {
                        holder.mSchReleaseStoreTv.setVisibility(View.VISIBLE);
                        if (myAdvSummaryMeet.getReleaseToStore().size() == 1) {
                            if (!CommonUtils.isBlank(myAdvSummaryMeet.getReleaseToStore().get(0).getUnitName())) {
                                holder.mSchReleaseStoreTv.setText(String.format("%s %s", context.getString(R.string.R_1000000000305),
                                        myAdvSummaryMeet.getReleaseToStore().get(0).getUnitName()));
                            } else {
                                holder.mSchReleaseStoreTv.setText(String.format("%s %s", context.getString(R.string.R_1000000000305),
                                        myAdvSummaryMeet.getReleaseToStore().get(0).getUnitId()));
                            }
                        } else {
                            holder.mSchReleaseStoreTv.setText(context.getString(R.string.R_1000000000303));
                        }
                    } else {
                        holder.mSchReleaseStoreTv.setVisibility(View.GONE);
                    }
                    // The three status checks run in sequence and each overwrites the label, so
                    // when several apply the last one wins: a request type, then "MySWO", then
                    // "MyEWO". Each check sets unitIdTv1 to INVISIBLE, which keeps its space.
                    if (!CommonUtils.isBlank(myMeetingTask.getEssRequestType())) {
                        holder.mStatusRelativeLayout.setVisibility(View.VISIBLE);
                        holder.mUnitIdTv1.setVisibility(View.INVISIBLE);
                        holder.mSchShiftStatusTv.setText(ESSDataLookups.applyTypeDotAndGetLabel(context, myMeetingTask.getEssRequestType(),
                                holder.mShiftReqStatusImg));
                    }
                    if (!CollectionUtil.isEmpty(myAdvSummaryMeet.getResponsesToSwapShiftRequests())) {
                        holder.mStatusRelativeLayout.setVisibility(View.VISIBLE);
                        holder.mUnitIdTv1.setVisibility(View.INVISIBLE);
                        holder.mSchShiftStatusTv.setText(ESSDataLookups.applyTypeDotAndGetLabel(context,
                                "MySWO", holder.mShiftReqStatusImg));
                    }
                    if (!CollectionUtil.isEmpty(myAdvSummaryMeet.getResponsesToExtraWorkRequests())) {
                        holder.mStatusRelativeLayout.setVisibility(View.VISIBLE);
                        holder.mUnitIdTv1.setVisibility(View.INVISIBLE);
                        holder.mSchShiftStatusTv.setText(ESSDataLookups.applyTypeDotAndGetLabel(context,
                                "MyEWO", holder.mShiftReqStatusImg));
                    }
                    // bindShiftTasks can hide the list again if the builder returns no tasks.
                    if (!CollectionUtil.isEmpty(myMeetingTask.getWtasks())) {
                        holder.mShiftTaskListView.setVisibility(View.VISIBLE);
                        bindShiftTasks(holder, myMeetingTask.getWtasks());
                    } else {
                        holder.mShiftTaskListView.setVisibility(View.GONE);
                    }
                }
                // The non-home unit name appears only when the unit is non-blank, differs from the
                // home unit and has an entry in nonHomeUnitMap. A non-home unit missing from the
                // map leaves mUnitIdTv's visibility unchanged.
                String homeUnitId = associateDetails.getHomeUnitId();
                if (!CommonUtils.isBlank(myMeetingTask.getUnitId())) {
                    if (!homeUnitId.equals(myMeetingTask.getUnitId())) {
                        if (!CollectionUtil.isEmptyMap(nonHomeUnitMap) && nonHomeUnitMap.containsKey(myMeetingTask.getUnitId())) {
                            holder.mUnitIdTv.setVisibility(View.VISIBLE);
                            ESSNonHomeUnitDetailsDao nonHomeStoreDtlMst = nonHomeUnitMap.get(myMeetingTask.getUnitId());
                            String nonHomeStoreInfo = nonHomeStoreDtlMst.getUnitName();
                            holder.mUnitIdTv.setText(nonHomeStoreInfo);
                        }
                    } else {
                        holder.mUnitIdTv.setVisibility(View.GONE);
                    }
                } else {
                    holder.mUnitIdTv.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * The raw tasks go through ShiftTaskBuilder, and its isTaskDetailsHidden flag picks the layout
     * for every entry. When hidden, rows are compact with a time range; otherwise rows are
     * detailed, with a start time, a looked-up description and an icon.
     */
    private void bindShiftTasks(MyViewHolder holder, List<ESSMeetingTaskDao> wtasks) {
        try {
            List<ESSMeetingTaskDao> meetingTaskList = ShiftTaskBuilder.getInstance().buildTaskList(wtasks);
            int taskLayout;
            if (!CollectionUtil.isEmpty(meetingTaskList)) {
                holder.mShiftTaskListView.setVisibility(View.VISIBLE);
                for (ESSMeetingTaskDao task : meetingTaskList) {
                    if (ShiftTaskBuilder.getInstance().isTaskDetailsHidden()) {
                        taskLayout = R.layout.ess_task_list_uic;
                        addTaskView(task, taskLayout, true, holder);
                    } else {
                        taskLayout = R.layout.ess_sch_detailed_task_item;
                        addTaskView(task, taskLayout, false, holder);
                    }
                }
            } else {
                holder.mShiftTaskListView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    private void addTaskView(ESSMeetingTaskDao mMeetingTaskSchedule, int layoutId, boolean timeRange, MyViewHolder holder) {
        try {
            String taskDescription;
            LayoutInflater inflater = LayoutInflater.from(context);
            // The row is inflated without a parent and added to the holder's task list at the end.
            LinearLayout ll = (LinearLayout) inflater.inflate(layoutId, null, false);
            TextView taskTime = ll.findViewById(R.id.tv_task_time);
            TextView taskDescriptionTV = ll.findViewById(R.id.tv_task_desc);
            if (timeRange) {
                // The end here is start plus duration with no wrap past 1440, unlike the shift end
                // computed in onBindViewHolder.
                taskTime.setText(DateTimeUtils.formatTimeRange(mMeetingTaskSchedule.getStartTime(), mMeetingTaskSchedule.getStartTime() + mMeetingTaskSchedule.getDuration(), context));
                taskDescriptionTV.setText(Html.fromHtml(mMeetingTaskSchedule.getActivityType()));
            } else {
                ImageView mealBreakImg = ll.findViewById(R.id.IV_meal_break);
                taskTime.setText(DateTimeUtils.formatTimeOfDay(mMeetingTaskSchedule.getStartTime(), context));
                Map meetingDetailsMap = null;
                // The meeting details map is passed only when present and non-empty; otherwise the
                // description lookup receives null.
                if (scheduleContext != null && !CollectionUtil.isEmptyMap(scheduleContext.getMeetingsDetailsMap())) {
                    meetingDetailsMap = scheduleContext.getMeetingsDetailsMap();
                }
                taskDescription = ESSDataLookups.getTaskDescription(mMeetingTaskSchedule.getActivityType(), mMeetingTaskSchedule.getTaskId(), meetingDetailsMap);
                // When the activity type equals the R_1000000000629 string, the raw activity type
                // is shown in place of the looked-up description.
                if (context.getString(R.string.R_1000000000629).equals(mMeetingTaskSchedule.getActivityType())) {
                    taskDescriptionTV.setText(Html.fromHtml(mMeetingTaskSchedule.getActivityType()));
                } else {
                    taskDescriptionTV.setText(Html.fromHtml(taskDescription));
                }
                // Activity codes M, L and B get the meal icon and R gets the break icon. Any other
                // code hides the icon with INVISIBLE, so the rows stay aligned.
                if ("M".equals(mMeetingTaskSchedule.getActivityType()) ||
                        "L".equals(mMeetingTaskSchedule.getActivityType()) ||
                        "B".equals(mMeetingTaskSchedule.getActivityType())) {
                    mealBreakImg.setVisibility(View.VISIBLE);
                    mealBreakImg.setBackground(context.getResources().getDrawable(R.drawable.ess_ess_meal_break_grey));
                } else {
                    if ("R".equals(mMeetingTaskSchedule.getActivityType())) {
                        mealBreakImg.setVisibility(View.VISIBLE);
                        mealBreakImg.setBackground(context.getResources().getDrawable(R.drawable.ess_break_grey));
                    } else {
                        mealBreakImg.setVisibility(View.INVISIBLE);
                    }
                }
            }
            holder.mShiftTaskListView.addView(ll);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }
    /**
     * The subclass implements this to react to a selected day. animateRequired is false for
     * today's auto-selected row and for a scheduled first row, and true otherwise.
     */
    public abstract void onItemSelected(ESSMeetingTaskBODao meetingTaskBODao, boolean animateRequired);

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only recycled for the same position
        // and rows never share a holder.
        return position;
    }

    /**
     * Holds one row's views and turns a tap into a selection.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.scheduleDateTv)
        TextView mScheduleDateTv;
        @Bind(R.id.scheduleTimeTv)
        TextView mScheduleTimeTv;
        @Bind(R.id.schShiftStatusTv)
        TextView mSchShiftStatusTv;
        @Bind(R.id.unitIdTv)
        TextView mUnitIdTv;
        @Bind(R.id.schReleaseStoreTv)
        TextView mSchReleaseStoreTv;
        @Bind(R.id.shiftReqStatusImg)
        ImageView mShiftReqStatusImg;
        @Bind(R.id.shiftNotesImg)
        ImageView mShiftNoteImg;
        @Bind(R.id.dayFlipIV)
        ImageView mDayFlipImg;
        @Bind(R.id.statusRelativeLayout)
        RelativeLayout mStatusRelativeLayout;
        @Bind(R.id.shiftTaskList)
        LinearLayout mShiftTaskListView;
        @Bind(R.id.scheduleItemView)
        LinearLayout mScheduleItemView;
        @Bind(R.id.unitIdTv1)
        TextView mUnitIdTv1;

        /**
         * @param itemView View to bind
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the generated ViewBinder, so the row layout must
            // contain every bound id.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                // Stores the tapped task and its day summary under the keys saveSelectedTask uses,
                // before anything is refreshed.
                ESSGlobalData.getInstance().put(new DetailedMeetingTaskHolderToken(this).getType(),
                        "SCH_MEETING_TASK_BO_OBJ", meetingTasks.get(getAdapterPosition()));
                ESSGlobalData.getInstance().put(new DetailedAdvSummaryHolderToken(this).getType(), "SCH_WEEKLY_ADV_SUMMARY_OBJ",
                        advSummaryMap.get(String.valueOf(meetingTasks.get(getAdapterPosition()).getStartDate())));
                if (DateTimeUtils.isPortrait(context)) {
                    onItemSelected(meetingTasks.get(getAdapterPosition()), true);
                }
                // Setting the position and refreshing all rows lets onBindViewHolder redraw the
                // highlight, and in landscape that bind also fires onItemSelected. After a click,
                // -1 no longer applies, so today's row stops being auto-selected.
                selectedPosition = getAdapterPosition();
                notifyDataSetChanged();
            } catch (Exception e) {
                AppLog.error(logTag, e);
            }
        }
    }
}
