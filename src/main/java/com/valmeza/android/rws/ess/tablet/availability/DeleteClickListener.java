/*
 * Wraps the details fragment's onDeleteClick in ButterKnife's DebouncingOnClickListener. A rapid
 * second tap that arrives before the main looper re-enables clicks is dropped, so delete is not
 * called twice.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click listener for the delete button.
 */
class DeleteClickListener extends DebouncingOnClickListener {
    final ESSAddAvailabilityDetailsFragment$$ViewBinder binder;
    final ESSAddAvailabilityDetailsFragment fragment;

    DeleteClickListener(ESSAddAvailabilityDetailsFragment$$ViewBinder binder, ESSAddAvailabilityDetailsFragment target) {
        this.binder = binder;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onDeleteClick();
    }
}
