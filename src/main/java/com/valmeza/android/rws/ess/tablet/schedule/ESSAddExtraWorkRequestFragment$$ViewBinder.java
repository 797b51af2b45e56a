/*
 * Binds the extra-work request fragment's eight view fields from the given source and attaches
 * click listeners to five of them: start time, end time, duration, notes and save. unbind clears
 * the same eight fields. Each view is looked up with findRequiredView and then cast with castView,
 * so a missing view, or one of the wrong type, fails inside bind rather than later in the
 * fragment.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSAddExtraWorkRequestFragment$$ViewBinder<T extends com.valmeza.android.rws.ess.tablet.schedule.ESSAddExtraWorkRequestFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the exception ButterKnife throws when the id is not found
    // in source; castView uses the same id and text if the cast fails.
    view = finder.findRequiredView(source, R.id.extraWorkDate, "field 'mExtraWorkDateTv'");
    target.mExtraWorkDateTv = (TextView) finder.castView(view, R.id.extraWorkDate, "field 'mExtraWorkDateTv'");
    view = finder.findRequiredView(source, R.id.extraWorkStartTime, "field 'mExtraWorkStartTimeTv' and method 'onStartTimeClick'");
    target.mExtraWorkStartTimeTv = (TextView) finder.castView(view, R.id.extraWorkStartTime, "field 'mExtraWorkStartTimeTv'");
    // The listener must be set before view is reassigned by the next lookup, because it attaches
    // to whichever view the variable currently holds. It is built from this binder and the target
    // fragment.
    view.setOnClickListener(new ExtraWorkStartTimeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.extraWorkEndTime, "field 'mExtraWorkEndTimeTv' and method 'onEndTimeClick'");
    target.mExtraWorkEndTimeTv = (TextView) finder.castView(view, R.id.extraWorkEndTime, "field 'mExtraWorkEndTimeTv'");
    view.setOnClickListener(new ExtraWorkEndTimeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.extraWorkShiftLengthTv, "field 'mExtraWorkDurationTv' and method 'onDurationClick'");
    target.mExtraWorkDurationTv = (TextView) finder.castView(view, R.id.extraWorkShiftLengthTv, "field 'mExtraWorkDurationTv'");
    view.setOnClickListener(new ExtraWorkDurationClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_notes, "field 'mNotesLayout'");
    target.mNotesLayout = (LinearLayout) finder.castView(view, R.id.ll_notes, "field 'mNotesLayout'");
    view = finder.findRequiredView(source, R.id.et_my_notes, "field 'mNotesEdt' and method 'onNotesClick'");
    target.mNotesEdt = (TextView) finder.castView(view, R.id.et_my_notes, "field 'mNotesEdt'");
    view.setOnClickListener(new AddExtraWorkNotesClickListener(this, target));
    // mParentLayout gets no listener here; the fragment's notes handler empties it with
    // removeAllViews.
    view = finder.findRequiredView(source, R.id.extraWorkParentLayout, "field 'mParentLayout'");
    target.mParentLayout = (LinearLayout) finder.castView(view, R.id.extraWorkParentLayout, "field 'mParentLayout'");
    view = finder.findRequiredView(source, R.id.BTN_save, "field 'mSubmitRequestBtn' and method 'onSubmitRequestClick'");
    target.mSubmitRequestBtn = (Button) finder.castView(view, R.id.BTN_save, "field 'mSubmitRequestBtn'");
    view.setOnClickListener(new SubmitRequestClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Clears all eight references bound above so the fragment holds no views after unbinding. The
    // click listeners stay attached to the views themselves.
    target.mExtraWorkDateTv = null;
    target.mExtraWorkStartTimeTv = null;
    target.mExtraWorkEndTimeTv = null;
    target.mExtraWorkDurationTv = null;
    target.mNotesLayout = null;
    target.mNotesEdt = null;
    target.mParentLayout = null;
    target.mSubmitRequestBtn = null;
  }
}
