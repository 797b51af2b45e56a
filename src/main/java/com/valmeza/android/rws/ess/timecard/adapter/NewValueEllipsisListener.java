/*
 * Global layout listener for a notes row's new-value text. After each layout it checks whether the
 * last line of the text is ellipsized. If it is, the listener shows the arrow at the end of the
 * text, makes the view clickable and sets a NewValueClickListener. Otherwise it removes the arrow
 * and clickability. A missing layout or a layout with zero lines counts as not truncated.
 */
package com.valmeza.android.rws.ess.timecard.adapter;

import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.view.ViewTreeObserver;

class NewValueEllipsisListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NotesAuditAdapter adapter;
    final NotesAuditAdapter.NotesAuditViewHolder holder;
    final Drawable arrow;

    NewValueEllipsisListener(NotesAuditAdapter adapter, NotesAuditAdapter.NotesAuditViewHolder holder, Drawable arrow) {
        this.adapter = adapter;
        this.holder = holder;
        this.arrow = arrow;
    }

    @Override
    public void onGlobalLayout() {
        final Layout layout = holder.newValueText.getLayout();
        if (layout != null) {
            final int lines = layout.getLineCount();
            if (lines > 0) {
                // Only the last laid-out line is checked, since a count above 0 there means
                // characters were cut. For a three-line layout, line index 2 is the one examined.
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                if (ellipsisCount > 0) {
                    holder.newValueText.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
                    holder.newValueText.setClickable(true);
                    // Puts 8 pixels between the text and the arrow.
                    holder.newValueText.setCompoundDrawablePadding(8);

                    holder.newValueText.setOnClickListener(new NewValueClickListener(this));

                } else {
                    // Clearing here also resets a reused holder whose earlier item was truncated
                    // but whose current text fits.
                    holder.newValueText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    holder.newValueText.setClickable(false);
                }
            } else {
                holder.newValueText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.newValueText.setClickable(false);
            }
        } else {
            holder.newValueText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.newValueText.setClickable(false);
        }
    }
}
