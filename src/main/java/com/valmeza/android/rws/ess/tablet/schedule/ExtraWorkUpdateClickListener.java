/*
 * Routes clicks on a bound view to the extra work details fragment's onUpdateClick; the debouncing
 * base class ignores clicks arriving before the main thread has handled the previous one, so a
 * double tap calls it once.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExtraWorkUpdateClickListener extends DebouncingOnClickListener {
    final ESSExtraWorkDetailsFragment$$ViewBinder binder;
    final ESSExtraWorkDetailsFragment fragment;

    ExtraWorkUpdateClickListener(ESSExtraWorkDetailsFragment$$ViewBinder binder, ESSExtraWorkDetailsFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onUpdateClick();
    }
}
