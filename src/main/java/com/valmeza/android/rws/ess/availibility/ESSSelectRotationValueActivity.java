/*
 * Lets the user pick a rotation value from the staff rotation lookup, with a check mark on the
 * value passed in as "AVAIL_ROTATION_VALUE" (1 when none is passed). onCreate sets the layout and
 * calls init, which copies the lookup into a TreeMap so rows come out in ascending key order,
 * builds one RotationValueItem per entry and hands the items to RotationValueAdapter. The adapter
 * also keeps a second list, filteredItems, which starts as a copy of all items, and it returns a
 * RotationValueFilter over itself. When the lookup is empty, the search box and list are hidden
 * and an empty message is shown.
 */
package com.valmeza.android.rws.ess.availibility;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtil;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ESSSelectRotationValueActivity extends BaseActivity {
    static final String TAG = "$" + ESSSelectRotationValueActivity.class.getSimpleName() + "$";
    EditText searchEdit;
    RotationValueAdapter adapter;
    /**
     * Compared against each row's rotation value in onBindViewHolder to decide where the check
     * mark goes.
     */
    private int selectedRotation = 1;

    /**
     * Any exception while building the screen is caught and logged, so a failure leaves the views
     * in whatever state they had reached.
     */
    private void init() {
        try {
            TextView labelTv = findViewById(R.id.tv_title);
            TextView emptyTv = findViewById(R.id.tv_empty);
            searchEdit = findViewById(R.id.et_search);
            ImageButton backBtn = findViewById(R.id.btn_home);
            ImageButton cancelSearchBtn = findViewById(R.id.btn_cancel_search);
            RecyclerView recyclerView = findViewById(R.id.rotations_recycler_view);


            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));

            searchEdit.setVisibility(View.GONE);
            labelTv.setText(getString(R.string.R_1000000000364));

            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.containsKey("AVAIL_ROTATION_VALUE")) {
                selectedRotation = extras.getInt("AVAIL_ROTATION_VALUE");
            }



            Map<Integer, String> rotaMap = ESSDataLookups.getStaffRotaMap();
            // Copying into a TreeMap sorts by rotation number, so lookup keys 3, 1, 2 are listed
            // as 1, 2, 3 whatever order the source map uses.
            Map<Integer, String> rotations = new TreeMap<>(rotaMap);


            backBtn.setOnClickListener(new SelectRotationBackClickListener(this));
            cancelSearchBtn.setOnClickListener(new ClearTextClickListener(this));
            // The back, clear and search listeners are each built with this activity.
            searchEdit.addTextChangedListener(new RotationSearchWatcher(this));

            // The list and the search box are shown only when at least one rotation exists.
            if (!CollectionUtil.isEmptyMap(rotations)) {
                emptyTv.setVisibility(View.GONE);
                searchEdit.setVisibility(View.VISIBLE);
                List<ESSSelectRotationValueActivity.RotationValueItem> itemList = new ArrayList<>();

                Set<Map.Entry<Integer, String>> entry_set = rotations.entrySet();
                for (Map.Entry<Integer, String> entry : entry_set) {
                    RotationValueItem data = new RotationValueItem();
                    data.setRotationValue(entry.getKey());
                    data.setDescription(entry.getValue());
                    itemList.add(data);

                }
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new RotationValueAdapter(itemList);
                recyclerView.setAdapter(adapter);
            } else {
                searchEdit.setVisibility(View.GONE);
                emptyTv.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                emptyTv.setText(getString(R.string.R_1000000000438));
            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_activity_rotation_value_selector);
        init();

    }

    /**
     * Holds every rotation item plus a separate filtered list, and binds rows by position from
     * items.
     */
    public class RotationValueAdapter extends RecyclerView.Adapter<RotationValueAdapter.RotationValueViewHolder> implements Filterable {

        List<RotationValueItem> items;

        List<RotationValueItem> filteredItems;
        final ESSSelectRotationValueActivity activity = ESSSelectRotationValueActivity.this;


        RotationValueAdapter(List<RotationValueItem> items) {
            this.items = items;
            // filteredItems is its own list holding the same elements, so changing its contents
            // leaves items untouched.
            this.filteredItems = new ArrayList<>();
            filteredItems.addAll(items);
        }

        @Override
        public Filter getFilter() {
            return new RotationValueFilter(this);
        }


        @Override
        public int getItemCount() {
            return items.size();
        }


        @Override
        @NonNull
        public RotationValueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated against the parent with attachToRoot false, so it gets the
            // RecyclerView's layout params without being attached twice.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ess_selected_item, parent, false);
            return new RotationValueViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(@NonNull RotationValueViewHolder viewHolder, int position) {
            try {
                RotationValueItem item = null;
                item = items.get(position);
                viewHolder.label.setText(String.valueOf(item.getDescription()));

                // Only the row whose value equals selectedRotation shows the check, and every
                // other row hides it; setting both cases matters because recycled holders keep
                // their last visibility.
                if (selectedRotation == item.getRotationValue()) {
                    viewHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checkIcon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }


        class RotationValueViewHolder extends RecyclerView.ViewHolder {
            TextView label;
            ImageView checkIcon;
            final RotationValueAdapter adapter = RotationValueAdapter.this;

            public RotationValueViewHolder(View view) {
                super(view);
                label = view.findViewById(R.id.TV_associate);
                checkIcon = view.findViewById(R.id.im_check);
                // The check starts hidden, and binding decides whether it shows.
                checkIcon.setVisibility(View.GONE);
                label.setGravity(Gravity.LEFT);
                // The click listener is attached once, when the holder is created, so recycled
                // rows reuse it and no new listener is made per bind.
                view.setOnClickListener(new ItemResultClickListener(this,RotationValueAdapter.this));

            }
        }
    }

    /**
     * Plain data item pairing a rotation number with its display description; init sets both
     * fields.
     */
    public class RotationValueItem {

        private int rotationValue;
        private String description;

        public int getRotationValue() {
            return rotationValue;
        }

        public String getDescription() {
            return description;
        }

        void setRotationValue(int rotationValue) {
            this.rotationValue = rotationValue;
        }

        void setDescription(String description) {
            this.description = description;
        }

    }
}
