/*
 * Binds the views of the my-response fragment's layout to that fragment's fields and connects its
 * withdraw and update buttons to its click handlers. bind looks up each view by id through the
 * Finder, casts it to the field's type and stores it on the target. For the two buttons it also
 * attaches a debouncing listener that calls the target's handler. unbind clears the same nine
 * fields that bind sets, so the two methods must be kept in step when a field is added or removed.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.reflexisinc.reflexisess42.R;

public class ESSMyResponseFragment$$ViewBinder<T extends com.valmeza.android.rws.ess.tablet.schedule.ESSMyResponseFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * The description string passed with each id names the field, and for buttons the method too, so
   * that the error the Finder raises for a missing id says which binding failed.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_response_status, "field 'mResponseLayout'");
    target.mResponseLayout = finder.castView(view, R.id.ll_response_status, "field 'mResponseLayout'");
    view = finder.findRequiredView(source, R.id.tv_response_status, "field 'mResponseStatusTv'");
    target.mResponseStatusTv = finder.castView(view, R.id.tv_response_status, "field 'mResponseStatusTv'");
    view = finder.findRequiredView(source, R.id.ll_approval_status, "field 'mApprovalStatusLayout'");
    target.mApprovalStatusLayout = finder.castView(view, R.id.ll_approval_status, "field 'mApprovalStatusLayout'");
    view = finder.findRequiredView(source, R.id.tv_approval_status, "field 'mApprovalStatusTv'");
    target.mApprovalStatusTv = finder.castView(view, R.id.tv_approval_status, "field 'mApprovalStatusTv'");
    view = finder.findRequiredView(source, R.id.ll_my_notes, "field 'mNotesLL'");
    target.mNotesLL = finder.castView(view, R.id.ll_my_notes, "field 'mNotesLL'");
    view = finder.findRequiredView(source, R.id.tv_my_notes, "field 'mNotesTv'");
    target.mNotesTv = finder.castView(view, R.id.tv_my_notes, "field 'mNotesTv'");
    view = finder.findRequiredView(source, R.id.buttons, "field 'mButtonsLayout'");
    target.mButtonsLayout = finder.castView(view, R.id.buttons, "field 'mButtonsLayout'");
    view = finder.findRequiredView(source, R.id.BTN_withdraw, "field 'mWithdrawBtn' and method 'onWithdrawClick'");
    target.mWithdrawBtn = finder.castView(view, R.id.BTN_withdraw, "field 'mWithdrawBtn'");
    // target is final so the anonymous listener can capture it; the debouncing base class drops
    // repeat taps that arrive before the previous click has been handled, so one burst of taps
    // calls onWithdrawClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawClick();
      }
    });
    view = finder.findRequiredView(source, R.id.BTN_update, "field 'mUpdateBtn' and method 'onUpdateClick'");
    target.mUpdateBtn = finder.castView(view, R.id.BTN_update, "field 'mUpdateBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClick();
      }
    });
  }

  /**
   * Only the field references are dropped; the click listeners stay on the views, which still hold
   * the target until the views themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.mResponseLayout = null;
    target.mResponseStatusTv = null;
    target.mApprovalStatusLayout = null;
    target.mApprovalStatusTv = null;
    target.mNotesLL = null;
    target.mNotesTv = null;
    target.mButtonsLayout = null;
    target.mWithdrawBtn = null;
    target.mUpdateBtn = null;
  }
}
