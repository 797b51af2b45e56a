/*
 * Routes a tap on the delete control of the add/edit request screen to the fragment's
 * onDeleteClick handler, with quick repeat taps dropped by the debouncing base class.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddEditDeleteClickListener extends DebouncingOnClickListener {
    final ESSAddEditRequestFragment fragment;
    final ESSAddEditRequestFragment$$ViewBinder binder;

    AddEditDeleteClickListener(ESSAddEditRequestFragment$$ViewBinder binder, ESSAddEditRequestFragment fragment) {
                this.binder = binder;
                this.fragment = fragment;
            }

    @Override
    public void doClick(View view) {
        // Only the fragment captured at construction is used; the view argument is not passed on.
        fragment.onDeleteClick();
    }
}
