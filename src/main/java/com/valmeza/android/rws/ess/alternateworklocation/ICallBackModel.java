package com.valmeza.android.rws.ess.alternateworklocation;

/**
 * A list row's data, as handed to an ICommonItemClickListener.
 */
interface ICallBackModel {
}
