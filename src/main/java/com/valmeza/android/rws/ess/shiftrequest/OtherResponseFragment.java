/*
 * Shows the responses other associates gave to the current shift request as a RecyclerView list,
 * split into a home-unit section and an other-unit section. onCreateView reads feature flags and
 * the current unit from ESSDataLookups. If ESSMainOtherShiftRequest's static responsesList has
 * entries, it calls buildItems to turn them into flat maps (section headers and response rows) in
 * responseItems. ResponseAdapter renders those maps, matching each response against
 * personDetailsList for name, unit and photo, and hands photo loading to ProfileImageTarget.
 * ResponseComparator sorts the shared static response list in place, so its order changes once
 * this screen builds.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class OtherResponseFragment extends BaseFragment {

    private static final String TAG = "$" + OtherResponseFragment.class.getSimpleName() + "$";
    /**
     * Flat row model shared with the adapter: every map has IS_HEADER and IS_HOME_STORE, and
     * non-header rows also carry RESPONSE_DATA and REQUEST_TYPE; buildItems clears and refills it.
     */
    private List<Map<String, Object>> responseItems = new ArrayList<>();
    /**
     * Set from the ENABLE_CROSS_SITE product feature, where only the exact value "Y" turns it on;
     * it gates the other-unit section and the home-unit header.
     */
    private Boolean crossSiteEnabled = false;
    /**
     * Global PRODUCT_FEATURES map, read again on each view creation.
     */
    private Map<String, String> productFeatures;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.ess_fragment_other_response, container, false);
        // Any exception while reading globals or building the list, for example a null
        // PRODUCT_FEATURES map, is logged, and the inflated layout is returned with its default
        // visibility.
        try {
            // When the fragment is detached, all setup is skipped and the raw layout is returned.
            if (isAdded() && getActivity() != null) {
                productFeatures = (Map<String, String>) ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");

                // This unit decides which responses buildItems treats as home-store rows.
                ESSUnitBasicDetailsDAO unit = (ESSUnitBasicDetailsDAO) ESSDataLookups.getGlobalValue(new UnitBasicDetailsTypeToken(this).getType(),
                        "UNIT_BASIC_DETAILS");

                crossSiteEnabled = "Y".equals(productFeatures.get("ENABLE_CROSS_SITE"));
                LinearLayout llMain = fragmentView.findViewById(R.id.LL_resp_list);
                RecyclerView responseList = fragmentView.findViewById(R.id.lv_response_list);
                TextView emptyResponse = fragmentView.findViewById(android.R.id.empty);
                responseList.setLayoutManager(new LinearLayoutManager(getActivity()));
                responseList.setItemAnimator(new DefaultItemAnimator());
                // The empty view is shown and the list hidden in three cases: no responsesList, an
                // empty response list, or no rows left after buildItems filters the responses.
                if (ESSMainOtherShiftRequest.responsesList != null) {
                    if (!CommonUtils.isListEmpty(ESSMainOtherShiftRequest.responsesList.getResponseList())
                            && ESSMainOtherShiftRequest.responsesList.getResponseList().size() > 0) {
                        emptyResponse.setVisibility(View.GONE);
                        llMain.setVisibility(View.VISIBLE);
                        buildItems(unit);
                        if (responseItems != null && responseItems.size() > 0) {
                            // personDetailsList may be absent; an empty person list still lets
                            // rows bind, using the response's responder name and default images.
                            ResponseAdapter adapter = ESSMainOtherShiftRequest.personDetailsList != null
                                    ? new ResponseAdapter(getActivity(), responseItems,
                                    ESSMainOtherShiftRequest.personDetailsList.getPersonDetailsList())
                                    : new ResponseAdapter(getActivity(), responseItems, new ArrayList<>());
                            // The divider is added once per created view, because each
                            // onCreateView inflates a fresh RecyclerView.
                            responseList.addItemDecoration(
                                    new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
                            responseList.setAdapter(adapter);
                        } else {
                            emptyResponse.setVisibility(View.VISIBLE);
                            llMain.setVisibility(View.GONE);
                        }
                    } else {
                        emptyResponse.setVisibility(View.VISIBLE);
                        llMain.setVisibility(View.GONE);
                    }
                } else {
                    emptyResponse.setVisibility(View.VISIBLE);
                    llMain.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
        return fragmentView;
    }

    /**
     * Rebuilds responseItems in two passes over the sorted responses. A response qualifies only if
     * its person id differs from the ASSOCIATE_DATA person and its unit skey is non-zero. Pass one
     * takes responses at the current unit; pass two takes the rest, and only when crossSiteEnabled
     * is true. Example: with cross-site and isSharable both on, two responses at the current unit
     * and one elsewhere give header, row, row, header, row, which is five items.
     */
    private void buildItems(ESSUnitBasicDetailsDAO unit) {
        boolean headerShown = false;
        // Cleared before the try, so an exception before the first row is added, such as a null
        // status during sorting, leaves the list empty and onCreateView shows the empty view.
        responseItems.clear();
        try {
            if (isAdded() && getActivity() != null) {
                ESSAssociateDetailsDAO associateDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new AssociateDetailsTypeToken8(this).getType(),
                        "ASSOCIATE_DATA");

                if (ESSMainOtherShiftRequest.responsesList != null && ESSMainOtherShiftRequest.responsesList.getResponseList() != null) {
                    List<ESSOtherResponseDao> responses = ESSMainOtherShiftRequest.responsesList.getResponseList();
                    // Sorts the shared static list in place, so both passes and any later reader
                    // see status-descending, then oldest-response-first order.
                    Collections.sort(responses, new ResponseComparator());
                    // Iterating all Responses for the Home stores
                    for (int i = 0; i < responses.size(); i++) {
                        ESSOtherResponseDao response = responses.get(i);

                        if (associateDetails.getPersonId() != response.getPersonId()
                                && (Integer) response.getUnitSkey() != null
                                && response.getUnitSkey() != 0
                                && unit.getUnitSkey() == response.getUnitSkey()) {
                            // The home-unit header is added only before the first qualifying row
                            // and only when cross-site and sharing are both on; otherwise home
                            // rows appear with no header.
                            if (crossSiteEnabled && ESSMainOtherShiftRequest.isSharable && !headerShown) {
                                TreeMap<String, Object> item = new TreeMap<>();
                                item.put("IS_HEADER", true);
                                item.put("IS_HOME_STORE", true);
                                responseItems.add(item);
                                headerShown = true;
                            }
                            TreeMap<String, Object> item = new TreeMap<>();
                            item.put("IS_HEADER", false);
                            item.put("IS_HOME_STORE", true);
                            item.put("RESPONSE_DATA", response);
                            // The request type is copied into every row; the adapter uses it to
                            // hide the shift date and time when the type is "AD".
                            item.put("REQUEST_TYPE", ESSMainOtherShiftRequest.shiftRequest.getRequestType());
                            responseItems.add(item);
                        }
                    }
                    // Reset so the other-unit section gets its own single header.
                    headerShown = false;
                    for (int i = 0; i < responses.size(); i++) {
                        ESSOtherResponseDao response = responses.get(i);

                        // The final condition passes exactly when crossSiteEnabled is true, so
                        // isSharable has no effect on this pass.
                        if (associateDetails.getPersonId() != response.getPersonId()
                                && (Integer) response.getUnitSkey() != null
                                && response.getUnitSkey() != 0
                                && unit.getUnitSkey() != response.getUnitSkey()
                                && (crossSiteEnabled || (crossSiteEnabled && ESSMainOtherShiftRequest.isSharable))) {
                            // Unlike the home pass, this header is added before the first
                            // other-unit row whenever this pass adds any row.
                            if (!headerShown) {
                                TreeMap<String, Object> item = new TreeMap<>();
                                item.put("IS_HEADER", true);
                                item.put("IS_HOME_STORE", false);
                                responseItems.add(item);
                                headerShown = true;
                            }
                            TreeMap<String, Object> item = new TreeMap<>();
                            item.put("IS_HEADER", false);
                            item.put("IS_HOME_STORE", true);
                            item.put("RESPONSE_DATA", response);
                            item.put("REQUEST_TYPE", ESSMainOtherShiftRequest.shiftRequest.getRequestType());
                            responseItems.add(item);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            AppLog.warn(TAG, ex);
        }
    }

    /**
     * Binds responseItems to two view types: 0 for section headers and 1 for response rows. The
     * constructor caches UNIT_BASIC_DETAILS so rows can show the unit name when a responder's home
     * unit is the current unit.
     */
    class ResponseAdapter extends RecyclerView.Adapter<ResponseAdapter.ResponseViewHolder> {

        Context context;
        private List<Map<String, Object>> items;
        private LayoutInflater inflater;
        /**
         * Searched linearly by person id for every bound row; when several entries share an id,
         * the last one wins.
         */
        private List<ESSAssociateDetailsDAO> persons;
        private ESSUnitBasicDetailsDAO unitDetails;

        private ResponseAdapter(Context context, List<Map<String, Object>> objects, List<ESSAssociateDetailsDAO> persons) {
            this.context = context;
            this.items = objects;
            this.persons = persons;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Read once per adapter, so a later change to the global unit is not seen by rows
            // bound from this adapter.
            unitDetails = (ESSUnitBasicDetailsDAO) ESSDataLookups.getGlobalValue(new UnitBasicTypeToken(this, OtherResponseFragment.this).getType(),
                    "UNIT_BASIC_DETAILS");
        }

        @Override
        public int getItemCount() {
            // Counts the fragment's responseItems, which is the same list object onCreateView
            // passes in as items.
            return responseItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            // buildItems sets IS_HEADER on every map; a header maps to type 0 and anything else to
            // type 1, matching the layouts chosen in onCreateViewHolder.
            boolean isHeader = (boolean) items.get(position).get("IS_HEADER");
            if (!isHeader || !(boolean)items.get(position).get("IS_HEADER")) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ResponseViewHolder holder, int position) {
            try {
                final int viewType = getItemViewType(position);
                final Map<String, Object> holder_object = items.get(position);
                switch (viewType) {
                    case 0:
                        // Header text is chosen from IS_HOME_STORE alone.
                        if ((boolean)holder_object.get("IS_HOME_STORE")) {
                            holder.departmentView.setText(context.getString(R.string.R_1000000000327));
                        } else {
                            holder.departmentView.setText(context.getString(R.string.R_1000000000328));
                        }
                        break;
                    case 1:

                        holder.response = (ESSOtherResponseDao) holder_object.get("RESPONSE_DATA");
                        holder.requestType = (String) holder_object.get("REQUEST_TYPE");

                        try {

                            // For request type "AD" the date and time line is hidden; for any
                            // other type it shows the formatted shift date followed by the
                            // start-to-end time range.
                            if (!"AD".equals(holder.requestType)) {
                                // The end time wraps once past 1440: a start of 1320 with a
                                // duration of 180 gives 1500, which is shown as 60.
                                int endTime = holder.response.getStartTime() + holder.response.getDuration();
                                if (endTime > 1440) {
                                    endTime = endTime - 1440;
                                }

                                String time = DateTimeUtils.formatTimeRange(holder.response.getStartTime(), endTime, getActivity());

                                SimpleDateFormat dateFormat = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
                                // The shift date is a yyyyMMdd number, parsed with a fixed locale
                                // and reformatted with the device locale. A ParseException here
                                // skips the rest of this row's binding (status, name, unit, photo,
                                // responded-on), so a recycled view keeps what it showed before.
                                SimpleDateFormat sSdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
                                Date result = sSdf.parse("" + holder.response.getShiftDate());
                                String date = dateFormat.format(result);

                                    holder.shiftDateTimeView.setText(date + " " + time);

                                    holder.shiftDateTimeView.setVisibility(View.VISIBLE);
                            } else {
                                holder.shiftDateTimeView.setVisibility(View.GONE);
                            }
                            // Only status "D" shows the status label; every other status hides it.
                            if ("D".equals(holder.response.getStatus())) {
                                holder.statusView.setVisibility(View.VISIBLE);
                                holder.statusView.setText(context.getString(R.string.R_1000000000255));
                            } else {
                                holder.statusView.setVisibility(View.GONE);
                            }

                            // Starts as a placeholder associate, so the later getters have an
                            // object when no person id matches.
                            ESSAssociateDetailsDAO person = new ESSAssociateDetailsDAO("");
                            if (!CommonUtils.isListEmpty(persons)) {
                                for (int i = 0; i < persons.size(); i++) {
                                    if (holder.response.getPersonId() == persons.get(i).getPersonId()) {
                                        holder.responderNameView.setText(persons.get(i).getDisplayName());
                                        person = persons.get(i);
                                    }
                                }
                            }

                            // Unit line: if the responder's home unit id equals the cached current
                            // unit id, it shows "id - name" (for example "12 - North"), or just
                            // the id when the name is blank. Otherwise it shows the raw home unit
                            // id. A blank home unit id hides the line.
                            if (person != null && !CommonUtils.isBlank(person.getHomeUnitId())) {
                                holder.unitView.setVisibility(View.VISIBLE);
                                if (unitDetails != null && person.getHomeUnitId().equals(unitDetails.getUnitId())) {
                                    String unitId = unitDetails.getUnitId();
                                    String nameUnit = unitDetails.getUnitName();
                                    if (!CommonUtils.isBlank(nameUnit)) {
                                        holder.unitView.setText(unitId + " - " +nameUnit);
                                    } else {
                                        holder.unitView.setText(unitId);
                                    }
                                } else {
                                    holder.unitView.setText(person.getHomeUnitId());
                                }
                            } else {
                                holder.unitView.setVisibility(View.GONE);
                            }
                            // Replaces the name set in the loop above with the response's
                            // responder name when it is present, else keeps the person's name.
                            holder.responderNameView.setText(holder.response.getResponderName() != null
                                    ? String.valueOf(holder.response.getResponderName()) : person.getDisplayName());

                            // Photo: a non-blank profile image path has its first character
                            // dropped ("/img/a.png" becomes "img/a.png") and is appended to the
                            // RWS base URL. It is then wrapped as a GlideUrl and loaded as a
                            // center-cropped bitmap into ProfileImageTarget, which makes it
                            // circular. With no path, or no connection object, the image falls
                            // back by gender code: "M", then "F", else a generic circular image.
                            ImageView imgProfilePic = holder.profileImageView;

                            if (person != null) {
                                if (!CommonUtils.isBlank(person.getProfileImageURL())) {
                                    String rwsUrl = RwsNetUtil.getRwsUrl(context) + person.getProfileImageURL().substring(1);

                                    GlideUrl httpConnection = DateTimeUtils.createConnection(rwsUrl);

                                    if (httpConnection != null) {
                                        BitmapTypeRequest<GlideUrl> builder = Glide.with(context)
                                                .load(httpConnection)
                                                .asBitmap();
                                        builder.centerCrop();
                                        builder.into(new ProfileImageTarget(this,imgProfilePic, imgProfilePic, person));
                                    } else if ("M".equals(person.getGenderCd())) {
                                        imgProfilePic.setImageResource(R.drawable.ess_default_profile_male);
                                    } else if ("F".equals(person.getGenderCd())) {
                                        imgProfilePic.setImageResource(R.drawable.ess_default_profile_female);
                                    } else {
                                        imgProfilePic.setImageResource(R.drawable.ess_circular_image);
                                    }
                                } else if ("M".equals(person.getGenderCd())) {
                                    imgProfilePic.setImageResource(R.drawable.ess_default_profile_male);
                                } else if ("F".equals(person.getGenderCd())) {
                                    imgProfilePic.setImageResource(R.drawable.ess_default_profile_female);
                                } else {
                                    imgProfilePic.setImageResource(R.drawable.ess_circular_image);
                                }
                            } else {
                                imgProfilePic.setImageResource(R.drawable.ess_circular_image);
                            }

                            // Responded-on time: the numeric yyyyMMddHHmmss value is parsed with a
                            // fixed locale and shown with the alternate date-time pattern, with
                            // the AM/PM markers forced to lowercase "am" and "pm".
                            SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.dateTimePatternAlt, Locale.getDefault());
                            DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
                            symbols.setAmPmStrings(new String[]{"am", "pm"});
                            sdf.setDateFormatSymbols(symbols);
                            SimpleDateFormat respExpectedFromDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                            holder.respondedOnView.setText(sdf.format(respExpectedFromDateFormat.parse("" + holder.response.getResponseDateTime())));
                        } catch (ParseException ex) {
                            AppLog.error(TAG, ex);
                        }
                        break;
                }

            } catch (Exception ex) {
                // Catches anything the inner ParseException handler does not, such as a
                // ClassCastException from a map value, and logs it, so one bad row does not stop
                // the list.
                AppLog.error(TAG, ex);
            }

        }

        @NonNull
        @Override
        public ResponseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both layouts are inflated without a parent; getItemViewType only returns 0 or 1, so
            // one of the two cases always supplies the view.
            View view = null;
            switch (viewType) {
                case 0:
                    view = inflater.inflate(R.layout.ess_store_schedule_hdr, null);
                    break;
                case 1:
                    view = inflater.inflate(R.layout.ess_other_responses_list_item, null);
                    break;
            }
            return new ResponseViewHolder(view);
        }

        /**
         * One holder class serves both layouts; ids absent from the inflated layout come back
         * null, and binding only touches the fields its own view type uses.
         */
        class ResponseViewHolder extends RecyclerView.ViewHolder {

            ESSOtherResponseDao response;
            String requestType;
            TextView departmentView, shiftDateTimeView, responderNameView, unitView, respondedOnView, statusView;
            ImageView profileImageView;

            public ResponseViewHolder(View view) {
                super(view);
                try {
                    departmentView = view.findViewById(R.id.TV_dept);
                    shiftDateTimeView = view.findViewById(R.id.tv_shift_date_time);
                    responderNameView = view.findViewById(R.id.tv_responder_name);
                    unitView = view.findViewById(R.id.tv_unit);
                    respondedOnView = view.findViewById(R.id.tv_responded_on);
                    statusView = view.findViewById(R.id.tv_status);
                    profileImageView = view.findViewById(R.id.profile_image);
                } catch (Exception ex) {
                    AppLog.error(TAG, ex);
                }
            }
        }
    }

    /**
     * Orders by status descending using String.compareTo, then by numeric responseDateTime
     * ascending, so older responses come first within a status. Example: statuses "D" and "A" put
     * the "D" response first, and two "A" responses at 200 and 100 sort as 100, 200. A null status
     * throws NullPointerException, which buildItems catches.
     */
    private class ResponseComparator implements Comparator<ESSOtherResponseDao> {

        @Override
        public int compare(ESSOtherResponseDao t1, ESSOtherResponseDao t2) {
            int result = t2.getStatus().compareTo(t1.getStatus());
            if (result != 0) {
                return result;
            } else {
                if(t1.getResponseDateTime() < t2.getResponseDateTime()){
                    return -1;
                }
                else if(t1.getResponseDateTime() > t2.getResponseDateTime()){
                    return 1;
                }
                else if(t1.getResponseDateTime() == t2.getResponseDateTime()){
                    return 0;
                }
                return 0;
            }

        }
    }
}
