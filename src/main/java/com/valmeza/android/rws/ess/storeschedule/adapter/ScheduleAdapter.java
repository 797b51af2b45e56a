/*
 * Binds a flat list of row maps to a RecyclerView with three row kinds: department header,
 * staff-group sub-header and associate row. The kind is chosen from each map's IS_HEADER and
 * IS_SUB_HEADER flags. The constructor keeps the list passed in as items, which is what is shown,
 * and a copy as filteredItems. AssociateFilter searches that copy and publishes its result back
 * into items. Associate rows read PROFILE_DATA, SHIFT_DATA, SCHEDULED, NOT_SCHEDULED and
 * DAY_INFO_DATA from their map, load the picture through Glide into a ProfileImageTarget, and
 * inflate one child view per shift. The logged-in associate's details, looked up once in the
 * constructor, decide when unit ids and the non-home marker appear.
 */
package com.valmeza.android.rws.ess.storeschedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.model.ESSProfileData;
import com.valmeza.android.rws.ess.model.ESSProfileDayInfoData;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class to load schedules for display in a RecyclerView
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder>
        implements Filterable {

    /**
     * Package-visible so that AssociateFilter logs under the same tag.
     */
    static final String logTag = "$" + ScheduleAdapter.class.getSimpleName() + "$";

    /**
     * Package-visible because ProfileImageTarget reads resources through it.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * items is what the list shows and may be a filtered subset. filteredItems holds every row and
     * is the source that each filter pass searches.
     */
    List<Map<String, Object>> items,filteredItems;

    /**
     * Details of the logged-in associate. Its home unit is compared with profile and shift unit
     * ids to decide what to flag.
     */
    private ESSAssociateDetailsDAO associateDetails;


    public ScheduleAdapter(Context context, List<Map<String, Object>> filteredItems) {

        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        // items starts as the caller's own list, while filteredItems is a separate copy. Filtering
        // replaces items but never shrinks the copy, so clearing the query brings every row back.
        this.items=filteredItems;
        this.filteredItems = new ArrayList<>(this.items);

        associateDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(
                (new AssociateDetailsTypeToken(this).getType()), "ASSOCIATE_DATA");


    }

    @Override
    public Filter getFilter() {
        // A new filter is made on each call, and every instance reads the same adapter fields.
        return new AssociateFilter(this);
    }

    @Override
    public int getItemCount() {
        // After filtering, this is the size of the filtered list, not of all rows.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;

        // Type 0 is a header, 1 a sub-header and 2 an associate row. Each map needs IS_HEADER as a
        // Boolean, and non-headers also need IS_SUB_HEADER, because a missing flag throws when it
        // is unboxed. A row with both flags false becomes type 2.
        if (!(Boolean) items.get(position).get("IS_HEADER")) {
            if ((Boolean) items.get(position).get("IS_SUB_HEADER")) {
                viewType = 1;
            }

            else if (!(Boolean) items.get(position).get("IS_SUB_HEADER") &&
                    !(Boolean) items.get(position).get("IS_HEADER")) {
                viewType = 2;
            }
        }

        return viewType;
    }

    @NonNull
    @Override
    public ScheduleViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                 int viewType) {
        View itemView = null;

        // The three cases match the types returned by getItemViewType, and each layout gets the
        // same ScheduleViewHolder.
        switch (viewType) {
            case 0:
                itemView = this.inflater.inflate(R.layout.ess_store_schedule_hdr, null);

                break;

            case 1:
                itemView = this.inflater.inflate(R.layout.ess_store_schedule_sub_hdr, null);

                break;

            case 2:
                itemView = this.inflater.inflate(R.layout.ess_store_schedule_list_item, null);

                break;
        }

        return new ScheduleViewHolder(itemView);
    }

    /**
     * This method will build and bind the data for the view of each row(list item)
     * @param holder View Holder object
     * @param pos the index of the object in the dataset
     */
    @Override
    public void onBindViewHolder(@NonNull ScheduleViewHolder holder,
                                 int pos) {
        try {
            // The type is computed again from the same map, so it always matches the layout
            // inflated for this holder.
            int viewType = this.getItemViewType(pos);

            Map<String, Object> item = this.items.get(pos);

            switch (viewType) {
                case 0:
                    // Headers show the department name found for the id, or the id itself when the
                    // lookup gives nothing better.
                    String deptId = ESSDataLookups.
                            getDepartmentNameOrId((String) item.get("DEPT_ID"));

                    holder.deptView.setText(deptId);

                    break;

                case 1:
                    // Sub-headers resolve the staff group id the same way.
                    String staffGroupId = ESSDataLookups.getStaffGroupNameOrId(
                            (String) item.get("STAFF_GROUP_ID"));

                    holder.staffGroupView.setText(staffGroupId);

                    break;

                case 2:
                    boolean b = "Y".equals(AppGlobals.
                            properties.getProperty(context.getString(R.string.USE_24HR_FMT)));

                    ESSProfileData profileData =
                            (ESSProfileData) item.get("PROFILE_DATA");
                    ArrayList<ESSMeetingAndTasksBO> shiftData =
                            (ArrayList<ESSMeetingAndTasksBO>) item.get("SHIFT_DATA");

                    // Both flags are unboxed here, so an associate map without them throws, and
                    // the catch below leaves the row partly bound.
                    boolean isScheduled =
                            (Boolean) item.get("SCHEDULED");
                    boolean isNotScheduled =
                            (Boolean) item.get("NOT_SCHEDULED");
                    ESSProfileDayInfoData dayInfo =
                            (ESSProfileDayInfoData) item.get("DAY_INFO_DATA");

                    holder.associateView.setText(profileData.getDisplayName());

                    // The picture URL is the base service URL plus the profile path with its first
                    // slash dropped, so "/img/p.png" is appended as "img/p.png".
                    if (!CommonUtils.isBlank(profileData.getProfileImageURL())) {
                        String baseURL = RwsNetUtil.getRwsUrl(context);

                        String imageUrl = baseURL + profileData.getProfileImageURL().
                                replaceFirst("\\/", "");

                        GlideUrl httpConn = DateTimeUtils.createConnection(imageUrl);

                        // If no connection can be built, or the profile has no picture path, the
                        // gender-based default image is shown straight away.
                        if (httpConn != null) {
                            BitmapTypeRequest<GlideUrl> rs =
                                    Glide.with(context).load(httpConn).asBitmap();

                            // centerCrop fills the square before ProfileImageTarget turns the
                            // bitmap circular.
                            rs.centerCrop();

                            ProfileImageTarget target =
                                    new ProfileImageTarget(
                                            this,
                                            holder.profileImage,
                                            holder,
                                            profileData);

                            rs.into(target);
                        } else {
                            if ("F".equals(profileData.getGenderCd())) {
                                holder.profileImage.setImageResource(R.drawable.ess_default_profile_female);
                            } else if ("M".equals(profileData.getGenderCd())) {
                                holder.profileImage.setImageResource(R.drawable.ess_default_profile_male);
                            } else {
                                holder.profileImage.setImageResource(R.drawable.ess_circular_image);
                            }
                        }
                    } else {
                        if ("F".equals(profileData.getGenderCd())) {
                            holder.profileImage.setImageResource(R.drawable.ess_default_profile_female);
                        } else if ("M".equals(profileData.getGenderCd())) {
                            holder.profileImage.setImageResource(R.drawable.ess_default_profile_male);
                        } else {
                            holder.profileImage.setImageResource(R.drawable.ess_circular_image);
                        }
                    }

                    // Day info drives the status and release texts and the time-off line. Without
                    // it, the simpler branch further down lays out shifts alone.
                    if (dayInfo != null) {
                        // The non-home marker needs all three conditions: a status containing
                        // NON_HOME, a profile home unit, and a home unit different from the
                        // logged-in associate's. For example, a viewer in unit 101 looking at a
                        // NON_HOME associate from unit 205 sees the marker.
                        if ((dayInfo.getEmployeeStatus().toUpperCase()).contains("NON_HOME") &&
                                !CommonUtils.isBlank(profileData.getHomeUnitId()) &&
                                !associateDetails.getHomeUnitId().equals(profileData.getHomeUnitId())) {
                            holder.nonHomeView.setVisibility(View.VISIBLE);
                        } else {
                            holder.nonHomeView.setVisibility(View.GONE);
                        }

                        // A day off shows a single fixed text and hides both the shift list and
                        // the time-off line, whatever shifts exist.
                        if ((dayInfo.getAvailabilityStatus()).equals("DAYOFF")) {
                            holder.scheduleView.setText(context.getString(R.string.R_1000000000211));

                            holder.timeOffView.setVisibility(View.GONE);
                            holder.scheduleContainer.setVisibility(View.GONE);
                            holder.scheduleView.setVisibility(View.VISIBLE);
                        } else {
                            // Release text is built once per row. It is used for each shift that
                            // has no usable timing and, for released associates, as the unit line.
                            String displayText = buildStatusText(dayInfo, profileData.getHomeUnitId());

                            if (shiftData != null && !shiftData.isEmpty()) {
                                holder.scheduleContainer.setVisibility(View.VISIBLE);
                                holder.scheduleView.setVisibility(View.GONE);

                                // One child view is inflated per shift and appended to the row's
                                // shift container.
                                for (int i = 0; i < shiftData.size(); i++) {
                                    ESSMeetingAndTasksBO shift = shiftData.get(i);

                                    View v = this.inflater.inflate(
                                            R.layout.ess_store_schedule_data_item, null);

                                    TextView timingView = v.findViewById(R.id.TV_schedule_timings);
                                    TextView unitView = v.findViewById(R.id.TV_schedule_unit);
                                    ImageView midnightView = v.findViewById(R.id.IV_mid_night);

                                    timingView.setVisibility(View.VISIBLE);

                                    if (shift != null) {
                                        if (shift.getShiftSeqNo() != 0) {
                                            if (shift.getDuration() != 0) {
                                                // Times are minutes from the start of the day. An
                                                // end past 1440 crosses midnight, so the icon shows
                                                // and the end wraps: a start of 1320 with a duration
                                                // of 180 gives 1500, shown as ending at 60.
                                                int endTime = shift.getStartTime() + shift.getDuration();

                                                if (endTime > 1440) {
                                                    midnightView.setVisibility(View.VISIBLE);

                                                    endTime -= 1440;
                                                } else {
                                                    midnightView.setVisibility(View.GONE);
                                                }

                                                timingView.setText(DateTimeUtils.formatTimeRange(
                                                        shift.getStartTime(),
                                                        endTime,
                                                        this.context));

                                                // A day-start setting of 0 means it is off.
                                                // Otherwise, a shift that starts before it, such as
                                                // 120 against a setting of 360, belongs to the day
                                                // flip and shows its icon.
                                                if (ESSGlobalData.getInstance().getInt("DAY_START_TIME")
                                                        != 0) {
                                                    if (shift.getStartTime() <
                                                            ESSGlobalData.getInstance().getInt("DAY_START_TIME")) {
                                                        holder.dayFlipView.setVisibility(View.VISIBLE);
                                                    }
                                                }

                                                // For released associates, the unit line shows the
                                                // release text instead of the shift's unit, and it
                                                // is hidden if that text is empty.
                                                if (dayInfo.getEmployeeStatus().
                                                        contains("EXCLUSIVE_RELEASE") ||
                                                        dayInfo.getEmployeeStatus().
                                                                contains("RELEASED_FROM")) {
                                                    if (!CommonUtils.isBlank(displayText)) {
                                                        unitView.setText(displayText);
                                                        unitView.setVisibility(View.VISIBLE);
                                                    } else {
                                                        unitView.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    // A shift's unit id is shown only when it is set and
                                                    // differs from the logged-in associate's home unit.
                                                    if (!CommonUtils.isBlank(shift.getUnitId()) &&
                                                            !associateDetails.getHomeUnitId().
                                                                    equals(shift.getUnitId())) {
                                                        unitView.setText(shift.getUnitId());
                                                        unitView.setVisibility(View.VISIBLE);
                                                    } else {
                                                        unitView.setVisibility(View.GONE);
                                                    }
                                                }
                                            } else {
                                                // A shift with zero duration, a zero sequence number
                                                // or a null entry gets the release text, or else the
                                                // default schedule string.
                                                if (!CommonUtils.isBlank(displayText)) {
                                                    timingView.setText(displayText);
                                                } else {
                                                    timingView.setText(context.
                                                            getString(R.string.R_1000000000298));
                                                }
                                            }
                                        } else {
                                            if (!CommonUtils.isBlank(displayText)) {
                                                timingView.setText(displayText);
                                            } else {
                                                timingView.setText(context.
                                                        getString(R.string.R_1000000000298));
                                            }
                                        }
                                    } else {
                                        if (!CommonUtils.isBlank(displayText)) {
                                            timingView.setText(displayText);
                                        } else {
                                            timingView.setText(context.
                                                    getString(R.string.R_1000000000298));
                                        }
                                    }

                                    holder.scheduleContainer.addView(v);
                                }
                            } else {
                                // With no shifts, the single schedule text takes the container's
                                // place.
                                holder.scheduleContainer.setVisibility(View.GONE);
                                holder.scheduleView.setVisibility(View.VISIBLE);

                                if (!CommonUtils.isBlank(displayText)) {
                                    holder.scheduleView.setText(displayText);
                                } else {
                                    holder.scheduleView.setText(context.getString(R.string.R_1000000000298));
                                }
                            }

                            // Time off is shown only when the status is TIMEOFF and a time-off
                            // record exists. The text is the reason's description, a label and the
                            // time range, with the end passed unwrapped.
                            if ((dayInfo.getAvailabilityStatus()).equals("TIMEOFF")) {
                                if (dayInfo.getTimeOff() != null) {
                                    holder.timeOffView.setVisibility(View.VISIBLE);

                                    String description =
                                            ESSDataLookups.getRequestDescription("TO",
                                                    dayInfo.getTimeOff().getReason());
                                    String time = context.getString(R.string.R_1000000000302);

                                    int endTime = dayInfo.getTimeOff().getStartTime() +
                                            dayInfo.getTimeOff().getDuration();

                                    time += " " + DateTimeUtils.formatTimeRange(
                                            dayInfo.getTimeOff().getStartTime(),
                                            endTime,
                                            context);

                                    holder.timeOffView.setText(description + " " + time);
                                } else {
                                    holder.timeOffView.setVisibility(View.GONE);
                                }
                            } else {
                                holder.timeOffView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Without day info, the non-home marker and time-off line are hidden, and
                        // units are judged only against the logged-in associate's home unit.
                        holder.nonHomeView.setVisibility(View.GONE);

                        if (shiftData != null && !shiftData.isEmpty()) {
                            holder.scheduleContainer.setVisibility(View.VISIBLE);
                            holder.scheduleView.setVisibility(View.GONE);

                            for (int i = 0; i < shiftData.size(); i++) {
                                ESSMeetingAndTasksBO shift = shiftData.get(i);

                                View v = this.inflater.inflate(
                                        R.layout.ess_store_schedule_data_item, null);

                                TextView timingView = v.findViewById(R.id.TV_schedule_timings);
                                TextView unitView = v.findViewById(R.id.TV_schedule_unit);
                                ImageView midnightView = v.findViewById(R.id.IV_mid_night);

                                timingView.setVisibility(View.VISIBLE);

                                if (shift != null) {
                                    if (shift.getShiftSeqNo() != 0) {
                                        if (shift.getDuration() != 0) {
                                            int endTime = shift.getStartTime() + shift.getDuration();

                                            if (endTime > 1440) {
                                                midnightView.setVisibility(View.VISIBLE);

                                                endTime -= 1440;
                                            } else {
                                                midnightView.setVisibility(View.GONE);
                                            }

                                            String timingText = DateTimeUtils.formatTimeRange(
                                                    shift.getStartTime(),
                                                    endTime,
                                                    this.context);

                                            timingView.setText(timingText);

                                            if (ESSGlobalData.getInstance().getInt("DAY_START_TIME")
                                                    != 0) {
                                                if (shift.getStartTime() <
                                                        ESSGlobalData.getInstance().getInt("DAY_START_TIME")) {
                                                    holder.dayFlipView.setVisibility(View.VISIBLE);
                                                }
                                            }

                                            if (!CommonUtils.isBlank(shift.getUnitId()) &&
                                                    !associateDetails.getHomeUnitId().
                                                            equals(shift.getUnitId())) {
                                                unitView.setText(shift.getUnitId());
                                                unitView.setVisibility(View.VISIBLE);
                                            } else {
                                                unitView.setVisibility(View.GONE);
                                            }
                                        } else {
                                            timingView.setText(context.getString(R.string.R_1000000000298));
                                        }
                                    } else {
                                        timingView.setText(context.getString(R.string.R_1000000000298));
                                    }
                                } else {
                                    timingView.setText(context.getString(R.string.R_1000000000298));
                                }

                                holder.scheduleContainer.addView(v);
                            }
                        } else {
                            holder.scheduleView.setText(context.getString(R.string.R_1000000000298));
                            holder.scheduleContainer.setVisibility(View.GONE);
                            holder.scheduleView.setVisibility(View.VISIBLE);
                        }

                        holder.timeOffView.setVisibility(View.GONE);
                    }

                    // When no day start is set, the day-flip icon is hidden whatever the shifts
                    // are.
                    if (ESSGlobalData.getInstance().getInt("DAY_START_TIME") == 0) {
                        holder.dayFlipView.setVisibility((View.GONE));
                    }
                    break;
            }

            // A holder that is not recyclable is not reused by RecyclerView for another position.
            holder.setIsRecyclable(false);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Method to return the text displayed when the user has exclusive release/release
     * @param dayInfo info about the associate's day
     * @param homeUnitId the associate home unit
     * @return text to show
     */
    private String buildStatusText(@NonNull ESSProfileDayInfoData dayInfo,
                                   @Nullable String homeUnitId) {
        // The text stays empty when the status has neither release marker, when there are no
        // release units, or when an exception occurs.
        String displayText = "";

        try {
            // EXCLUSIVE_RELEASE is checked first, so a status containing both markers gets the
            // exclusive text. Several units give one generic text. A single unit, for example
            // "300", gives its text followed by " 300".
            if (dayInfo.getEmployeeStatus().contains("EXCLUSIVE_RELEASE")) {
                if (!CommonUtils.isListEmpty(dayInfo.getReleaseUnits())) {
                    if (dayInfo.getReleaseUnits().size() > 1) {
                        displayText = context.getString(R.string.R_1000000000304);
                    } else {
                        displayText = context.getString(R.string.R_1000000000305);
                        displayText += " " +
                                dayInfo.getReleaseUnits().get(0).getUnitId();
                    }
                }
            } else if (dayInfo.getEmployeeStatus().contains("RELEASED_FROM")) {
                // Released associates get the released-from text followed by the profile's own
                // home unit id.
                if (!CommonUtils.isListEmpty(dayInfo.getReleaseUnits())) {
                    displayText = context.getString(R.string.R_1000000000307);
                    displayText += " " + homeUnitId;
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }

        return displayText;
    }

    // ViewHolder
    public class ScheduleViewHolder extends RecyclerView.ViewHolder {

        TextView deptView;
        TextView staffGroupView;
        TextView associateView;
        TextView scheduleView;
        TextView timeOffView;
        public ImageView profileImage;
        LinearLayout scheduleContainer;
        ImageView dayFlipView;

        ImageView nonHomeView;

        /**
         * One holder class serves all three layouts. findViewById returns null for ids a layout
         * lacks, so each bind case touches only the fields of its own layout.
         */
        public ScheduleViewHolder(View v) {
            super(v);

            this.deptView = v.findViewById(R.id.TV_dept);
            this.staffGroupView = v.findViewById(R.id.TV_staff_group);
            this.associateView = v.findViewById(R.id.TV_associate);
            this.scheduleView = v.findViewById(R.id.TV_schedule);
            this.timeOffView = v.findViewById(R.id.TV_time_off);

            this.profileImage = v.findViewById(R.id.IV_profile);

            this.scheduleContainer = v.findViewById(R.id.LL_schedule_data);
            this.dayFlipView = v.findViewById(R.id.dayFlipIV);

            this.nonHomeView = v.findViewById(R.id.IV_non_home);
        }
    }
}
