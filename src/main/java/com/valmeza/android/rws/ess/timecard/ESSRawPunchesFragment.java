/*
 * Lists a week's raw punches in a RecyclerView. onCreate takes the weekly timecard response from
 * the global data store. onCreateView binds the views, pulls the punch list and the transaction
 * type description map, and chooses between the list and the empty message. The inner adapter
 * renders each punch with a formatted time, a type icon, a description and a warning flag. A row
 * click puts the chosen punch back into the global store and opens the punch details activity.
 * rawPunches is shared by the fragment, the adapter and the holders, so it must be set in
 * onCreateView before any row is bound or clicked.
 */
package com.valmeza.android.rws.ess.timecard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.HeaderItemDecoration;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.EssValueFragment;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSTmcardRawPunches;
import com.valmeza.android.rws.ess.timecard.model.TimecardAudit;
import com.valmeza.android.rws.ess.timecard.model.TimecardResponse;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ESSRawPunchesFragment extends EssValueFragment {
    final static String logTag = "$" + ESSRawPunchesFragment.class.getSimpleName() + "$";

    @Bind(R.id.raw_punches_recycler)
    RecyclerView mRawPunchesListView;

    @Bind(R.id.rawPunchEmptyMessage)
    TextView mRawPunchErrTv;
    /**
     * A static handler on the main looper, shared by every instance; posting to it runs work in a
     * later main-thread message, after onCreateView has returned its view.
     */
    private static Handler uiHandler = new Handler(Looper.getMainLooper());

    private TimecardResponse weeklyPunchData;
    private Map<String, String> txnTypeDescMap;

    /**
     * Computed once when the class loads, from CommonUtils.dpToPixels(30.0F).
     */
    public static int itemSpacingDp = CommonUtils.dpToPixels(30.0F);
    List<ESSTmcardRawPunches> rawPunches;

    /**
     * Each call returns a new callbacks object tied to this fragment, for use with
     * HeaderItemDecoration.
     */
    final HeaderItemDecoration.HeaderCallbacks createHeaderCallbacks() {
        return new RawPunchesHeaderCallbacks(this);
    }

    /**
     * Only value is stored on the new fragment, through setValue.
     */
    public static ESSRawPunchesFragment newInstance(String value, String label, ArrayList<TimecardAudit> stringName) {
        ESSRawPunchesFragment fragment = new ESSRawPunchesFragment();
        fragment.setValue(value);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            Type aType = new RawPunchesTypeToken(this).getType();
            // The type token tells the store how to return "TC_WEEKLY_LIST_DATA". If this fails,
            // weeklyPunchData stays null, onCreateView's read of it throws and is logged, and the
            // view is returned with its layout defaults.
            weeklyPunchData = (TimecardResponse) ESSGlobalData.getInstance().get(aType, "TC_WEEKLY_LIST_DATA");
        } catch (Exception ex) {
            AppLog.error(logTag, ex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ess_raw_puches_fragment, container, false);
        try {
            ButterKnife.bind(this, rootView);

            ESSApplication globalData = ((ESSApplication) context.getApplicationContext());

            rawPunches = weeklyPunchData.getRawPunches();
            // Keys are transaction type ids as strings; values are the descriptions compared
            // against string resources when rows are bound.
            txnTypeDescMap = (Map<String, String>) ESSDataLookups.getGlobalMap("TRANSACTION_TYPE_DESC_MAP");

            // With punches, the list is shown and the message hidden, and the load task is posted
            // rather than run inline. With none, the reverse holds and nothing is posted.
            if (!CollectionUtil.isEmpty(rawPunches)) {
                mRawPunchesListView.setVisibility(View.VISIBLE);
                mRawPunchErrTv.setVisibility(View.GONE);
                uiHandler.post(new LoadRawPunchesTask(this));
            } else {
                mRawPunchesListView.setVisibility(View.GONE);
                mRawPunchErrTv.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            AppLog.error(logTag, ex);
        }
        return rootView;
    }

    /**
     * Reads the fragment's rawPunches directly, so the row count and contents follow whatever list
     * that field holds.
     */
    class ESSRawPunchesAdapter extends RecyclerView.Adapter<ESSRawPunchesAdapter.MyViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            try {
                ESSTmcardRawPunches rawPunch = rawPunches.get(position);

                String startTime = "";
                // Read on every bind; only the exact value "Y" under the property named by
                // USE_24HR_FMT turns on 24-hour output.
                boolean is24hrFormat = "Y".equals(AppGlobals.properties.getProperty(getActivity().getString(R.string.USE_24HR_FMT)));
                // A punch time of 0 leaves the time blank. Otherwise the number is read as
                // yyyyMMddHHmmss and lower-cased, so 14:30 prints "14:30" or "02:30 pm".
                if (rawPunch.getPunchTime() != 0) {
                    if (is24hrFormat) {
                        startTime = String.valueOf(DateTimeUtils.reformatDate
                                (String.valueOf(rawPunch.getPunchTime()), "yyyyMMddHHmmss", "HH:mm", getActivity()).toLowerCase());
                    } else {
                        startTime = String.valueOf(DateTimeUtils.reformatDate
                                (String.valueOf(rawPunch.getPunchTime()), "yyyyMMddHHmmss", "hh:mm a", getActivity()).toLowerCase());

                    }
                }

                // Rows whose type id is not in the map show only the time; the other fields are
                // cleared so a recycled holder does not keep what it last showed.
                if (txnTypeDescMap.containsKey(String.valueOf(rawPunch.getTxnTypeId()))) {
                    String typeDesc = (txnTypeDescMap.get(String.valueOf(rawPunch.getTxnTypeId())));
                    holder.mTimeCardStartTime.setText(startTime);

                    holder.mTimeCardActualTimeTv.setText(startTime);
                    // The icon is picked by comparing the looked-up description with localized
                    // string resources, so the map's descriptions must match those strings
                    // exactly.
                    if (getString(R.string.R_1000000000632).equals(typeDesc)) {
                        holder.mWeeklyStatus.setImageResource(R.drawable.ess_break_start);
                    } else if (getString(R.string.R_1000000000633).equals(typeDesc)) {
                        holder.mWeeklyStatus.setImageResource(R.drawable.ess_break_end);
                    } else if (getString(R.string.R_1000000000774).equals(typeDesc)) {
                        holder.mWeeklyStatus.setImageResource(R.drawable.ess_start_white);
                    } else if (getString(R.string.R_1000000000775).equals(typeDesc)) {
                        holder.mWeeklyStatus.setImageResource(R.drawable.ess_stop_white);
                    } else if (getString(R.string.R_1000000000630).equals(typeDesc)) {
                        holder.mWeeklyStatus.setImageResource(R.drawable.ess_meal_start);
                    } else if (getString(R.string.R_1000000000631).equals(typeDesc)) {
                        holder.mWeeklyStatus.setImageResource(R.drawable.ess_meal_end);
                    } else if (getString(R.string.R_1000000000778).equals(typeDesc)) {
                        holder.mWeeklyStatus.setImageResource(R.drawable.ess_borrowed_employee);
                    } else if (getString(R.string.R_1000000000634).equals(typeDesc)) {
                        holder.mWeeklyStatus.setImageResource(R.drawable.ess_meal_end);
                    }
                    // Relabelling happens after the icon choice, which still needs the unchanged
                    // description; the two start and stop descriptions are shown as other strings.
                    if (getString(R.string.R_1000000000774).equals(typeDesc)) {
                        typeDesc = getResources().getString(R.string.R_1000000000627);
                    } else if (getString(R.string.R_1000000000775).equals(typeDesc)) {
                        typeDesc = getResources().getString(R.string.R_1000000000628);
                    }
                    holder.mTimeCardDescTv.setText(typeDesc);
                    // The warning icon appears only for punches that carry unaccepted punches; it
                    // is hidden otherwise, so a recycled row does not keep it.
                    if (!CollectionUtil.isEmpty(rawPunch.getUnAcceptedPunches())) {
                        holder.mWarningImg.setVisibility(View.VISIBLE);
                        holder.mWarningImg.setImageResource(R.drawable.raw_punch_alert);
                    } else {
                        holder.mWarningImg.setVisibility(View.GONE);
                    }
                } else {
                    holder.mTimeCardStartTime.setText(startTime);
                    holder.mTimeCardActualTimeTv.setText(startTime);
                    holder.mTimeCardDescTv.setText("");
                    holder.mWeeklyStatus.setImageDrawable(null);
                    holder.mWarningImg.setVisibility(View.GONE);
                }

            } catch (Exception ex) {
                AppLog.error(logTag, ex);
            }
        }

        @Override
        public int getItemCount() {
            return rawPunches.size();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ess_raw_punches_list_item, parent, false);
            return new MyViewHolder(itemLayoutView);
        }

        /**
         * The whole row view is the click target; fields are filled by ButterKnife in the
         * constructor, before any bind call.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @Bind(R.id.IV_tc_weekly_status)
            ImageView mWeeklyStatus;

            @Bind(R.id.TV_timecard_txnDescription)
            TextView mTimeCardDescTv;

            @Bind(R.id.TV_timecard_startTime)
            TextView mTimeCardStartTime;

            @Bind(R.id.TV_timecard_act_startTime)
            TextView mTimeCardActualTimeTv;

            @Bind(R.id.IV_tc_weekly_warning)
            ImageView mWarningImg;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The clicked punch is handed over through the global store under
                // "RAW_PUNCH_CLICKED_DATA", not through the intent. It is keyed by the holder's
                // current adapter position, and it is put before the activity starts.
                ESSGlobalData.getInstance().put(new RawPunchViewHolderTypeToken(this).getType(),
                        "RAW_PUNCH_CLICKED_DATA", rawPunches.get(getAdapterPosition()));
                Intent intent = new Intent(getActivity(), ESSRawPunchDetailsActivity.class);
                startActivity(intent);
            }
        }
    }
}
