package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler whose taps all call onBackPressClick on the target
 * ESSRequestCreatorPagerFragment; the binder reference is stored but never read here.
 */
class BackPressClickListener extends DebouncingOnClickListener {

    final ESSRequestCreatorPagerFragment$$ViewBinder binder;
    final ESSRequestCreatorPagerFragment target;

    BackPressClickListener(ESSRequestCreatorPagerFragment$$ViewBinder binder, ESSRequestCreatorPagerFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onBackPressClick();
    }
}
