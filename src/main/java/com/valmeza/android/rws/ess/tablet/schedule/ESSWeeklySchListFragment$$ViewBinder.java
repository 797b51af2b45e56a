/*
 * Links the weekly schedule RecyclerView field to the view with id weekly_sch_list_view and fails
 * with the field description when that view is missing. unbind sets the field back to null so the
 * view can be released.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSWeeklySchListFragment$$ViewBinder<T extends ESSWeeklySchListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        target.mWeeklySchListView = finder.castView((View) finder
                .findRequiredView(source, R.id.weekly_sch_list_view, "field 'mWeeklySchListView'"), R.id.weekly_sch_list_view,
                "field 'mWeeklySchListView'");
    }

    @Override
    public void unbind(final T target) {

        target.mWeeklySchListView=null;
    }
}
