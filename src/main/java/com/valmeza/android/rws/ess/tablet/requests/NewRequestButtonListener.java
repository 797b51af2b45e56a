/*
 * Debounced click handler, built with the pane holder's view binder, that forwards a click to
 * fragment.onNewRequestClicked; the DebouncingOnClickListener base drops rapid repeat clicks.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewRequestButtonListener extends DebouncingOnClickListener {
    final ESSRequestPaneHolderFragment$$ViewBinder binder;
    final ESSRequestPaneHolderFragment fragment;

    NewRequestButtonListener(ESSRequestPaneHolderFragment$$ViewBinder binder, ESSRequestPaneHolderFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onNewRequestClicked();
    }
}
