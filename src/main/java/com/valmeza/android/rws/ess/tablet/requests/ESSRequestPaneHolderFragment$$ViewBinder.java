/*
 * Connects the request pane fragment to its inflated layout. bind looks up each view by resource
 * id, stores it in the matching fragment field, and attaches click listeners that call the
 * fragment's handler methods. It also attaches a text watcher to the balance-date header. unbind
 * clears the same fields again. bind must run before the fragment reads any of these fields, and
 * every field is null again after unbind.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.reflexisinc.reflexisess42.R;

/**
 * T may be ESSRequestPaneHolderFragment or a subclass, so the one binder fills the inherited
 * fields of any subclass.
 */
public class ESSRequestPaneHolderFragment$$ViewBinder<T extends com.valmeza.android.rws.ess.tablet.requests.ESSRequestPaneHolderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_nav_lines, "field 'menuNavBtn' and method 'onMenuNavClick'");
    target.menuNavBtn = finder.castView(view, R.id.ib_nav_lines, "field 'menuNavBtn'");
    // DebouncingOnClickListener drops repeated clicks until the pending one has been handled, so a
    // quick double tap reaches onMenuNavClick only once; the other buttons below work the same
    // way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuNavClick();
      }
    });
    view = finder.findRequiredView(source, R.id.IB_week_left, "field 'navLeft' and method 'onLeftNavClick'");
    target.navLeft = finder.castView(view, R.id.IB_week_left, "field 'navLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftNavClick();
      }
    });
    view = finder.findRequiredView(source, R.id.IB_week_right, "field 'navRight' and method 'onRightNavClick'");
    target.navRight = finder.castView(view, R.id.IB_week_right, "field 'navRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightNavClick();
      }
    });
    // R.id.TV_date_hdr is a different id from R.id.tv_date_hdr further down; the first feeds
    // dateHeaderTV and onDateHeaderClicked, the second dateHdr and the balance-date handlers.
    view = finder.findRequiredView(source, R.id.TV_date_hdr, "field 'dateHeaderTV' and method 'onDateHeaderClicked'");
    target.dateHeaderTV = finder.castView(view, R.id.TV_date_hdr, "field 'dateHeaderTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateHeaderClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.BTN_legend, "field 'legendBtn' and method 'onLegendClicked'");
    target.legendBtn = finder.castView(view, R.id.BTN_legend, "field 'legendBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLegendClicked();
      }
    });
    // The views bound this way only fill a field and get no listener, because the fragment
    // attaches their touch or item handlers itself.
    target.requestRV = finder.castView(finder.findRequiredView(source, R.id.request_list_view, "field 'requestRV'"), R.id.request_list_view, "field 'requestRV'");
    target.monthlyRequestRV = finder.castView(finder.findRequiredView(source, R.id.monthly_request_list_view, "field 'monthlyRequestRV'"), R.id.monthly_request_list_view, "field 'monthlyRequestRV'");
    view = finder.findRequiredView(source, R.id.TV_week, "field 'weekOptTV' and method 'onWeeklyRequestClicked'");
    target.weekOptTV = finder.castView(view, R.id.TV_week, "field 'weekOptTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeeklyRequestClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.TV_month, "field 'monthOptTV' and method 'onMonthlyRequestClicked'");
    target.monthOptTV = finder.castView(view, R.id.TV_month, "field 'monthOptTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthlyRequestClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.BTN_new, "field 'newBtn' and method 'onNewRequestClicked'");
    target.newBtn = finder.castView(view, R.id.BTN_new, "field 'newBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewRequestClicked();
      }
    });
    target.requestMonthlyView = finder.castView(finder.findRequiredView(source, R.id.request_monthly_view, "field 'requestMonthlyView'"), R.id.request_monthly_view, "field 'requestMonthlyView'");
    target.requestMonthLL = finder.castView(finder.findRequiredView(source, R.id.LL_request_month, "field 'requestMonthLL'"), R.id.LL_request_month, "field 'requestMonthLL'");
    target.monthHeaderLL = finder.castView(finder.findRequiredView(source, R.id.month_header_LL, "field 'monthHeaderLL'"), R.id.month_header_LL, "field 'monthHeaderLL'");
    target.newRequestLL = finder.castView(finder.findRequiredView(source, R.id.LL_new_request, "field 'newRequestLL'"), R.id.LL_new_request, "field 'newRequestLL'");
    target.weekRequestRL = finder.castView(finder.findRequiredView(source, R.id.week_request_RL, "field 'weekRequestRL'"), R.id.week_request_RL, "field 'weekRequestRL'");
    target.monthRequestRL = finder.castView(finder.findRequiredView(source, R.id.monthly_request_RL, "field 'monthRequestRL'"), R.id.monthly_request_RL, "field 'monthRequestRL'");
    // A single view serves three bindings: the dateHdr field, a click handler and a text-change
    // handler.
    view = finder.findRequiredView(source, R.id.tv_date_hdr, "field 'dateHdr', method 'onBalanceDateClick', and method 'onBalanceDateTextChange'");
    target.dateHdr = finder.castView(view, R.id.tv_date_hdr, "field 'dateHdr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBalanceDateClick();
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only the after-text hook forwards anything. The Editable is passed on as a CharSequence
      // through castParam, so onBalanceDateTextChange runs once per completed edit, including text
      // set by code.
      @Override
      public void afterTextChanged(Editable p0) {
        target.onBalanceDateTextChange(finder.<CharSequence>castParam(p0,
          "afterTextChanged", 0, "onBalanceDateTextChange", 0));
      }
    });
    target.accrualListView = finder.castView(finder.findRequiredView(source, R.id.LV_accrual_details, "field 'accrualListView'"), R.id.LV_accrual_details, "field 'accrualListView'");
    target.emptyTV = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'emptyTV'"), R.id.tv_empty, "field 'emptyTV'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are set to null here. The click listeners and the text watcher stay attached
    // to the views, and they still point to target.
    target.menuNavBtn = null;
    target.navLeft = null;
    target.navRight = null;
    target.dateHeaderTV = null;
    target.legendBtn = null;
    target.requestRV = null;
    target.monthlyRequestRV = null;
    target.weekOptTV = null;
    target.monthOptTV = null;
    target.newBtn = null;
    target.requestMonthlyView = null;
    target.requestMonthLL = null;
    target.monthHeaderLL = null;
    target.newRequestLL = null;
    target.weekRequestRL = null;
    target.monthRequestRL = null;
    target.dateHdr = null;
    target.accrualListView = null;
    target.emptyTV = null;
  }
}
