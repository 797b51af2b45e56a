/*
 * Handles the reply to a notes API call for the notes fragment. A null response shows an alert,
 * and a response whose ApiUtils-derived message is not blank shows the note dialog.
 */
package com.valmeza.android.rws.ess.timecard;

import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.reflexisinc.reflexisess42.R;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

class StandardResponseCallback extends ApiCallback<ESSStandardResponse> {
    final AddTimecardNotesFragment fragment;

    StandardResponseCallback(AddTimecardNotesFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ESSStandardResponse response) {
        if (response != null) {
            String message = ApiUtils.getStandardResponseMessage(fragment.getActivity(), fragment.getString(R.string.R_1000000000234), response);
            if (!CommonUtils.isBlank(message))
                fragment.showNoteDialog(fragment.getResources().getString(R.string.R_1000000000682), response.getMessage());
        } else {
            fragment.showAlert(fragment.getString(R.string.R_1000000000417), fragment.getString(R.string.R_1000000000684));
        }
    }
}
