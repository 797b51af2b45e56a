/*
 * Turns taps on RecyclerView rows into onItemClick calls. onInterceptTouchEvent finds the child
 * under each touch and feeds the event to a GestureDetector, whose SingleTapListener marks the up
 * event that ends a tap as handled; it then passes that child and its adapter position to styler.
 */
package com.valmeza.android.rws.ess.views;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }


    GestureDetector gestureDetector;
    private OnItemClickListener styler;

    public RecyclerItemClickListener(Context context, OnItemClickListener styler) {
        this.styler = styler;
        gestureDetector = new GestureDetector(context, new SingleTapListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && styler != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition can give RecyclerView.NO_POSITION (-1) when the row has no
            // current adapter position, so callbacks should check it before indexing data.
            styler.onItemClick(childView, view.getChildAdapterPosition(childView));
        }
        // Returning false leaves the gesture with the RecyclerView, so scrolling keeps working and
        // this listener's onTouchEvent is never called.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {

    }


}
