/*
 * Binds the view fields of ESSRequestDetailsFragment to the views of its inflated layout and
 * attaches click handlers for back, edit and delete. The fragment calls ButterKnife.bind(this,
 * rootView) in onCreateView, which reaches bind here with rootView as the source. Each required id
 * is looked up, cast to the field's declared type and stored on the fragment. unbind later clears
 * the same fields, so the two methods must stay in step: a field assigned in one has to be cleared
 * in the other.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

/**
 * The type parameter lets one binder serve ESSRequestDetailsFragment and any subclass. Fields are
 * written directly, so each bound field in the fragment must be visible from this package.
 */
public class ESSRequestDetailsFragment$$ViewBinder<T extends com.valmeza.android.rws.ess.tablet.requests.ESSRequestDetailsFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated layout, in the order shown. The first id missing from source ends
   * binding with an exception, so every field after it stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the field and method that need this view, and it appears in the error
    // raised when R.id.btn_home is absent from the layout.
    view = finder.findRequiredView(source, R.id.btn_home, "field 'backBtn' and method 'onBackPressClick'");
    // castView checks the found view against the field's type, so a different widget under this id
    // fails here rather than at first use.
    target.backBtn = finder.castView(view, R.id.btn_home, "field 'backBtn'");
    // The listener goes on view while it still holds btn_home; the variable is reused from the
    // next lookup on, so this call must stay directly after the cast. The debouncing listener
    // ignores a click that follows another too closely, so a double tap runs onBackPressClick
    // once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onBackPressClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_tab_hdr, "field 'actionBarHdrLayout'");
    target.actionBarHdrLayout = finder.castView(view, R.id.rl_tab_hdr, "field 'actionBarHdrLayout'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'statusImg'");
    target.statusImg = finder.castView(view, R.id.iv_status, "field 'statusImg'");
    view = finder.findRequiredView(source, R.id.tv_status_hdr, "field 'statusHdrTV'");
    target.statusHdrTV = finder.castView(view, R.id.tv_status_hdr, "field 'statusHdrTV'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'requestTypeTV'");
    target.requestTypeTV = finder.castView(view, R.id.tv_reason, "field 'requestTypeTV'");
    view = finder.findRequiredView(source, R.id.tv_due_dt, "field 'dueByTV'");
    target.dueByTV = finder.castView(view, R.id.tv_due_dt, "field 'dueByTV'");
    view = finder.findRequiredView(source, R.id.tv_start_dt, "field 'startDateTV'");
    target.startDateTV = finder.castView(view, R.id.tv_start_dt, "field 'startDateTV'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'endDateTV'");
    target.endDateTV = finder.castView(view, R.id.tv_end, "field 'endDateTV'");
    view = finder.findRequiredView(source, R.id.tv_eff_duration, "field 'dayDurationTV'");
    target.dayDurationTV = finder.castView(view, R.id.tv_eff_duration, "field 'dayDurationTV'");
    view = finder.findRequiredView(source, R.id.tv_time_start_dt, "field 'dateTV'");
    target.dateTV = finder.castView(view, R.id.tv_time_start_dt, "field 'dateTV'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'startTimeTV'");
    target.startTimeTV = finder.castView(view, R.id.tv_from, "field 'startTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_to, "field 'endTimeTV'");
    target.endTimeTV = finder.castView(view, R.id.tv_to, "field 'endTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'durationTV'");
    target.durationTV = finder.castView(view, R.id.tv_duration, "field 'durationTV'");
    view = finder.findRequiredView(source, R.id.tv_app_by_title, "field 'approvedByTitleTV'");
    target.approvedByTitleTV = finder.castView(view, R.id.tv_app_by_title, "field 'approvedByTitleTV'");
    view = finder.findRequiredView(source, R.id.tv_appr_notes_title, "field 'approverNotesTitleTV'");
    target.approverNotesTitleTV = finder.castView(view, R.id.tv_appr_notes_title, "field 'approverNotesTitleTV'");
    view = finder.findRequiredView(source, R.id.tv_app_by, "field 'approvedByTV'");
    target.approvedByTV = finder.castView(view, R.id.tv_app_by, "field 'approvedByTV'");
    view = finder.findRequiredView(source, R.id.tv_app_on, "field 'approvedOnTV'");
    target.approvedOnTV = finder.castView(view, R.id.tv_app_on, "field 'approvedOnTV'");
    view = finder.findRequiredView(source, R.id.tv_req_by, "field 'requestedByTV'");
    target.requestedByTV = finder.castView(view, R.id.tv_req_by, "field 'requestedByTV'");
    view = finder.findRequiredView(source, R.id.tv_req_on, "field 'requestedOnTV'");
    target.requestedOnTV = finder.castView(view, R.id.tv_req_on, "field 'requestedOnTV'");
    view = finder.findRequiredView(source, R.id.tv_notes, "field 'myNotesTV'");
    target.myNotesTV = finder.castView(view, R.id.tv_notes, "field 'myNotesTV'");
    view = finder.findRequiredView(source, R.id.tv_appr_notes, "field 'apprNotesTV'");
    target.apprNotesTV = finder.castView(view, R.id.tv_appr_notes, "field 'apprNotesTV'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTV'");
    target.statusTV = finder.castView(view, R.id.tv_status, "field 'statusTV'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'balanceTV'");
    target.balanceTV = finder.castView(view, R.id.tv_balance, "field 'balanceTV'");
    view = finder.findRequiredView(source, R.id.tv_balance_msg, "field 'balanceMsgTV'");
    target.balanceMsgTV = finder.castView(view, R.id.tv_balance_msg, "field 'balanceMsgTV'");
    view = finder.findRequiredView(source, R.id.ll_balance, "field 'balanceLayout'");
    target.balanceLayout = finder.castView(view, R.id.ll_balance, "field 'balanceLayout'");
    view = finder.findRequiredView(source, R.id.ll_app_by, "field 'approveLayout'");
    target.approveLayout = finder.castView(view, R.id.ll_app_by, "field 'approveLayout'");
    view = finder.findRequiredView(source, R.id.ll_appr_notes, "field 'approveNotesLayout'");
    target.approveNotesLayout = finder.castView(view, R.id.ll_appr_notes, "field 'approveNotesLayout'");
    view = finder.findRequiredView(source, R.id.main_rl_due_dt, "field 'dueByRLayout'");
    target.dueByRLayout = finder.castView(view, R.id.main_rl_due_dt, "field 'dueByRLayout'");
    view = finder.findRequiredView(source, R.id.ll_time_off_sel, "field 'timeOffRl'");
    target.timeOffRl = finder.castView(view, R.id.ll_time_off_sel, "field 'timeOffRl'");
    view = finder.findRequiredView(source, R.id.ll_day_off_sel, "field 'dayOffRl'");
    target.dayOffRl = finder.castView(view, R.id.ll_day_off_sel, "field 'dayOffRl'");
    view = finder.findRequiredView(source, R.id.buttons, "field 'buttonLayout'");
    target.buttonLayout = finder.castView(view, R.id.buttons, "field 'buttonLayout'");
    view = finder.findRequiredView(source, R.id.ll_notes, "field 'notesRowLayout'");
    target.notesRowLayout = finder.castView(view, R.id.ll_notes, "field 'notesRowLayout'");
    // Edit and delete follow the same steps as back: bind, cast, then a debounced listener that
    // calls onEditClick or onDeleteClick on the fragment.
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'editBtn' and method 'onEditClick'");
    target.editBtn = finder.castView(view, R.id.btn_edit, "field 'editBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onEditClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'deleteBtn' and method 'onDeleteClick'");
    target.deleteBtn = finder.castView(view, R.id.btn_delete, "field 'deleteBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onDeleteClick();
        }
      });
    // The cancel button is only bound as a field; no click handler is attached to it here.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.btn_cancel, "field 'cancelBtn'");
  }

  /**
   * Sets each of the 35 fields that bind assigns back to null, so the fragment keeps no view
   * references once its view is torn down. The click listeners on the views themselves are left in
   * place.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.actionBarHdrLayout = null;
    target.statusImg = null;
    target.statusHdrTV = null;
    target.requestTypeTV = null;
    target.dueByTV = null;
    target.startDateTV = null;
    target.endDateTV = null;
    target.dayDurationTV = null;
    target.dateTV = null;
    target.startTimeTV = null;
    target.endTimeTV = null;
    target.durationTV = null;
    target.approvedByTitleTV = null;
    target.approverNotesTitleTV = null;
    target.approvedByTV = null;
    target.approvedOnTV = null;
    target.requestedByTV = null;
    target.requestedOnTV = null;
    target.myNotesTV = null;
    target.apprNotesTV = null;
    target.statusTV = null;
    target.balanceTV = null;
    target.balanceMsgTV = null;
    target.balanceLayout = null;
    target.approveLayout = null;
    target.approveNotesLayout = null;
    target.dueByRLayout = null;
    target.timeOffRl = null;
    target.dayOffRl = null;
    target.buttonLayout = null;
    target.notesRowLayout = null;
    target.editBtn = null;
    target.deleteBtn = null;
    target.cancelBtn = null;
  }
}
