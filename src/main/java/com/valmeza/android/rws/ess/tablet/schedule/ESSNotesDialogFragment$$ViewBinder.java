/*
 * Binds the notes title and the parent layout of the notes dialog fragment by id, and clears both
 * fields on unbind; bind fails through the Finder if either id is missing from the source view.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSNotesDialogFragment$$ViewBinder<T extends com.valmeza.android.rws.ess.tablet.schedule.ESSNotesDialogFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notesTitle, "field 'mNotesTitle'");
    target.mNotesTitle = finder.castView(view, R.id.notesTitle, "field 'mNotesTitle'");
    view = finder.findRequiredView(source, R.id.parentLayout, "field 'mParentLayout'");
    target.mParentLayout = finder.castView(view, R.id.parentLayout, "field 'mParentLayout'");
  }

  /**
   * Nulling both fields stops the fragment from keeping the destroyed view tree alive.
   */
  @Override
  public void unbind(T target) {
    target.mNotesTitle = null;
    target.mParentLayout = null;
  }
}
