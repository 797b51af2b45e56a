/*
 * ButterKnife click listener whose DebouncingOnClickListener base drops repeated clicks arriving
 * in quick succession, then forwards each accepted click to the fragment's onDetailedClick. The
 * binder reference is kept alongside the fragment.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareDetailedClickListener extends DebouncingOnClickListener {
    /**
     * Binder
     */
    final ESSScheduleShareFragment$$ViewBinder binder;
    /**
     * Fragment
     */
    final ESSScheduleShareFragment fragment;

    /**
     * Constructor
     *
     * @param binder   Binder
     * @param fragment Fragment
     */
    ShareDetailedClickListener(ESSScheduleShareFragment$$ViewBinder binder,
                               ESSScheduleShareFragment fragment) {

        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {

        fragment.onDetailedClick();
    }
}
