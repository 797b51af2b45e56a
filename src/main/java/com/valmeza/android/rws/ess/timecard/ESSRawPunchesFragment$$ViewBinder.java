/*
 * Binds the fragment's two @Bind fields, the punch list and the empty-message text, to views found
 * by id in the given source. unbind nulls them again so the fragment does not keep references to
 * its views. findRequiredView receives the field description so that a missing view can be
 * reported by field name.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSRawPunchesFragment$$ViewBinder<T extends com.valmeza.android.rws.ess.timecard.ESSRawPunchesFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder,
                     final T target, Object source) {
        target.mRawPunchesListView = finder
                .castView((View) finder.findRequiredView(source,
                        R.id.raw_punches_recycler, "field 'mRawPunchesListView'"), R.id.raw_punches_recycler,
                        "field 'mRawPunchesListView'");
        target.mRawPunchErrTv = finder.castView(
                (View) finder.findRequiredView(source, R.id.rawPunchEmptyMessage,
                        "field 'mRawPunchErrTv'"),
                R.id.rawPunchEmptyMessage, "field 'mRawPunchErrTv'");
    }

    @Override
    public void unbind(T target) {
        target.mRawPunchesListView = null;
        target.mRawPunchErrTv = null;
    }
}
