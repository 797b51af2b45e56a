/*
 * On every global layout pass, builds a bubble drawable through createBubbleDrawable, passing
 * contentView first and anchorView second, and installs it as the dialog window's background.
 * Running after layout gives the views the measured sizes the bitmap needs.
 */
package app.res;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;


final class DialogBackgroundLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Dialog dialog;
    final View contentView;
    final View anchorView;
    final Context context;

    DialogBackgroundLayoutListener(Dialog dialog, View contentView, View anchorView, Context context) {
        this.dialog = dialog;
        this.contentView = contentView;
        this.anchorView = anchorView;
        this.context = context;
    }

    @Override
    public void onGlobalLayout() {
        dialog.getWindow().setBackgroundDrawable(BubbleBackground.createBubbleDrawable(contentView, anchorView, context));
    }
}
