/*
 * Draws a thin light-grey divider after each visible child of a RecyclerView and reserves room for
 * it. The divider goes below each child in vertical orientation and to its right otherwise. The
 * constructor builds the line as a 1×1 GradientDrawable, or a ColorDrawable of the same colour if
 * that throws. getItemOffsets opens the gap and onDrawOver paints the divider into it after the
 * children are drawn. setOrientation accepts only LinearLayoutManager.HORIZONTAL or VERTICAL.
 */
package com.valmeza.android.rws.ess.commons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.reflexisinc.reflexisess42.R;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "$" + ListDividerDecoration.class.getSimpleName() + "$";
    private int orientation;
    private Drawable divider;

    public ListDividerDecoration(Context context, int orientation) {
        try {
            // A plain colour has no size of its own (-1): the line gets a thickness of 1 px.
            GradientDrawable line = new GradientDrawable();
            line.setColor(context.getResources().getColor(R.color.ess_light_grey));
            // Gives an intrinsic width and height of 1, the thickness used for both the gap and
            // the drawing.
            line.setSize(1, 1);
            divider = line;

            if (divider != null) {
                setOrientation(orientation);
            }
        } catch (Exception e) {
            AppLog.error(TAG,e);
            // Fallback after any failure above, in the same colour.
            divider = new ColorDrawable(context.getResources().getColor(R.color.ess_light_grey));
            if (divider != null) {
                setOrientation(orientation);
            }
        }
    }

    /**
     * One line per child, spanning the padded height, placed just right of the child and its right
     * margin.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        try {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();
            final int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // RecyclerView children carry RecyclerView.LayoutParams, whose margins position
                // the line.
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }catch (Exception e) {
            AppLog.error(TAG,e);
        }

    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        try {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();
                // Starts below the child's bottom margin and is as tall as the drawable's
                // intrinsic height.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }catch (Exception e) {
            AppLog.error(TAG,e);
        }
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        try {

            // The gap matches the drawn thickness, so the divider gets space of its own instead of
            // covering the next child.
            if (divider != null) {
                if (orientation == LinearLayoutManager.VERTICAL) {
                    outRect.set(0, 0, 0, divider.getIntrinsicHeight());
                } else {
                    outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Any orientation other than VERTICAL gets the side-by-side dividers.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setOrientation(int orientation) {
        try {
            // The throw is caught just below, so an invalid value is only logged; a field never
            // set stays 0, which is LinearLayoutManager.HORIZONTAL.
            if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
                throw new IllegalArgumentException("invalid orientation");
            }
            this.orientation = orientation;

        } catch (Exception e) {
            AppLog.error(TAG,e);
        }
    }
}
