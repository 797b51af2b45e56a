/*
 * Debounced click handler, built with the pane holder's view binder, that forwards a click to
 * fragment.onBalanceDateClick; the DebouncingOnClickListener base drops rapid repeat clicks.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BalanceDateClickListener extends DebouncingOnClickListener {
    final ESSRequestPaneHolderFragment$$ViewBinder binder;
    final ESSRequestPaneHolderFragment fragment;

    BalanceDateClickListener(ESSRequestPaneHolderFragment$$ViewBinder binder, ESSRequestPaneHolderFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onBalanceDateClick();
    }
}
