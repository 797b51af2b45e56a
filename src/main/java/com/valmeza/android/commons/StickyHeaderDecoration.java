/*
 * Draws group headers over a RecyclerView's visible items. getItemOffsets leaves empty space above
 * every adapter position the adapter marks as a header. onDrawOver then inflates and measures one
 * header view, rebinds it to each visible child in turn, and paints it above a child whenever that
 * child's group text differs from the last header drawn or the child starts a group. When
 * stickyAtTop is set, the header that would slide above the list is pinned at the top instead.
 */
package com.valmeza.android.commons;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration
{

    private final StickyHeaderAdapter headerAdapter;

    /**
     * Pixels of top space reserved above each header position; drawing uses the header view's
     * measured height, not this value.
     */
    private final int headerOffset;

    /**
     * When true, a header's drawn y is clamped to 0 so it cannot scroll off the top of the list.
     */
    private final boolean stickyAtTop;


    /**
     * Tells the decoration which positions start a group, which layout to inflate for the header,
     * each position's group text, and how to fill the header view for a position.
     */
    public interface StickyHeaderAdapter
    {
        boolean isHeaderPosition(int position);

        int getHeaderLayoutId();

        CharSequence getHeaderText(int position);

        void bindHeader(View view, int position);
    }

    public StickyHeaderDecoration(int headerHeight, boolean stickyHeaderAtTop, @NonNull StickyHeaderAdapter headerAdapter)
    {
        this.stickyAtTop = stickyHeaderAtTop;
        this.headerAdapter = headerAdapter;
        this.headerOffset = headerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);

        int pos = parent.getChildAdapterPosition(view);

        // Shifting only header positions down leaves the gap that onDrawOver paints the header
        // into.
        if (headerAdapter.isHeaderPosition(pos))
        {
            //this will adjust the height for header
            outRect.top = headerOffset;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        super.onDrawOver(c, parent, state);

        // A fresh header view is inflated and measured on every draw pass, and the same view is
        // reused for all children in that pass.
        View headerView = createHeaderView(parent);

        measureAndLayout(headerView, parent);

        CharSequence prevHeader = "";

        for (int i = 0; i < parent.getChildCount(); i++)
        {
            View child = parent.getChildAt(i);

            int childPos = parent.getChildAdapterPosition(child);

            // Texts like A, A, B on three visible children put headers above the first and third
            // child, plus any child the adapter marks as a header position.
            CharSequence curHeader = headerAdapter.getHeaderText(childPos);

            // The shared view is rebound before the check, so whatever drawHeader paints shows
            // this child's position.
            headerAdapter.bindHeader(headerView, childPos);

            if (!prevHeader.equals(curHeader) || headerAdapter.isHeaderPosition(childPos))
            {
                drawHeader(c, child, headerView);
                prevHeader = curHeader;
            }
        }
    }

    /**
     * Moves the canvas so the header's bottom meets the child's top: with child top 30 and header
     * height 48, a sticky header sits at y 0 and a non-sticky one at y -18. save and restore keep
     * the translation from affecting later drawing.
     */
    private void drawHeader(Canvas c, View child, View mHeaderView)
    {
        c.save();

        if (stickyAtTop)
        {
            c.translate(0, Math.max(0, child.getTop() - mHeaderView.getHeight()));
        }
        else
        {
            c.translate(0, child.getTop() - mHeaderView.getHeight());
        }

        mHeaderView.draw(c);
        c.restore();
    }

    private View createHeaderView(RecyclerView parent)
    {
        return LayoutInflater.from(parent.getContext()).inflate(headerAdapter.getHeaderLayoutId(), parent, false);
    }

    /**
     * The width is exact to the parent width less its horizontal padding, per the header's layout
     * params. The height is unspecified, so the header takes the height it asks for. Layout is at
     * the origin because drawHeader positions it by translating the canvas.
     */
    private void measureAndLayout(View headerView, ViewGroup parent)
    {
        int parentWidth = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int parentHeight = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int headerWidth = ViewGroup.getChildMeasureSpec(parentWidth, parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width);
        int headerHeight = ViewGroup.getChildMeasureSpec(parentHeight, parent.getPaddingTop() + parent.getPaddingBottom(), headerView.getLayoutParams().height);

        headerView.measure(headerWidth, headerHeight);

        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }


}
