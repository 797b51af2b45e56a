/*
 * Sends clicks on a bound view to the swap shift request fragment's onMondayClick; the debouncing
 * base class drops clicks that arrive before the main thread handles the previous one, so a double
 * tap counts once.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwapShiftMondayClickListener extends DebouncingOnClickListener {
    final ESSSwapShiftRequestFragment$$ViewBinder binder;
    final ESSSwapShiftRequestFragment fragment;

    SwapShiftMondayClickListener(ESSSwapShiftRequestFragment$$ViewBinder binder, ESSSwapShiftRequestFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onMondayClick();
    }
}
