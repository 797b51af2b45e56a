/*
 * Expandable list adapter for the absence filter: groups are names, and each child list comes from
 * childrenMap under its group's name. Ticks come from the saved "filtered" string in the "Absence
 * filter" preferences, which loadFilter turns into comma-separated filterText. Each child row gets
 * a FilterChildClickListener that changes and saves the selection, and each child view also
 * rebinds the apply button to a FilterSaveListener.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FilterExpandableAdapter extends BaseExpandableListAdapter {

    Button applyButton, clearButton;
    /**
     * selectedItems is rebuilt from filterText whenever a child is drawn or clicked; filterItems
     * is the list the apply button saves.
     */
    List<String> selectedItems, filterItems;
    Context context;
    /**
     * Saved selection with brackets removed and items joined by commas only, for example
     * "Sick,Vacation".
     */
    String filterText;
    private List<String> groupNames;
    private HashMap<String, List<String>> childrenMap;
    private HashMap<Integer, boolean[]> selectionMap;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    String savedFilter;

    public FilterExpandableAdapter(Context context, List<String> groupNames,
                                   HashMap<String, List<String>> childrenMap, Button applyButton, Button clearButton) {
        this.context = context;
        this.groupNames = groupNames;
        this.childrenMap = childrenMap;
        this.applyButton = applyButton;
        this.clearButton = clearButton;
        filterItems = new ArrayList<>();
        selectionMap = new HashMap<>();
        prefs = this.context.getSharedPreferences("Absence filter", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Must run before any child view is drawn, since getChildView calls equalsIgnoreCase on
        // filterText.
        loadFilter();
    }

    @Override
    public Object getChild(int groupPos, int childPos) {
        // A group name with no entry in childrenMap throws here, and so does getChildrenCount.
        return this.childrenMap.get(this.groupNames.get(groupPos)).get(childPos);
    }

    @Override
    public long getChildId(int groupPos, int childPos) {
        return childPos;
    }

    @Override
    public View getChildView(final int groupPos, final int childPos, boolean isLastChild, View view, ViewGroup parent) {
        final String childText = (String) getChild(groupPos, childPos);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_item, null);
        }

        final TextView itemText = view.findViewById(R.id.department_item);
        RelativeLayout itemLayout = view.findViewById(R.id.model_layout);
        final ImageView itemIcon = view.findViewById(R.id.department_item_iv);
        itemText.setText(childText);

        // Tick state comes from the saved filter, matched against the trimmed label text. An empty
        // saved filter clears the tick.
        if (!filterText.equalsIgnoreCase("")) {
            // Items are matched against the trimmed label text, so a saved item only ticks when it
            // is exactly the child's text.
            selectedItems = new ArrayList<>(Arrays.asList(filterText.split(",")));

            if (this.selectedItems.contains(itemText.getText().toString().trim())) {
                itemIcon.setVisibility(View.VISIBLE);
                // Adds or removes this child so the list matches the tick just shown.
                if (!selectedItems.contains(getChild(groupPos, childPos))) {
                    selectedItems.add((String) getChild(groupPos, childPos));
                }
            } else {
                itemIcon.setVisibility(View.GONE);
                if (selectedItems.contains(getChild(groupPos, childPos))) {
                    selectedItems.remove(getChild(groupPos, childPos));
                }
            }
            // Each visible child view replaces filterItems with the list rebuilt for it.
            filterItems = selectedItems;
        } else {
            itemIcon.setVisibility(View.GONE);
        }

        itemLayout.setOnClickListener(new FilterChildClickListener(this, itemText, itemIcon, groupPos, childPos));
        // The button is rebound on every child view; each listener holds this adapter, so
        // whichever binding is last writes the same filterItems.
        applyButton.setOnClickListener(new FilterSaveListener(this));
        return view;
    }

    @Override
    public int getChildrenCount(int groupPos) {
        return this.childrenMap.get(this.groupNames.get(groupPos)).size();
    }

    @Override
    public Object getGroup(int groupPos) {
        return this.groupNames.get(groupPos);
    }

    @Override
    public int getGroupCount() {
        return this.groupNames.size();
    }

    @Override
    public long getGroupId(int groupPos) {
        return groupPos;
    }

    @Override
    public View getGroupView(int groupPos, boolean isExpanded, View view, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPos);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_group, null);
        }
        TextView headerLabel = view.findViewById(R.id.lblListHeader);
        headerLabel.setTypeface(null, Typeface.BOLD);
        headerLabel.setText(headerTitle);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change if the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPos, int childPos) {
        return true;
    }

    /**
     * A missing key gives "", which getChildView treats as nothing ticked.
     */
    public void loadFilter() {
        if (this.prefs.contains("filtered")) {
            this.savedFilter = this.prefs.getString("filtered", null);
        } else {
            this.savedFilter = "";
        }
        // Example: "[Sick, Vacation]" becomes "Sick,Vacation", ready for split(",").
        this.filterText = this.savedFilter.replace("[", "").replace("]", "").replace(", ", ",");
    }
}
