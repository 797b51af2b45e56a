/*
 * Shows a searchable list of states passed in the launching intent. onCreate reads the state list,
 * the selected code and the selected option from the extras, then wires the back, clear and search
 * listeners. StateAdapter keeps the full list and a filtered copy. getItemCount and binding use
 * the filtered copy, and a StateFilter created per getFilter call narrows it. Each row's click is
 * handled by a StateItemClickListener built from its view holder and the adapter. A missing or
 * empty list shows the empty-state message and hides the search box and list.
 */
package com.valmeza.android.rws.ess.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.model.ESSCodeValueData;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;

public class ESSSelectStateActivity extends BaseActivity {
    final static String TAG = "$" + ESSSelectStateActivity.class.getSimpleName() + "$";

    EditText searchEditText;
    /**
     * Stays null when the intent has no STATE_LIST extra; CommonUtils.isListEmpty is then relied
     * on to route to the empty state.
     */
    private ArrayList<ESSCodeValueData> states;
    StateAdapter adapter;

    private String selectedCode = "";
    /**
     * Defaults to 0 when the intent carries no STATE_OPTION.
     */
    int selectedOption = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_activity_state_selector);
        try {
            TextView tv_empty = findViewById(R.id.tv_empty);
            searchEditText = findViewById(R.id.et_search);
            ImageButton btn_home = findViewById(R.id.btn_home);
            ImageButton btn_cancel = findViewById(R.id.btn_cancel_search);
            RecyclerView recyclerView = findViewById(R.id.rv_state_selection);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new ListDividerDecoration(this,DividerItemDecoration.VERTICAL));
            searchEditText.setVisibility(View.GONE);


            Intent i = getIntent();
            Bundle extras = i.getExtras();
            if (extras != null) {
                if (extras.containsKey("STATE_LIST")) {
                    states = (ArrayList<ESSCodeValueData>) i
                            .getSerializableExtra("STATE_LIST");
                }

                if (extras.containsKey("STATE_CODE")) {
                    selectedCode = extras.getString("STATE_CODE");
                }

                if (extras.containsKey("STATE_OPTION")) {
                    selectedOption = extras.getInt("STATE_OPTION");
                }
            }
            btn_home.setOnClickListener(new BackButtonListener(this));

            btn_cancel.setOnClickListener(new ClearTextListener(this));

            searchEditText.addTextChangedListener(new StateSearchWatcher(this));

            // The adapter is only built for a non-empty list, so its constructor always receives
            // data here.
            if (!CommonUtils.isListEmpty(states)) {
                tv_empty.setVisibility(View.GONE);
                searchEditText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new StateAdapter(this, states);
                recyclerView.setAdapter(adapter);
            } else {
                searchEditText.setVisibility(View.GONE);
                tv_empty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                tv_empty.setText(getString(R.string.R_1000000000738));
            }

        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
    }
    /**
     * Binds the list of ESSCodeValueData to rows showing each entry's value. Filtering replaces
     * the contents of filteredStates while allStates keeps the original list.
     */
    public class StateAdapter extends RecyclerView.Adapter<StateAdapter.StateViewHolder> implements Filterable {
        List<ESSCodeValueData> allStates = null;
        List<ESSCodeValueData> filteredStates = null;
        /**
         * Captures the enclosing activity so filter and click helpers built from the adapter can
         * reach its fields.
         */
        final ESSSelectStateActivity activity = ESSSelectStateActivity.this;

        StateAdapter(Context context, ArrayList<ESSCodeValueData> lst) {
            try {
                allStates = lst;
                filteredStates = new ArrayList<>();
                // The visible list starts as a full copy. If lst is null, addAll throws, the error
                // is logged, and filteredStates stays an empty list.
                filteredStates.addAll(allStates);
            } catch (Exception ex) {
                AppLog.error(TAG, ex);
            }
        }

        @Override
        public Filter getFilter() {
            return new StateFilter(this);
        }

        @Override
        public int getItemCount() {
            return filteredStates.size();
        }

        @NonNull
        @Override
        public StateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StateViewHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.ess_select_state_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StateViewHolder holder, int position) {
            try {
                ESSCodeValueData data = filteredStates.get(position);
                holder.nameView.setText(data.getValue());
            } catch (Exception ex) {
                AppLog.error(TAG, ex);
            }

        }

        @Override
        public long getItemId(int position) {
            // Ids are row positions, so an item's id changes whenever filtering shifts it.
            return position;
        }

        class StateViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;

            public StateViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_state);
                // The listener gets both the holder and the adapter, presumably so it can resolve
                // the clicked row against filteredStates.
                itemView.setOnClickListener(new StateItemClickListener(this, StateAdapter.this));
            }
        }
    }
}
