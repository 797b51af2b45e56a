/*
 * Opens the add/edit delegation screen for a tapped delegation row in DelegationFragment and
 * passes along that row's delegation data; header rows and long clicks do nothing.
 */
package com.valmeza.android.rws.ess.delegation;

import android.content.Intent;
import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAssociateDelegationData;

import java.util.Map;

class DelegationItemClickListener implements DelegationFragment.ItemClickListener {
    final DelegationFragment fragment;

    DelegationItemClickListener(DelegationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Map<String, Object> map = fragment.rows.get(position);
        // Each row map must hold a Boolean under IS_HEADER, because unboxing fails if that value
        // is absent.
        if(!(boolean)(fragment.rows.get(position)).get("IS_HEADER")) {
            Intent intent = new Intent(fragment.activity, ESSAddEditDelegationActivity.class);
            intent.putExtra("DELEGATION_DATA", (ESSAssociateDelegationData)map.get("DELEGATION_DATA"));
            fragment.startActivity(intent);
            // Applies slide-in and slide-out animations to the activity transition that was just
            // started.
            fragment.activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
