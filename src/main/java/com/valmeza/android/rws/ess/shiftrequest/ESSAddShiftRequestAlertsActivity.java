/*
 * Shows the alert messages passed in the ALERTS extra, with an empty-state text when there are
 * none, plus back and submit buttons. onCreate sets up a vertical RecyclerView with dividers and
 * binds the list through AlertsAdapter, which reuses the alternate-store row layout with its check
 * icon hidden. The button handlers are separate listener classes that receive this activity.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.commons.CommonUtils;

import java.util.List;

public class ESSAddShiftRequestAlertsActivity extends BaseActivity{

    private static final String TAG = "$" + ESSAddShiftRequestAlertsActivity.class.getSimpleName() + "$";
    private List<String> alerts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_activity_add_shift_request_alerts);

        try {
            TextView emptyListTV = findViewById(R.id.tv_empty);
            Button backBtn = findViewById(R.id.btn_cancel);
            Button doneBtn = findViewById(R.id.btn_submit);
            RecyclerView alertsRV = findViewById(R.id.recycler_view_alerts);
            alertsRV.setLayoutManager(new LinearLayoutManager(this));
            ListDividerDecoration ld = new ListDividerDecoration(this, LinearLayoutManager.VERTICAL);
            alertsRV.addItemDecoration(ld);
            Bundle extras = getIntent().getExtras();
            if(extras != null && extras.containsKey("ALERTS"))
                alerts = (List<String>) extras.getSerializable("ALERTS");
            // Only a non-empty list gets an adapter; otherwise the empty text takes the list's
            // place.
            if(!CommonUtils.isListEmpty(alerts)){
                emptyListTV.setVisibility(View.GONE);
                alertsRV.setVisibility(View.VISIBLE);
                AlertsAdapter alertsAdapter = new AlertsAdapter(alerts);
                alertsRV.setAdapter(alertsAdapter);
            } else {
                emptyListTV.setVisibility(View.VISIBLE);
                alertsRV.setVisibility(View.GONE);
            }

            backBtn.setOnClickListener(new AlertsBackClickListener(this));
            doneBtn.setOnClickListener(new AlertsDoneClickListener(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Shows the alert strings one per row, using the list it was given.
     */
    class AlertsAdapter extends RecyclerView.Adapter<AlertsAdapter.AlertViewHolder> {

        private List<String> alerts;

        AlertsAdapter(List<String> alerts) {
            this.alerts = alerts;
        }

        @NonNull
        @Override
        public AlertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so the RecyclerView can attach the row itself.
            View viewItem = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ess_select_alternate_store_item, parent, false);
            AlertViewHolder holder = new AlertViewHolder(viewItem);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull AlertViewHolder holder, int position) {
            try {
                String alert = alerts.get(position);
                holder.storeNameTV.setText(alert);
                // INVISIBLE rather than GONE keeps the check icon's space, so the row text sits
                // where it would with the icon shown.
                holder.checkIV.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }

        @Override
        public int getItemCount() {
            return alerts.size();
        }

        /**
         * Holds the row's text and check views, looked up once per created row instead of on every
         * bind.
         */
        class AlertViewHolder extends RecyclerView.ViewHolder {
            TextView storeNameTV;
            ImageView checkIV;

            public AlertViewHolder(View itemView) {
                super(itemView);
                storeNameTV = itemView.findViewById(R.id.tv_alternate_store);
                checkIV = itemView.findViewById(R.id.im_check);
            }
        }
    }
}
