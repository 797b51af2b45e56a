/*
 * Shows the audit trail screen by inflating its layout. It reads no extras and holds no state, so
 * the audit trail button only has to start it.
 */
package com.valmeza.android.rws.ess.annualvacation;

import android.os.Bundle;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.reflexisinc.reflexisess42.R;

public class ESSVacationAuditTrailActivity extends BaseActivity {

	private static final String TAG = "$" + CommonUtils.class.getSimpleName() + "$";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ess_activity_audit_trail);
	}
}
