/*
 * On every global layout pass, builds a bubble drawable (contentView passed first, anchorView
 * second), sets it as anchorView's background, then dims the window behind the popup. The popup
 * must already be showing for the dim step to reach its window.
 */
package app.res;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

final class PopupBackgroundLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View anchorView;
    final View contentView;
    final Context context;
    final PopupWindow popupWindow;

    PopupBackgroundLayoutListener(View anchorView, View contentView, Context context, PopupWindow popupWindow) {
        this.anchorView = anchorView;
        this.contentView = contentView;
        this.context = context;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onGlobalLayout() {
        anchorView.setBackground(BubbleBackground.createBubbleDrawable(contentView, anchorView, context));
        BubbleBackground.dimBackground(popupWindow);
    }
}
