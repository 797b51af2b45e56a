/*
 * Debounced click handler that forwards a view click to the other-request details fragment's
 * onAcceptClick. The binder reference is stored but unused, and the clicked view is ignored.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OtherRequestAcceptClickListener extends DebouncingOnClickListener {

    final ESSOtherRequestDetailsFragment$$ViewBinder binder;
    final ESSOtherRequestDetailsFragment fragment;


    OtherRequestAcceptClickListener(ESSOtherRequestDetailsFragment$$ViewBinder binder, ESSOtherRequestDetailsFragment fragment) {

        this.binder = binder;
        this.fragment = fragment;
    }


    @Override
    public void doClick(View view) {

        fragment.onAcceptClick();
    }

}
