/*
 * Butter Knife binder for ESSRequestHolderFragment. bind assigns the required frame container,
 * failing with the field description if the id is missing, and unbind clears the reference.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSRequestHolderFragment$$ViewBinder<T extends com.valmeza.android.rws.ess.tablet.requests.ESSRequestHolderFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.request_frame_container, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.request_frame_container, "field 'frameLayout'");
  }

  @Override public void unbind(T target) {
    target.frameLayout = null;
  }
}
