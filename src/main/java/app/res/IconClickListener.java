/*
 * Sends a click on the type icon to the dialog's right-button listener, so the icon acts like the
 * right button.
 */
package app.res;

import android.view.View;

class IconClickListener implements View.OnClickListener {

    final MessageDialog dialog;

    IconClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.rightListener.onButtonClick(dialog, v);
    }
}
