/*
 * Handles a tap on an alternate store row by changing the selection held in the holder's adapter,
 * then redrawing the rows and reporting the new selection. It finds the tapped unit in
 * displayedUnits, walks allUnits for group changes and uses unitParentIds, which maps a child unit
 * id to its parent id. Category "F" units move together: tapping one toggles every "F" unit plus
 * the tapped unit's children. Any other unit toggles alone, and its parent stays selected only
 * while all of that parent's children are.
 */
package com.valmeza.android.rws.ess.shiftrequest.adapter;

import android.view.View;

import app.collections.CollectionUtil;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsData;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

class UnitClickListener implements View.OnClickListener {
  /**
   * The holder whose row was tapped; every read and write in onClick goes through holder.adapter.
   */
  final AlternateStoreAdapter.AlternateStoreViewHolder holder;

  final AlternateStoreAdapter adapter;

  UnitClickListener(AlternateStoreAdapter.AlternateStoreViewHolder holder, AlternateStoreAdapter adapter) {
    this.holder = holder;
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    ESSUnitBasicDetailsData unit;
    try {
      // getAdapterPosition gives the row's current index in displayedUnits; a NO_POSITION value of
      // -1 makes the get throw, which the catch logs without redrawing or notifying.
      int position = holder.getAdapterPosition();
      unit = this.holder.adapter.displayedUnits.get(position);
      String unitId = unit.getUnitId();
      // "F" units select or clear their child units along with themselves
      if ("F".equals(unit.getUnitCategory())) {
        // The tapped "F" unit's own state picks the direction for the whole group, so a mixed
        // selection ends up either all cleared or all set.
        if (this.holder.adapter.selectedUnitIds.contains(unitId)) {
          for (int i = 0; i < this.holder.adapter.allUnits.size(); i++) {
            unit = this.holder.adapter.allUnits.get(i);
            String otherUnitId = unit.getUnitId();
            if ("F".equals(unit.getUnitCategory())) {
              if (this.holder.adapter.selectedUnitIds != null && this.holder.adapter.selectedUnitIds.size() > 0) {
                if (this.holder.adapter.selectedUnitIds.contains(otherUnitId))
                  this.holder.adapter.selectedUnitIds.remove(otherUnitId);
                continue;
              }
              // With nothing selected there is nothing to remove, so the set is only replaced by
              // an empty one.
              this.holder.adapter.selectedUnitIds = new HashSet<>();
              continue;
            }
            if (!CollectionUtil.isEmptyMap(this.holder.adapter.unitParentIds) && this.holder.adapter.unitParentIds.containsKey(otherUnitId) && unitId.equals(this.holder.adapter.unitParentIds.get(otherUnitId))) {
              if (this.holder.adapter.selectedUnitIds != null && this.holder.adapter.selectedUnitIds.size() > 0) {
                if (this.holder.adapter.selectedUnitIds.contains(otherUnitId))
                  this.holder.adapter.selectedUnitIds.remove(otherUnitId);
                continue;
              }
              this.holder.adapter.selectedUnitIds = new HashSet<>();
            }
          }
        } else {
          for (int i = 0; i < this.holder.adapter.allUnits.size(); i++) {
            unit = this.holder.adapter.allUnits.get(i);
            String otherUnitId = unit.getUnitId();
            if ("F".equals(unit.getUnitCategory())) {
              if (this.holder.adapter.selectedUnitIds != null && this.holder.adapter.selectedUnitIds.size() > 0) {
                if (!this.holder.adapter.selectedUnitIds.contains(otherUnitId))
                  this.holder.adapter.selectedUnitIds.add(otherUnitId);
                continue;
              }
              // A null or empty selection is replaced by a new set holding this id, so later
              // iterations see a non-empty set and take the add path.
              this.holder.adapter.selectedUnitIds = new HashSet<>();
              this.holder.adapter.selectedUnitIds.add(otherUnitId);
              continue;
            }
            if (!CollectionUtil.isEmptyMap(this.holder.adapter.unitParentIds) && this.holder.adapter.unitParentIds.containsKey(otherUnitId) && unitId.equals(this.holder.adapter.unitParentIds.get(otherUnitId))) {
              if (this.holder.adapter.selectedUnitIds != null && this.holder.adapter.selectedUnitIds.size() > 0) {
                if (!this.holder.adapter.selectedUnitIds.contains(otherUnitId))
                  this.holder.adapter.selectedUnitIds.add(otherUnitId);
                continue;
              }
              this.holder.adapter.selectedUnitIds = new HashSet<>();
              this.holder.adapter.selectedUnitIds.add(otherUnitId);
            }
          }
        }
      } else if (this.holder.adapter.selectedUnitIds != null && this.holder.adapter.selectedUnitIds.size() > 0) {
        // Deselecting a child also drops its parent, because the parent is kept only while every
        // child is selected.
        if (this.holder.adapter.selectedUnitIds.contains(unitId)) {
          this.holder.adapter.selectedUnitIds.remove(unitId);
          if (!CollectionUtil.isEmptyMap(this.holder.adapter.unitParentIds) && this.holder.adapter.unitParentIds.containsKey(unitId)) {
            String parentId = this.holder.adapter.unitParentIds.get(unitId);
            if (this.holder.adapter.selectedUnitIds.contains(parentId))
              this.holder.adapter.selectedUnitIds.remove(parentId);
          }
        } else {
          this.holder.adapter.selectedUnitIds.add(unitId);
          if (this.holder.adapter.unitParentIds != null && !this.holder.adapter.unitParentIds.isEmpty()) {
            String parentId = "";
            if (this.holder.adapter.unitParentIds.containsKey(unitId))
              parentId = this.holder.adapter.unitParentIds.get(unitId);
            // the parent is selected only once all of its children are selected
            Iterator<Map.Entry<String, String>> iterator = this.holder.adapter.unitParentIds.entrySet().iterator();
            // Becomes true if any child mapped to the same parent is missing from the selection;
            // e.g. with A and B under P and A already selected, tapping B leaves it false and P is
            // added.
            boolean siblingUnselected = false;
            while (true) {
              if (iterator.hasNext()) {
                Map.Entry entry = iterator.next();
                if (parentId.equals(entry.getValue()) && !this.holder.adapter.selectedUnitIds.contains(entry.getKey())) {
                  siblingUnselected = true;
                  continue;
                }
                continue;
              }
              if (!siblingUnselected)
                this.holder.adapter.selectedUnitIds.add(parentId);
              break;
            }
          }
        }
      } else {
        // On a first selection the unit is added alone and the parent check is not run, so even an
        // only child does not add its parent here.
        this.holder.adapter.selectedUnitIds = new HashSet<>();
        this.holder.adapter.selectedUnitIds.add(unitId);
      }
      // Rows are redrawn before the listener is called, and the listener is handed the adapter's
      // own set object.
      this.holder.adapter.notifyDataSetChanged();
      this.holder.adapter.listener.onSelectionChanged(this.holder.adapter.selectedUnitIds);
    } catch (Exception exception) {
      AppLog.error(AlternateStoreAdapter.LOG_TAG, exception);
    }
  }
}
