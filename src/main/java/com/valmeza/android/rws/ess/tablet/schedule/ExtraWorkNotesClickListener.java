/*
 * Sends clicks on a bound view to the extra work details fragment's onNotesClick;
 * DebouncingOnClickListener drops repeat clicks that arrive before the main thread finishes the
 * current one, so a double tap runs it once.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExtraWorkNotesClickListener extends DebouncingOnClickListener {
    final ESSExtraWorkDetailsFragment$$ViewBinder binder;
    final ESSExtraWorkDetailsFragment fragment;

    ExtraWorkNotesClickListener(ESSExtraWorkDetailsFragment$$ViewBinder binder, ESSExtraWorkDetailsFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onNotesClick();
    }
}
