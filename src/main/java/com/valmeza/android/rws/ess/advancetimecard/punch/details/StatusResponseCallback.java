/*
 * Reports a standard server response on EditPunchFragment. Status "1" shows the message through
 * showAlert and status "-1" through showAlertDialog, both under the same title and only when the
 * message is not blank. A null response or any other status shows nothing, and onStart does
 * nothing.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class StatusResponseCallback extends ApiCallback<ESSStandardResponse> {

	final EditPunchFragment host;
	StatusResponseCallback (EditPunchFragment host) {
		this.host = host;
	}
	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(ESSStandardResponse response) {
		if (response != null) {
			if (response.getStatusCode().equals("1")) {
	        	if (!CommonUtils.isBlank(response.getMessage())) 
	        			host.showAlert(host.getResources().getString(R.string.R_1000000000160), response.getMessage()); 	        			        			        		        	
	        }
	        else if (response.getStatusCode().equals("-1")) {
	        	if (!CommonUtils.isBlank(response.getMessage())) 
	        		host.showAlertDialog(host.getResources().getString(R.string.R_1000000000160), response.getMessage());
	        }	      
		}				
	}

}
