/*
 * Binds the five views of one raw punch row to the holder's fields: the status icon, the
 * description text, two time texts and the warning icon. Each view is found by id with
 * findRequiredView and cast to the field's type, with the field name passed along for error
 * reporting. The holder's constructor triggers binding when a row view is created. unbind sets
 * every field back to null so the holder stops referencing the row's views.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSRawPunchesFragment$ESSRawPunchesAdapter$MyViewHolder$$ViewBinder<T extends com.valmeza.android.rws.ess.timecard.ESSRawPunchesFragment.ESSRawPunchesAdapter.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder,
                     final T target, Object source) {
        target.mWeeklyStatus = finder.castView(
                (View) finder.findRequiredView(source, R.id.IV_tc_weekly_status,
                        "field 'mWeeklyStatus'"),
                R.id.IV_tc_weekly_status, "field 'mWeeklyStatus'");
        target.mTimeCardDescTv = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.TV_timecard_txnDescription, "field 'mTimeCardDescTv'"),
                R.id.TV_timecard_txnDescription, "field 'mTimeCardDescTv'");
        target.mTimeCardStartTime = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.TV_timecard_startTime, "field 'mTimeCardStartTime'"),
                R.id.TV_timecard_startTime, "field 'mTimeCardStartTime'");
        target.mTimeCardActualTimeTv = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.TV_timecard_act_startTime, "field 'mTimeCardActualTimeTv'"),
                R.id.TV_timecard_act_startTime, "field 'mTimeCardActualTimeTv'");
        target.mWarningImg = finder.castView(
                (View) finder.findRequiredView(source, R.id.IV_tc_weekly_warning,
                        "field 'mWarningImg'"),
                R.id.IV_tc_weekly_warning, "field 'mWarningImg'");
    }

    /**
     * Clears the same five fields that bind sets, so the two methods must be kept in step whenever
     * a field is added.
     */
    @Override
    public void unbind(T target) {
        target.mWeeklyStatus = null;
        target.mTimeCardDescTv = null;
        target.mTimeCardStartTime = null;
        target.mTimeCardActualTimeTv = null;
        target.mWarningImg = null;
    }
}
