/*
 * Displays a mixed list of section headers and request rows, where each entry is a map whose
 * "IS_HEADER" flag chooses the row type. Header rows show a label for the map's "REQUEST_TYPE".
 * Item rows read "AVAILABILITY_REQUEST_DATA": an AvailabilityRequest for types "D" and "T", or an
 * AvailabilityRecord for "A". A row shows its date or date range, an off-time line, and a status
 * icon resolved from the current theme. Any failure while binding an item row is logged and leaves
 * that row partly filled.
 */
package com.valmeza.android.rws.ess.tablet.requests.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.tablet.availability.model.AvailabilityRecord;
import com.valmeza.android.rws.ess.tablet.requests.models.AvailabilityRequest;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RequestsAdapter extends RecyclerView.Adapter<RequestsAdapter.RequestHolder> {

    private static final String TAG = "$" + RequestsAdapter.class.getSimpleName() + "$";

    private final LayoutInflater inflater;
    private Context context;
    private ESSApplication app;
    /**
     * Every map needs a Boolean under "IS_HEADER" and a String under "REQUEST_TYPE", and item maps
     * also need "AVAILABILITY_REQUEST_DATA" of the class that matches their type.
     */
    private List<Map<String, Object>> requests;

    public RequestsAdapter(Context context, List<Map<String, Object>> requests) {
        this.context = context;
        this.app = (ESSApplication) context.getApplicationContext();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.requests = requests;
    }

    @NonNull
    @Override
    public RequestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns 0 or 1, so one of the two cases below always sets the view.
        View view = null;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.ess_req_sub_hdr, parent, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.ess_request_list_item, parent, false);
                break;
        }
        return new RequestHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RequestHolder holder, int position) {
        // The type is derived again from the same map, so header and item rows bind the fields of
        // their own layouts.
        int type = getItemViewType(position);
        Map<String, Object> request = requests.get(position);
        switch (type) {
            case 0:
                holder.subHeaderView.setText(getRequestTypeLabel((String) request.get("REQUEST_TYPE")));
                break;
            case 1:
                try {
                    String requestType = (String) request.get("REQUEST_TYPE");
                    // Both "D" and "T" rows show the effective date. A "D" row adds an end date
                    // only when it differs from the effective date, and a "T" row adds a
                    // time-of-day range in the off-time view.
                    if ("D".equals(requestType) || "T".equals(requestType)) {
                        AvailabilityRequest availabilityRequest = (AvailabilityRequest) request.get("AVAILABILITY_REQUEST_DATA");
                        showStatusIcon(holder, availabilityRequest.getReqStatusCd());
                        // The input pattern uses Locale.US so that the digit-only yyyyMMdd keys
                        // parse the same on any device, while the output follows the user's
                        // locale.
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                        SimpleDateFormat outputFormat = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
                        String startDate = outputFormat.format(inputFormat.parse(availabilityRequest.getEffDateSkey()));
                        if ("D".equals(requestType)) {
                            // An end key equal to the effective key means a single day, so only
                            // one date is shown rather than a range of the same date twice.
                            if (!availabilityRequest.getEndDateSkey().equals(availabilityRequest.getEffDateSkey())) {
                                String endDate = outputFormat.format(inputFormat.parse(availabilityRequest.getEndDateSkey()));
                                holder.requestDateView.setText(startDate + " - " + endDate);
                            } else {
                                holder.requestDateView.setText(startDate);
                            }
                            // Rows of type "D" hide the off-time line completely because they have
                            // no time of day.
                            holder.offTimeView.setVisibility(View.GONE);
                        } else {
                            holder.requestDateView.setText(startDate);
                            String startTimeOfDay = DateTimeUtils.formatTimeOfDay(availabilityRequest.getStartTime(), context);
                            int endTime = availabilityRequest.getEndTime();
                            // An end past one day is wrapped back by 1440, so 1560 becomes 120 and
                            // is shown as the next day's clock time. Exactly 1440 is not changed.
                            if (endTime > 1440) { // minutes in a day
                                endTime -= 1440;
                            }
                            String endTimeOfDay = DateTimeUtils.formatTimeOfDay(endTime, context);
                            holder.offTimeView.setText(startTimeOfDay + " - " + endTimeOfDay);
                        }
                    } else if ("A".equals(requestType)) {
                        AvailabilityRecord availabilityRecord = (AvailabilityRecord) request.get("AVAILABILITY_REQUEST_DATA");
                        showStatusIcon(holder, availabilityRecord.getRequestStatusCode());
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                        SimpleDateFormat outputFormat = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
                        Date date = inputFormat.parse(String.valueOf(availabilityRecord.getEffectiveDate()));
                        String startDate = outputFormat.format(date);
                        holder.requestDateView.setText(startDate);
                        // The off-time label is chosen by the prefix of the perm/temp indicator,
                        // matched against two string resources in order. When neither prefix
                        // matches, no text is set.
                        if (availabilityRecord.getPermTempIndicator().startsWith(context.getString(R.string.R_1000000000205))) {
                            holder.offTimeView.setText(context.getString(R.string.R_1000000000373));
                        } else if (availabilityRecord.getPermTempIndicator().startsWith(context.getString(R.string.R_1000000000204))) {
                            holder.offTimeView.setText(context.getString(R.string.R_1000000000372));
                        }
                    }
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
                break;
        }
        holder.setIsRecyclable(false);
    }

    /**
     * Resolves the status attribute against the current theme, so the icon follows the active
     * theme. The TypedArray is recycled in finally even if reading the drawable throws.
     */
    private void showStatusIcon(RequestHolder holder, String reqStatusCode) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{getStatusAttr(reqStatusCode)});
        try {
            holder.statusIconView.setBackground(typedArray.getDrawable(0));
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Maps a status code to a theme attribute. Pending is the default, so "R", null and any code
     * not listed here all show the pending icon.
     */
    private int getStatusAttr(String reqStatusCode) {
        int icon = R.attr.ess_img_pending;
        if ("A".equals(reqStatusCode)) {
            icon = R.attr.ess_img_approved;
        } else if ("D".equals(reqStatusCode)) {
            icon = R.attr.ess_img_declined;
        } else if ("R".equals(reqStatusCode)) {
            // "R" keeps the pending icon
        } else if ("C".equals(reqStatusCode)) {
            icon = R.attr.ess_img_cancelled;
        }
        return icon;
    }

    /**
     * Looks up the description for the two-letter code that matches each one-letter type, and
     * falls back to a string resource when the lookup is blank. Any other type yields an empty
     * label.
     */
    private String getRequestTypeLabel(String reqType) {
        String label = "";
        if ("T".equals(reqType)) {
            label = ESSDataLookups.getRequestTypeDescriptionByCode("TO");
            if (CommonUtils.isBlank(label)) {
                label = context.getString(R.string.R_1000000000185);
            }
        } else if ("D".equals(reqType)) {
            label = ESSDataLookups.getRequestTypeDescriptionByCode("DO");
            if (CommonUtils.isBlank(label)) {
                label = context.getString(R.string.R_1000000000184);
            }
        } else if ("A".equals(reqType)) {
            label = ESSDataLookups.getRequestTypeDescriptionByCode("AB");
            if (CommonUtils.isBlank(label)) {
                label = context.getString(R.string.R_1000000000246);
            }
        }
        return label;
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Unboxes the flag directly, so an entry without "IS_HEADER" throws here instead of being
        // treated as an item row.
        boolean isSubHdr = (boolean) requests.get(position).get("IS_HEADER");
        return isSubHdr ? 0 : 1;
    }

    /**
     * Both layouts use the same holder class. findViewById returns null for views that the
     * inflated layout lacks, so header holders only use subHeaderView and item holders only use
     * the other three views.
     */
    class RequestHolder extends RecyclerView.ViewHolder {

        TextView subHeaderView;
        TextView requestDateView;
        TextView offTimeView;
        ImageView statusIconView;

        RequestHolder(View itemView) {
            super(itemView);
            subHeaderView = itemView.findViewById(R.id.tv_req_sub_hdr);
            requestDateView = itemView.findViewById(R.id.tv_request_date);
            offTimeView = itemView.findViewById(R.id.tv_off_time);
            statusIconView = itemView.findViewById(R.id.iv_req_status);
        }
    }
}
