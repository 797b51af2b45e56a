package com.valmeza.android.rws.ess.alternateworklocation;

/**
 * Receives an action chosen on a list row, with the row's data.
 */
interface ICommonItemClickListener {
	void onItemClicked(ICallBackModel model, Integer actionId);
}
