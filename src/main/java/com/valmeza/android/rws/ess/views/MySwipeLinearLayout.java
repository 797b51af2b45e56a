/*
 * Linear layout that reports horizontal flings as left or right swipes while taps and vertical
 * scrolls still reach its children. onInterceptTouchEvent records where each gesture starts and
 * claims it once a move turns mostly horizontal. From then on, onTouchEvent feeds the events to a
 * GestureDetector, whose onFling measures the fling against that start.
 */
package com.valmeza.android.rws.ess.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class MySwipeLinearLayout extends LinearLayout {
    private GestureDetector gestureDetector;

    /**
     * Gesture start in view pixels, truncated to int; it is written during interception and read
     * by onFling.
     */
    private int downX;
    private int downY;

    private OnSwipeListener swipeListener;

    public interface OnSwipeListener {
        void onSwipeLeft();
        void onSwipeRight();
    }

    public MySwipeLinearLayout(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ViewStyler.getInstance().applyStyle(context, this, attributeSet);
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // save the start point of the gesture
                downX = (int) ev.getX();
                downY = (int) ev.getY();
            }
            // ACTION_DOWN falls through to here; at that point both distances are 0, so the down
            // event is never intercepted.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Intercept only a move that is mainly horizontal and beyond the touch slop
                int moveX = (int) ev.getX(),
                        moveY = (int) ev.getY(),
                        distanceX = Math.abs(moveX - downX),
                        distanceY = Math.abs(moveY - downY);

                // With a slop of 16, a move from (100, 200) to (130, 210) has distanceX 30 and
                // distanceY 10, so it is intercepted; UP and CANCEL never are.
                return ev.getAction() == MotionEvent.ACTION_MOVE && distanceX > touchSlop && distanceX > distanceY;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        swipeListener = onSwipeListener;
    }

    public MySwipeLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewStyler.getInstance().applyStyle(context, this, attributeSet);

        gestureDetector = new GestureDetector(getContext(), new GestureListener());
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Uses downX instead of e1 because the detector never sees a down event that a child
            // consumed. Example: a fling from 400 to 250 at 1200 px/s moves 150 px left, so
            // onSwipeLeft fires; without a listener the fling is not consumed.
            if (downX - e2.getX() > 100 && Math.abs(velocityX) > 1000 && swipeListener != null) {
                swipeListener.onSwipeLeft();
                return true;
            }
            else if (downX - e2.getX() < -100 && Math.abs(velocityX) > 1000 && swipeListener != null) {
                swipeListener.onSwipeRight();
                return true;
            }
            return false;
        }
    }
}
