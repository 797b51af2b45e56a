/*
 * Forwards a left-button click to the dialog's leftListener, which is read at click time rather
 * than captured when this listener is built.
 */
package app.res;

import android.view.View;

class LeftButtonClickListener implements View.OnClickListener {

    final MessageDialog dialog;

    LeftButtonClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.leftListener.onButtonClick(dialog, v);
    }
}
