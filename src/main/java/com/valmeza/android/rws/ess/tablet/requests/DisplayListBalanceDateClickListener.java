/*
 * Forwards a debounced tap on the balance date control to the request list fragment's
 * onBalanceDateClick; the base class drops taps that come in before an earlier tap's reset.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DisplayListBalanceDateClickListener extends DebouncingOnClickListener {
    final ESSRequestDisplayListFragment fragment;
    final ESSRequestDisplayListFragment$$ViewBinder binder;

    DisplayListBalanceDateClickListener(ESSRequestDisplayListFragment$$ViewBinder binder, ESSRequestDisplayListFragment fragment) {
                this.binder = binder;
                this.fragment = fragment;
            }

    @Override
    public void doClick(View view) {
        // The fragment decides what the tap does; nothing is passed along to it.
        fragment.onBalanceDateClick();
    }
}
