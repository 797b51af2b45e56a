/*
 * Forwards a tapped row of the shift bottom sheet to the sheet's target fragment. The row's tag
 * must be a ShiftViewHolder and the target must implement ShiftSelectionListener. A missing target
 * does nothing, and a wrong type is caught and logged.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;
import android.widget.AdapterView;

import com.valmeza.android.rws.ess.commons.AppLog;

class ShiftItemClickListener implements AdapterView.OnItemClickListener {
	final ShiftSelectorBottomSheet sheet;

	ShiftItemClickListener(ShiftSelectorBottomSheet owner) {
		sheet = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			ShiftSelectorBottomSheet.ShiftViewHolder viewHolder = (ShiftSelectorBottomSheet.ShiftViewHolder) view.getTag();
			final ShiftSelectorBottomSheet.ShiftSelectionListener listener = (ShiftSelectorBottomSheet.ShiftSelectionListener) sheet
					.getTargetFragment();
			if (listener != null) {
				listener.onShiftSelected(viewHolder.shift);
			}
		} catch (Exception ex) {
			AppLog.error(ShiftSelectorBottomSheet.TAG, ex);
		}
	}
}
