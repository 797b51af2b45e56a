/*
 * Debounced click handler that forwards a view click to the advertise-shift fragment's
 * onNotesClick. The binder reference is stored but not used, and the clicked view is ignored.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AdvertiseNotesClickListener extends DebouncingOnClickListener {

    final ESSAdvertiseShiftFragment$$ViewBinder binder;
    final ESSAdvertiseShiftFragment fragment;


    AdvertiseNotesClickListener(ESSAdvertiseShiftFragment$$ViewBinder binder, ESSAdvertiseShiftFragment fragment) {

        this.binder = binder;
        this.fragment = fragment;
    }


    @Override
    public void doClick(View view) {

        fragment.onNotesClick();
    }

}
