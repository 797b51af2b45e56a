/*
 * Debounced click listener that forwards a tap to the request pane fragment's monthly request
 * handler, without looking at which view was clicked.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MonthlyRequestClickListener extends DebouncingOnClickListener
{
   final ESSRequestPaneHolderFragment     fragment;
   final ESSRequestPaneHolderFragment$$ViewBinder binder;

   MonthlyRequestClickListener(ESSRequestPaneHolderFragment$$ViewBinder essRequestPaneHolderFragment$$ViewBinder, ESSRequestPaneHolderFragment essRequestPaneHolderFragment)
   {
      this.binder   = essRequestPaneHolderFragment$$ViewBinder;
      this.fragment = essRequestPaneHolderFragment;
   }


   @Override
   public void doClick(View view)
   {
      // ButterKnife's DebouncingOnClickListener drops rapid repeat taps before calling doClick.
      fragment.onMonthlyRequestClicked();
   }
}
