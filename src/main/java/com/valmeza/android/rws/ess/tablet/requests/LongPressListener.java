/*
 * Detects long presses on a RecyclerView's rows and reports them to the pane holder's
 * ItemClickListener, together with the position of the pressed row.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class LongPressListener extends GestureDetector.SimpleOnGestureListener {
  final ESSRequestPaneHolderFragment.ItemClickListener itemListener;

  final RecyclerView recyclerView;

  final ESSRequestPaneHolderFragment.GestureItemTouchListener pressHandler;

  LongPressListener(ESSRequestPaneHolderFragment.GestureItemTouchListener touchListener, RecyclerView view, ESSRequestPaneHolderFragment.ItemClickListener clickListener) {
    pressHandler = touchListener;
    recyclerView = view;
    itemListener = clickListener;
  }

  public void onLongPress(MotionEvent event) {
    // Hit-tests the press point against the list's children; a press over empty space finds no
    // view and is ignored.
    View view = recyclerView.findChildViewUnder(event.getX(), event.getY());
    if (view != null) {
      ESSRequestPaneHolderFragment.ItemClickListener listener = itemListener;
      // A null listener is tolerated, so the detector can run with no one observing long presses.
      if (listener != null)
        listener.onItemLongClick(view, recyclerView.getChildPosition(view));
    }
  }

  /**
   * Returning true marks single taps as handled by the detector.
   */
  public boolean onSingleTapUp(MotionEvent event) {
    return true;
  }
}
