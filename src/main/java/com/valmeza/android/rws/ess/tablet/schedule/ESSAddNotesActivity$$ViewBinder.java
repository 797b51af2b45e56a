/*
 * Binds the notes activity's save button, back button and notes text field from the given source,
 * attaching click listeners to the two buttons; unbind clears all three fields. A missing or
 * mistyped view fails during bind through findRequiredView and castView.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSAddNotesActivity$$ViewBinder<T extends com.valmeza.android.rws.ess.tablet.schedule.ESSAddNotesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_note_save, "field 'mSaveNotesBtn' and method 'onSaveClick'");
    target.mSaveNotesBtn = (Button) finder.castView(view, R.id.btn_note_save, "field 'mSaveNotesBtn'");
    // The listener is attached before view is reassigned by the next lookup, since it binds to
    // whichever view the variable holds.
    view.setOnClickListener(new AddNotesSaveClickListener(this, target));
    view = finder.findRequiredView(source, R.id.noteBackBtn, "field 'mBackBtn' and method 'onBackBtnClick'");
    target.mBackBtn = (ImageButton) finder.castView(view, R.id.noteBackBtn, "field 'mBackBtn'");
    view.setOnClickListener(new AddNotesBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.et_my_notes, "field 'mNotesEdt'");
    target.mNotesEdt = (EditText) finder.castView(view, R.id.et_my_notes, "field 'mNotesEdt'");
  }

  @Override
  public void unbind(T target) {
    target.mSaveNotesBtn = null;
    target.mBackBtn = null;
    target.mNotesEdt = null;
  }
}
