package com.valmeza.android.rws.ess.alternateworklocation;

/**
 * Action ids passed to ICommonItemClickListener.
 */
interface ICommonAction {
	int EDIT_ACTION = 1;
	int DELETE_ACTION = 2;
}
