package com.valmeza.android.rws.ess.alternateworklocation;

import com.valmeza.android.rws.ess.alternateworklocation.storeselect.StoreSelectAdapter;

import java.util.HashMap;

/**
 * Callback to update the selected stores when the user changes the selection
 *
 */
class SelectStoreResultCallback implements StoreSelectAdapter.SelectionListener {
	
	final ESSSelectAlternateStoreActivity activity;
	
	SelectStoreResultCallback(ESSSelectAlternateStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectionChanged(HashMap<String, String> selectedKeys) {
		// A null selection is ignored, so the last non-null map stays; the map is held by
		// reference, not copied.
		if(selectedKeys!=null)
		activity.selectedStores = selectedKeys;
	}

}
