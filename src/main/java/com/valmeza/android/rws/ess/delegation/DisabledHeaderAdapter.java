/*
 * Spinner adapter whose first item acts as a hint that cannot be selected. In the drop-down,
 * position 0 is drawn gray and reported as disabled, while every other position is black and
 * enabled.
 */
package com.valmeza.android.rws.ess.delegation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class DisabledHeaderAdapter extends ArrayAdapter<String> {
    final ESSAddEditDelegationActivity activity;

    DisabledHeaderAdapter(ESSAddEditDelegationActivity context, Context ctx, int res, List<String> items) {
        super(ctx, res, items);
        activity = context;
    }

    @Override
    public int getCount() {
        // Returns the full item count, including the hint at position 0.
        return super.getCount();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View mView = super.getDropDownView(position, convertView, parent);
        // The cast requires the item layout res to be a bare TextView; any other root view throws
        // ClassCastException here.
        TextView mTextView = (TextView) mView;
        if (position == 0) {
            // Set the hint text color to gray
            mTextView.setTextColor(Color.GRAY);
        } else {
            // Other positions are set to black explicitly because drop-down views are recycled and
            // may still carry the gray from the hint.
            mTextView.setTextColor(Color.BLACK);
        }
        return mView;
    }

    @Override
    public boolean isEnabled(int position) {
        if (position == 0) {
            // Disable the first item, which is used as a hint
            return false;
        } else {
            return true;
        }
    }
}
