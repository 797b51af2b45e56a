/*
 * Pull-to-refresh hook for SwipeRefreshLayout. Each refresh gesture calls loadData on the fragment
 * it was created with.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	final AlternateWorkLocationFragment fragment;
	
	RefreshListener(AlternateWorkLocationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadData();
	}
}
