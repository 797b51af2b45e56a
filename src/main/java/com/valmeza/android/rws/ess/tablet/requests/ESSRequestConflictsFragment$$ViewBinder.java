/*
 * ButterKnife binder for ESSRequestConflictsFragment. bind looks up the conflicts RecyclerView and
 * the empty-text view by id and fails with the field name when either is missing; unbind sets both
 * to null.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSRequestConflictsFragment$$ViewBinder<T extends ESSRequestConflictsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.requestConflictsRV = finder.castView(finder.findRequiredView(source, R.id.request_conflicts_list_view, "field 'requestConflictsRV'"), R.id.request_conflicts_list_view, "field 'requestConflictsRV'");
        target.emptyTV = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'emptyTV'"), R.id.tv_empty, "field 'emptyTV'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these references lets the old views be freed once the view is destroyed.
        target.requestConflictsRV = null;
        target.emptyTV = null;
    }
}
