/*
 * Binds the advertised-shift fragment's recycler view and error text view from the given source,
 * failing inside bind if either is missing or of the wrong type; unbind clears both. No click
 * listeners are attached.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSAdvShiftMyStoreFragment$$ViewBinder<T extends com.valmeza.android.rws.ess.tablet.schedule.ESSAdvShiftMyStoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shiftRecyclerView, "field 'mAdvShiftRecyclerView'");
    target.mAdvShiftRecyclerView = (RecyclerView) finder.castView(view, R.id.shiftRecyclerView, "field 'mAdvShiftRecyclerView'");
    view = finder.findRequiredView(source, R.id.shiftErrTv, "field 'mOpenShiftErrTv'");
    target.mOpenShiftErrTv = (TextView) finder.castView(view, R.id.shiftErrTv, "field 'mOpenShiftErrTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears both references so the fragment holds no views after unbinding.
    target.mAdvShiftRecyclerView = null;
    target.mOpenShiftErrTv = null;
  }
}
