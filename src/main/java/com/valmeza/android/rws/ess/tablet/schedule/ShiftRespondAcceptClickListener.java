/*
 * ButterKnife click listener; the DebouncingOnClickListener base drops repeated clicks arriving in
 * quick succession, so a fast double tap reaches the fragment's onAcceptClick once. The binder
 * reference is kept alongside the fragment.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShiftRespondAcceptClickListener extends DebouncingOnClickListener {
    /**
     * Binder
     */
    final ESSShiftRespondFragment$$ViewBinder binder;
    /**
     * Fragment
     */
    final ESSShiftRespondFragment fragment;

    /**
     * Constructor
     *
     * @param binder   Binder
     * @param fragment Fragment
     */
    ShiftRespondAcceptClickListener(ESSShiftRespondFragment$$ViewBinder binder,
                                    ESSShiftRespondFragment fragment) {

        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onAcceptClick();
    }
}
