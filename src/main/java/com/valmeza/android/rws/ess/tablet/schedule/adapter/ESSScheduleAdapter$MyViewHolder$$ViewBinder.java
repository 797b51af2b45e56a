/*
 * Binds the eleven view fields of a schedule row holder to the views with matching ids in source,
 * and clears them again. bind finds each view with findRequiredView and then castView converts it
 * to the field's declared type. The exception is mFirstView, whose field is a plain View and takes
 * the found view as it is. unbind sets the same eleven fields back to null, so the holder no
 * longer refers to the row's views. The text passed with each id names the target field for the
 * finder's error message.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSScheduleAdapter$MyViewHolder$$ViewBinder<T extends ESSScheduleAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout that lacks any of these ids makes the finder fail
   * here instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scheduleDateTv, "field 'mScheduleDateTv'");
    target.mScheduleDateTv = finder.castView(view, R.id.scheduleDateTv, "field 'mScheduleDateTv'");
    view = finder.findRequiredView(source, R.id.scheduleTimeTv, "field 'mScheduleTimeTv'");
    target.mScheduleTimeTv = finder.castView(view, R.id.scheduleTimeTv, "field 'mScheduleTimeTv'");
    view = finder.findRequiredView(source, R.id.schShiftStatusTv, "field 'mSchShiftStatusTv'");
    target.mSchShiftStatusTv = finder.castView(view, R.id.schShiftStatusTv, "field 'mSchShiftStatusTv'");
    view = finder.findRequiredView(source, R.id.timeOffList, "field 'mTimeOffRecycler'");
    target.mTimeOffRecycler = finder.castView(view, R.id.timeOffList, "field 'mTimeOffRecycler'");
    view = finder.findRequiredView(source, R.id.shiftReqStatusImg, "field 'mShiftReqStatusImg'");
    target.mShiftReqStatusImg = finder.castView(view, R.id.shiftReqStatusImg, "field 'mShiftReqStatusImg'");
    view = finder.findRequiredView(source, R.id.shiftNotesImg, "field 'mShiftNoteImg'");
    target.mShiftNoteImg = finder.castView(view, R.id.shiftNotesImg, "field 'mShiftNoteImg'");
    view = finder.findRequiredView(source, R.id.dayFlipIV, "field 'mDayFlipImg'");
    target.mDayFlipImg = finder.castView(view, R.id.dayFlipIV, "field 'mDayFlipImg'");
    view = finder.findRequiredView(source, R.id.dummyView, "field 'mDummyView'");
    target.mDummyView = finder.castView(view, R.id.dummyView, "field 'mDummyView'");
    // No cast is done because mFirstView is declared as a plain View.
    view = finder.findRequiredView(source, R.id.firstView, "field 'mFirstView'");
    target.mFirstView = view;
    view = finder.findRequiredView(source, R.id.unitIdTv, "field 'mUnitIdTv'");
    target.mUnitIdTv = finder.castView(view, R.id.unitIdTv, "field 'mUnitIdTv'");
    view = finder.findRequiredView(source, R.id.schReleaseStoreTv, "field 'mSchReleaseStoreTv'");
    target.mSchReleaseStoreTv = finder.castView(view, R.id.schReleaseStoreTv, "field 'mSchReleaseStoreTv'");
  }

  /**
   * Clears exactly the fields that bind set, so bind must run again before the holder's views are
   * used.
   */
  @Override public void unbind(T target) {
    target.mScheduleDateTv = null;
    target.mScheduleTimeTv = null;
    target.mSchShiftStatusTv = null;
    target.mTimeOffRecycler = null;
    target.mShiftReqStatusImg = null;
    target.mShiftNoteImg = null;
    target.mDayFlipImg = null;
    target.mDummyView = null;
    target.mFirstView = null;
    target.mUnitIdTv = null;
    target.mSchReleaseStoreTv = null;
  }
}
