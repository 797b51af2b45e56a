/*
 * Row click handler for the state list that returns the chosen state to whatever started
 * ESSSelectStateActivity. It puts the code, the description and the activity's selectedOption into
 * the result intent, sets RESULT_OK and finishes the activity.
 */
package com.valmeza.android.rws.ess.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSCodeValueData;

class StateItemClickListener implements View.OnClickListener {

    final ESSSelectStateActivity.StateAdapter.StateViewHolder holder;
    final ESSSelectStateActivity.StateAdapter adapter;

    StateItemClickListener(ESSSelectStateActivity.StateAdapter.StateViewHolder h, ESSSelectStateActivity.StateAdapter a) {
        holder = h;
        adapter = a;
    }

    @Override
    public void onClick(View v) {
        try {
            // The position is read at click time, so it indexes the current filtered list. A row
            // that is not bound gives -1, and the resulting error is only logged with no result
            // set.
            final int position = holder.getAdapterPosition();
            ESSCodeValueData data= adapter.filteredStates.get(position);
            Intent intent = new Intent();
            intent.putExtra("STATE_CODE", data.getCode());
            intent.putExtra("STATE_VALUE", data.getValue());
            // selectedOption is passed back unchanged next to the picked state.
            intent.putExtra("STATE_OPTION", adapter.activity.selectedOption);
            adapter.activity.setResult(Activity.RESULT_OK, intent);
            adapter.activity.finish();
        } catch (Exception e) {
            AppLog.error(ESSSelectStateActivity.TAG, e);
        }
    }
}
