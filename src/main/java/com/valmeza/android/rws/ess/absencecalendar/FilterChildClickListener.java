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
        FilterExpandableAdapter current = adapter;
        // Rebuilds the selection from the saved filterText on every click, so each toggle starts
        // from the last persisted state.
        current.selectedItems = new ArrayList<>(Arrays.asList(current.filterText.split(",")));

        if (adapter.selectedItems.contains(label.getText().toString().trim())) {
            if (icon.getVisibility() == View.VISIBLE) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.VISIBLE);
            }

            // Toggles the child value, so a second click on the same item removes it again.
            if (current.selectedItems.contains(current.getChild(groupPosition, childPosition))) {
                current.selectedItems.remove(current.getChild(groupPosition, childPosition));
            } else {
                current.selectedItems.add((String) current.getChild(groupPosition, childPosition));
            }

            // Stored as List.toString(), e.g. "[Sick, Vacation]". loadFilter strips the brackets
            // and turns ", " into "," to get "Sick,Vacation".
            current.prefsEditor.putString("filtered", current.selectedItems.toString());
            // commit() updates the stored value before returning, so loadFilter on the next line
            // sees the new selection.
            adapter.prefsEditor.commit();
            adapter.loadFilter();
            // filterItems is the list FilterSaveListener persists when apply is pressed.
            current.filterItems = current.selectedItems;
        } else {
            if (icon.getVisibility() == View.VISIBLE) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.VISIBLE);
            }

            if (current.selectedItems.contains(current.getChild(groupPosition, childPosition))) {
                current.selectedItems.remove(current.getChild(groupPosition, childPosition));
            } else {
                current.selectedItems.add((String) current.getChild(groupPosition, childPosition));
            }

            current.prefsEditor.putString("filtered", current.selectedItems.toString());
            adapter.prefsEditor.commit();
            adapter.loadFilter();
            current.filterItems = current.selectedItems;
        }
    }
}
