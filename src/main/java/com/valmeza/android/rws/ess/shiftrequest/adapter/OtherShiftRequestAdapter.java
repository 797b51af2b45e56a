/*
 * Shows shift requests in a RecyclerView as subheader rows, which label a request type, and
 * request rows with unit, requestor, picture, response check and shift time. The constructor
 * copies the request list into a position-keyed map that getItemCount, getItemViewType, binding
 * and ShiftRequestClickListener all read. A request's subheader flag becomes view type 0 or 1;
 * onCreateViewHolder inflates the header or item layout for it, and onBindViewHolder styles
 * headers itself and hands item rows to bindShiftRequest. The requestorInfo field and the four
 * action flags are shared state: binding and taps write them, and ProfileImageTarget and
 * ShiftRequestClickListener read them.
 */
package com.valmeza.android.rws.ess.shiftrequest.adapter;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSNonHomeUnitDetailsData;
import com.valmeza.android.rws.ess.model.ESSOtherShiftRequest;
import com.valmeza.android.rws.ess.tablet.requests.models.StaffProfile;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.rws.ess.views.MyTextView;
import com.reflexisinc.reflexisess42.R;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class OtherShiftRequestAdapter extends RecyclerView.Adapter<OtherShiftRequestAdapter.ShiftRequestViewHolder> {


    private static final String LOG_TAG = "$" + OtherShiftRequestAdapter.class.getSimpleName() + "$";
    /**
     * Position to request, filled for positions 0 to size-1 in list order, so a RecyclerView
     * position looks up its request directly.
     */
    final HashMap<Integer, ESSOtherShiftRequest> requestsByPosition;
    /**
     * Handed unchanged to the detail screen as the weekStartDate extra.
     */
    Date weekStartDate;
    /**
     * These four action flags are written only by ShiftRequestClickListener, right before it
     * copies them into intent extras.
     */
    boolean awaitingApproval;
    boolean assignMe;
    boolean withdraw;
    boolean decline;
    /**
     * Source of strings, colours and the Glide request; ShiftRequestClickListener casts it to
     * Activity to start the detail screen, so it must be an Activity.
     */
    Context context;
    /**
     * Details of non-home units keyed by unit id, possibly null; it names other units' rows and,
     * when not empty, makes the isSharable extra true.
     */
    HashMap<String, ESSNonHomeUnitDetailsData> nonHomeUnitDetails;
    /**
     * Requestor matched by the latest bindShiftRequest call, or null when none matched;
     * ProfileImageTarget reads it when a load yields no bitmap.
     */
    StaffProfile requestorInfo;
    /**
     * Picks which of the two header strings each request type shows.
     */
    private boolean isSelfView;
    private ESSApplication application;
    /**
     * Profiles searched by person id for each row's requestor; may be empty or null.
     */
    private List<StaffProfile> requestors;
    private Location userLocation;

    public OtherShiftRequestAdapter(Context context, List<ESSOtherShiftRequest> list, Date weekStartDate, List<StaffProfile> requestors, HashMap<String, ESSNonHomeUnitDetailsData> nonHomeUnitDetails, boolean isSelfView, final Location location) {

        // Defaults are set before the try, so a failure inside it leaves them in place and is only
        // logged, never thrown.
        requestsByPosition = new HashMap<>();
        awaitingApproval = false;
        assignMe = false;
        withdraw = false;
        decline = false;
        this.isSelfView = true;

        try {
            this.context = context;
            // The application context must be an ESSApplication; otherwise the cast throws and the
            // fields below stay unset.
            application = (ESSApplication) context.getApplicationContext();
            this.weekStartDate = weekStartDate;

            // A null list throws here and, once logged, leaves the map empty, so the adapter shows
            // no rows.
            for (int i = 0; i < list.size(); i++) {
                requestsByPosition.put(i, list.get(i));
            }
            this.requestors = requestors;
            this.nonHomeUnitDetails = nonHomeUnitDetails;
            this.isSelfView = isSelfView;
            userLocation = location;
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    @Override
    public int getItemCount() {
        return requestsByPosition.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Subheaders are view type 0 and request rows type 1; onCreateViewHolder and
        // onBindViewHolder switch on these same values.
        return !requestsByPosition.get(i).isSubHdr() ? 1 : 0;
    }

    @Override
    @NonNull
    public ShiftRequestViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Here i is the view type from getItemViewType, not a position.
        switch (i) {
            case 0:
                return new ShiftRequestViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ess_other_shift_request_hdr, viewGroup, false));
            case 1:
                return new ShiftRequestViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ess_other_request_list_item, viewGroup, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ShiftRequestViewHolder shiftRequestViewHolder, int i) {

        try {
            int itemViewType = getItemViewType(i);
            ESSOtherShiftRequest essotherShiftRequest = requestsByPosition.get(i);
            // Type 1 rows go to bindShiftRequest. Subheaders get a label chosen by request type
            // and isSelfView, black text and a colour for the type; subheaders of any other type
            // get nothing set.
            if (itemViewType != 0) {
                if (itemViewType == 1) {
                    bindShiftRequest(shiftRequestViewHolder, essotherShiftRequest);
                }
            } else if ("AV".equals(essotherShiftRequest.getRequestType())) {
                if (isSelfView) {
                    shiftRequestViewHolder.dayText.setText(context.getString(R.string.R_1000000000547));
                } else {
                    shiftRequestViewHolder.dayText.setText(context.getString(R.string.R_1000000000553));
                }
                shiftRequestViewHolder.dayText.setTextColor(Color.BLACK);
                shiftRequestViewHolder.requestTypeView.setBackgroundColor(context.getResources().getColor(R.color.ess_available_shift_color));
            } else if ("EW".equals(essotherShiftRequest.getRequestType())) {
                if (isSelfView) {
                    shiftRequestViewHolder.dayText.setText(context.getString(R.string.R_1000000000550));
                } else {
                    shiftRequestViewHolder.dayText.setText(context.getString(R.string.R_1000000000556));
                }
                shiftRequestViewHolder.dayText.setTextColor(Color.BLACK);
                shiftRequestViewHolder.requestTypeView.setBackgroundColor(context.getResources().getColor(R.color.ess_extra_work_color));
            } else if ("AD".equals(essotherShiftRequest.getRequestType())) {
                if (isSelfView) {
                    shiftRequestViewHolder.dayText.setText(context.getString(R.string.R_1000000000551));
                } else {
                    shiftRequestViewHolder.dayText.setText(context.getString(R.string.R_1000000000557));
                }
                shiftRequestViewHolder.dayText.setTextColor(Color.BLACK);
                shiftRequestViewHolder.requestTypeView.setBackgroundColor(context.getResources().getColor(R.color.ess_advertised_color));
            } else if ("SW".equals(essotherShiftRequest.getRequestType())) {
                if (isSelfView) {
                    shiftRequestViewHolder.dayText.setText(context.getString(R.string.R_1000000000552));
                } else {
                    shiftRequestViewHolder.dayText.setText(context.getString(R.string.R_1000000000558));
                }
                shiftRequestViewHolder.dayText.setTextColor(Color.BLACK);
                shiftRequestViewHolder.requestTypeView.setBackgroundColor(context.getResources().getColor(R.color.ess_swap_shift_color));
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    private void bindShiftRequest(@NonNull ShiftRequestViewHolder shiftRequestViewHolder, ESSOtherShiftRequest essotherShiftRequest) {

        try {

            ESSApplication.getAppInstance();
            // The token supplies the Type under which ESSDataLookups holds the associate data
            // under ASSOCIATE_DATA; its home unit id decides which requests belong to another
            // unit.
            Type associateDataType = new AdapterAssociateDetailsTypeToken(this).getType();
            ESSAssociateDetailsDAO associateDetailsDao = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(associateDataType, "ASSOCIATE_DATA");
            String homeUnitId = associateDetailsDao.getHomeUnitId();
            // The default label is the current unit's name, kept for requests whose unit id is
            // blank or equals the home unit id.
            String unitName = ESSDataLookups.getUnitBasicDetails().getUnitName();
            // Requests for another unit show that unit's name, or its id when the name is not known
            if (!CommonUtils.isBlank(essotherShiftRequest.getUnitId()) && !essotherShiftRequest.getUnitId().equals(homeUnitId)) {
                // A null map or a missing key shows the raw unit id. With home unit 101, a request
                // for 205 shows the name stored for 205, or the text 205 if no entry exists.
                if (nonHomeUnitDetails != null) {
                    if (nonHomeUnitDetails.containsKey(essotherShiftRequest.getUnitId())) {
                        ESSNonHomeUnitDetailsData essNonHomeUnitDetailsData = nonHomeUnitDetails.get(essotherShiftRequest.getUnitId());
                        if (!isSelfView) {
                            Location location = userLocation;
                        }
                        unitName = essNonHomeUnitDetailsData.getUnitName();
                    } else {
                        unitName = essotherShiftRequest.getUnitId();
                    }
                } else {
                    unitName = essotherShiftRequest.getUnitId();
                }
            }
            shiftRequestViewHolder.unitText.setText(unitName);
        } catch (Exception e) {

            // A failed unit lookup only logs the error, and the unit text is not updated for this
            // bind; the method returns early only if logging itself throws.
            try {
                AppLog.warn(LOG_TAG, e);
            } catch (Exception e2) {
                AppLog.warn(LOG_TAG, e2);
                return;
            }
        }

        try {

            // The check shows only when the logged-in user's response has a non-zero request
            // number; ShiftRequestClickListener later reads this visibility to choose the swap
            // actions.
            if (essotherShiftRequest.getLoggedInUserResponseObj() != null) {
                if (essotherShiftRequest.getLoggedInUserResponseObj().getRequestNo() != 0) {
                    shiftRequestViewHolder.responseCheck.setVisibility(View.VISIBLE);
                } else {
                    shiftRequestViewHolder.responseCheck.setVisibility(View.INVISIBLE);
                }
            } else {
                shiftRequestViewHolder.responseCheck.setVisibility(View.INVISIBLE);
            }
            // When no requestor id matches, requestorInfo is null.
            requestorInfo = null;
            // Linear search; the first profile whose person id equals the request's requestor id
            // wins.
            if (!CommonUtils.isListEmpty(requestors)) {
                for (int i = 0; i < requestors.size(); i++) {
                    if (essotherShiftRequest.getRequestorId() == requestors.get(i).getPersonId()) {
                        requestorInfo = requestors.get(i);
                        break;
                    }
                }
            }
            String imageUrl;
            // AV rows show the ess_open_shifts picture and a staff group name or id instead of a
            // person, whether or not a requestor matched.
            if ("AV".equals(essotherShiftRequest.getRequestType())) {
                shiftRequestViewHolder.profilePic.setImageResource(R.drawable.ess_open_shifts);
                String staffGroupNameOrId = ESSDataLookups.getStaffGroupNameOrId(essotherShiftRequest.getStaffGrpId());
                shiftRequestViewHolder.staffNameText.setText(staffGroupNameOrId);
            } else if (requestorInfo != null) {
                shiftRequestViewHolder.staffNameText.setText(requestorInfo.getDisplayName());
                // A blank image path skips loading and uses the same gender fallback as a missing
                // connection.
                if (!CommonUtils.isBlank(requestorInfo.getProfileImageUrl())) {
                    // The stored image path loses its first character before being appended to the
                    // base URL from RwsNetUtil.getRwsUrl.
                    imageUrl = RwsNetUtil.getRwsUrl(context) + requestorInfo.getProfileImageUrl().substring(1);
                    if (shiftRequestViewHolder.profileProgressBar != null) {
                        // The bar is set INVISIBLE before loading; ProfileImageTarget sets it GONE
                        // once a bitmap arrives.
                        shiftRequestViewHolder.profileProgressBar.setVisibility(View.INVISIBLE);
                    }
                    GlideUrl connectionAndSetDefaultHeaders = DateTimeUtils.createConnection(imageUrl);
                    ImageView imageView = shiftRequestViewHolder.profilePic;
                    // With no connection nothing loads, and the gender code picks a default
                    // picture: M and F each have their own, and any other code gets
                    // ess_circular_image.
                    if (connectionAndSetDefaultHeaders != null) {
                        // The bitmap is centre-cropped and handed to ProfileImageTarget, which
                        // draws it as a circle; the same ImageView is passed as both of its views.
                        BitmapTypeRequest<GlideUrl> imageRequest = Glide.with(context).load(connectionAndSetDefaultHeaders).asBitmap();
                        imageRequest.centerCrop();
                        imageRequest.into(new ProfileImageTarget(this, imageView, imageView, shiftRequestViewHolder.profileProgressBar));
                    } else if ("M".equals(requestorInfo.getGenderCd())) {
                        shiftRequestViewHolder.profilePic.setImageResource(R.drawable.ess_default_profile_male);
                    } else if ("F".equals(requestorInfo.getGenderCd())) {
                        shiftRequestViewHolder.profilePic.setImageResource(R.drawable.ess_default_profile_female);
                    } else {
                        shiftRequestViewHolder.profilePic.setImageResource(R.drawable.ess_circular_image);
                    }
                } else if ("M".equals(requestorInfo.getGenderCd())) {
                    shiftRequestViewHolder.profilePic.setImageResource(R.drawable.ess_default_profile_male);
                } else if ("F".equals(requestorInfo.getGenderCd())) {
                    shiftRequestViewHolder.profilePic.setImageResource(R.drawable.ess_default_profile_female);
                } else {
                    shiftRequestViewHolder.profilePic.setImageResource(R.drawable.ess_circular_image);
                }
            } else {
                // Without a matched requestor, the name comes from the request itself. A blank
                // name clears the text.
                if (!CommonUtils.isBlank(essotherShiftRequest.getRequestorName())) {
                    shiftRequestViewHolder.staffNameText.setText(essotherShiftRequest.getRequestorName());
                } else {
                    shiftRequestViewHolder.staffNameText.setText("");
                }
                if (shiftRequestViewHolder.profileProgressBar != null) {
                    shiftRequestViewHolder.profileProgressBar.setVisibility(View.INVISIBLE);
                }
                shiftRequestViewHolder.profilePic.setImageResource(R.drawable.ess_circular_image);
            }



            try {
                // getShiftDate is read as digits in yyyyMMdd form under Locale.US, then rewritten
                // with AppGlobals.weekdayMonthDayPattern in the device locale.
                String dayNameForDatePattern = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(new SimpleDateFormat("yyyyMMdd", Locale.US).parse("" + essotherShiftRequest.getShiftDate()));
                // EW requests carry their own end time; all other types derive it as start time
                // plus duration.
                int endTime = essotherShiftRequest.getRequestType().equals("EW") ? essotherShiftRequest.getEndTime() : essotherShiftRequest.getStartTime() + essotherShiftRequest.getDuration();
                // Times are minutes of the day; an end past midnight wraps into the next day
                if (endTime > 1440) {
                    // For example, a start of 1320 with duration 180 gives 1500, shown as an end
                    // of 60; a value of exactly 1440 is not wrapped.
                    endTime -= 1440;
                }
                shiftRequestViewHolder.dateTimeText.setText(dayNameForDatePattern + "  " + DateTimeUtils.formatTimeRange(essotherShiftRequest.getStartTime(), endTime, context));
            } catch (ParseException e) {
                // An unparseable date is logged, and the date and time text keeps whatever an
                // earlier binding set.
                e.printStackTrace();
                AppLog.error(LOG_TAG, e);
            }
        } catch (Exception e) {
            // Any other failure in this block is logged, and the views after the failing step keep
            // their previous contents.
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * One holder class serves both layouts; findViewById gives null for ids a layout lacks, so
     * some fields stay null on header or item holders.
     */
    class ShiftRequestViewHolder extends RecyclerView.ViewHolder {
        MyTextView dateTimeText;
        ImageView responseCheck;
        ImageView requestTypeView;
        MyTextView unitText;
        MyTextView staffNameText;
        ImageView profilePic;
        ProgressBar profileProgressBar;
        MyTextView dayText;

        public ShiftRequestViewHolder(View view) {
            super(view);

            try {
                dayText = view.findViewById(R.id.TV_sch_day);
                requestTypeView = view.findViewById(R.id.shift_request_type_view);
                dateTimeText = view.findViewById(R.id.date_time_TV);
                unitText = view.findViewById(R.id.unit_TV);
                this.staffNameText = view.findViewById(R.id.staff_name_TV);
                responseCheck = view.findViewById(R.id.response_check);
                profilePic = view.findViewById(R.id.profile_pic);
                // Each holder keeps its own row's progress bar.
                profileProgressBar = view.findViewById(R.id.profile_pic_pb);
                // Header holders get a click listener too; ShiftRequestClickListener ignores
                // subheader rows.
                view.setOnClickListener(new ShiftRequestClickListener(this, OtherShiftRequestAdapter.this));
            } catch (Exception e) {
                // A failure here is logged, and the fields not yet looked up stay null.
                AppLog.error(LOG_TAG, e);
            }
        }
    }
}
