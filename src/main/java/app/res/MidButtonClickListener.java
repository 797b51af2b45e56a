/*
 * Forwards a middle-button click to the dialog's midListener, which is read at click time rather
 * than when this listener is built.
 */
package app.res;

import android.view.View;

class MidButtonClickListener implements View.OnClickListener {

    final MessageDialog dialog;

    MidButtonClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.midListener.onButtonClick(dialog, v);
    }
}
