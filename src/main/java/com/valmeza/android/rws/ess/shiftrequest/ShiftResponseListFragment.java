/*
 * Lists the responses to the current shift request held in ESSMainMyShiftRequest.responsesList.
 * onCreateView reads the requestType, isShared and isReleased arguments and the cross-site feature
 * flag, and decides whether the preference star may be shown. It then calls loadItems to fill
 * items, a list of maps keyed IS_HEADER, IS_HOME_STORE and RESPONSE_DATA, which
 * ResponseListAdapter renders as header or response rows. Responses are ordered by
 * ResponseComparator, and addResponses splits them into home-store and other-store groups with
 * optional section headers. Star taps, confirmations and server replies go through separate
 * listener and callback classes that receive this fragment.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.gson.reflect.TypeToken;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class ShiftResponseListFragment extends BaseFragment {

    static final String logTag = "$" + ShiftResponseListFragment.class.getSimpleName() + "$";
    private String requestType;
    private boolean isShared;
    private boolean isReleased;
    /**
     * Filled by loadItems and shared by reference with ResponseListAdapter, so its contents decide
     * the rows shown.
     */
    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

    /**
     * True only when the PRODUCT_FEATURES map holds "Y" for ENABLE_CROSS_SITE. Together with
     * isShared, it turns on the store section headers in addResponses.
     */
    private boolean crossSiteEnabled = false;
    private ESSApplication application;
    private Map<String, String> productFeatures;

    RecyclerView recyclerView;

    /**
     * Rebuilds items from the static response list; clearing first stops repeated calls from
     * duplicating rows. For "MySW" requests the rows depend on the advertised request. With no
     * specific other person (id 0), every response is grouped through addResponses. Otherwise only
     * the first sorted response is shown, and if the advertised request is null no rows are added.
     * Any other request type goes straight to addResponses.
     */
    private void loadItems() {
        try {
            items.clear();
            ESSUnitBasicDetailsDAO unitBasicDetailsDAO = (ESSUnitBasicDetailsDAO) ESSDataLookups.getGlobalValue(new TypeToken<ESSUnitBasicDetailsDAO>() {
            }.getType(), "UNIT_BASIC_DETAILS");
            if (ESSMainMyShiftRequest.responsesList != null && ESSMainMyShiftRequest.responsesList.getResponseList() != null) {
                List<ESSOtherResponseDao> allResponseData = ESSMainMyShiftRequest.responsesList.getResponseList();
                // Sorts the list returned by getResponseList in place, before any rows are picked
                // from it.
                Collections.sort(allResponseData, new ResponseComparator());
                try {
                    if (requestType.equals("MySW")) {
                        if (ESSMainMyShiftRequest.advertisedShiftRequest != null) {
                            if (ESSMainMyShiftRequest.advertisedShiftRequest.getOtherPersonId() == 0) {
                                addResponses(allResponseData);
                            } else {
                                TreeMap<String, Object> itemsList = new TreeMap<>();
                                // swap with a specific person: only the first response is shown
                                int unitSkey = unitBasicDetailsDAO.getUnitSkey();
                                // loadItems is only called after onCreateView found the list
                                // non-empty, so index 0 exists here.
                                ESSOtherResponseDao dao = allResponseData.get(0);
                                itemsList.put("IS_HEADER", false);
                                itemsList.put("RESPONSE_DATA", dao);
                                // The home-store flag compares the response's unit skey with the
                                // current unit's skey from UNIT_BASIC_DETAILS.
                                if (unitSkey == dao.getUnitSkey()) {
                                    itemsList.put("IS_HOME_STORE", true);
                                } else {
                                    itemsList.put("IS_HOME_STORE", false);
                                }
                                items.add(itemsList);
                            }
                        }
                    } else {
                        addResponses(allResponseData);
                    }
                } catch (Exception e) {
                    AppLog.error(logTag, e);
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ess_fragment_select_preferences, container,
                false);

        try {
            if (isAdded() && getActivity() != null) {
                application = (ESSApplication) getActivity().getApplicationContext();
                productFeatures = (Map<String, String>) ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
                crossSiteEnabled = "Y".equals(productFeatures.get("ENABLE_CROSS_SITE"));
                RelativeLayout mainLayout = view.findViewById(R.id.LL_resp_list);
                recyclerView = view.findViewById(R.id.lv_response_list);
                TextView emptyList = view.findViewById(android.R.id.empty);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                // Any missing argument leaves requestType null or the boolean false.
                Bundle bundle = getArguments();
                if (bundle != null) {
                    if (bundle.containsKey("requestType")) {
                        requestType = bundle.getString("requestType");
                    }
                    if (bundle.containsKey("isShared")) {
                        isShared = bundle.getBoolean("isShared");
                    }
                    if (bundle.containsKey("isReleased")) {
                        isReleased = bundle.getBoolean("isReleased");
                    }
                }

                // For "MySW" the star is shown only for an open swap (other person id 0), and
                // stays false if advertisedShiftRequest is null; every other type shows it. This
                // runs before the adapter is set, because onBindViewHolder reads the flag.
                if ("MySW".equals(requestType)) {
                    if (ESSMainMyShiftRequest.advertisedShiftRequest != null) {
                        showPreference = ESSMainMyShiftRequest.advertisedShiftRequest.getOtherPersonId() == 0;
                    }
                } else {
                    showPreference = true;
                }

                if (ESSMainMyShiftRequest.responsesList != null) {
                    // A null or empty response list shows the empty-state text and hides the list
                    // layout.
                    if (CommonUtils.isListEmpty(ESSMainMyShiftRequest.responsesList.getResponseList()) || ESSMainMyShiftRequest.responsesList.getResponseList().size() <= 0) {
                        emptyList.setVisibility(View.VISIBLE);
                        mainLayout.setVisibility(View.GONE);
                    } else {
                        emptyList.setVisibility(View.GONE);
                        mainLayout.setVisibility(View.VISIBLE);
                        // loadItems runs before the adapter is built, so items already holds the
                        // rows for the first layout.
                        loadItems();

                        ResponseListAdapter adapter;
                        // Without person details the adapter gets an empty list, so no response is
                        // matched to an associate.
                        if (ESSMainMyShiftRequest.personDetailsList != null) {
                            adapter = new ResponseListAdapter(getActivity(), items, ESSMainMyShiftRequest.personDetailsList.getPersonDetailsList());
                        } else {
                            adapter = new ResponseListAdapter(getActivity(), items, new ArrayList<ESSAssociateDetailsDAO>());
                        }
                        // Each onCreateView call adds one divider decoration to this recycler.
                        recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    emptyList.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return view;
    }

    /**
     * Counts the headers added in the current pass of addResponses. It is reset to 0 before each
     * pass, so each group gets at most one header.
     */
    int headerCount = 0;

    /**
     * Appends response rows to items in two passes over the sorted list. The first pass takes
     * responses whose unit skey equals the current unit's, the second those from other units;
     * responses with unit skey 0 are left out of both. A header goes before a group only when
     * (crossSiteEnabled && isShared) || isReleased and the type is neither "AD" nor "MyAD".
     * Example: with cross-site on, isShared true, type "SW" and sorted responses A (home), B
     * (other), C (home), items becomes home header, A, C, other header, B.
     */
    private void addResponses(List<ESSOtherResponseDao> allResponseData) {
        try {
            if (isAdded() && getActivity() != null) {
                ESSUnitBasicDetailsDAO unitBasicDetailsDAO = (ESSUnitBasicDetailsDAO) ESSDataLookups.getGlobalValue(new TypeToken<ESSUnitBasicDetailsDAO>() {
                }.getType(), "UNIT_BASIC_DETAILS");
                int unitSkey = unitBasicDetailsDAO.getUnitSkey();
                // Sorting here as well keeps each group in comparator order even when the list
                // passed in is unsorted.
                Collections.sort(allResponseData, new ResponseComparator());

                headerCount = 0;
                for (int i = 0; i < allResponseData.size(); i++) {
                    ESSOtherResponseDao dao = allResponseData.get(i);
                    if ((Integer.valueOf(dao.getUnitSkey()) != null && dao.getUnitSkey() != 0) && (unitSkey == dao.getUnitSkey())) {
                        if ((crossSiteEnabled && isShared) || isReleased) {
                            if (headerCount == 0) { // header will be shown only once - not each time.
                                if (!requestType.equals("AD")&&!"MyAD".equals(requestType)) {
                                    TreeMap<String, Object> itemsList = new TreeMap<>();
                                    itemsList.put("IS_HEADER", true);
                                    itemsList.put("IS_HOME_STORE", true);
                                    items.add(itemsList);
                                    headerCount++;
                                }
                            }
                        }
                        TreeMap<String, Object> itemsList = new TreeMap<>();
                        itemsList.put("IS_HEADER", false);
                        itemsList.put("IS_HOME_STORE", true);
                        itemsList.put("RESPONSE_DATA", dao);
                        items.add(itemsList);
                    }
                }
                headerCount = 0;
                for (int i = 0; i < allResponseData.size(); i++) {
                    ESSOtherResponseDao dao = allResponseData.get(i);
                    if ((Integer.valueOf(dao.getUnitSkey()) != null && dao.getUnitSkey() != 0) && (unitSkey != dao.getUnitSkey())) {
                        if (headerCount == 0) {
                            if (!requestType.equals("AD")&&!"MyAD".equals(requestType)) {
                                if ((crossSiteEnabled && isShared) || isReleased) {
                                    TreeMap<String, Object> itemsList = new TreeMap<>();
                                    itemsList.put("IS_HEADER", true);
                                    itemsList.put("IS_HOME_STORE", false);
                                    items.add(itemsList);
                                    headerCount++;
                                }
                            }
                        }
                        TreeMap<String, Object> itemsList = new TreeMap<>();
                        itemsList.put("IS_HEADER", false);
                        // Rows in the other-store group also carry IS_HOME_STORE true; the adapter
                        // reads that flag only on header rows.
                        itemsList.put("IS_HOME_STORE", true);
                        itemsList.put("RESPONSE_DATA", dao);
                        items.add(itemsList);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Renders items. Header rows (view type 0) show a home-store or other-store label. Response
     * rows (view type 1) show the shift date and time, responder, home unit, a status or the
     * preference star, a profile image and the response time. It reads showPreference from the
     * outer fragment and passes star taps to ShiftActionClickListener.
     */
    class ResponseListAdapter extends RecyclerView.Adapter<ResponseListAdapter.ResponseViewHolder> {
        final ShiftResponseListFragment fragment = ShiftResponseListFragment.this;
        Context context;
        /**
         * Holds the same list object as the fragment's items field, which getItemCount reads
         * directly.
         */
        private List<Map<String, Object>> items = null;
        private LayoutInflater inflater;
        private List<ESSAssociateDetailsDAO> associates;
        private ESSUnitBasicDetailsDAO unitDetails;

        ResponseListAdapter(Context context, List<Map<String, Object>> itemList, List<ESSAssociateDetailsDAO> associates) {
            try {
                this.context = context;
                this.items = itemList;
                this.associates = associates;
                this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Current unit details, read once here and compared with each associate's home
                // unit id during binding.
                this.unitDetails = ESSDataLookups.getUnitBasicDetails();
            } catch (Exception e) {
                AppLog.error(logTag, e);
            }
        }

        @Override
        public int getItemCount() {
            return ShiftResponseListFragment.this.items.size();
        }

        /**
         * Returns 0 for header maps and 1 for response maps. If the lookup throws, for example
         * when a map has no IS_HEADER value to unbox, the error is logged and 999 is returned; 999
         * matches no case in onCreateViewHolder or onBindViewHolder.
         */
        @Override
        public int getItemViewType(int position) {
            try {
                boolean isHeader = (Boolean) items.get(position).get("IS_HEADER");
                int viewType = 0;
                if (!isHeader && !((Boolean) items.get(position).get("IS_HEADER"))) {
                    viewType = 1;
                }
                return viewType;
            } catch (Exception e) {
                AppLog.error(logTag, e);
                return 999;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ResponseViewHolder holder, int position) {
            try {
                int viewType = getItemViewType(position);
                Map<String, Object> requestData = items.get(position);
                switch (viewType) {
                    case 0:
                        // The header label picks one of two strings by IS_HOME_STORE.
                        if ((Boolean) requestData.get("IS_HOME_STORE")) {
                            holder.department.setText(context.getString(R.string.R_1000000000327));
                        } else {
                            holder.department.setText(context.getString(R.string.R_1000000000328));
                        }

                        break;
                    case 1:
                        holder.response = (ESSOtherResponseDao) requestData.get("RESPONSE_DATA");

                        try {

                            // Uses the same single wrap at 1440 as elsewhere: start 1380 plus
                            // duration 120 gives 1500, which is shown as 60.
                            int endTime = holder.response.getStartTime() + holder.response.getDuration();
                            if (endTime > 1440) {
                                endTime = endTime - 1440;
                            }
                            String st = DateTimeUtils.formatTimeRange(holder.response.getStartTime(), endTime, getActivity());
                            SimpleDateFormat dateFormat = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
                            // The shift date digits, in yyyyMMdd form, are formatted in the device
                            // locale and joined to the time range with a space.
                            String date = dateFormat.format(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(holder.response.getShiftDate() + ""));
                            holder.shiftDateTime.setText(date+ " " +st);

                            // Status "D" shows the status text and hides the star, whatever
                            // showPreference holds.
                            if ("D".equals(holder.response.getStatus())) {
                                holder.status.setVisibility(View.VISIBLE);
                                holder.status.setText(context.getString(R.string.R_1000000000255));
                                holder.preferenceButton.setVisibility(View.GONE);
                            } else {
                                holder.status.setVisibility(View.GONE);
                                if (showPreference) {
                                    holder.preferenceButton.setVisibility(View.VISIBLE);
                                    // The tag records the star state: 1 when the stored preference
                                    // is "Y", and 0 when it is anything else or blank.
                                    if (!CommonUtils.isBlank(holder.response.getResponsePreference())) {
                                        if ("Y".equals(holder.response.getResponsePreference())) {
                                            holder.preferenceButton.setTag(1);
                                            holder.preferenceButton.setBackground(context.getResources().getDrawable(R.drawable.ess_star_selected));
                                        } else {
                                            holder.preferenceButton.setTag(0);
                                            holder.preferenceButton.setBackground(context.getResources().getDrawable(R.drawable.ess_star));
                                        }
                                    } else {
                                        holder.preferenceButton.setTag(0);
                                        holder.preferenceButton.setBackground(context.getResources().getDrawable(R.drawable.ess_star));
                                    }
                                } else {
                                    holder.preferenceButton.setVisibility(View.GONE);
                                }
                            }

                            // Starts as a placeholder built with "", so the unit and image code
                            // below has an object even when no associate's person id matches.
                            ESSAssociateDetailsDAO associateDetailsDAO = new ESSAssociateDetailsDAO("");
                            if (!CommonUtils.isListEmpty(associates)) {
                                // The loop does not stop at a match, so when person ids are
                                // duplicated the last match wins.
                                for (int m = 0; m < associates.size(); m++) {
                                    if (holder.response.getPersonId() == associates.get(m).getPersonId()) {
                                        holder.responderName.setText(associates.get(m).getDisplayName());
                                        associateDetailsDAO = associates.get(m);
                                    }
                                }
                            }

                            // The unit line appears only when the associate has a home unit id. It
                            // reads "<unitId> - <unitName>" when that id equals the current unit's
                            // id and a name exists; otherwise it shows the raw id.
                            if (associateDetailsDAO != null && !CommonUtils.isBlank(associateDetailsDAO.getHomeUnitId())) {
                                holder.unitId.setVisibility(View.VISIBLE);
                                if (unitDetails != null) {
                                    if (associateDetailsDAO.getHomeUnitId().equals(unitDetails.getUnitId())) {
                                        String unitId = unitDetails.getUnitId();
                                        String unitName = unitDetails.getUnitName();
                                        if (!CommonUtils.isBlank(unitName)) {
                                            holder.unitId.setText(unitId + " - " + unitName);
                                        } else {
                                            holder.unitId.setText(unitId);
                                        }
                                    } else {
                                        holder.unitId.setText(associateDetailsDAO.getHomeUnitId());
                                    }
                                } else {
                                    holder.unitId.setText(associateDetailsDAO.getHomeUnitId());
                                }
                            } else {
                                holder.unitId.setVisibility(View.GONE);
                            }

                            // Replaces any display name set in the associate loop with the
                            // response's own responder name.
                            holder.responderName.setText(holder.response.getResponderName() + "");

                            ImageView imageView = holder.profileImage;
                            ESSAssociateDetailsDAO finalAssociateDetailsDAO = associateDetailsDAO;
                            if (finalAssociateDetailsDAO == null) {
                                holder.profileImage.setImageResource(R.drawable.ess_circular_image);
                            } else if (!CommonUtils.isBlank(finalAssociateDetailsDAO.getProfileImageURL())) {
                                String url = RwsNetUtil.getAppUrl(context);
                                final GlideUrl connection = DateTimeUtils.createConnection(url + finalAssociateDetailsDAO.getProfileImageURL().substring(1));
                                if (connection != null) {
                                    final BitmapTypeRequest<GlideUrl> image = Glide.with(context).load(connection).asBitmap();
                                    image.centerCrop();

                                    image.into(new AvatarBitmapTarget(this, imageView, imageView, finalAssociateDetailsDAO));
                                } else if ("M".equals(finalAssociateDetailsDAO.getGenderCd())) {
                                    holder.profileImage.setImageResource(R.drawable.ess_default_profile_male);
                                } else if ("F".equals(finalAssociateDetailsDAO.getGenderCd())) {
                                    holder.profileImage.setImageResource(R.drawable.ess_default_profile_female);
                                } else {
                                    holder.profileImage.setImageResource(R.drawable.ess_circular_image);
                                }
                            } else if ("M".equals(finalAssociateDetailsDAO.getGenderCd())) {
                                holder.profileImage.setImageResource(R.drawable.ess_default_profile_male);
                            } else if ("F".equals(finalAssociateDetailsDAO.getGenderCd())) {
                                holder.profileImage.setImageResource(R.drawable.ess_default_profile_female);
                            } else {
                                holder.profileImage.setImageResource(R.drawable.ess_circular_image);
                            }

                            // The click handler is attached only when the star is visible, and it
                            // receives this adapter, the row position and the holder.
                            if (holder.preferenceButton.getVisibility() == View.VISIBLE) {
                                holder.preferenceButton.setOnClickListener(new ShiftActionClickListener(this, position, holder));
                            }
                            // The response time digits, in yyyyMMddHHmmss form, are parsed in the
                            // US locale and shown with the app's date-time pattern. The AM/PM
                            // markers are forced to lower-case "am" and "pm".
                            SimpleDateFormat requestedDateTime = new SimpleDateFormat(AppGlobals.dateTimePatternAlt, Locale.getDefault());
                            DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
                            String[] string = {"am", "pm"};
                            symbols.setAmPmStrings(string);
                            requestedDateTime.setDateFormatSymbols(symbols);
                            String dateTime = requestedDateTime.format(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(holder.response.getResponseDateTime() + ""));

                            holder.requestedOn.setText(dateTime);
                        } catch (ParseException e) {
                            AppLog.error(logTag, e);
                        }
                        break;
                }
            } catch (Exception e) {
                AppLog.error(logTag, e);
            }
        }

        @NonNull
        @Override
        public ResponseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case 0: // header view
                    view = inflater.inflate(R.layout.ess_store_schedule_hdr, null);
                    break;
                case 1: // item view
                    view = inflater.inflate(R.layout.ess_response_list_item, null);
                    break;
            }
            return new ResponseViewHolder(view);
        }

        /**
         * One holder class serves both layouts. Views missing from the header layout come back
         * null from findViewById, so header rows use only department.
         */
        class ResponseViewHolder extends RecyclerView.ViewHolder {

            ESSOtherResponseDao response;
            TextView department;
            TextView shiftDateTime;
            TextView responderName, unitId, requestedOn, status;
            ImageView profileImage;
            ImageButton preferenceButton;

            public ResponseViewHolder(View itemView) {
                super(itemView);

                try {
                    department = itemView.findViewById(R.id.TV_dept);
                    shiftDateTime = itemView.findViewById(R.id.tv_shift_date_time);
                    responderName = itemView.findViewById(R.id.tv_responder_name);
                    unitId = itemView.findViewById(R.id.tv_unit_id);
                    requestedOn = itemView.findViewById(R.id.tv_requested_on);
                    status = itemView.findViewById(R.id.tv_status);
                    profileImage = itemView.findViewById(R.id.profile_image);
                    preferenceButton = itemView.findViewById(R.id.BTN_preference);
                } catch (Exception e) {
                    AppLog.error(logTag, e);
                }

            }
        }
    }

    /**
     * Builds a two-button confirmation with a fixed title and the given message. The title
     * argument is not displayed; it goes, with the code and status, to RequestConfirmClickListener
     * on the positive button. The negative button uses ConfirmDismissListener.
     */
    final void showConfirmDialog(Context ctx, String houseCildCode, String title, int dialogStatus, String message) {
        try {
            if (isAdded() && getActivity() != null) {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(getString(R.string.R_1000000000193));
                alertDialog.setMessage(message);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000118), new RequestConfirmClickListener(this, houseCildCode, title, dialogStatus));
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.R_1000000000119), new ConfirmDismissListener(this));
                alertDialog.show();
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Posts the preference for one response to the trade board service, sending 0 instead of type
     * when delete is non-zero. For example, type 1 with delete 0 sends 1, and type 1 with delete 1
     * sends 0. StarResponseCallback handles the reply with this fragment.
     */
    final void updatePreference(int responseId, int type, int delete) {
        ApiUtils.createRxService(ShiftRequestApi.class, RwsNetUtil.getAppUrl(getContext()), getContext())
                .postShiftTradeBoardResponse(responseId, delete != 0 ? 0 : type).execute(getContext(), new StarResponseCallback(this));
    }

    /**
     * Defaults to false; set in onCreateView from the request type and read by the adapter when
     * binding rows.
     */
    private boolean showPreference = false;

    /**
     * Single-button alert whose OK button is handled by ErrorDismissListener.
     */
    @Override
    public void showAlert(String title, String message) {
        try {
            if (isAdded() && getActivity() != null) {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(title);
                alertDialog.setMessage(message);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new ErrorDismissListener(this));
                alertDialog.show();
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Orders by status descending as strings, then by response date-time ascending. For example, a
     * "D" response sorts before an "A" response, and two "A" responses sort oldest first.
     */
    private class ResponseComparator implements Comparator<ESSOtherResponseDao> {

        @Override
        public int compare(ESSOtherResponseDao r1, ESSOtherResponseDao r2) {

            int retnVal = r2.getStatus().compareTo(r1.getStatus());

            if (retnVal != 0) {
                return retnVal;
            }

            if (r1.getResponseDateTime() < r2.getResponseDateTime()) {
                return -1;
            } else if (r1.getResponseDateTime() > r2.getResponseDateTime()) {
                return 1;
            } else if (r1.getResponseDateTime() == r2.getResponseDateTime()) {
                return 0;
            }
            return retnVal;
        }
    }

}
