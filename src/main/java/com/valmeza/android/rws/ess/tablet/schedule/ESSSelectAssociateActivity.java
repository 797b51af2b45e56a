/*
 * A PopupWindow subclass that only declares a list, an error text view and a search field bound by
 * id; it has no behavior of its own, and its ViewBinder fills and clears these fields.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.reflexisinc.reflexisess42.R;

public class ESSSelectAssociateActivity extends PopupWindow {
	

	private final static String LOG_TAG = "$" + ESSSelectAssociateActivity.class.getSimpleName() + "$";
	
	@Bind (R.id.associateList)	ListView mAssociateListView;
	@Bind (R.id.err_tv) TextView mErrTv;
	@Bind (R.id.searchValueEdt) EditText mSearchEdtText;
}
