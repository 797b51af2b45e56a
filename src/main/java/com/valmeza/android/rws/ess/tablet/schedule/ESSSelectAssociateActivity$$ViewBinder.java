/*
 * Binds a list view, an error text view and a search field by id into ESSSelectAssociateActivity,
 * with no listeners attached; unbind clears the three references. Each id must be present in the
 * source, since findRequiredView fails on a missing view.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSSelectAssociateActivity$$ViewBinder<T extends ESSSelectAssociateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mAssociateListView = finder.castView(finder.findRequiredView(source, R.id.associateList, "field 'mAssociateListView'"), R.id.associateList, "field 'mAssociateListView'");
    target.mErrTv = finder.castView(finder.findRequiredView(source, R.id.err_tv, "field 'mErrTv'"), R.id.err_tv, "field 'mErrTv'");
    target.mSearchEdtText = finder.castView(finder.findRequiredView(source, R.id.searchValueEdt, "field 'mSearchEdtText'"), R.id.searchValueEdt, "field 'mSearchEdtText'");
  }

  @Override public void unbind(T target) {
    target.mAssociateListView = null;
    target.mErrTv = null;
    target.mSearchEdtText = null;
  }
}
