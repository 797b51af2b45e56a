/*
 * A selection screen that, based on the SEL_OP extra, asks ShiftRequestApi for units ("SSC") or
 * for swap-candidate associates ("SAC") and lists them in a RecyclerView with a search box.
 * onCreate finds the views and reads associate data and FLOATER_VERSION from global lookups, then
 * readIntentExtras picks the load path. That order matters, because the SSC path reads isFloater
 * and floaterVersion. Replies go to callback objects built with this activity. Each of the three
 * inner adapters holds a full list and a filtered copy, and row clicks are handed to separate
 * listener classes.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTaskArray;
import com.valmeza.android.rws.ess.model.ESSNonHomeContactInfoData;
import com.valmeza.android.rws.ess.model.ESSNonHomeStoreDetailsMap;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsData;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAssociateListDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAssociateListForSwapDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSSwapDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ESSSelectorActivity extends BaseActivity {

    /**
     * A package-visible alias of this activity for helpers that are given the activity.
     */
    BaseActivity baseActivity = this;
    private ESSAssociateDetailsDAO associateDetails;
    private TextView titleView;
    EditText searchView;
    RecyclerView recyclerView;
    ESSAssociateListForSwapDao associateListForSwapDao;
    ESSNonHomeStoreDetailsMap nonHomeStoreDetails;
    UnitSelectorAdapter unitAdapter;
    AssociateSelectorAdapter associateAdapter;
    ContactSelectorAdapter nonHomeContactAdapter;
    String selectedOption;
    /**
     * Parsed with Integer.parseInt in loadSwapUnits, so it must hold digits by then;
     * readIntentExtras never sets it.
     */
    String requestedSeqNo;
    String selectionValue;
    /**
     * The SEL_OP value: "SSC" loads units and "SAC" loads swap candidates; any other value, or no
     * extras, loads nothing and the list stays empty.
     */
    String selOp;
    /**
     * Defaults to the current date when SEL_DATE is absent; it is read only on the SSC path, which
     * needs extras, so it is set whenever it is used.
     */
    private Date selectedDate;
    TextView emptyView;
    /**
     * Replaced on the SAC path by the selNonHomeStoreItemCode extra, which can make it null; it
     * becomes the unit id only when a non-home store is selected.
     */
    private String nonHomeStoreItemCode = "";
    ESSApplication app;
    static final String TAG = "$"+ ESSSelectorActivity.class.getSimpleName()+"$";
    /**
     * Chooses both the unit id source and the cross-store endpoint in loadSwapCandidates;
     * getBoolean gives false when the extra is missing.
     */
    private boolean nonHomeStoreSelected;
    /**
     * Filled from the int extra "date" turned into text; stays empty when absent and is sent
     * unchanged to the eligible-associate calls.
     */
    private String dateExtra = "";
    /**
     * These defaults remain when reading the floater data fails. SSC loads floater-eligible units
     * only for a floater with version 2; version "1", or a non-numeric value that leaves -1, loads
     * shared unit details instead.
     */
    boolean isFloater = true;
    int floaterVersion = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or every view lookup returns
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_thm2_111_selector);
        // Any failure during setup is logged, and the activity stays open with whatever was set
        // before the error.
        try {
            app = (ESSApplication) getApplicationContext();
            associateDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new SelectorAssociateTypeToken(this).getType(), "ASSOCIATE_DATA");
            Map<?, ?> map_product_features = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
            titleView = findViewById(R.id.tv_title);
            emptyView = findViewById(R.id.tv_empty);
            searchView = findViewById(R.id.et_search);
            recyclerView = findViewById(R.id.recycler_view_selection);
            // Without a layout manager the RecyclerView lays out no rows.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            ListDividerDecoration dividerItemDecoration = new ListDividerDecoration(this, LinearLayout.VERTICAL);
            recyclerView.addItemDecoration(dividerItemDecoration);

            // A separate try, so missing associate data or a non-numeric FLOATER_VERSION only
            // warns and setup continues with the defaults.
            try {
                isFloater = associateDetails.isFloater();
                if (map_product_features.containsKey("FLOATER_VERSION"))
                    floaterVersion = Integer.parseInt((String) map_product_features.get("FLOATER_VERSION"));
            } catch (Exception e) {
                AppLog.warn(TAG, e);
            }
            // Runs after titleView is found and the floater values are read, because the chosen
            // path sets the title and branches on those values.
            readIntentExtras();
            ImageButton btn_home = findViewById(R.id.btn_home);
            btn_home.setOnClickListener(new CloseSelectorClickListener(this));
            searchView.addTextChangedListener(new SearchTextWatcher(this));
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
    }

    /**
     * Requests trade details for the generated shift. It falls back to the home unit when no shift
     * unit was given, and it parses both sequence numbers as ints without catching a
     * NumberFormatException. The reply goes to SelectionResultCallback.
     */
    final void loadSwapUnits() {
        ShiftRequestApi api = ApiUtils.createRxService(
                ShiftRequestApi.class,
                RwsNetUtil.getRwsUrl(this),this
        );
        int personId = associateDetails.getPersonId();
        // This writes the field, so the home-unit fallback also applies to later reads of
        // shiftUnitId.
        if(CommonUtils.isBlank(shiftUnitId)) shiftUnitId = associateDetails.getHomeUnitId();
        api.getAdvancedShiftTradeDetails(genShiftId,personId,shiftUnitId,Integer.parseInt(shiftSeqNo),Integer.parseInt(requestedSeqNo))
                .observe(this,new SelectionResultCallback(this));
    }

    /**
     * Copied from intent extras; genShiftId and shiftSeqNo are parsed as ints by the swap loads,
     * so a missing extra throws there.
     */
    private String genShiftId, shiftSeqNo, shiftUnitId;

    ESSMeetingAndTaskArray meetingAndTaskArray;

    /**
     * Reads the extras and starts exactly one load chosen by selOp; an exception, including a
     * parse failure inside a loader, is logged here.
     */
    private void readIntentExtras() {
        try {
            Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                selOp = extras.getString("SEL_OP");
                if (extras.containsKey("SEL_DATE"))
                    selectedDate = (Date) extras.getSerializable("SEL_DATE");
                else
                    selectedDate = new Date();
                if (extras.containsKey("genShiftID"))
                    genShiftId = extras.getString("genShiftID");
                if (extras.containsKey("shiftSeqNo"))
                    shiftSeqNo = extras.getString("shiftSeqNo");
                if (extras.containsKey("shiftUnitId"))
                    shiftUnitId = extras.getString("shiftUnitId");
                if (extras.containsKey("date"))
                    dateExtra = String.valueOf(extras.getInt("date"));
            }
            if ("SSC".equals(selOp)) {
                titleView.setText(this.getString(R.string.R_1000000000446));
                // Both conditions must hold; a non-floater with version 2 still goes to
                // loadOtherMeetings.
                if(isFloater && floaterVersion == 2 )
                {
                    loadAssociateMeetings();
                }
                else
                {
                    loadOtherMeetings();
                }
            } else if ("SAC".equals(selOp)) {
                titleView.setText(this.getString(R.string.R_1000000000499));
                // The non-home flags come only from extras, so without them nonHomeStoreSelected
                // stays false and the item code stays empty.
                if (extras != null) {
                    nonHomeStoreSelected = extras.getBoolean("isNonHomeStoreSelected");
                    nonHomeStoreItemCode = extras.getString("selNonHomeStoreItemCode");
                }

                loadSwapCandidates();
            }
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
    }

    /**
     * Builds an ESSSwapDao and calls the same-store or cross-store eligible-associates endpoint,
     * with the result going to SwapListCallback. The unit id is the non-home item code when a
     * non-home store is selected, otherwise shiftUnitId, or the home unit when that is blank. The
     * associate data is looked up again here rather than taken from the field.
     */
    private void loadSwapCandidates() {
        ESSAssociateDetailsDAO associateDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new SelectorDetailsTypeToken(this).getType(), "ASSOCIATE_DATA");
        ShiftRequestApi api=ApiUtils.createRxService(
                ShiftRequestApi.class,RwsNetUtil.getRwsUrl(this),this
        );
        ESSSwapDao swapDao=new ESSSwapDao();
        if(!nonHomeStoreSelected){
            if(!CommonUtils.isBlank(shiftUnitId)){
                swapDao.setUnitId(shiftUnitId);
            }
            else {
                swapDao.setUnitId(associateDetails.getHomeUnitId());
            }
        }
        else{
            swapDao.setUnitId(nonHomeStoreItemCode);
        }
        // Both compatibility checks are requested on every call from this screen.
        swapDao.setCheckDeptCompatibility(true);
        swapDao.setCheckTaskEligibility(true);
        swapDao.setLoggedInPersonId(associateDetails.getPersonId());
        swapDao.setGenShiftId(Integer.parseInt(genShiftId));
        swapDao.setShiftSeqNo(Integer.parseInt(shiftSeqNo));
        (nonHomeStoreSelected ?  api.getEligibleAssociatesCrossStore(dateExtra,swapDao) : api.getEligibleAssociates(dateExtra,swapDao))
                .observe(this,new SwapListCallback(this));
    }

    /**
     * Covers the week containing selectedDate, with both bounds sent as yyyyMMdd strings; the
     * floater-eligible units go to UnitListCallback.
     */
    private void loadAssociateMeetings() {
        ShiftRequestApi service = ApiUtils.createRxService(
                ShiftRequestApi.class,
                RwsNetUtil.getRwsUrl(this),this
        );
        Date weekStart = DateTimeUtils.startOfWeek(selectedDate);
        Date weekEnd = DateTimeUtils.endOfWeek(selectedDate);
        // Locale.US keeps the formatted digits ASCII whatever the device locale is.
        String weekStartVal = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekStart);
        String weekEndVal = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekEnd);
        service.getFloaterEligibleUnits(associateDetails.getPersonId(), weekStartVal, weekEndVal)
                .observe(this,new UnitListCallback(this));
    }

    /**
     * Like loadAssociateMeetings, but the week end is derived from the computed week start, and
     * the reply is shared unit details for StoreDetailsCallback.
     */
    private void loadOtherMeetings() {
        ShiftRequestApi service = ApiUtils.createRxService(
                ShiftRequestApi.class,
                RwsNetUtil.getRwsUrl(this),this
        );
        Date weekStart = DateTimeUtils.startOfWeek(selectedDate);
        Date weekEnd = DateTimeUtils.endOfWeek(weekStart);
        String weekStartVal = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekStart);
        String weekEndVal = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekEnd);
        service.getSharedUnitDetailsForWeek(associateDetails.getPersonId(), weekStartVal, weekEndVal)
                .observe(this,new StoreDetailsCallback(this));
    }
    /**
     * Orders by String.compareTo, which is case-sensitive, so "Zeta" sorts before "alpha"; a null
     * unit name throws.
     */
    class UnitNameComparator implements Comparator<ESSUnitBasicDetailsData> {

        @Override
        public int compare(ESSUnitBasicDetailsData a, ESSUnitBasicDetailsData b) {
            return a.getUnitName().compareTo(b.getUnitName());
        }
    }
    /**
     * Same case-sensitive ordering, by the contact entry's unit name.
     */
    class ContactNameComparator implements Comparator<ESSNonHomeContactInfoData> {

        @Override
        public int compare(ESSNonHomeContactInfoData a, ESSNonHomeContactInfoData b) {
            return a.getUnitName().compareTo(b.getUnitName());
        }
    }
    /**
     * Case-sensitive ordering by display name, so uppercase initials come before lowercase ones.
     */
    class AssociateNameComparator implements Comparator<ESSAssociateListDao> {

        @Override
        public int compare(ESSAssociateListDao a, ESSAssociateListDao b) {
            return a.getDispName().compareTo(b.getDispName());
        }
    }

    /**
     * Lists non-home store contacts. The original list is kept for filtering, and the filtered
     * copy is what gets shown.
     */
    public class ContactSelectorAdapter extends RecyclerView.Adapter<ESSSelectorActivity.ContactSelectorAdapter.ContactViewHolder> {
        final ESSSelectorActivity activity = ESSSelectorActivity.this;
        private List<ESSNonHomeContactInfoData> contacts = null;
        List<ESSNonHomeContactInfoData> filteredContacts = null;
        private LayoutInflater inflater;

        /**
         * The list reference is stored, not copied, so a null list makes addAll throw; the error
         * is logged and the adapter shows zero rows.
         */
        ContactSelectorAdapter(Context context, ArrayList<ESSNonHomeContactInfoData> nonHomeContactInfoData) {
            try {
                this.contacts = nonHomeContactInfoData;
                filteredContacts = new ArrayList<ESSNonHomeContactInfoData>();
                filteredContacts.addAll(contacts);
                inflater = LayoutInflater.from(context);
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }

        @Override
        public int getItemCount() {
            return filteredContacts.size();
        }

        /**
         * Ids come from the item's hashCode, so equal or colliding items share an id.
         */
        @Override
        public long getItemId(int position) {
            ESSNonHomeContactInfoData nonHomeContactInfoData = filteredContacts.get(position);
            return nonHomeContactInfoData.hashCode();
        }

        @Override
        public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
            try {
                ESSNonHomeContactInfoData nonHomeContactInfoData = filteredContacts.get(position);
                // Each row reads as "unitId - unitName".
                holder.nameView.setText(nonHomeContactInfoData.getUnitId() + " - " + nonHomeContactInfoData.getUnitName());
            } catch (Exception ex) {
                AppLog.error(TAG, ex);
            }
        }

        @NonNull
        @Override
        public ContactSelectorAdapter.ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // All three adapters inflate the same ess_selected_item row layout.
            View contactView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ess_selected_item, parent, false);
            ContactSelectorAdapter.ContactViewHolder viewHolder = new ContactSelectorAdapter.ContactViewHolder(contactView);
            return viewHolder;
        }

        /**
         * The query argument is not read; the text comes from searchView. A name matches when it
         * contains the text, ignoring case, so "ma" keeps "Mall" and drops "Plaza". Empty text
         * matches every name, which restores the full list. A null name throws, leaving the list
         * partly rebuilt without a refresh.
         */
        void filterContacts(String query) {
            try {
                String filterValue = searchView.getText().toString();
                int textLength = filterValue.length();
                filteredContacts.clear();
                if (textLength == 0) {
                    filteredContacts.clear();
                }
                for (ESSNonHomeContactInfoData obj : contacts) {

                    String name = obj.getUnitName();
                    // A name shorter than the search text cannot contain it, so it is skipped
                    // before the contains test.
                    if (textLength <= name.length()) {
                        if (name.toLowerCase().contains(filterValue.toLowerCase()))
                            filteredContacts.add(obj);
                    }
                }
                // The whole list may have changed, so a full refresh is signalled rather than
                // item-level changes.
                notifyDataSetChanged();
            } catch (Exception ex) {
                AppLog.error(TAG, ex);
            }
        }

        /**
         * Each holder gives its click listener both itself and the adapter, so the listener can
         * find the clicked row in filteredContacts.
         */
        class ContactViewHolder extends RecyclerView.ViewHolder {
            final ContactSelectorAdapter adapter = ContactSelectorAdapter.this;
            TextView nameView;

            public ContactViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.TV_associate);

                itemView.setOnClickListener(new NonHomeContactClickListener(this, ContactSelectorAdapter.this));
            }
        }
    }

    /**
     * Lists units and supports filtering through UnitFilter; filteredUnits is package-visible so
     * that filter can replace its contents.
     */
    public class UnitSelectorAdapter extends RecyclerView.Adapter<UnitSelectorAdapter.UnitViewHolder> implements Filterable {

        final ESSSelectorActivity activity = ESSSelectorActivity.this;
        List<ESSUnitBasicDetailsData> units = null;
        List<ESSUnitBasicDetailsData> filteredUnits = null;
        private LayoutInflater inflater;

        UnitSelectorAdapter(Context context, ArrayList<ESSUnitBasicDetailsData> unitBasicDetails) {
            try {
                this.units = unitBasicDetails;
                filteredUnits = new ArrayList<>();
                filteredUnits.addAll(units);
                inflater = LayoutInflater.from(context);
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }

        @Override
        public Filter getFilter() {
            // A new UnitFilter is made on each call, and each one works on this adapter's lists.
            return new UnitFilter(this);
        }

        @Override
        public int getItemCount() {
            return filteredUnits.size();
        }

        @Override
        public long getItemId(int position) {
            ESSUnitBasicDetailsData unitData = filteredUnits.get(position);
            return unitData.hashCode();
        }

        @NonNull
        @Override
        public UnitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View contactView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ess_selected_item, parent, false);
            UnitViewHolder viewHolder = new UnitViewHolder(contactView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull UnitViewHolder holder, int position) {
            try {
                ESSUnitBasicDetailsData assListDet = filteredUnits.get(position);
                holder.nameView.setText(assListDet.getUnitName());
                // Both branches set a color because rows are recycled; a unit with category "F"
                // gets the header background, and any other row is reset to white so it does not
                // keep that color.
                if (("F").equals(assListDet.getUnitCategory()))
                    holder.backgroundView.setBackgroundColor(getResources().getColor(R.color.ess_default_hdr_background_color));
                else
                    holder.backgroundView.setBackgroundColor(getResources().getColor(R.color.ess_white_color));
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }

        class UnitViewHolder extends RecyclerView.ViewHolder {
            final UnitSelectorAdapter adapter = UnitSelectorAdapter.this;
            TextView nameView;

            RelativeLayout backgroundView;

            public UnitViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.TV_associate);
                backgroundView = itemView.findViewById(R.id.rl_select_item);
                itemView.setOnClickListener(new UnitSelectClickListener(this, UnitSelectorAdapter.this));
            }
        }
    }

    /**
     * Lists swap-candidate associates by display name, with the same full list and filtered copy
     * as the contact adapter.
     */
    public class AssociateSelectorAdapter extends RecyclerView.Adapter<ESSSelectorActivity.AssociateSelectorAdapter.AssociateViewHolder> {
        final ESSSelectorActivity activity = ESSSelectorActivity.this;
        private List<ESSAssociateListDao> associates = null;
        List<ESSAssociateListDao> filteredAssociates = null;
        private LayoutInflater inflater;

        AssociateSelectorAdapter(Context context, List<ESSAssociateListDao> associateListDaoArrayList) {
            try {
                this.associates = associateListDaoArrayList;
                filteredAssociates = new ArrayList<ESSAssociateListDao>();
                filteredAssociates.addAll(associates);
                inflater = LayoutInflater.from(context);
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }

        @Override
        public int getItemCount() {
            return filteredAssociates.size();
        }

        /**
         * Unlike the other adapters, the id is the position, so it changes whenever filtering
         * moves an item.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull AssociateViewHolder holder, int position) {

            try {
                ESSAssociateListDao assListDet = filteredAssociates.get(position);
                holder.nameView.setText(assListDet.getDispName());
            } catch (Exception ex) {
                AppLog.error(TAG, ex);
            }

        }

        @NonNull
        @Override
        public ESSSelectorActivity.AssociateSelectorAdapter.AssociateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View contactView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ess_selected_item, parent, false);
            ESSSelectorActivity.AssociateSelectorAdapter.AssociateViewHolder viewHolder = new ESSSelectorActivity.AssociateSelectorAdapter.AssociateViewHolder(contactView);
            return viewHolder;
        }

        /**
         * Same matching as filterContacts, applied to display names: empty text shows everyone,
         * and a null name aborts the rebuild before the refresh.
         */
        void filterAssociates(String query) {
            try {
                String filterValue = searchView.getText().toString();
                int textLength = filterValue.length();
                filteredAssociates.clear();
                if (textLength == 0) {
                    filteredAssociates.clear();
                }
                for (ESSAssociateListDao obj : associates) {

                    String name = obj.getDispName();
                    if (textLength <= name.length()) {
                        if (name.toLowerCase().contains(filterValue.toLowerCase()))
                            filteredAssociates.add(obj);
                    }
                }
                notifyDataSetChanged();
            } catch (Exception ex) {
                AppLog.error(TAG, ex);
            }
        }

        /**
         * Clicks are passed to AssociateClickListener along with this holder and the adapter.
         */
        class AssociateViewHolder extends RecyclerView.ViewHolder {
            final AssociateSelectorAdapter adapter = AssociateSelectorAdapter.this;
            protected TextView nameView;

            public AssociateViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.TV_associate);

                itemView.setOnClickListener(new AssociateClickListener(this, AssociateSelectorAdapter.this));
            }
        }
    }
}
