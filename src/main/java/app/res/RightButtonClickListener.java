/*
 * Forwards a right-button click to rightListener, which is read at click time, so a listener set
 * later through setRightButton is the one used.
 */
package app.res;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener {

    final MessageDialog dialog;

    RightButtonClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.rightListener.onButtonClick(dialog, v);
    }
}
