/*
 * Lists units for alternate store selection. Units of category F are drawn as light grey group
 * heads above the units that follow them, and units whose id is in the selected set show a check
 * icon. The constructor links each non-F unit to the nearest F unit before it and keeps a full
 * copy of the list. UnitNameFilter narrows displayedUnits against that copy, and each row's
 * UnitClickListener receives the holder and this adapter.
 */
package com.valmeza.android.rws.ess.shiftrequest.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsData;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AlternateStoreAdapter extends RecyclerView.Adapter<AlternateStoreAdapter.AlternateStoreViewHolder> implements Filterable {

    static final String LOG_TAG = "$" + AlternateStoreAdapter.class.getSimpleName() + "$";
    final UnitSelectionListener listener;
    /**
     * Ids of selected units, read in onBindViewHolder to decide the check icon; setSelectedUnitIds
     * replaces the whole set.
     */
    HashSet<String> selectedUnitIds;
    /**
     * Maps a unit id to the id of the F unit heading it; F units themselves get no entry.
     */
    Map<String, String> unitParentIds;
    /**
     * Rows currently shown; starts as the caller's list and is replaced by UnitNameFilter results.
     */
    List<ESSUnitBasicDetailsData> displayedUnits;
    /**
     * Unfiltered copy that filtering always searches, so clearing the query brings every unit
     * back.
     */
    List<ESSUnitBasicDetailsData> allUnits;

    public AlternateStoreAdapter(HashSet<String> selectedUnitIds, List<ESSUnitBasicDetailsData> displayedUnits, UnitSelectionListener listener) {

        this.selectedUnitIds = selectedUnitIds;
        this.unitParentIds = new HashMap<>();
        String parentUnitId = "";
        // Units of category "F" head the units that follow them
        for (ESSUnitBasicDetailsData unit : displayedUnits) {
            // For units F1, A, B, F2, C in that order, A and B get parent F1 and C gets F2; units
            // before the first F unit get the starting value of parentUnitId.
            if (unit.getUnitCategory().equals("F")) {
                parentUnitId = unit.getUnitId();
            } else {
                unit.setParentUnitId(parentUnitId);
                unitParentIds.put(unit.getUnitId(), parentUnitId);
            }
        }
        this.displayedUnits = displayedUnits;
        // Copied after the parent ids are set, so the copy holds the same unit objects with their
        // parents already assigned.
        this.allUnits = new ArrayList<>(displayedUnits);
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        // A new filter on each call; it writes its results straight into this adapter's
        // displayedUnits.
        return new UnitNameFilter(this);
    }

    @Override
    public int getItemCount() {
        return displayedUnits.size();
    }

    @Override
    @NonNull
    public AlternateStoreViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AlternateStoreViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ess_select_alternate_store_item, viewGroup, false));
    }

    /**
     * Replaces the set without notifying, so visible rows show the new selection only once they
     * are rebound.
     */
    public void setSelectedUnitIds(HashSet<String> selectedUnitIds) {
        this.selectedUnitIds = selectedUnitIds;
    }

    @Override
    public void onBindViewHolder(@NonNull AlternateStoreViewHolder alternateStoreViewHolder, int i) {

        // A failure while binding, such as a null category, is logged and not rethrown.
        try {
            ESSUnitBasicDetailsData essUnitBasicDetailsData = displayedUnits.get(i);
            alternateStoreViewHolder.nameText.setText(essUnitBasicDetailsData.getUnitName());
            // INVISIBLE rather than GONE keeps the icon's space in the row.
            if (selectedUnitIds.contains(essUnitBasicDetailsData.getUnitId())) {
                alternateStoreViewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                alternateStoreViewHolder.checkIcon.setVisibility(View.INVISIBLE);
            }
            // Both branches set a colour, so a recycled row never keeps the colour of the unit it
            // showed before.
            if (essUnitBasicDetailsData.getUnitCategory().equals("F")) {
                alternateStoreViewHolder.itemLayout.setBackgroundColor(Color.LTGRAY);
            } else {
                alternateStoreViewHolder.itemLayout.setBackgroundColor(Color.WHITE);
            }
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Callback taking a set of unit ids; the adapter keeps the instance given to its constructor.
     */
    public interface UnitSelectionListener {
        void onSelectionChanged(HashSet<String> hashSet);
    }

    class AlternateStoreViewHolder extends RecyclerView.ViewHolder {
        final AlternateStoreAdapter adapter = AlternateStoreAdapter.this;
        ImageView checkIcon;
        LinearLayout itemLayout;
        TextView nameText;

        public AlternateStoreViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.tv_alternate_store);
            this.checkIcon = view.findViewById(R.id.im_check);
            this.itemLayout = view.findViewById(R.id.ll_select_store_item);
            // Every row passes its holder and this adapter to UnitClickListener.
            view.setOnClickListener(new UnitClickListener(this, AlternateStoreAdapter.this));
        }
    }
}
