/*
 * Forwards clicks to the swap request fragment's onMinDurationClick. The debouncing base class
 * runs doClick once per burst of taps and drops repeats across all debounced views until its reset
 * is posted back.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MinDurationClickListener extends DebouncingOnClickListener {
    final ESSSwapShiftRequestFragment$$ViewBinder binder;
    final ESSSwapShiftRequestFragment fragment;

    MinDurationClickListener(ESSSwapShiftRequestFragment$$ViewBinder essSwapShiftRequestFragment$$ViewBinder, ESSSwapShiftRequestFragment essSwapShiftRequestFragment) {
        this.binder = essSwapShiftRequestFragment$$ViewBinder;
        this.fragment = essSwapShiftRequestFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onMinDurationClick();
    }
}
