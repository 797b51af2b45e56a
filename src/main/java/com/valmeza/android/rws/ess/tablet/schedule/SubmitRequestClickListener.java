/*
 * ButterKnife click listener for the submit button of the extra work request fragment; the
 * debouncing base class drops clicks that come too close together, and each accepted click calls
 * onSubmitRequestClick.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitRequestClickListener extends DebouncingOnClickListener {
    /**
     * The view binder that created this listener; doClick does not read it.
     */
    final ESSAddExtraWorkRequestFragment$$ViewBinder binder;
    final ESSAddExtraWorkRequestFragment fragment;

    SubmitRequestClickListener(ESSAddExtraWorkRequestFragment$$ViewBinder ess_add_extra_work_request_fragment_viewbinder, ESSAddExtraWorkRequestFragment ess_add_extra_work_request_fragment) {
        super();
        binder = ess_add_extra_work_request_fragment_viewbinder;
        fragment = ess_add_extra_work_request_fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onSubmitRequestClick();
    }
}
