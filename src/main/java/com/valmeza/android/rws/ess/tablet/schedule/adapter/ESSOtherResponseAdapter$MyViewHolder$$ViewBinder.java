/*
 * Copies the six views of an inflated response row into the holder's fields and clears them again.
 * bind finds each view by layout id with findRequiredView, which fails with an error naming the
 * quoted field when the id is absent, then casts it to the field's declared type. unbind nulls
 * every field so the holder no longer keeps the row's views. Ids and field names have to stay in
 * step with the holder's @Bind annotations.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSOtherResponseAdapter$MyViewHolder$$ViewBinder<T extends ESSOtherResponseAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_responder_name, "field 'mResponderName'");
    target.mResponderName = finder.castView(view, R.id.tv_responder_name, "field 'mResponderName'");
    view = finder.findRequiredView(source, R.id.profile_pic, "field 'mProfilePic'");
    target.mProfilePic = finder.castView(view, R.id.profile_pic, "field 'mProfilePic'");
    view = finder.findRequiredView(source, R.id.tv_shift_date_time, "field 'mShiftDateTv'");
    target.mShiftDateTv = finder.castView(view, R.id.tv_shift_date_time, "field 'mShiftDateTv'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mUnitTv'");
    target.mUnitTv = finder.castView(view, R.id.tv_unit, "field 'mUnitTv'");
    view = finder.findRequiredView(source, R.id.tv_responded_on, "field 'mRespondedOnTv'");
    target.mRespondedOnTv = finder.castView(view, R.id.tv_responded_on, "field 'mRespondedOnTv'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.tv_status, "field 'mStatusTv'");
  }

  @Override public void unbind(T target) {
    target.mResponderName = null;
    target.mProfilePic = null;
    target.mShiftDateTv = null;
    target.mUnitTv = null;
    target.mRespondedOnTv = null;
    target.mStatusTv = null;
  }
}
