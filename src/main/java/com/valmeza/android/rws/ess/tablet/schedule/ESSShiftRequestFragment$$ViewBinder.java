/*
 * Connects the three views of ESSShiftRequestFragment to its fields. bind looks up each required
 * view by resource id in the given source and casts it to the field's declared type, and unbind
 * clears the same three fields. The quoted field names only describe each field in the Finder's
 * error messages when a view is missing or has the wrong type.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSShiftRequestFragment$$ViewBinder<T extends ESSShiftRequestFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list view is bound first, then the error text, then the layout that wraps the list, each
    // as one find-and-cast pair.
    view = finder.findRequiredView(source, R.id.lv_response_list, "field 'mResponseListView'");
    target.mResponseListView = finder.castView(view, R.id.lv_response_list, "field 'mResponseListView'");
    view = finder.findRequiredView(source, R.id.response_error_tv, "field 'mErrResponseTv'");
    target.mErrResponseTv = finder.castView(view, R.id.response_error_tv, "field 'mErrResponseTv'");
    view = finder.findRequiredView(source, R.id.LL_resp_list, "field 'mResponseLL'");
    target.mResponseLL = finder.castView(view, R.id.LL_resp_list, "field 'mResponseLL'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the fragment no longer holds these views afterwards.
    target.mResponseListView = null;
    target.mErrResponseTv = null;
    target.mResponseLL = null;
  }
}
