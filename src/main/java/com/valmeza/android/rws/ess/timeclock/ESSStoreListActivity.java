/*
 * Shows a searchable list of stores passed in by the launching Intent and returns the one the user
 * taps. onCreate reads the serialized STORE_LIST and the current STORE_ID extras, then either
 * fills the RecyclerView through StoreListAdapter or shows the error text for a missing or empty
 * list. StoreSearchTextWatcher on the search field drives StoreListAdapter.filter, which rebuilds
 * filteredStores and toggles the same list and error views. StoreItemClickListener on each row
 * sends the chosen filteredStores entry back as the activity result.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;

public class ESSStoreListActivity extends BaseActivity {

    /**
     * Log tag wrapped in dollar signs; StoreItemClickListener logs under it too.
     */
    static final String TAG = "$" + ESSStoreListActivity.class.getSimpleName() + "$";

    private RecyclerView storeRecyclerView;
    private List<ESSStoreSearchDao> stores;
    StoreListAdapter adapter;
    EditText searchEdit;
    /**
     * Id of the currently chosen store; rows whose id equals it show the check icon.
     */
    private String storeId;
    private LinearLayout storeListLayout;
    private TextView errorText;
    private ImageButton homeButton;
    private TextView storeErrorText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        storeRecyclerView = findViewById(R.id.storeSearchReyclerView);
        searchEdit = findViewById(R.id.edtStoreSearch);
        storeListLayout = findViewById(R.id.ll_storeList);
        errorText = findViewById(R.id.tv_error);
        homeButton = findViewById(R.id.btn_home);
        storeErrorText = findViewById(R.id.storeErrorTv);
        homeButton.setOnClickListener(new StoreListBackListener(this));

        Intent storeIntent = getIntent();
        if (storeIntent != null) {
            // The cast is unchecked: a non-List extra throws here, while a List of another element
            // type fails only when rows are bound.
            stores = (List<ESSStoreSearchDao>) storeIntent.getSerializableExtra("STORE_LIST");
            storeId = storeIntent.getStringExtra("STORE_ID");
        }

        // A missing extra leaves stores null, and the adapter is created only for a non-empty
        // list, so adapter stays null in the else branch.
        if(!CommonUtils.isListEmpty(stores)) {
            storeErrorText.setVisibility(View.GONE);
            storeRecyclerView.setVisibility(View.VISIBLE);
            storeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            storeRecyclerView.addItemDecoration(new ListDividerDecoration(this, DividerItemDecoration.VERTICAL));
            adapter = new StoreListAdapter(this, stores);
            storeRecyclerView.setAdapter(adapter);
        } else {
            storeErrorText.setVisibility(View.VISIBLE);
            storeRecyclerView.setVisibility(View.GONE);
        }
        // The watcher is attached in both branches, including the one where no adapter was
        // created.
        searchEdit.addTextChangedListener(new StoreSearchTextWatcher(this));
    }

    /**
     * Keeps the full stores list plus filteredStores, the subset actually displayed; item count,
     * binding and row clicks all index filteredStores.
     */
    public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.StoreViewHolder> {

        private List<ESSStoreSearchDao> stores = null;
        List<ESSStoreSearchDao> filteredStores = null;
        private LayoutInflater inflater;
        // The owning activity, used by the item click listener
        final ESSStoreListActivity activity = ESSStoreListActivity.this;



        /**
         * filteredStores starts as a copy of every store so the unfiltered list shows first; if
         * addAll throws, the catch logs it and filteredStores stays an empty list.
         */
        StoreListAdapter(Context context, List<ESSStoreSearchDao> stores) {
            try {
                this.stores = stores;
                this.filteredStores = new ArrayList<>();
                this.filteredStores.addAll(this.stores);
                inflater = LayoutInflater.from(context);
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }

        @Override
        public int getItemCount() {
            return filteredStores.size();
        }


        @Override
        public void onBindViewHolder(@NonNull StoreViewHolder holder, int position) {
            try {
                ESSStoreSearchDao store = filteredStores.get(position);
                // Row text is the id, a dash and the name, e.g. store 105 named Main St shows "105
                // - Main St".
                holder.nameText.setText(new StringBuilder().append(store.getStoreId()).append(" - ").append(store.getStoreName()));
                // If storeId is null this call throws, and the catch logs it after the row text
                // was already set, leaving the icon as it was.
                if (storeId.equals(store.getStoreId())) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.checkIcon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }

        @NonNull
        @Override
        public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            // Rows are inflated without attaching to the parent, because the RecyclerView attaches
            // them itself.
            return new StoreViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ess_selected_item, parent, false));
        }

        /**
         * Rebuilds filteredStores from stores using the text currently in searchEdit, not the
         * argument, keeping each store whose id contains that text ignoring case, then refreshes
         * the list and swaps in the error text when nothing matches.
         */
        void filter(String charText) {
            try {
                charText = searchEdit.getText().toString();
                int ln = charText.length();
                filteredStores.clear();
                String id;
                if (ln == 0) {
                    filteredStores.clear();
                }
                for (ESSStoreSearchDao ass : stores) {
                    id = ass.getStoreId();
                    // A store is skipped only when the query is longer than both its id and its
                    // name; e.g. query "abcd" against id "12" and name "Ace" is skipped, but
                    // against name "Acme" the id test still runs.
                    if (ln > id.length() && ln > ass.getStoreName().length()) {
                        continue;
                    }
                    // Only the id is matched, so typing "105" finds store 105 while typing part of
                    // a name finds nothing.
                    if (id.toLowerCase().contains(charText.toLowerCase())) {
                        filteredStores.add(ass);
                    }
                }

                notifyDataSetChanged();

                // Same visibility rule as onCreate: an empty result hides the list and shows the
                // error text.
                if (CommonUtils.isListEmpty(filteredStores)) {
                    storeErrorText.setVisibility(View.VISIBLE);
                    storeRecyclerView.setVisibility(View.GONE);
                } else {
                    storeErrorText.setVisibility(View.GONE);
                    storeRecyclerView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so the same store gets a different id after filtering moves
            // it.
            return position;
        }


        class StoreViewHolder extends RecyclerView.ViewHolder {
            protected TextView nameText;
            private ImageView checkIcon;

            public StoreViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.TV_associate);
                checkIcon = itemView.findViewById(R.id.im_check);
                // Each holder gets its own listener, which reads the holder's adapter position at
                // click time, so the right store is returned after the filter reorders rows.
                itemView.setOnClickListener(new StoreItemClickListener(this, StoreListAdapter.this));
            }


        }
    }
}
