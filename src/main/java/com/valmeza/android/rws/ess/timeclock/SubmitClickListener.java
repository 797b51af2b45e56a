/*
 * Validates the manager id and password fields of the punch dialog, with a separate error for both
 * fields blank, the id blank, or the password blank. With both filled, it checks whether device
 * location is enabled. If location is off, it dismisses the fragment and sends result code 1111 to
 * the target, with isLocationEnabled=false on the activity's intent; otherwise it calls
 * submitPunch.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.Intent;
import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.util.PermissionUtil;
import com.reflexisinc.reflexisess42.R;

class SubmitClickListener implements View.OnClickListener {
    SubmitClickListener(final PunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        String userId = this.fragment.managerIdField.getText().toString();
        String password = this.fragment.passwordField.getText().toString();
        // Both-blank is checked first, so the combined message takes priority over the
        // single-field ones.
        if (CommonUtils.isBlank(userId) && CommonUtils.isBlank(password)) {
            this.fragment.showError(this.fragment.getString(R.string.R_1000000000801));
        }
        else if (CommonUtils.isBlank(userId)) {
            this.fragment.showError(this.fragment.getString(R.string.R_1000000000802));
        }
        else if (CommonUtils.isBlank(password)) {
            this.fragment.showError(this.fragment.getString(R.string.R_1000000000803));

        }
        else {
            if (!PermissionUtil.isLocationEnabled(this.fragment.getContext())) {
                this.fragment.dismiss();
                final Intent intent = this.fragment.getActivity().getIntent();
                // PunchResponseCallback sends the same code 1111 on a successful punch; this path
                // differs only by the isLocationEnabled extra set to false.
                intent.putExtra("isLocationEnabled", false);
                this.fragment.getTargetFragment().onActivityResult(this.fragment.getTargetRequestCode(), 1111, intent);
            }
            else {
                this.fragment.submitPunch();

            }

        }    }

    final PunchFragment fragment;
}
