/*
 * Connects the request list fragment to the views of its inflated layout. bind looks up each
 * required view by id, casts it into the matching fragment field, and attaches click listeners and
 * one text watcher that call the fragment's handler methods; unbind clears the same eighteen
 * fields. bind has to run on the inflated view before the fragment touches any of these fields.
 * From then on, every change to the date header text reaches the fragment and can start a reload.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.reflexisinc.reflexisess42.R;

/**
 * Typed on any subclass of the fragment, because it only reaches fields and handler methods that
 * the fragment declares.
 */
public class ESSRequestDisplayListFragment$$ViewBinder<T extends ESSRequestDisplayListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each view that also gets a listener, so the listener lands on
        // the same view that was just cast into the field.
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so a renamed or removed id breaks bind at once instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.ib_nav_lines, "field 'menuNavBtn' and method 'onMenuNavClick'");
        target.menuNavBtn = (ImageButton) finder.castView(view, R.id.ib_nav_lines, "field 'menuNavBtn'");
        // The debouncing listener drops a tap that arrives before the main thread has run again
        // after the first one, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuNavClick();
            }
        });
        // The legend button is only stored; no click handler is attached to it here.
        target.legendBtn = (ImageButton) finder.castView(finder.findRequiredView(source, R.id.BTN_legend, "field 'legendBtn'"), R.id.BTN_legend, "field 'legendBtn'");
        view = finder.findRequiredView(source, R.id.seg_rb_my_requests, "field 'myRequestsButton' and method 'myRequestsButtonClick'");
        target.myRequestsButton = (RadioButton) finder.castView(view, R.id.seg_rb_my_requests, "field 'myRequestsButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myRequestsButtonClick();
            }
        });
        // The radio buttons get click listeners rather than checked-change listeners, so the
        // fragment's tab switch runs on every tap, even on the tab already selected.
        view = finder.findRequiredView(source, R.id.seg_rb_accrual, "field 'accrualButton' and method 'accrualButton'");
        target.accrualButton = (RadioButton) finder.castView(view, R.id.seg_rb_accrual, "field 'accrualButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accrualButton();
            }
        });
        target.monthSelectorLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.LL_month_selector, "field 'monthSelectorLayout'"), R.id.LL_month_selector, "field 'monthSelectorLayout'");
        target.accrualSelectorLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.LL_accrual_selector, "field 'accrualSelectorLayout'"), R.id.LL_accrual_selector, "field 'accrualSelectorLayout'");
        view = finder.findRequiredView(source, R.id.ll_arrow_left, "field 'monthLeftLayout' and method 'onLeftLayoutClick'");
        target.monthLeftLayout = (LinearLayout) finder.castView(view, R.id.ll_arrow_left, "field 'monthLeftLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftLayoutClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_arrow_right, "field 'monthRightLayout' and method 'onRightLayoutClick'");
        target.monthRightLayout = (LinearLayout) finder.castView(view, R.id.ll_arrow_right, "field 'monthRightLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightLayoutClick();
            }
        });
        // Each side has both a week button and an arrow layout wired, and both reach a handler
        // that moves the month by one step in that direction.
        view = finder.findRequiredView(source, R.id.IB_week_left, "field 'navLeft' and method 'onLeftButtonClick'");
        target.navLeft = (Button) finder.castView(view, R.id.IB_week_left, "field 'navLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftButtonClick();
            }
        });
        view = finder.findRequiredView(source, R.id.IB_week_right, "field 'navRight' and method 'onRightButtonClick'");
        target.navRight = (Button) finder.castView(view, R.id.IB_week_right, "field 'navRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightButtonClick();
            }
        });
        target.myRequestsLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.LL_my_req, "field 'myRequestsLayout'"), R.id.LL_my_req, "field 'myRequestsLayout'");
        target.accrualLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.LL_accrual_details, "field 'accrualLayout'"), R.id.LL_accrual_details, "field 'accrualLayout'");
        target.accrualViewLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.LL_accrual_view, "field 'accrualViewLayout'"), R.id.LL_accrual_view, "field 'accrualViewLayout'");
        target.requestRV = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.request_list_view, "field 'requestRV'"), R.id.request_list_view, "field 'requestRV'");
        target.accrualListView = (ListView) finder.castView(finder.findRequiredView(source, R.id.LV_accrual_details, "field 'accrualListView'"), R.id.LV_accrual_details, "field 'accrualListView'");
        view = finder.findRequiredView(source, R.id.TV_month, "field 'monthHdr' and method 'onDateHeaderClicked'");
        target.monthHdr = (TextView) finder.castView(view, R.id.TV_month, "field 'monthHdr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateHeaderClicked();
            }
        });
        // This view carries a click handler, which opens a date picker, and a text watcher. Any
        // setText on it, including the fragment's own, therefore reaches onBalanceDateTextChange.
        view = finder.findRequiredView(source, R.id.tv_date_hdr, "field 'dateHdr', method 'onBalanceDateClick', and method 'onBalanceDateTextChange'");
        target.dateHdr = (TextView) finder.castView(view, R.id.tv_date_hdr, "field 'dateHdr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBalanceDateClick();
            }
        });
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
                // castParam passes the Editable on as the CharSequence that the handler declares;
                // the description names the listener method and parameter for the failure message.
                target.onBalanceDateTextChange(finder.<CharSequence>castParam(p0, "afterTextChanged", 0, "onBalanceDateTextChange", 0));
            }

            // Only the after-change callback is forwarded; this one and onTextChanged are left
            // empty.
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
        });
        target.emptyTV = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'emptyTV'"), R.id.tv_empty, "field 'emptyTV'");
    }

    /**
     * Clears only the fields that bind filled; the listeners set in bind stay attached to the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.menuNavBtn = null;
        target.legendBtn = null;
        target.myRequestsButton = null;
        target.accrualButton = null;
        target.monthSelectorLayout = null;
        target.accrualSelectorLayout = null;
        target.monthLeftLayout = null;
        target.monthRightLayout = null;
        target.navLeft = null;
        target.navRight = null;
        target.myRequestsLayout = null;
        target.accrualLayout = null;
        target.accrualViewLayout = null;
        target.requestRV = null;
        target.accrualListView = null;
        target.monthHdr = null;
        target.dateHdr = null;
        target.emptyTV = null;
    }
}
