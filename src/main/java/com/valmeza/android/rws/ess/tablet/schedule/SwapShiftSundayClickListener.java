/*
 * A Butterknife click listener that passes each click to the fragment's onSundayClick. The
 * debouncing base class filters rapid repeat clicks before doClick runs, and the view binder
 * reference is kept but not read here.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwapShiftSundayClickListener extends DebouncingOnClickListener {
    final ESSSwapShiftRequestFragment$$ViewBinder binder;
    final ESSSwapShiftRequestFragment fragment;

    SwapShiftSundayClickListener(ESSSwapShiftRequestFragment$$ViewBinder viewBinder, ESSSwapShiftRequestFragment viewByIdFragment) {
        binder = viewBinder;
        fragment = viewByIdFragment;
    }

    @Override
    public void doClick(View viewByIdView) {
        this.fragment.onSundayClick();
    }
}
