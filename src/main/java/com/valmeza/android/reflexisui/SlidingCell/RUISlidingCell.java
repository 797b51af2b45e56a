/*
 * A RelativeLayout whose first child, the main view, can be dragged left to uncover the action
 * views added after it. Adding the first child also adds a CellTouchView overlay, which calls
 * moveTo, onDrag, onRelease and onTap on this cell. offset is the resting slide distance, and
 * moveTo lays everything out from a drag distance measured against it. onRelease then snaps the
 * cell open or closed, or, when it is expanded, clicks the last action view. A static field
 * records the open cell so that a drag on another cell, or a tap, closes it.
 */
package com.valmeza.android.reflexisui.SlidingCell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.transition.TransitionManager;

import java.util.ArrayList;
import java.util.List;

public class RUISlidingCell extends RelativeLayout implements CellTouchView.SlideTouchListener {
    private final static String tag = "$" + RUISlidingCell.class.getSimpleName() + "$";
    /**
     * Таскание View в сторону и закрытие его возможно только по одному. При попытке взаимодействия на B
     * при уже тянутом А - вызывается close() от класса А.
     * Переменная статическая и будет доступна всем экземплярам класса.
     */
    @SuppressLint("StaticFieldLeak")
    private static RUISlidingCell openCell;
    /**
     * Resting distance the main view is slid left: 0 when closed and maxOffset when open.
     * ResetSlideRunnable also writes it.
     */
    int offset;
    private View mainView;
    private List<View> slidingViews, allViews;
    /**
     * Both lists get each action view's layout width when it is added, and maxOffset is the sum of
     * those widths.
     */
    private List<Integer> slideWidths, originalWidths;
    private List<Boolean> flags;
    private int maxOffset = 0;
    private CellTouchView slideHandle;
    private boolean expanded;
    private CellStateListener slideListener;

    public RUISlidingCell(Context context) {
        super(context);
        // The lists must exist before onViewAdded runs for inflated children.
        initLists();
    }

    public static void closeOpenCell() {
        try {
            // openCell is cleared in finally even if close throws.
            if (openCell != null)
                openCell.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            openCell = null;
        }
    }

    private void initLists() {
        allViews = new ArrayList<>();
        slidingViews = new ArrayList<>();
        flags = new ArrayList<>();
        originalWidths = new ArrayList<>();
        slideWidths = new ArrayList<>();
    }

    @Override
    public void moveTo(int x) {
        // Without action views there is nothing to reveal, so moves are ignored.
        if (slidingViews.size() <= 0) {
            return;
        }

        // x is the drag distance from the resting position, so x - offset is how far left of
        // closed the cell sits. The cell is moved left only when x < offset.
        if (x < offset)
            if (x == 0 || -(x - offset) < getWidth() * 0.75) {
                if (expanded) {
                    TransitionManager.beginDelayedTransition(this);
                    expanded = false;
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mainView.getLayoutParams();
                // A negative left margin paired with an equal right margin shifts the main view
                // left without changing its width.
                lp.setMargins(x - offset, 0, offset - x, 0);
                mainView.setLayoutParams(lp);
                for (int i = 0; i < slidingViews.size(); i++) {
                    View slidingView = slidingViews.get(i);
                    slidingView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slidingView.getLayoutParams();
                    // Action view i starts at width + (x - offset)(1 - i/n) and is at least its
                    // own width plus one. For example, with width 1000, two views of width 200,
                    // offset 400 and x 0, view 0 sits at 600 and view 1 at 800, each 201 wide.
                    layoutParams.setMargins((int) ((x - offset) * (1 - ((float) i / slidingViews.size()))) + getWidth(), 0, -getWidth(), 0);
                    layoutParams.width = ((-(x - offset) / slidingViews.size() > slideWidths.get(i))
                            ? -(x - offset) / slidingViews.size() : slideWidths.get(i)) + 1;
                    slidingView.setLayoutParams(layoutParams);
                }
            } else {
                // Past three quarters of the width the expanded layout is applied once, animated.
                // Further moves in that zone change nothing.
                if (!expanded) {
                    expanded = true;
                    TransitionManager.beginDelayedTransition(this);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mainView.getLayoutParams();
                    lp.setMargins(-getWidth(), 0, getWidth(), 0);
                    mainView.setLayoutParams(lp);
                    for (int i = 0; i < slidingViews.size(); i++) {
                        View slidingView = slidingViews.get(i);
                        slidingView.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slidingView.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);
                        // In the expanded layout the last action view fills the whole width, and
                        // the others keep their width plus one.
                        layoutParams.width = i != slidingViews.size() - 1 ? slideWidths.get(i) + 1 : getWidth();
                        slidingView.setLayoutParams(layoutParams);
                    }
                }
            }
        else {
            // Closed or dragged right: the main view returns to zero and every action view is
            // pushed past the right edge at its original width.
            expanded = false;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mainView.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            mainView.setLayoutParams(lp);
            for (int i = 0; i < allViews.size(); i++) {
                View slidingView = allViews.get(i);
                slidingView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slidingView.getLayoutParams();
                layoutParams.setMargins(getWidth(), 0, -getWidth(), 0);
                layoutParams.width = originalWidths.get(i);
                slidingView.setLayoutParams(layoutParams);
            }
        }
    }

    public void close() {
        TransitionManager.beginDelayedTransition(this);
        // The offset is zeroed first, so moveTo(0) satisfies 0 >= offset and takes the closed
        // branch.
        offset = 0;
        moveTo(0);
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            super.onSizeChanged(w, h, oldw, oldh);
            // Only height changes are handled. The overlay and the action views get the new
            // height, and the layout is reapplied by the posted runnable.
            if (h != oldh) {
                slideHandle.getLayoutParams().height = h;
                // With a delay of 0 the runnable still runs only after this callback returns. If
                // no child has been added yet, slideHandle is null and the exception is caught and
                // printed.
                new Handler().postDelayed(new DelayedLayoutRunnable(this), 0);
                for (View view : allViews)
                    view.getLayoutParams().height = h;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mainView == null) {
            mainView = child;
            slideHandle = new CellTouchView(getContext());
            slideHandle.setMainView(mainView);
            slideHandle.setOnSlideListener(this);
            // Adding the overlay re-enters onViewAdded. Because mainView is now set and the class
            // name matches, it takes the last branch and is sized MATCH_PARENT.
            addView(slideHandle);
        } else if (!child.getClass().getSimpleName().equals(CellTouchView.class.getSimpleName())) {

            slidingViews.add(child);
            allViews.add(child);
            flags.add(true);
            slideWidths.add(child.getLayoutParams().width);
            originalWidths.add(child.getLayoutParams().width);

            maxOffset += slideWidths.get(slideWidths.size() - 1);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) child.getLayoutParams();
            // New action views start hidden just beyond the right edge, with their width
            // unchanged.
            lp.setMargins(getWidth(), 0, -getWidth(), 0);
            child.setLayoutParams(lp);
            child.setVisibility(View.GONE);
        } else {
            child.getLayoutParams().height = android.widget.RelativeLayout.LayoutParams.MATCH_PARENT;
            child.getLayoutParams().width = android.widget.RelativeLayout.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When it is re-attached with a nonzero offset and no open cell is recorded, the cell
        // records itself, so a drag on another cell or a tap closes it.
        if (offset != 0 && openCell == null)
            openCell = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing on detach keeps the static field from holding a detached cell.
        if (openCell == this)
            openCell = null;
        super.onDetachedFromWindow();
    }

    public void setSlideListener(CellStateListener listener) {
        this.slideListener = listener;
    }

    @Override
    public void onRelease(int x) {
        // The release counts as an open when it is more than a quarter of the width (integer
        // division) left of closed. For example, with width 1000, offset 0 and x -300, 300 > 250,
        // so the cell opens.
        if (-(x - offset) > getWidth() / 4)
            if (!expanded) {
                TransitionManager.beginDelayedTransition(this);
                offset = maxOffset;
                openCell = this;
                moveTo(0);
            } else {
                // A release in the expanded layout clicks the last action view, then closes the
                // cell 500 ms later through ResetSlideRunnable.
                slidingViews.get(slidingViews.size() - 1).performClick();
                openCell = this;
                new Handler().postDelayed(new ResetSlideRunnable(this), 500);
            }
        else {
            TransitionManager.beginDelayedTransition(this);
            offset = 0;
            moveTo(0);
        }
        if (slideListener != null) {
            slideListener.onSlideEnd();
        }
    }

    @Override
    public void onDrag() {
        // Any other open cell is closed before this one moves. onSlideStart fires on every drag
        // move, not once per gesture.
        if (openCell != this) {
            closeOpenCell();
        }
        if (slideListener != null) {
            slideListener.onSlideStart();
        }
    }

    @Override
    public void onTap() {
        // Closes whichever cell is open, this one included, before CellTouchView replays the tap
        // onto the main view.
        closeOpenCell();
    }

    public interface CellStateListener {
        void onSlideStart();

        void onSlideEnd();
    }

    public RUISlidingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLists();
    }
}
