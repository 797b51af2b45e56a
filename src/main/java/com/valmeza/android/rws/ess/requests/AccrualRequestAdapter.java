/*
 * Turns a tap on an accrual reason row into either a blocking alert or a launch of the
 * add-accrual-request screen. It reads feature flags, permissions, the half-day duration and the
 * balance-date header from the owning board fragment. The base adapter supplies each tapped row's
 * type, code, description, balance text and reason data.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.Context;
import android.content.Intent;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSAccrualReasonData;
import com.valmeza.android.rws.ess.requests.adapter.ESSLeaveRequestAdapter;
import com.reflexisinc.reflexisess42.R;

import java.util.List;
import java.util.Map;

class AccrualRequestAdapter extends ESSLeaveRequestAdapter {
	final AccrualRequestBoardFragment leaveFragment;

	AccrualRequestAdapter(AccrualRequestBoardFragment leaveFragment, Context context, List reasons, List balances, Map reasonMap) {
		super(context, reasons, balances, reasonMap);
		this.leaveFragment = leaveFragment;
	}

	/**
	 * Called when an item is selected
	 */
	@Override
	public void onItemSelected(String type, String obj, String desc, String balance, ESSAccrualReasonData reason) {
		try {
			// Balance validation runs unless the feature value is exactly "N", and a blank balance
			// skips it. The "0.0" test matches the text the base adapter builds with
			// String.valueOf(0.0). A non-numeric balance makes parseDouble throw, and the catch
			// only logs it.
			if (!"N".equals(leaveFragment.productFeatures.get("BALANCE_VALIDATION")) && !CommonUtils.isBlank(balance) && (balance.equals("0.0") || Double.parseDouble(balance) < 0)) {
				leaveFragment.showAlertDialog(leaveFragment.getString(R.string.R_1000000000154), leaveFragment.getString(R.string.R_1000000000346));
			} else if("TO".equals(type) && !"Y".equals(leaveFragment.authorizationControlList.get(leaveFragment.getString(R.string.ALLOW_ESSTMOFF_ADD)))){
				leaveFragment.showAlertDialog(leaveFragment.getString(R.string.R_1000000000154), leaveFragment.getString(R.string.R_1000000000352));
			}else {
				Intent intent = new Intent(leaveFragment.getActivity(), ESSAddAccrualRequestActivity.class);
				intent.putExtra("PAY_CODE", obj);
				intent.putExtra("PAY_CODE_DESC", desc);
				// DO and TO are shortened to D and T; any other type is passed through unchanged.
				if ("DO".equals(type)) {
					intent.putExtra("ADD_TYPE", "D");
				} else if ("TO".equals(type)) {
					intent.putExtra("ADD_TYPE", "T");
				} else {
					intent.putExtra("ADD_TYPE", type);
				}
				intent.putExtra("HALF_DAY_FLAG", reason.getHalfDayFlag());
				intent.putExtra("HALF_DAY_DURATION", leaveFragment.halfDayDuration);
				intent.putExtra("HAS_BALANCE", !CommonUtils.isBlank(balance));
				intent.putExtra("BALANCE_DATE", leaveFragment.dateHeaderText.getText().toString());
				// Request code 10 is the code the fragment receives when this screen returns.
				leaveFragment.startActivityForResult(intent, 10);
				leaveFragment.getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

			}
		} catch (Exception e) {
			AppLog.warn(AccrualRequestBoardFragment.LOG_TAG, e);
		}
	}

}
