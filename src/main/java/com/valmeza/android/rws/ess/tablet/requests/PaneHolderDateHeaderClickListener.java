/*
 * Debounced click handler that calls ESSRequestPaneHolderFragment.onDateHeaderClicked.
 * ButterKnife's base class ignores a click that comes right after another, so a double tap runs it
 * once.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaneHolderDateHeaderClickListener extends DebouncingOnClickListener {
    final ESSRequestPaneHolderFragment$$ViewBinder binder;
    final ESSRequestPaneHolderFragment fragment;

    PaneHolderDateHeaderClickListener(ESSRequestPaneHolderFragment$$ViewBinder binder, ESSRequestPaneHolderFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onDateHeaderClicked();
    }
}
