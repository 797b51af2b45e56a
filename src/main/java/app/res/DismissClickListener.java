/*
 * Default right-button action: closes the dialog handed to the callback, which is the
 * MessageDialog itself when the click listeners call it.
 */
package app.res;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements MessageDialog.ButtonListener {

    final MessageDialog dialog;

    DismissClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(Dialog alertDialog, View v) {
        alertDialog.dismiss();
    }
}
