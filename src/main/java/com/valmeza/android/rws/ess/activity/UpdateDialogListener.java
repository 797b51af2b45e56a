package com.valmeza.android.rws.ess.activity;

import android.content.DialogInterface;

import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;

/**
 * Click handler for the app-update dialog. Unless the activity is finishing, it clears the global
 * update flag and link, closes the dialog, and resumes login by loading the language strings.
 */
class UpdateDialogListener implements DialogInterface.OnClickListener {
    final ESSLoginActivity activity;

    UpdateDialogListener(ESSLoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Clicks that arrive after the activity has started finishing change nothing and leave the
        // dialog as it is.
        if (!activity.isFinishing()) {
            ESSGlobalData.getInstance().setBoolean("APP_UPDATE", false);
            ESSGlobalData.getInstance().setString("APP_UPDATE_LINK", "");
            dialogInterface.cancel();
            activity.fetchLanguageStringsSafely();
        }
    }
}
