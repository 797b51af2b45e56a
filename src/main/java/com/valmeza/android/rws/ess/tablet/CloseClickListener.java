/*
 * Forwards clicks on the close button to ESSOtherShiftDetailsFragment.onCloseClick. The debouncing
 * base class drops clicks that arrive in quick succession.
 */
package com.valmeza.android.rws.ess.tablet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
    final ESSOtherShiftDetailsFragment$$ViewBinder binder;
    final ESSOtherShiftDetailsFragment fragment;

    CloseClickListener(ESSOtherShiftDetailsFragment$$ViewBinder binder, ESSOtherShiftDetailsFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Finishing the host activity closes the whole details screen.
        fragment.onCloseClick();
    }
}
