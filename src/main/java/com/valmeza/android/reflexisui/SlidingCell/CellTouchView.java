/*
 * Turns raw touches on a full-size overlay into slide gestures for a SlideTouchListener, which
 * RUISlidingCell supplies. A press that moves more than 10 pixels horizontally becomes a drag,
 * reported as the horizontal distance from the press point. A short press that never moved becomes
 * a tap, which is replayed onto the main view underneath. The listener and the main view must be
 * set before touches arrive.
 */
package com.valmeza.android.reflexisui.SlidingCell;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

public class CellTouchView extends View {
    /**
     * Press time in milliseconds, compared on release against the 250 ms tap limit.
     */
    long downTime;
    boolean dragged;
    private SlideTouchListener listener;
    private View mainView;
    private int downX;

    public CellTouchView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downTime = Calendar.getInstance().getTimeInMillis();
            dragged = false;
            // Returning true on DOWN keeps the following MOVE and UP events coming to this view.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Once dragged is set, every later move is reported, even back within 10 pixels. For
            // example, down at 200 and a move to 185 calls moveTo(-15); onDrag then fires on each
            // such move.
            if (Math.abs(downX - event.getX()) > 10 || dragged) {
                listener.moveTo((int) event.getX() - downX);
                dragged = true;
                listener.onDrag();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (Calendar.getInstance().getTimeInMillis() - downTime < 250 && !dragged) {
                // The offset is read before onTap because RUISlidingCell's onTap can close the
                // cell and reset the offset to zero. The replayed events are shifted by it, so
                // they land where the finger was on the slid main view.
                final int offset = listener.getOffset();
                listener.onTap();
                MotionEvent mev = MotionEvent.obtain(downTime,
                        downTime + 100, MotionEvent.ACTION_DOWN, event.getX() + offset, event.getY(), 0);
                mainView.dispatchTouchEvent(mev);

                mev = MotionEvent.obtain(downTime + 100,
                        downTime + 200, MotionEvent.ACTION_UP, event.getX() + offset, event.getY(), 0);
                mainView.dispatchTouchEvent(mev);
                performClick();
            } else {
                listener.onRelease((int) event.getX() - downX);
            }

        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            listener.onRelease((int) event.getX() - downX);
        }

        return super.onTouchEvent(event);

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    public void setOnSlideListener(SlideTouchListener listener) {
        this.listener = listener;
    }

    public interface SlideTouchListener {
        void onDrag();

        void onRelease(int x);

        void onTap();

        void moveTo(int x);

        int getOffset();
    }
}
