/*
 * Wires the twelve views of one schedule-detail row into the holder's fields and releases them
 * again. The holder's ButterKnife.bind call runs bind, which looks up each view by resource id in
 * the inflated row and casts it to the field's declared type. unbind sets the same fields back to
 * null so the holder no longer references the row's views.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSScheduleDetailedAdapter$MyViewHolder$$ViewBinder<T extends com.valmeza.android.rws.ess.tablet.schedule.adapter.ESSScheduleDetailedAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for each lookup. castView converts it to the field's type
    // and fails if the widget in the layout does not match, for example an ImageView id bound to a
    // TextView field.
    view = finder.findRequiredView(source, R.id.scheduleDateTv, "field 'mScheduleDateTv'");
    target.mScheduleDateTv = finder.castView(view, R.id.scheduleDateTv, "field 'mScheduleDateTv'");
    view = finder.findRequiredView(source, R.id.scheduleTimeTv, "field 'mScheduleTimeTv'");
    target.mScheduleTimeTv = finder.castView(view, R.id.scheduleTimeTv, "field 'mScheduleTimeTv'");
    view = finder.findRequiredView(source, R.id.schShiftStatusTv, "field 'mSchShiftStatusTv'");
    target.mSchShiftStatusTv = finder.castView(view, R.id.schShiftStatusTv, "field 'mSchShiftStatusTv'");
    view = finder.findRequiredView(source, R.id.unitIdTv, "field 'mUnitIdTv'");
    target.mUnitIdTv = finder.castView(view, R.id.unitIdTv, "field 'mUnitIdTv'");
    view = finder.findRequiredView(source, R.id.schReleaseStoreTv, "field 'mSchReleaseStoreTv'");
    target.mSchReleaseStoreTv = finder.castView(view, R.id.schReleaseStoreTv, "field 'mSchReleaseStoreTv'");
    view = finder.findRequiredView(source, R.id.shiftReqStatusImg, "field 'mShiftReqStatusImg'");
    target.mShiftReqStatusImg = finder.castView(view, R.id.shiftReqStatusImg, "field 'mShiftReqStatusImg'");
    view = finder.findRequiredView(source, R.id.shiftNotesImg, "field 'mShiftNoteImg'");
    target.mShiftNoteImg = finder.castView(view, R.id.shiftNotesImg, "field 'mShiftNoteImg'");
    view = finder.findRequiredView(source, R.id.dayFlipIV, "field 'mDayFlipImg'");
    target.mDayFlipImg = finder.castView(view, R.id.dayFlipIV, "field 'mDayFlipImg'");
    view = finder.findRequiredView(source, R.id.statusRelativeLayout, "field 'mStatusRelativeLayout'");
    target.mStatusRelativeLayout = finder.castView(view, R.id.statusRelativeLayout, "field 'mStatusRelativeLayout'");
    view = finder.findRequiredView(source, R.id.shiftTaskList, "field 'mShiftTaskListView'");
    target.mShiftTaskListView = finder.castView(view, R.id.shiftTaskList, "field 'mShiftTaskListView'");
    view = finder.findRequiredView(source, R.id.scheduleItemView, "field 'mScheduleItemView'");
    target.mScheduleItemView = finder.castView(view, R.id.scheduleItemView, "field 'mScheduleItemView'");
    view = finder.findRequiredView(source, R.id.unitIdTv1, "field 'mUnitIdTv1'");
    target.mUnitIdTv1 = finder.castView(view, R.id.unitIdTv1, "field 'mUnitIdTv1'");
  }

  @Override
  public void unbind(T target) {
    target.mScheduleDateTv = null;
    target.mScheduleTimeTv = null;
    target.mSchShiftStatusTv = null;
    target.mUnitIdTv = null;
    target.mSchReleaseStoreTv = null;
    target.mShiftReqStatusImg = null;
    target.mShiftNoteImg = null;
    target.mDayFlipImg = null;
    target.mStatusRelativeLayout = null;
    target.mShiftTaskListView = null;
    target.mScheduleItemView = null;
    target.mUnitIdTv1 = null;
  }
}
