/*
 * Binds an inflated ESSShiftNotesFragment layout to the fragment, ButterKnife style: it fills
 * eight view fields and attaches click listeners to four views. bind must run on an inflated view
 * before the fragment reads those fields. unbind later clears the fields but leaves the listeners
 * on the views.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSShiftNotesFragment$$ViewBinder<T extends ESSShiftNotesFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source and uses the quoted description in
   * its error. castView then casts the view to the field's declared type. The local view is
   * reused, so each listener goes on the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notesDateTimeTv, "field 'mNotesDateTimeTv'");
    target.mNotesDateTimeTv = finder.castView(view, R.id.notesDateTimeTv, "field 'mNotesDateTimeTv'");
    view = finder.findRequiredView(source, R.id.shiftNoteTv, "field 'mShiftNotesTv'");
    target.mShiftNotesTv = finder.castView(view, R.id.shiftNoteTv, "field 'mShiftNotesTv'");
    view = finder.findRequiredView(source, R.id.noteBackBtn, "field 'mNotesBackBtn' and method 'onBackBtnClick'");
    target.mNotesBackBtn = finder.castView(view, R.id.noteBackBtn, "field 'mNotesBackBtn'");
    view.setOnClickListener(new ShiftNotesBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.captureImgBtn, "field 'mCaptureImgBtn' and method 'onCaptureClick'");
    target.mCaptureImgBtn = finder.castView(view, R.id.captureImgBtn, "field 'mCaptureImgBtn'");
    view.setOnClickListener(new ShiftNotesCaptureClickListener(this, target));
    view = finder.findRequiredView(source, R.id.notesTitleTv, "field 'mNotesTitle'");
    target.mNotesTitle = finder.castView(view, R.id.notesTitleTv, "field 'mNotesTitle'");
    view = finder.findRequiredView(source, R.id.buttonsLayout, "field 'mButtonLayout'");
    target.mButtonLayout = finder.castView(view, R.id.buttonsLayout, "field 'mButtonLayout'");
    view = finder.findRequiredView(source, R.id.editNotesView, "field 'mEditNotesView'");
    target.mEditNotesView = finder.castView(view, R.id.editNotesView, "field 'mEditNotesView'");
    view = finder.findRequiredView(source, R.id.edt_notes, "field 'mEdtNotes'");
    target.mEdtNotes = finder.castView(view, R.id.edt_notes, "field 'mEdtNotes'");
    // The cancel and save buttons have no field in the fragment, so they only get a listener. The
    // descriptions name onCancelClick and onSaveClick as their handlers.
    view = finder.findRequiredView(source, R.id.BTN_notes_cancel, "method 'onCancelClick'");
    view.setOnClickListener(new ShiftNotesCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.BTN_notes_save, "method 'onSaveClick'");
    view.setOnClickListener(new ShiftNotesSaveClickListener(this, target));
  }

  /**
   * Clears only the eight fields that bind stored.
   */
  @Override public void unbind(T target) {
    target.mNotesDateTimeTv = null;
    target.mShiftNotesTv = null;
    target.mNotesBackBtn = null;
    target.mCaptureImgBtn = null;
    target.mNotesTitle = null;
    target.mButtonLayout = null;
    target.mEditNotesView = null;
    target.mEdtNotes = null;
  }
}
