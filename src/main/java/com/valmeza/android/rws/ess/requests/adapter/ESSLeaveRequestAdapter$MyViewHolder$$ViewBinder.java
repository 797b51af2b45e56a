/*
 * Binds the accrual row's three text views by id onto a view holder and clears them again on
 * unbind.
 */
package com.valmeza.android.rws.ess.requests.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSLeaveRequestAdapter$MyViewHolder$$ViewBinder<T extends ESSLeaveRequestAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id, so layout
    // ids and holder fields must stay in step.
    view = finder.findRequiredView(source, R.id.tv_accrual, "field 'mAccrualTv'");
    target.mAccrualTv = finder.castView(view, R.id.tv_accrual, "field 'mAccrualTv'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mBalanceTv'");
    target.mBalanceTv = finder.castView(view, R.id.tv_balance, "field 'mBalanceTv'");
    view = finder.findRequiredView(source, R.id.tv_nextAward, "field 'mNextAwardTv'");
    target.mNextAwardTv = finder.castView(view, R.id.tv_nextAward, "field 'mNextAwardTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields means the holder keeps no views after unbinding.
    target.mAccrualTv = null;
    target.mBalanceTv = null;
    target.mNextAwardTv = null;
  }
}
