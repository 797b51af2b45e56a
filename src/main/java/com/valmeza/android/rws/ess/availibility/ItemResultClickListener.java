/*
 * Returns the tapped rotation value to the screen that started ESSSelectRotationValueActivity and
 * closes that activity.
 */
package com.valmeza.android.rws.ess.availibility;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;

class ItemResultClickListener implements View.OnClickListener {
    final ESSSelectRotationValueActivity.RotationValueAdapter.RotationValueViewHolder holder;
    final ESSSelectRotationValueActivity.RotationValueAdapter adapter;

    ItemResultClickListener(ESSSelectRotationValueActivity.RotationValueAdapter.RotationValueViewHolder addAvailActions,
                            ESSSelectRotationValueActivity.RotationValueAdapter rotationValueAdapter) {
        holder = addAvailActions;
        adapter = rotationValueAdapter;
    }

    @Override
    public void onClick(View v) {
        try {
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the row is being laid
            // out or removed; the list lookup then throws, and the catch only logs it, leaving the
            // screen open.
            int position = holder.getAdapterPosition();
            ESSSelectRotationValueActivity.RotationValueItem thisArticle
                    = holder.adapter.items.get(position);
            Intent returnIntent = new Intent();
            // The caller reads the chosen value from the SEL_ITEM_CODE extra of a RESULT_OK
            // result.
            returnIntent.putExtra("SEL_ITEM_CODE",
                    thisArticle.getRotationValue());
            holder.adapter.activity.setResult(Activity.RESULT_OK, returnIntent);
            holder.adapter.activity.finish();
        } catch (Exception e) {
            AppLog.error(ESSSelectRotationValueActivity.TAG, e);
        }
    }
}
