package com.valmeza.android.rws.ess.activity;

import android.content.DialogInterface;

import com.reflexisinc.reflexisess42.R;

class BlueButtonShowListenerAlt implements DialogInterface.OnShowListener {
    final ESSLoginActivity activity;

    BlueButtonShowListenerAlt(ESSLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Button -1 is the positive button of activity.alertDialog, which has buttons only after
        // it is shown.
        this.activity.alertDialog.getButton(-1).setTextColor(this.activity.getResources().getColor(R.color.ess_text_blue));
    }
}
