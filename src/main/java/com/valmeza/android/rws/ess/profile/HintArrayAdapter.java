/*
 * Spinner adapter that treats its first entry as a hint. In the drop-down that entry is drawn gray
 * and cannot be selected, while every other entry is drawn black and stays enabled.
 */
package com.valmeza.android.rws.ess.profile;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

final class HintArrayAdapter extends ArrayAdapter<String> {

    HintArrayAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    @Override
    public int getCount() {
        // Returns the full count, so the hint at position 0 is still part of the list and appears
        // in the drop-down.
        return(super.getCount());
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = super.getDropDownView(position, convertView,parent);
        TextView tv = (TextView) view;
        if (position == 0) {
            tv.setTextColor(Color.GRAY);    //the first label (hint) is gray
        } else {
            tv.setTextColor(Color.BLACK);    //other labels are black
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position){
        // Returning false for position 0 keeps the hint from being picked, so a real choice always
        // has a position of 1 or more.
        return !(position == 0);    // make first item disabled
    }

}
