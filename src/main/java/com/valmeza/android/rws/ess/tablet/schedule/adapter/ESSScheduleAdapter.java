/*
 * Shows one schedule row per meeting task in a RecyclerView. Each row's data comes from a summary
 * map and a non-home-unit map that are read from ESSGlobalData when the adapter is built. Rows are
 * matched to summaries by the task's start date as a string. onBindViewHolder picks one of three
 * layouts: day off, unassigned, or assigned with times. In landscape it also highlights the
 * selected row, stores that row's task and summary back into ESSGlobalData, and calls the
 * TaskToggleListener. A click stores the same pair, calls the listener directly in portrait,
 * records the position and rebinds every row. The highlight moves only through that rebind.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.schedule.TimeOffAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.listener.TaskToggleListener;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSTimeOffDao;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static app.collections.CollectionUtil.isEmpty;
import static app.collections.CollectionUtil.isEmptyMap;
import static com.valmeza.android.commons.CommonUtils.isBlank;
import static com.valmeza.android.rws.ess.commons.AppLog.error;

/**
 * Adapter for the list of weekly meeting task dao items.
 */
public class ESSScheduleAdapter extends RecyclerView.Adapter<ESSScheduleAdapter.MyViewHolder> {

    /**
     * Tag used by every error log in this adapter and its holder; the simple class name is wrapped
     * in dollar signs.
     */
    private static final String logTag = "$" + ESSScheduleAdapter.class.getSimpleName() + "$";

    private Context context;
    private List<ESSMeetingTaskBODao> meetingTasks;
    private Map<?, ESSAdvSummaryDao> advSummaries;
    private Map<String,ESSNonHomeUnitDetailsDao> nonHomeUnits;
    private ESSAssociateDetailsDAO associateDetails;
    private TaskToggleListener listener;
    /**
     * today holds the current date as an eight-digit yyyyMMdd integer, so it compares directly
     * with getStartDate(). selectedPosition starts at 0, the first row; the value -1 means that
     * today's row is highlighted instead.
     */
    private int today, selectedPosition = 0;

    /**
     * Any failure in here, including a start date that does not parse, is only logged. Fields
     * assigned before the failure keep their values, and the rest stay null or 0.
     */
    public ESSScheduleAdapter(Context context, List<ESSMeetingTaskBODao> meetingTasks, TaskToggleListener listener) {
        try {
            this.meetingTasks = meetingTasks;
            this.listener = listener;
            this.context = context;
            // The raw Map cast drops the key type. onBindViewHolder and cacheSelection look
            // entries up with String.valueOf(startDate).
            advSummaries = (Map) ESSGlobalData.getInstance().get(new AdvSummaryMapToken(this).getType(), "SCH_WEEKLY_ADV_SUMMARY");
            associateDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new AssociateDetailsToken(this).getType(), "ASSOCIATE_DATA");
            nonHomeUnits = (Map) ESSGlobalData.getInstance().get(new NonHomeUnitDetailsMapToken(this).getType(),"NON_HOME_STORE_MAP");

            // Only the first task's date decides which week the list covers. With an empty or null
            // list, today stays 0 and the first row stays selected.
            if (!isEmpty(this.meetingTasks)) {
                Date firstDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(this.meetingTasks.get(0).getStartDate()));
                Date weekStart = DateTimeUtils.startOfWeek(firstDate);
                Date weekEnd = DateTimeUtils.endOfWeek(firstDate);
                today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd",Locale.US).format(new Date()));
                Date currentDate = new Date();
                // When the current moment falls inside that week, the -1 value makes binding
                // highlight the row whose start date equals today.
                if (isBetween(currentDate,weekStart,weekEnd)) {
                    selectedPosition = -1;
                }
            }
        } catch (Exception ex) {
            error(logTag, ex);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.schedule_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Function to check the date is between the week range
     * @param currentDate : Date
     * @param startDate : weekStart Date
     * @param endDate : weekEnd Date
     * @return true-> if the current date lies between the week range, false-> if current date does not lie between the week range
     */
    private boolean isBetween(Date currentDate, Date startDate, Date endDate) {
        // Both ends are inclusive, because compareTo returns 0 for equal instants.
        return (currentDate.compareTo(startDate) >= 0 ) && (currentDate.compareTo(endDate) <= 0);

    }

    /**
     * Function to store the details of item selected in app global values
     * @param position : Position of the item selected
     */
    private void cacheSelection(int position) {
        // Uses the same global keys as MyViewHolder.onClick, so either path leaves the selected
        // task and its summary in the same place for other screens. A failed lookup is logged and
        // nothing else happens.
        try {
            ESSGlobalData.getInstance().put(new MeetingTaskToken(this).getType(),
                    "SCH_MEETING_TASK_BO_OBJ", meetingTasks.get(position));
            ESSGlobalData.getInstance().put(new AdvSummaryToken(this).getType(),
                    "SCH_WEEKLY_ADV_SUMMARY_OBJ", advSummaries.get(
                            String.valueOf(meetingTasks.get(position).getStartDate())));
        }catch (Exception e){
            AppLog.error(logTag, e);
        }
    }

    /**
     * Every step runs in one try block. If a step throws, for example because no summary exists
     * for the row's date, the rest of the row keeps whatever a recycled holder last showed, and
     * the error is logged.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder vHolder, final int position) {
        try {
            ESSMeetingTaskBODao meetingTask = meetingTasks.get(position);
            final ESSAdvSummaryDao advSummary = advSummaries.get(String.valueOf(meetingTasks.get(position).getStartDate()));

            // Highlighting and listener calls during binding happen only in landscape. In portrait
            // the listener is called from onClick instead.
            if (!DateTimeUtils.isPortrait(context)){
                // While selectedPosition is -1, each rebind of today's row caches it again and
                // calls the listener with false. Other rows then take the else branch, and none of
                // them matches -1.
                if(selectedPosition == -1 && today == meetingTask.getStartDate()){
                    vHolder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.ess_border_blue));
                    cacheSelection(position);
                    listener.onTaskToggled(meetingTasks.get(position),false);

                }else {
                    if (selectedPosition == position) {
                        vHolder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.ess_border_blue));
                        cacheSelection(position);
                        // The listener gets false only for the first row when its summary reports
                        // isSchedule; every other selected row gets true.
                        if (position == 0 && advSummary.isSchedule())
                            listener.onTaskToggled(meetingTasks.get(position), false);
                        else listener.onTaskToggled(meetingTasks.get(position), true);
                    } else {
                        // The background must be reset explicitly, because a recycled holder may
                        // still carry the blue border from another row.
                        vHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    }
                }
            }


            // Turns the yyyyMMdd start date into the weekdayMonthDayPattern text; a parse failure
            // falls to the catch block.
            String scheduleDate = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.US).format(
                    new SimpleDateFormat("yyyyMMdd",Locale.US).parse(String.valueOf(meetingTask.getStartDate())));
            vHolder.mScheduleDateTv.setText(scheduleDate);

            // A day-off row keeps only the date, the status text and the status image.
            // applyTypeDotAndGetLabel with "DO" returns the label and also styles
            // mShiftReqStatusImg.
            if (advSummary.isDayOff()){
                vHolder.mShiftReqStatusImg.setVisibility(View.VISIBLE);
                vHolder.mDummyView.setVisibility(View.GONE);
                vHolder.mScheduleTimeTv.setVisibility(View.GONE);
                vHolder.mFirstView.setVisibility(View.GONE);
                vHolder.mTimeOffRecycler.setVisibility(View.GONE);
                vHolder.mShiftNoteImg.setVisibility(View.GONE);
                vHolder.mUnitIdTv.setVisibility(View.GONE);
                vHolder.mDayFlipImg.setVisibility(View.GONE);
                vHolder.mSchReleaseStoreTv.setVisibility(View.GONE);
                vHolder.mSchShiftStatusTv.setVisibility(View.VISIBLE);
                vHolder.mSchShiftStatusTv.setText(ESSDataLookups.applyTypeDotAndGetLabel(context,"DO",vHolder.mShiftReqStatusImg));
            } else {
                vHolder.mScheduleTimeTv.setVisibility(View.VISIBLE);

                ESSTimeOffDao timeOff = advSummary.getTimeOff();

                // Time off is shown only when both its start and end times are nonzero. A new
                // single-item TimeOffAdapter is created on every bind, replacing whatever the
                // recycled holder had.
                if (timeOff != null && timeOff.getStartTime() != 0 && timeOff.getEndTime() != 0) {
                    List<ESSTimeOffDao> displayTimeOffList = new ArrayList<>();
                    displayTimeOffList.add(timeOff);

                    vHolder.mFirstView.setVisibility(View.VISIBLE);
                    vHolder.mDummyView.setVisibility(View.VISIBLE);
                    vHolder.mTimeOffRecycler.setVisibility(View.VISIBLE);

                    TimeOffAdapter adapter = new TimeOffAdapter(context, displayTimeOffList);
                    vHolder.mTimeOffRecycler.setAdapter(adapter);

                } else {
                    vHolder.mFirstView.setVisibility(View.GONE);
                    vHolder.mDummyView.setVisibility(View.GONE);
                    vHolder.mTimeOffRecycler.setVisibility(View.GONE);
                }
                // The note icon needs both a nonzero note count on the task and a non-empty notes
                // map in the summary.
                if(meetingTask.getNoteCount() != 0 && !isEmptyMap(advSummary.getNotes())){
                    vHolder.mShiftNoteImg.setVisibility(View.VISIBLE);
                }else{
                    vHolder.mShiftNoteImg.setVisibility(View.GONE);
                }
                // For an unassigned task the time text becomes a message, chosen in this order:
                // the release-to-store list, then a non-blank transfer unit, then employee status
                // "I", then a default string.
                if (meetingTask.getAssignedTo() == 0) {
                    vHolder.mSchShiftStatusTv.setVisibility(View.GONE);
                    vHolder.mDayFlipImg.setVisibility(View.GONE);
                    vHolder.mSchReleaseStoreTv.setVisibility(View.GONE);
                    vHolder.mShiftReqStatusImg.setVisibility(View.GONE);

                    if (!isEmpty(advSummary.getReleaseToStore())){

                        // With exactly one release-to-store entry the text is the prefix string
                        // plus that unit's name, or its id when the name is blank. Two or more
                        // entries give a single fixed string.
                        if (advSummary.getReleaseToStore().size() == 1){
                            if(!isBlank(advSummary.getReleaseToStore().get(0).getUnitName())){
                                vHolder.mScheduleTimeTv.setText(String.format("%s %s",context.getString(R.string.R_1000000000305),
                                        advSummary.getReleaseToStore().get(0).getUnitName()));
                            }else {
                                vHolder.mScheduleTimeTv.setText(String.format("%s %s", context.getString(R.string.R_1000000000305),
                                        advSummary.getReleaseToStore().get(0).getUnitId()));
                            }
                        }else {
                            vHolder.mScheduleTimeTv.setText(context.getString(R.string.R_1000000000303));
                        }

                    }else if(!isBlank(advSummary.getTransferUnit())){
                        vHolder.mScheduleTimeTv.setText(String.format("%s %s",context.getString(R.string.R_1000000000896), advSummary.getTransferUnit()));
                    }else if ("I".equals(advSummary.getEmployeeStatus())){
                        vHolder.mScheduleTimeTv.setText(context.getString(R.string.R_1000000000299));
                    }else {
                        vHolder.mScheduleTimeTv.setText(context.getString(R.string.R_1000000000298));
                    }
                    // Extra-work requests on an unassigned day bring back the status text and
                    // image, labelled with type "EW".
                    if(!isEmpty(advSummary.getExtraWorkRequests())){
                        vHolder.mSchShiftStatusTv.setVisibility(View.VISIBLE);
                        vHolder.mShiftReqStatusImg.setVisibility(View.VISIBLE);
                        vHolder.mSchShiftStatusTv.setText(ESSDataLookups.applyTypeDotAndGetLabel(context,"EW",vHolder.mShiftReqStatusImg));
                    }
                } else {
                    vHolder.mSchShiftStatusTv.setVisibility(View.GONE);
                    vHolder.mShiftReqStatusImg.setVisibility(View.GONE);
                    // Times are minutes from midnight. For example, a start of 1380 with a
                    // duration of 120 gives 1500, which wraps to 60. An end of exactly 1440 does
                    // not wrap.
                    int endTime = meetingTask.getStartTime() + meetingTask.getDuration();

                    // wrap end times past midnight (1440 minutes per day)
                    if(endTime > 1440)
                        endTime -= 1440;

                    // The flip icon appears when the start time, taken modulo 1440, is earlier
                    // than the DAY_START_TIME global. Both branches format the same time range.
                    // For example, with a day start of 300, a start of 1680 reduces to 240 and
                    // shows the icon.
                    if (meetingTask.getStartTime() % 1440 < ESSGlobalData.getInstance().getInt("DAY_START_TIME")) {
                        vHolder.mDayFlipImg.setVisibility(View.VISIBLE);
                        vHolder.mScheduleTimeTv.setText(DateTimeUtils.formatTimeRange(meetingTask.getStartTime(), endTime, context));
                    } else {
                        vHolder.mDayFlipImg.setVisibility(View.GONE);
                        vHolder.mScheduleTimeTv.setText(DateTimeUtils.formatTimeRange(meetingTask.getStartTime(), endTime, context));
                    }
                    // The release-to-store label needs a non-empty list and a task unit that
                    // differs from the associate's home unit.
                    if (!isEmpty(advSummary.getReleaseToStore()) &&
                            !associateDetails.getHomeUnitId().equals(meetingTask.getUnitId())){
                        vHolder.mSchReleaseStoreTv.setVisibility(View.VISIBLE);

                        if (advSummary.getReleaseToStore().size() == 1){

                            if (!isBlank(advSummary.getReleaseToStore().get(0).getUnitName())){
                                vHolder.mSchReleaseStoreTv.setText(String.format("%s %s",context.getString(R.string.R_1000000000305),
                                        advSummary.getReleaseToStore().get(0).getUnitName()));
                            }else {
                                // Falls back to the unit id when the single entry has a blank
                                // name, just as the unassigned branch does.
                                vHolder.mSchReleaseStoreTv.setText(String.format("%s %s",context.getString(R.string.R_1000000000305),
                                        advSummary.getReleaseToStore().get(0).getUnitId()));
                            }
                        }else {
                            vHolder.mSchReleaseStoreTv.setText(context.getString(R.string.R_1000000000303));
                        }
                    }else {
                        vHolder.mSchReleaseStoreTv.setVisibility(View.GONE);
                    }

                    // The three status checks run in order and write to the same text view, so the
                    // last one that applies wins: the request type, then "MySWO", then "MyEWO".
                    // When none applies, both views stay hidden from the lines above.
                    if(!CommonUtils.isBlank(meetingTask.getEssRequestType())) {
                        vHolder.mSchShiftStatusTv.setVisibility(View.VISIBLE);
                        vHolder.mShiftReqStatusImg.setVisibility(View.VISIBLE);
                        vHolder.mSchShiftStatusTv.setText( ESSDataLookups.applyTypeDotAndGetLabel(context, meetingTask.getEssRequestType(), vHolder.mShiftReqStatusImg));
                    }
                    if(!isEmpty(advSummary.getResponsesToSwapShiftRequests())){
                        vHolder.mSchShiftStatusTv.setVisibility(View.VISIBLE);
                        vHolder.mShiftReqStatusImg.setVisibility(View.VISIBLE);
                        vHolder.mSchShiftStatusTv.setText(ESSDataLookups.applyTypeDotAndGetLabel(context,"MySWO",vHolder.mShiftReqStatusImg));
                    }
                    if(!isEmpty(advSummary.getResponsesToExtraWorkRequests())){
                        vHolder.mSchShiftStatusTv.setVisibility(View.VISIBLE);
                        vHolder.mShiftReqStatusImg.setVisibility(View.VISIBLE);
                        vHolder.mSchShiftStatusTv.setText(ESSDataLookups.applyTypeDotAndGetLabel(context,"MyEWO",vHolder.mShiftReqStatusImg));
                    }

                }
                //Handling of Non Home unit at the last, after all manipulations
                String homeStoreId = associateDetails.getHomeUnitId();
                // This runs after the status handling. The unit name label is shown only for a
                // non-home unit found in nonHomeUnits; if the unit is not found, the label is
                // hidden.
                if (!isBlank(meetingTask.getUnitId())) {
                    if (!homeStoreId.equals(meetingTask.getUnitId())) {
                        // The unit label shows only when the task's unit is a key in nonHomeUnits.
                        // Its text is the name stored in the map, not the id.
                        if(!isEmptyMap(nonHomeUnits) && nonHomeUnits.containsKey(meetingTask.getUnitId())){
                            vHolder.mUnitIdTv.setVisibility(View.VISIBLE);
                            ESSNonHomeUnitDetailsDao nonHomeUnit = nonHomeUnits.get(meetingTask.getUnitId());
                            vHolder.mUnitIdTv.setText(nonHomeUnit.getUnitName());

                        } else {
                            vHolder.mUnitIdTv.setVisibility(View.GONE);
                        }

                    } else {
                        vHolder.mUnitIdTv.setVisibility(View.GONE);
                    }
                }else{
                    // A blank unit id hides the label, so it never shows through from a recycled
                    // row.
                    vHolder.mUnitIdTv.setVisibility(View.GONE);

                }

            }

        } catch (Exception ex) {
            error(logTag, ex);
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return this.meetingTasks.size();
    }

    /**
     * An inner class, so the holder reads the adapter's context, meetingTasks, advSummaries,
     * listener and selectedPosition directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.scheduleDateTv)
        TextView mScheduleDateTv;
        @Bind(R.id.scheduleTimeTv)
        TextView mScheduleTimeTv;
        @Bind(R.id.schShiftStatusTv)
        TextView mSchShiftStatusTv;
        @Bind(R.id.timeOffList)
        RecyclerView mTimeOffRecycler;
        @Bind(R.id.shiftReqStatusImg)
        ImageView mShiftReqStatusImg;
        @Bind(R.id.shiftNotesImg)
        ImageView mShiftNoteImg;
        @Bind(R.id.dayFlipIV)
        ImageView mDayFlipImg;
        @Bind(R.id.dummyView)
        TextView mDummyView;
        @Bind(R.id.firstView)
        View mFirstView;
        @Bind(R.id.unitIdTv)
        TextView mUnitIdTv;
        @Bind(R.id.schReleaseStoreTv)
        TextView mSchReleaseStoreTv;

        public MyViewHolder(View view) {
            super(view);

            // The fields must be bound first, because the setup below uses mTimeOffRecycler.
            ButterKnife.bind(this, view);

            // The layout manager and divider are set once per holder; each bind only swaps the
            // nested adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            mTimeOffRecycler.setLayoutManager(layoutManager);
            mTimeOffRecycler.addItemDecoration(new ListDividerDecoration(context, DividerItemDecoration.VERTICAL));
            // The whole row handles clicks, and not just one child view.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the list
                // changes; the lookup then throws and the click is only logged.
                ESSGlobalData.getInstance().put(new MeetingTaskHolderToken(this).getType(),
                        "SCH_MEETING_TASK_BO_OBJ", meetingTasks.get(getAdapterPosition()));
                ESSGlobalData.getInstance().put(new AdvSummaryHolderToken(this).getType(),
                        "SCH_WEEKLY_ADV_SUMMARY_OBJ", advSummaries.get(
                                String.valueOf(meetingTasks.get(getAdapterPosition()).getStartDate())));

                // In landscape the listener is not called here. The rebind below calls it, when
                // the newly selected row is bound.
                if (DateTimeUtils.isPortrait(context))
                    listener.onTaskToggled(meetingTasks.get(getAdapterPosition()),true);
                // Overwrites the -1 value, so after the first click today's row is no longer
                // highlighted automatically.
                selectedPosition = getAdapterPosition();
                // A full rebind is needed so that the previously highlighted row clears its border
                // and the new one gets it.
                notifyDataSetChanged();
            } catch (Exception e) {
                error(logTag, e);
            }
        }
    }

}
