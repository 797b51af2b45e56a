/*
 * ButterKnife debounced click handler that routes a back-press button click to the creator
 * fragment's onBackPressClick. The DebouncingOnClickListener base drops clicks that arrive before
 * the main thread has handled the previous one.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreatorBackPressClickListener extends DebouncingOnClickListener {
    final ESSAvailabilityCreatorPagerFragment$$ViewBinder binder;
    final ESSAvailabilityCreatorPagerFragment fragment;

    CreatorBackPressClickListener(ESSAvailabilityCreatorPagerFragment$$ViewBinder binder, ESSAvailabilityCreatorPagerFragment target) {
        this.binder = binder;
        fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onBackPressClick();
    }
}
