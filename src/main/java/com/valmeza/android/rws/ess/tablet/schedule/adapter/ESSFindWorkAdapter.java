/*
 * Feeds a RecyclerView with open-shift requests, one row per request, showing date and time range,
 * unit, requestor or staff group, a picture and a mark for requests the signed-in user already
 * answered. The constructor reads associate, home-associate and non-home-unit data from global
 * stores once, and onBindViewHolder reads them for each row. In landscape one row is tracked as
 * selected: a click stores its position and rebinds every row, and binding the selected row
 * highlights it and hands its request to the ShiftSelectionListener, so the listener hears again
 * on each rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ESSFindWorkAdapter extends RecyclerView.Adapter<ESSFindWorkAdapter.MyViewHolder> {

    private static final String TAG = "$" + ESSFindWorkAdapter.class.getSimpleName() + "$";

    private ShiftSelectionListener listener;
    /**
     * Associate for the row bound most recently; it is reassigned on every bind before use, so it
     * means nothing between rows.
     */
    ESSAssociateDetailsDAO requestor;
    private List<ESSOtherShiftRequestDao> shiftRequests;
    private ESSApplication app;
    private Map<String, ESSNonHomeUnitDetailsDao> nonHomeUnitMap;
    /**
     * -1 means no row has been clicked yet, and binding then treats row 0 as selected.
     */
    private int selectedPosition = -1;
    private Map<Integer, ESSAssociateDetailsDAO> associateMap;
    private ESSAssociateDetailsDAO homeAssociate;

    Context context;


    public ESSFindWorkAdapter(Context context, List<ESSOtherShiftRequestDao> shiftRequests,
                              ShiftSelectionListener listener) {

        // A failure here is logged and swallowed, so any field not yet assigned stays null and a
        // later bind that needs it fails inside its own catch.
        try {
            this.shiftRequests = shiftRequests;
            this.context = context;
            this.listener = listener;
            this.app = (ESSApplication) this.context.getApplicationContext();
            this.associateMap = (Map<Integer, ESSAssociateDetailsDAO>) ESSGlobalData.getInstance().get(
                    new FindWorkAssociateMapType(this).getType(), "RESPONSE_ASSOCIATE_LIST");
            this.homeAssociate = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new FindWorkAssociateType(this).getType(),"ASSOCIATE_DATA");
            this.nonHomeUnitMap = (Map<String, ESSNonHomeUnitDetailsDao>)ESSGlobalData.getInstance().get(
                    new FindWorkNonHomeUnitMapType(this).getType(),"NON_HOME_STORE_MAP");

        }catch (Exception e){
            AppLog.error(TAG, e);
        }
    }

    @Override
    public int getItemCount() {
        // The list passed in must not be null; it is held by reference, so its current size is
        // read on each call.
        return shiftRequests.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;

        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ess_other_shift_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            ESSOtherShiftRequestDao currentRequests = shiftRequests.get(position);

            if(!DateTimeUtils.isPortrait(this.context)){

                // Portrait rows skip this block: no highlight and no listener call. With nothing
                // clicked, row 0 is shown selected and reported; otherwise only the clicked row
                // is.
                if(selectedPosition==-1 && position==0)
                {
                    holder.itemView.setBackground(ContextCompat.getDrawable(this.context,R.drawable.ess_border_blue));
                    listener.onShiftSelected(currentRequests);
                }else if (selectedPosition==position)
                {
                    holder.itemView.setBackground(ContextCompat.getDrawable(this.context,R.drawable.ess_border_blue));
                    listener.onShiftSelected(shiftRequests.get(position));
                }else{
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(this.context,R.color.transparent));
                }
            }

            String strHomeUnitId = this.homeAssociate.getHomeUnitId();

            String unitName = ESSDataLookups.getUnitBasicDetails().getUnitName();

            // No unit or the user's home unit shows the current unit name; other units show their
            // name from nonHomeUnitMap, falling back to the raw unit id when the map is missing or
            // lacks that id.
            if (CommonUtils.isBlank(currentRequests.getUnitId()) || currentRequests.getUnitId().equals(strHomeUnitId)) {
                holder.mUnitIdTv.setText(unitName);
            } else {

                if (this.nonHomeUnitMap != null) {
                    if (this.nonHomeUnitMap.containsKey(currentRequests.getUnitId()))
                        holder.mUnitIdTv.setText(
                                this.nonHomeUnitMap.get(currentRequests.getUnitId()).getUnitName());
                    else
                        holder.mUnitIdTv.setText(currentRequests.getUnitId());

                } else {
                    holder.mUnitIdTv.setText(currentRequests.getUnitId());

                }
            }

            // The tick shows only when the user's response exists and has a non-zero request
            // number; INVISIBLE keeps its space so the row layout does not shift.
            if (null != currentRequests.getLoggedInUserResponseObj()) {

                if (0 != currentRequests.getLoggedInUserResponseObj().getRequestNo()) {
                   holder.mResponseCheckImg.setVisibility(View.VISIBLE);
                }else {
                    holder.mResponseCheckImg.setVisibility(View.INVISIBLE);
                }
            }else {
                holder.mResponseCheckImg.setVisibility(View.INVISIBLE);
            }

            this.requestor = this.associateMap.get(currentRequests.getRequestorId());

            // With requestor id 0 or an id missing from associateMap the picture is left
            // untouched, so a recycled row keeps its last image unless the non-AD branch below
            // replaces it.
            if (0 != currentRequests.getRequestorId() && null != this.requestor) {
                if (!CommonUtils.isBlank(requestor.getProfileImageURL())) {
                    // The stored path loses its first character before being appended to the
                    // server base URL, e.g. "/pics/7.jpg" is appended as "pics/7.jpg".
                    String profileImageURL = RwsNetUtil.getRwsUrl(this.context) + requestor.getProfileImageURL().substring(1);
                    GlideUrl connection = DateTimeUtils.createConnection(profileImageURL);

                    if (null != connection) {
                        BitmapTypeRequest<GlideUrl> request = Glide.with(this.context)
                                .load(connection)
                                .asBitmap();
                        request.centerCrop();
                        request.into(new FindWorkPicCallback(this, holder.mProfilePic,holder));
                    }
                    else {
                        this.setDefaultProfileImage(holder.mProfilePic, requestor.getGenderCd());
                    }
                } else {
                    this.setDefaultProfileImage(holder.mProfilePic, requestor.getGenderCd());
                }
            }

            //formatting the shift date
            String strShiftDate = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault())
                    .format(new SimpleDateFormat("yyyyMMdd", Locale.US)
                            .parse(currentRequests.getShiftDate() + ""));


            // "EW" requests carry their own end minute; others use start plus duration. A value
            // past 1440 wraps to the next day: start 1320 plus duration 180 gives 1500, shown as
            // 60, while exactly 1440 is kept. The date above was parsed from the integer's
            // yyyyMMdd digits, and a parse failure skips the rest of the row through the catch.
            int endTime;
            if (currentRequests.getRequestType().equals("EW"))
                endTime = currentRequests.getEndTime();
            else
                endTime = currentRequests.getStartTime() + currentRequests.getDuration();

            //handling the endTime greater than 1440 (24 hrs)
            if (endTime > 1440)
                endTime = endTime - 1440;
            String shiftTime = DateTimeUtils.formatTimeRange(currentRequests.getStartTime(), endTime, this.context);
            holder.mDateTimeTv.setText(String.format("%s %s", strShiftDate, shiftTime));

            String strRequestType = currentRequests.getRequestType();

            //"AD" requests show the requestor, all others the staff group
            if ("AD".equals(strRequestType)) {
                // Prefers the looked-up display name and falls back to the name carried on the
                // request when the associate is unknown or its name is blank.
                holder.mStaffGrpNameTv.setText(null == requestor || CommonUtils.isBlank(requestor.getDisplayName()) ?
                        currentRequests.getRequestorName() : requestor.getDisplayName());
            } else {
                // Non-AD rows show the open-shift icon and the staff group instead of a person.
                holder.mProfilePic.setImageResource(R.drawable.ess_open_shifts);
                holder.mStaffGrpNameTv.setText(ESSDataLookups.getStaffGroupNameOrId(currentRequests.getStaffGrpId()));

            }
        }catch (Exception e){
            // Any exception, such as a date that fails to parse, leaves the row partly bound and
            // is only logged.
            AppLog.error(TAG, e);
        }
    }

    /**
     * "M" and "F" get their own default pictures; any other code, null included, gets the generic
     * circular one.
     */
    final void setDefaultProfileImage(ImageView mProfilePic, String genderCd) {
        try {
            if ("M".equals(genderCd))
                mProfilePic.setImageResource(R.drawable.ess_default_profile_male);
            else if ("F".equals(genderCd))
                mProfilePic.setImageResource(R.drawable.ess_default_profile_female);
            else
                mProfilePic.setImageResource(R.drawable.ess_circular_image);
        }catch (Exception e){
            AppLog.error(TAG, e);
        }
    }


    /**
     * Filled by the generated ViewBinder through ButterKnife.bind, and makes the whole row
     * clickable.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.date_time_TV)
        TextView mDateTimeTv;

        @Bind(R.id.profile_pic)
        ImageView mProfilePic;

        @Bind(R.id.response_check)
        ImageView mResponseCheckImg;

        @Bind(R.id.unit_TV)
        TextView mUnitIdTv;

        @Bind(R.id.staff_name_TV)
        TextView mStaffGrpNameTv;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while a layout update is
            // pending, which binding reads as nothing clicked and so highlights row 0.
            // notifyDataSetChanged rebinds every row, clearing the old highlight and drawing the
            // new one.
            ESSFindWorkAdapter.this.selectedPosition = getAdapterPosition();
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the highlighted row's request; it is called from onBindViewHolder in landscape
     * only, and may be called repeatedly for the same request.
     */
    public interface ShiftSelectionListener{
        void onShiftSelected(ESSOtherShiftRequestDao shiftRequest);
    }
}
