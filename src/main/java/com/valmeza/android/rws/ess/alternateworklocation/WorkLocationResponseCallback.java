/*
 * Turns the server's standard response to a request action into a dialog on the details activity.
 * Status "1" and "-1" each show a message dialog with the server's own message, or a
 * status-specific string when that message is blank. Any other status, or a missing response or
 * status code, shows an alert with a fixed string instead.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class WorkLocationResponseCallback extends ApiCallback<ESSStandardResponse>
{
	final ESSAlternateWorkLocationRequestDetailsActivity activity;

	WorkLocationResponseCallback(ESSAlternateWorkLocationRequestDetailsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(ESSStandardResponse response)
	{
		// Both null checks guard the string comparisons below, and either failing falls through to
		// the final alert.
		if (response != null && response.getStatusCode() != null)
		{
			if ("1".equals(response.getStatusCode()))
			{
				if (!CommonUtils.isBlank(response.getMessage()))
					activity.showMessageDialog(activity.getString(R.string.R_1000000000929), response.getMessage());
				else
					activity.showMessageDialog(activity.getString(R.string.R_1000000000929), activity.getString(R.string.R_1000000000946));
			}
			else if ("-1".equals(response.getStatusCode()))
			{
				if (!CommonUtils.isBlank(response.getMessage()))
					activity.showMessageDialog(activity.getString(R.string.R_1000000000929), response.getMessage());
				else
					activity.showMessageDialog(activity.getString(R.string.R_1000000000929), activity.getString(R.string.R_1000000000947));
			}
			else
				activity.showAlert(activity.getString(R.string.R_1000000000929), activity.getString(R.string.R_1000000000947));
		}
		else
			activity.showAlert(activity.getString(R.string.R_1000000000929), activity.getString(R.string.R_1000000000947));
	}
	/**
	 * Nothing needs doing when the call starts.
	 */
	@Override
	public void onStart()
	{
	}
}
