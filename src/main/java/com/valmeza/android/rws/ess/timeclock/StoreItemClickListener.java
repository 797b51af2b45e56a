/*
 * Row click handler for the store list: returns the tapped filteredStores entry in the STORE extra
 * with result code 9090 and closes ESSStoreListActivity.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.Intent;
import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;

import java.io.Serializable;

class StoreItemClickListener implements View.OnClickListener {
	final ESSStoreListActivity.StoreListAdapter.StoreViewHolder holder;
	final ESSStoreListActivity.StoreListAdapter adapter;

	StoreItemClickListener(ESSStoreListActivity.StoreListAdapter.StoreViewHolder holder, ESSStoreListActivity.StoreListAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent();
			// The position is read at click time; NO_POSITION (-1) during a layout change makes
			// get throw, which the catch logs without closing the screen.
			intent.putExtra("STORE", (Serializable) adapter.filteredStores.get(holder.getAdapterPosition()));
			adapter.activity.setResult(9090, intent);
			adapter.activity.finish();
		} catch (Exception e) {
			AppLog.error(ESSStoreListActivity.TAG, e);
		}
	}
}
