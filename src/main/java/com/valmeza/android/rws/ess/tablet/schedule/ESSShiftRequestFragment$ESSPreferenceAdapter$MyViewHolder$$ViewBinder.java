/*
 * Connects the eight views of one response row to the fields of
 * ESSShiftRequestFragment.ESSPreferenceAdapter.MyViewHolder. bind finds each required view by id
 * in the row's source view and casts it to the declared field type, so a missing id or a
 * mismatched type fails here rather than at first use. unbind clears the same eight fields.
 * MyViewHolder's constructor depends on bind running first, because it attaches click listeners to
 * two of these fields right after binding.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSShiftRequestFragment$ESSPreferenceAdapter$MyViewHolder$$ViewBinder<T extends ESSShiftRequestFragment.ESSPreferenceAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_responder_name, "field 'mResponderNameTv'");
    target.mResponderNameTv = finder.castView(view, R.id.tv_responder_name, "field 'mResponderNameTv'");
    view = finder.findRequiredView(source, R.id.tv_shift_date_time, "field 'mShiftDateTimeTv'");
    target.mShiftDateTimeTv = finder.castView(view, R.id.tv_shift_date_time, "field 'mShiftDateTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_unit_id, "field 'mUnitIdTv'");
    target.mUnitIdTv = finder.castView(view, R.id.tv_unit_id, "field 'mUnitIdTv'");
    view = finder.findRequiredView(source, R.id.tv_requested_on, "field 'mRequestedOnTv'");
    target.mRequestedOnTv = finder.castView(view, R.id.tv_requested_on, "field 'mRequestedOnTv'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.tv_status, "field 'mStatusTv'");
    // The preference button and the frame bound after the image are the two views the holder later
    // listens to for clicks.
    view = finder.findRequiredView(source, R.id.BTN_preference, "field 'mPreferenceBtn'");
    target.mPreferenceBtn = finder.castView(view, R.id.BTN_preference, "field 'mPreferenceBtn'");
    view = finder.findRequiredView(source, R.id.profile_image, "field 'mProfileImage'");
    target.mProfileImage = finder.castView(view, R.id.profile_image, "field 'mProfileImage'");
    view = finder.findRequiredView(source, R.id.preferenceParentLayout, "field 'mPreferenceParentLayout'");
    target.mPreferenceParentLayout = finder.castView(view, R.id.preferenceParentLayout, "field 'mPreferenceParentLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, in the same order.
    target.mResponderNameTv = null;
    target.mShiftDateTimeTv = null;
    target.mUnitIdTv = null;
    target.mRequestedOnTv = null;
    target.mStatusTv = null;
    target.mPreferenceBtn = null;
    target.mProfileImage = null;
    target.mPreferenceParentLayout = null;
  }
}
