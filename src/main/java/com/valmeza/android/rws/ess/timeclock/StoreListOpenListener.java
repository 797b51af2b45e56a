/*
 * Opens ESSStoreListActivity with the fragment's store list and current geo store id as extras,
 * using request code 9090, the same code StoreItemClickListener returns as its result.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class StoreListOpenListener implements View.OnClickListener
{
	final TimeClockFragment fragment;

	StoreListOpenListener(TimeClockFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(fragment.getActivity(), ESSStoreListActivity.class);
		intent.putExtra("STORE_LIST", (Serializable) fragment.storeList);
		intent.putExtra("STORE_ID", fragment.geoStoreId);
		fragment.startActivityForResult(intent, 9090);
	}
}
