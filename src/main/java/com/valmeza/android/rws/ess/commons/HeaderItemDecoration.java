package com.valmeza.android.rws.ess.commons;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reserves headerHeight pixels above every header position and paints one shared header view into
 * that gap. In sticky mode the header of the topmost visible section stays pinned at y = 0.
 */
public class HeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean sticky;

    private final HeaderCallbacks callbacks;
    private final int headerHeight;

    public HeaderItemDecoration(int headerHeight, boolean sticky, @NonNull HeaderCallbacks callbacks) {
        this.sticky = sticky;
        this.callbacks = callbacks;
        this.headerHeight = headerHeight;
    }

    private void drawHeader(Canvas c, View child, View headerView) {
        c.save();
        if (sticky) {
            // The clamp keeps the header from scrolling above the top edge. For example, with
            // child top 20 and header height 48, the translation is 0 instead of -28.
            c.translate(0, Math.max(0, child.getTop() - headerView.getHeight()));
        } else {
            // The header sits directly above the child and may be partly off screen (negative y).
            c.translate(0, child.getTop() - headerView.getHeight());
        }

        headerView.draw(c);
        // Restoring undoes the translation, so each header in the loop is positioned from the
        // canvas origin.
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (callbacks.isHeaderPosition(position)) {
            // This gap is where drawHeader paints, since it offsets by headerView.getHeight().
            // headerHeight should equal the laid-out header's height, or the header overlaps the
            // item or leaves a gap.
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // A new header view is inflated and measured on every draw pass. It is then rebound for
        // each child before drawing.
        View headerView = inflateHeader(parent);
        layoutHeader(headerView, parent);
        CharSequence previousHeader = "";
        // Loop through each child of our recyclerView.
        for (int i = 0; i < parent.getChildCount(); i++) {
            // get the child and its position in the view.
            View child = parent.getChildAt(i);
            // This can be RecyclerView.NO_POSITION (-1) for views being removed, so the callbacks
            // receive -1 as is.
            int position = parent.getChildAdapterPosition(child);
            // Check if the position has a header that needs to be drawn.
            CharSequence title = callbacks.getHeaderTitle(position);
            // Now bind the header ( this lets the header set up the internal views ).
            callbacks.bindHeader(headerView, position);
            // Make a check that the previous header doesnt match the new one
            // or the current view is a section.
            if (!previousHeader.equals(title) || callbacks.isHeaderPosition(position)) {
                // draw the header to the canvas
                drawHeader(c, child, headerView);
                // update the previous header, for the next iteration.
                previousHeader = title;
            }
        }
    }

    private View inflateHeader(RecyclerView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(callbacks.getLayoutId(), parent, false);
    }

    private void layoutHeader(View headerView, ViewGroup parent) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // Width is forced to the parent's width. Height is unspecified, so the header takes its
        // natural height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                headerView.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                headerView.getLayoutParams().height);

        headerView.measure(childWidth, childHeight);
        // Laid out at the origin; drawHeader moves it into place with a canvas translation.
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    /**
     * All positions passed in are adapter positions.
     */
    public interface HeaderCallbacks {
        CharSequence getHeaderTitle(int position);

        boolean isHeaderPosition(int position);

        void bindHeader(View headerView, int position);

        int getLayoutId();
    }
}
