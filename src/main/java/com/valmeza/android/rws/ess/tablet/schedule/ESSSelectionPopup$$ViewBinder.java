/*
 * Puts the popup's list, error text and search field into an ESSSelectionPopup and sends every
 * edit of the search field to its onSearch method. bind throws when a view id is absent from the
 * source. After each change the watcher passes the resulting Editable to onSearch; the other two
 * watcher callbacks do nothing.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSSelectionPopup$$ViewBinder<T extends ESSSelectionPopup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.associateList, "field 'mAssociateListView'");
    target.mAssociateListView = finder.castView(view, R.id.associateList, "field 'mAssociateListView'");
    view = finder.findRequiredView(source, R.id.err_tv, "field 'mErrTv'");
    target.mErrTv = finder.castView(view, R.id.err_tv, "field 'mErrTv'");
    // The search field is stored and also given a text watcher, so filtering runs after every edit
    // of its text.
    view = finder.findRequiredView(source, R.id.searchValueEdt, "field 'mSearchEdtText' and method 'onSearch'");
    target.mSearchEdtText = finder.castView(view, R.id.searchValueEdt, "field 'mSearchEdtText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
        target.onSearch(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the text watcher stays attached to the search field.
   */
  @Override public void unbind(T target) {
    target.mAssociateListView = null;
    target.mErrTv = null;
    target.mSearchEdtText = null;
  }
}
