package com.valmeza.android.rws.ess.shiftrequest.adapter;

import android.view.View;

import app.collections.CollectionUtil;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsData;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Click handler for one row of the alternate store list. It toggles the row's unit in the
 * adapter's selectedUnitIds, keeps parent and child selections in step, then redraws the list and
 * reports the set.
 */
class UnitClickListener implements View.OnClickListener {
  final AlternateStoreAdapter.AlternateStoreViewHolder holder;

  final AlternateStoreAdapter adapter;

  UnitClickListener(AlternateStoreAdapter.AlternateStoreViewHolder paramAlternateStoreViewHolder, AlternateStoreAdapter paramAlternateStoreAdapter) {
    this.holder = paramAlternateStoreViewHolder;
    this.adapter = paramAlternateStoreAdapter;
  }

  @Override
  public void onClick(View paramView) {
    ESSUnitBasicDetailsData eSSUnitBasicDetailsData;
    try {
      // The position is read at click time, so it matches the row's current place in
      // displayedUnits even after the list has changed.
      int i = holder.getAdapterPosition();
      eSSUnitBasicDetailsData = (ESSUnitBasicDetailsData)this.holder.adapter.displayedUnits.get(i);
      String str2 = eSSUnitBasicDetailsData.getUnitId();
      // "F" units select or clear their child units along with themselves
      if ("F".equals(eSSUnitBasicDetailsData.getUnitCategory())) {
        // Clicking an "F" unit that is already selected deselects it. This removes every "F" unit
        // in allUnits, not just this one, plus every unit whose parent in unitParentIds is the
        // clicked unit.
        if (this.holder.adapter.selectedUnitIds.contains(str2)) {
          for (int b = 0; b < this.holder.adapter.allUnits.size(); b++) {
            eSSUnitBasicDetailsData = (ESSUnitBasicDetailsData)this.holder.adapter.allUnits.get(b);
            String str = eSSUnitBasicDetailsData.getUnitId();
            if ("F".equals(eSSUnitBasicDetailsData.getUnitCategory())) {
              if (this.holder.adapter.selectedUnitIds != null && this.holder.adapter.selectedUnitIds.size() > 0) {
                if (this.holder.adapter.selectedUnitIds.contains(str))
                  this.holder.adapter.selectedUnitIds.remove(str);
                continue;
              }
              this.holder.adapter.selectedUnitIds = new HashSet<>();
              continue;
            }
            if (!CollectionUtil.isEmptyMap(this.holder.adapter.unitParentIds) && this.holder.adapter.unitParentIds.containsKey(str) && str2.equals(this.holder.adapter.unitParentIds.get(str))) {
              if (this.holder.adapter.selectedUnitIds != null && this.holder.adapter.selectedUnitIds.size() > 0) {
                if (this.holder.adapter.selectedUnitIds.contains(str))
                  this.holder.adapter.selectedUnitIds.remove(str);
                continue;
              }
              this.holder.adapter.selectedUnitIds = new HashSet<>();
            }
          }
        } else {
          // Clicking an "F" unit that is not selected adds every "F" unit in allUnits and every
          // child of the clicked unit.
          for (int b = 0; b < this.holder.adapter.allUnits.size(); b++) {
            eSSUnitBasicDetailsData = (ESSUnitBasicDetailsData)this.holder.adapter.allUnits.get(b);
            String str = eSSUnitBasicDetailsData.getUnitId();
            if ("F".equals(eSSUnitBasicDetailsData.getUnitCategory())) {
              if (this.holder.adapter.selectedUnitIds != null && this.holder.adapter.selectedUnitIds.size() > 0) {
                if (!this.holder.adapter.selectedUnitIds.contains(str))
                  this.holder.adapter.selectedUnitIds.add(str);
                continue;
              }
              this.holder.adapter.selectedUnitIds = new HashSet<>();
              this.holder.adapter.selectedUnitIds.add(str);
              continue;
            }
            if (!CollectionUtil.isEmptyMap(this.holder.adapter.unitParentIds) && this.holder.adapter.unitParentIds.containsKey(str) && str2.equals(this.holder.adapter.unitParentIds.get(str))) {
              if (this.holder.adapter.selectedUnitIds != null && this.holder.adapter.selectedUnitIds.size() > 0) {
                if (!this.holder.adapter.selectedUnitIds.contains(str))
                  this.holder.adapter.selectedUnitIds.add(str);
                continue;
              }
              this.holder.adapter.selectedUnitIds = new HashSet<>();
              this.holder.adapter.selectedUnitIds.add(str);
            }
          }
        }
      } else if (this.holder.adapter.selectedUnitIds != null && this.holder.adapter.selectedUnitIds.size() > 0) {
        // Deselecting a child also deselects its parent, because the parent no longer has all of
        // its children selected.
        if (this.holder.adapter.selectedUnitIds.contains(str2)) {
          this.holder.adapter.selectedUnitIds.remove(str2);
          if (!CollectionUtil.isEmptyMap(this.holder.adapter.unitParentIds) && this.holder.adapter.unitParentIds.containsKey(str2)) {
            String str = this.holder.adapter.unitParentIds.get(str2);
            if (this.holder.adapter.selectedUnitIds.contains(str))
              this.holder.adapter.selectedUnitIds.remove(str);
          }
        } else {
          this.holder.adapter.selectedUnitIds.add(str2);
          if (this.holder.adapter.unitParentIds != null && !this.holder.adapter.unitParentIds.isEmpty()) {
            String str = "";
            if (this.holder.adapter.unitParentIds.containsKey(str2))
              str = this.holder.adapter.unitParentIds.get(str2);
            // the parent is selected only once all of its children are selected
            Iterator<Map.Entry<String, String>> iterator = this.holder.adapter.unitParentIds.entrySet().iterator();
            // The flag is set when any sibling with the same parent is still unselected. Example:
            // parent P has children A and B, and A is selected. Clicking B finds no unselected
            // sibling, so P is added too.
            boolean bool = false;
            while (true) {
              if (iterator.hasNext()) {
                Map.Entry entry = iterator.next();
                if (str.equals(entry.getValue()) && !this.holder.adapter.selectedUnitIds.contains(entry.getKey())) {
                  bool = true;
                  continue;
                }
                continue;
              }
              if (!bool)
                this.holder.adapter.selectedUnitIds.add(str);
              break;
            }
          }
        }
      } else {
        // When nothing is selected yet, the set starts with just this unit, and parent
        // completeness is not checked here.
        this.holder.adapter.selectedUnitIds = new HashSet<>();
        this.holder.adapter.selectedUnitIds.add(str2);
      }
      // The whole list is redrawn because a click can change rows other than the one tapped. The
      // listener receives the adapter's own set object.
      this.holder.adapter.notifyDataSetChanged();
      this.holder.adapter.listener.onSelectionChanged(this.holder.adapter.selectedUnitIds);
    } catch (Exception exception) {
      // Any failure is only logged, and the selection may be left partly updated.
      AppLog.error(AlternateStoreAdapter.LOG_TAG, exception);
    }
  }
}
