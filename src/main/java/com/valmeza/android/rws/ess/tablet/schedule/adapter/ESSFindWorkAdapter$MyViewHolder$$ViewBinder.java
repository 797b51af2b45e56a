/*
 * Copies views from an inflated find-work row into the holder's fields and clears them again. bind
 * looks up each view by its layout id with findRequiredView, which fails with an error naming the
 * quoted field if the row lacks that id, then casts it to the field's declared type. unbind nulls
 * all five fields so the holder stops pointing at the row's views. The ids and field names must
 * match the @Bind annotations in the holder.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSFindWorkAdapter$MyViewHolder$$ViewBinder<T extends ESSFindWorkAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.date_time_TV, "field 'mDateTimeTv'");
        target.mDateTimeTv = finder.castView(view, R.id.date_time_TV, "field 'mDateTimeTv'");
        view = finder.findRequiredView(source, R.id.profile_pic, "field 'mProfilePic'");
        target.mProfilePic = finder.castView(view, R.id.profile_pic, "field 'mProfilePic'");
        view = finder.findRequiredView(source, R.id.response_check, "field 'mResponseCheckImg'");
        target.mResponseCheckImg = finder.castView(view, R.id.response_check, "field 'mResponseCheckImg'");
        view = finder.findRequiredView(source, R.id.unit_TV, "field 'mUnitIdTv'");
        target.mUnitIdTv = finder.castView(view, R.id.unit_TV, "field 'mUnitIdTv'");
        view = finder.findRequiredView(source, R.id.staff_name_TV, "field 'mStaffGrpNameTv'");
        target.mStaffGrpNameTv = finder.castView(view, R.id.staff_name_TV, "field 'mStaffGrpNameTv'");
    }

    @Override public void unbind(T target) {
        target.mDateTimeTv = null;
        target.mProfilePic = null;
        target.mResponseCheckImg = null;
        target.mUnitIdTv = null;
        target.mStaffGrpNameTv = null;
    }
}
