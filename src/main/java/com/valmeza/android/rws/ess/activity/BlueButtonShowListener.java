package com.valmeza.android.rws.ess.activity;

import android.content.DialogInterface;

import com.reflexisinc.reflexisess42.R;

class BlueButtonShowListener implements DialogInterface.OnShowListener {
    final ESSLoginActivity activity;

    BlueButtonShowListener(ESSLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The positive button of activity.alertDialog exists only once the
        // dialog is shown.
        this.activity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(this.activity.getResources().getColor(R.color.ess_text_blue));
    }
}
