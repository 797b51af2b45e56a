/*
 * Butter Knife debouncing click listener that forwards clicks to the fragment's onWithdrawClick;
 * DebouncingOnClickListener drops repeat clicks until it re-enables itself.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawClickListener extends DebouncingOnClickListener {
    final ESSMyResponseFragment$$ViewBinder binder;
    final ESSMyResponseFragment target;

    WithdrawClickListener(ESSMyResponseFragment$$ViewBinder binder, ESSMyResponseFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onWithdrawClick();
    }
}
