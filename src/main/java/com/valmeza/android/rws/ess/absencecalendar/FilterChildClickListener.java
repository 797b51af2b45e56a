/*
 * Click handler for one filter child row: it rebuilds the selection from the adapter's saved
 * filter text, flips the row's tick icon, adds or removes the child, and commits the list to
 * preferences at once. It then reloads the adapter's filter text and makes the new list the one
 * the apply button saves.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Handles child item clicks in the filter expandable list.
 * Toggles selection and persists the filter state.
 */
class FilterChildClickListener implements View.OnClickListener {

    final FilterExpandableAdapter adapter;
    final TextView label;
    final ImageView icon;
    final int groupPosition;
    final int childPosition;

    FilterChildClickListener(FilterExpandableAdapter adapter, TextView label, ImageView icon, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.label = label;
        this.icon = icon;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        // Rebuilds the selection from the saved text on every click, so earlier in-memory changes
        // are dropped; empty text gives a list holding one empty string.
        adapter.selectedItems = new ArrayList<>(Arrays.asList(adapter.filterText.split(",")));

        if (adapter.selectedItems.contains(label.getText().toString().trim())) {
            if (icon.getVisibility() == View.VISIBLE) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.VISIBLE);
            }

            // Membership is checked with the child value from the adapter, which getChildView also
            // puts on the label.
            if (adapter.selectedItems.contains(adapter.getChild(groupPosition, childPosition))) {
                adapter.selectedItems.remove(adapter.getChild(groupPosition, childPosition));
            } else {
                adapter.selectedItems.add((String) adapter.getChild(groupPosition, childPosition));
            }

            // Stored in List.toString form, for example "[Sick, Vacation]"; loadFilter turns this
            // back into "Sick,Vacation".
            adapter.prefsEditor.putString("filtered", adapter.selectedItems.toString());
            adapter.prefsEditor.commit();
            // Reloading makes the next click and the next getChildView start from the list just
            // committed.
            adapter.loadFilter();
            // filterItems is what the apply button writes; here it is the same list object as
            // selectedItems.
            adapter.filterItems = adapter.selectedItems;
        } else {
            if (icon.getVisibility() == View.VISIBLE) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.VISIBLE);
            }

            if (adapter.selectedItems.contains(adapter.getChild(groupPosition, childPosition))) {
                adapter.selectedItems.remove(adapter.getChild(groupPosition, childPosition));
            } else {
                adapter.selectedItems.add((String) adapter.getChild(groupPosition, childPosition));
            }

            adapter.prefsEditor.putString("filtered", adapter.selectedItems.toString());
            adapter.prefsEditor.commit();
            adapter.loadFilter();
            adapter.filterItems = adapter.selectedItems;
        }
    }
}
