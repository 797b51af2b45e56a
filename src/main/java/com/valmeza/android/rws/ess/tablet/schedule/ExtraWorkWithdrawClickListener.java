/*
 * Routes clicks on a bound view to the extra work details fragment's onWithdrawClick; the
 * debouncing base class swallows repeat clicks that come before the main thread handles the first,
 * so one burst calls it once.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExtraWorkWithdrawClickListener extends DebouncingOnClickListener {
    final ESSExtraWorkDetailsFragment$$ViewBinder binder;
    final ESSExtraWorkDetailsFragment fragment;

    ExtraWorkWithdrawClickListener(ESSExtraWorkDetailsFragment$$ViewBinder binder, ESSExtraWorkDetailsFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onWithdrawClick();
    }
}
