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
        // Button -1 is the positive button of activity.alertDialog, which exists only once the
        // dialog is shown.
        this.activity.alertDialog.getButton(-1).setTextColor(this.activity.getResources().getColor(R.color.ess_text_blue));
    }
}
