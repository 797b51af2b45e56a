/*
 * Feeds a RecyclerView with responses to a shift request, one row per response, showing responder
 * name, shift date and time range, when the response was made, a status label, the unit and a
 * picture. The constructor reads the associate map and the current unit's basic details from
 * global stores. onBindViewHolder formats each row from its response and those two lookups. Rows
 * are display-only: the holder sets up no click handling.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ESSOtherResponseAdapter extends RecyclerView.Adapter<ESSOtherResponseAdapter.MyViewHolder> {

    private static final String TAG = "$" + NonHomeUnitAdapter.class.getSimpleName() + "$";

    /**
     * Associate for the row bound most recently; it is reset to null for rows without a person id
     * so the picture step never reuses the previous row's associate.
     */
    ESSAssociateDetailsDAO responder;

    private List<ESSOtherResponseDao> responses;

    Context context;

    private Map<Integer, ESSAssociateDetailsDAO> associateMap;

    private ESSUnitBasicDetailsDAO unitDetails;


    /**
     * Unlike the find-work adapter, these lookups are not wrapped in a try block, so a failure
     * propagates to the caller.
     */
    public ESSOtherResponseAdapter(Context context,List<ESSOtherResponseDao> responses) {

        this.responses = responses;

        this.context = context;

        ESSApplication app = (ESSApplication) this.context.getApplicationContext();
        this.associateMap = (Map<Integer, ESSAssociateDetailsDAO>) ESSGlobalData.getInstance().get(
                new AssociateDetailsMapToken(this).getType(), "RESPONSE_ASSOCIATE_LIST");

        this.unitDetails = (ESSUnitBasicDetailsDAO) ESSDataLookups.getGlobalValue(
                new UnitBasicDetailsToken(this).getType(), "UNIT_BASIC_DETAILS");

    }

    @Override
    public int getItemCount() {
        return responses.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;

        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ess_other_response_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        try {
            ESSOtherResponseDao currentResponse = responses.get(position);

            holder.mResponderName.setText(currentResponse.getResponderName());

            // Times are minutes from midnight: start 1380 plus duration 120 gives 1500, which
            // wraps to 60; exactly 1440 is not wrapped.
            int endTime = currentResponse.getStartTime() + currentResponse.getDuration();
            //handling the endTime greater than 1440 (24 hrs)
            if (endTime > 1440)
                endTime = endTime - 1440;
            String timeRange = DateTimeUtils.formatTimeRange(currentResponse.getStartTime(),
                    endTime, this.context);

            // The shift date is an integer whose digits are parsed as yyyyMMdd, then reformatted
            // with the app's weekday-month-day pattern in the device locale.
            String strShiftDate = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault())
                    .format(new SimpleDateFormat("yyyyMMdd", Locale.US)
                            .parse(currentResponse.getShiftDate() + ""));

            holder.mShiftDateTv.setText(String.format("%s %s", strShiftDate, timeRange));

            // Only status "D" shows the label; GONE for every other status frees its space in the
            // row.
            if ("D".equals(currentResponse.getStatus())) {
                holder.mStatusTv.setVisibility(View.VISIBLE);
                holder.mStatusTv.setText(this.context.getString(R.string.R_1000000000255));
            } else {
                holder.mStatusTv.setVisibility(View.GONE);
            }

            SimpleDateFormat printDateFormat = new SimpleDateFormat(AppGlobals.dateTimePatternAlt, Locale.getDefault());
            // Replaces the locale's AM/PM markers with lowercase "am" and "pm" for the
            // responded-on text.
            DateFormatSymbols symbol=new DateFormatSymbols(Locale.getDefault());
            String amPmStrings[] = {"am","pm"};
            symbol.setAmPmStrings(amPmStrings);
            printDateFormat.setDateFormatSymbols(symbol);
            // The response time is an integer of 14 digits parsed as yyyyMMddHHmmss; a failed
            // parse skips everything after it through the catch, including unit and picture.
            String strRespondedDate = printDateFormat
                    .format(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                            .parse(currentResponse.getResponseDateTime() + ""));

            holder.mRespondedOnTv.setText(strRespondedDate);

            // A person id of 0 hides the unit line. Otherwise the line always names the current
            // unit from unitDetails: a responder whose home unit matches gets "id - name", or just
            // the id when the name is blank, and any other case, unknown responder included, gets
            // "id - name" with no blank check.
            if (0 != currentResponse.getPersonId()) {
                this.responder = associateMap.get(currentResponse.getPersonId());
                holder.mUnitTv.setVisibility(View.VISIBLE);

                if (null != this.responder && this.responder.getHomeUnitId().equals(unitDetails.getUnitId())) {
                    String strHomeUnitId = unitDetails.getUnitId();
                    String strUnitName = unitDetails.getUnitName();
                    if (!CommonUtils.isBlank(strUnitName)) {
                        holder.mUnitTv.setText(String.format("%s - %s", strHomeUnitId, strUnitName));
                    } else {
                        holder.mUnitTv.setText(strHomeUnitId);
                    }
                } else {
                    holder.mUnitTv.setText(String.format("%s - %s", unitDetails.getUnitId(), unitDetails.getUnitName()));
                }
            } else {
                this.responder = null;
                holder.mUnitTv.setVisibility(View.GONE);
            }

            // Known responders with a profile path get a network load of base URL plus the path
            // minus its first character; without a path or a connection they get the gender
            // default. No responder means the generic circular image.
            if (null != this.responder) {
                if (!CommonUtils.isBlank(this.responder.getProfileImageURL())) {
                    String profileImageURL = RwsNetUtil.getRwsUrl(this.context) + this.responder.getProfileImageURL().substring(1);
                    GlideUrl connection = DateTimeUtils.createConnection(profileImageURL);

                    if (null != connection) {
                        BitmapTypeRequest<GlideUrl> request = Glide.with(this.context)
                                .load(connection)
                                .asBitmap();
                        request.centerCrop();
                        request.into(new OtherResponsePicCallback(this, holder.mProfilePic, holder));
                    } else {
                        this.setDefaultProfileImage(holder.mProfilePic, this.responder.getGenderCd());
                    }
                } else {
                    // Same choice as setDefaultProfileImage, made inline.
                    if ("M".equals(this.responder.getGenderCd()))
                        holder.mProfilePic.setImageResource(R.drawable.ess_default_profile_male);
                    else if ("F".equals(this.responder.getGenderCd()))
                        holder.mProfilePic.setImageResource(R.drawable.ess_default_profile_female);
                    else
                        holder.mProfilePic.setImageResource(R.drawable.ess_circular_image);
                }
            }else{
                holder.mProfilePic.setImageResource(R.drawable.ess_circular_image);
            }
        }catch (Exception e){
            // Exceptions are only logged, leaving the row partly bound.
            AppLog.error(TAG, e);
        }
    }


    /**
     * "M" and "F" pick gendered defaults; any other code, null included, picks the generic image.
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
     * Holds the six row views filled by the generated ViewBinder; unlike the find-work holder it
     * registers no click listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_responder_name)
        TextView mResponderName;

        @Bind(R.id.tv_shift_date_time)
        TextView mShiftDateTv;

        @Bind(R.id.tv_unit)
        TextView mUnitTv;

        @Bind(R.id.tv_responded_on)
        TextView mRespondedOnTv;

        @Bind(R.id.profile_pic)
        ImageView mProfilePic;

        @Bind(R.id.tv_status)
        TextView mStatusTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
