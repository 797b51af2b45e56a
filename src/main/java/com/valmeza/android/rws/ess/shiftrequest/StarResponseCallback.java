/*
 * Handles the server reply to a star (preference) change in ShiftResponseListFragment. On status
 * "1" it repaints the preference buttons at the first getChildCount() adapter positions with the
 * plain star, then toggles the one at position headerCount; in every non-throwing path it then
 * shows an alert. Exceptions are logged under the fragment's log tag, not rethrown.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class StarResponseCallback
            extends ApiCallback<ESSStandardResponse> {
        @Override
        public void onSuccess(ESSStandardResponse response) {
            try {
                if (response != null) {
                    // Status code "1" (success) or "-1" (refused) shows the server's message; only
                    // "1" changes the stars. Any other response, or a null one, shows the generic
                    // failure text.
                    if ("1".equals(response.getStatusCode()) || "-1".equals(response.getStatusCode())) {
                        if ("1".equals(response.getStatusCode()) && fragment.recyclerView != null) {
                            // Positions whose holder is not bound return null and are skipped;
                            // hidden buttons keep their background. Tags are left as they are.
                            for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
                                ShiftResponseListFragment.ResponseListAdapter.ResponseViewHolder holder =
                                        (ShiftResponseListFragment.ResponseListAdapter.ResponseViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(i);
                                if(holder != null && holder.preferenceButton != null && holder.preferenceButton.getVisibility() == View.VISIBLE)
                                    holder.preferenceButton.setBackground(fragment.getContext().getResources().getDrawable(R.drawable.ess_star));
                            }

                            // Only the row at adapter position fragment.headerCount is toggled;
                            // with headerCount 1 that is the second adapter item.
                            ShiftResponseListFragment.ResponseListAdapter.ResponseViewHolder holder = (ShiftResponseListFragment.ResponseListAdapter.ResponseViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(fragment.headerCount);
                            if(holder != null && holder.preferenceButton != null && holder.preferenceButton.getVisibility() == View.VISIBLE) {
                                // The unboxing cast needs an Integer tag; a null tag throws and is
                                // logged below. Tag 0 becomes 1 with the selected star, and any
                                // other value becomes 0 with the plain star.
                                if((int)holder.preferenceButton.getTag() == 0) {
                                    holder.preferenceButton.setTag(1);
                                    holder.preferenceButton.setBackground(fragment.getContext().getResources().getDrawable(R.drawable.ess_star_selected));
                                } else {
                                    holder.preferenceButton.setTag(0);
                                    holder.preferenceButton.setBackground(fragment.getContext().getResources().getDrawable(R.drawable.ess_star));
                                }
                            }
                        }

                        // A non-blank server message is shown for either code; without one, "1"
                        // gets text R_1000000000280 and "-1" gets R_1000000000281, all under title
                        // R_1000000000193.
                        if(!CommonUtils.isBlank(response.getMessage()))
                            fragment.showAlert(fragment.getString(R.string.R_1000000000193), response.getMessage());
                        else if("1".equals(response.getStatusCode()))
                            fragment.showAlert(fragment.getString(R.string.R_1000000000193), fragment.getString(R.string.R_1000000000280));
                        else
                            fragment.showAlert(fragment.getString(R.string.R_1000000000193), fragment.getString(R.string.R_1000000000281));
                    } else {
                        fragment.showAlert(fragment.getString(R.string.R_1000000000193), fragment.getString(R.string.R_1000000000281));
                    }
                } else {
                    fragment.showAlert(fragment.getString(R.string.R_1000000000193), fragment.getString(R.string.R_1000000000281));
                }
            } catch (Exception ex) {
                // Catching Exception also covers a bad tag cast or getContext() returning null on
                // a detached fragment; in those cases no alert appears.
                AppLog.error(ShiftResponseListFragment.logTag, ex);
            }
        }

        @Override
        public void onStart() {

        }

        StarResponseCallback(ShiftResponseListFragment shiftResponseListFragment) {
            fragment = shiftResponseListFragment;
        }

        final ShiftResponseListFragment fragment;
    }
