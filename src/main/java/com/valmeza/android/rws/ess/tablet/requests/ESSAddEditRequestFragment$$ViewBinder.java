/*
 * Connects the add/edit request layout to its fragment as a ButterKnife view binder. bind looks up
 * each view under source through the finder, stores the typed view in the target's field, and
 * attaches click or text listeners that call the target's handler methods. unbind nulls the same
 * view fields, so it belongs after bind on the same target. Click handlers go through debouncing
 * listeners. Each text watcher forwards only one of its three callbacks, onTextChanged or
 * afterTextChanged, as each handler requires.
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
 * T only has to be the fragment or a subclass, because every field and handler written here is
 * declared on it; each listener created in bind captures the same target object.
 */
public class ESSAddEditRequestFragment$$ViewBinder<T extends ESSAddEditRequestFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The same view can then fill a field and receive its
    // listener before the next lookup replaces it.
    View view;
    // findRequiredView throws with this description when btn_save is missing from source. Binding
    // stops at that point, and the fields bound before it stay set.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'saveBtn' and method 'onSaveClick'");
    // castView casts the found view to the field's type and names the field in its error if the
    // view is of another class.
    target.saveBtn = finder.castView(view, R.id.btn_save, "field 'saveBtn'");
    // The debouncing listener lets one click through, then drops further clicks on any debounced
    // view until the main thread runs its posted re-enable. Two taps delivered together therefore
    // give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    // Delete and cancel are bound exactly like save, with both a field and a click handler.
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'deleteBtn' and method 'onDeleteClick'");
    target.deleteBtn = finder.castView(view, R.id.btn_delete, "field 'deleteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'cancelBtn' and method 'onCancelClick'");
    target.cancelBtn = finder.castView(view, R.id.btn_cancel, "field 'cancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // The three date fields call the target from afterTextChanged, so their handler runs once an
    // edit is complete, including text written by setText.
    view = finder.findRequiredView(source, R.id.tv_start_dt, "field 'startDateTV' and method 'onStartDateTextChange'");
    target.startDateTV = finder.castView(view, R.id.tv_start_dt, "field 'startDateTV'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The Editable is passed on as the CharSequence the handler takes.
        target.onStartDateTextChange(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_dt, "field 'endDateTV' and method 'onEndDateTextChange'");
    target.endDateTV = finder.castView(view, R.id.tv_end_dt, "field 'endDateTV'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onEndDateTextChange(p0);
      }
    });
    // Fields with no handler use the one-call form: look up, cast and assign.
    target.dueDateTV = finder.castView(finder.findRequiredView(source, R.id.tv_due_dt, "field 'dueDateTV'"), R.id.tv_due_dt, "field 'dueDateTV'");
    target.dayDurationTV = finder.castView(finder.findRequiredView(source, R.id.tv_eff_duration, "field 'dayDurationTV'"), R.id.tv_eff_duration, "field 'dayDurationTV'");
    target.mNotes = finder.castView(finder.findRequiredView(source, R.id.et_notes, "field 'mNotes'"), R.id.et_notes, "field 'mNotes'");
    view = finder.findRequiredView(source, R.id.tv_time_start_dt, "field 'timeOffStartDateTV' and method 'onTimeOffDateTextChange'");
    target.timeOffStartDateTV = finder.castView(view, R.id.tv_time_start_dt, "field 'timeOffStartDateTV'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTimeOffDateTextChange(p0);
      }
    });
    // Start time and duration, unlike the dates, call the target from onTextChanged. Each setText
    // on these views still leads to one call.
    view = finder.findRequiredView(source, R.id.tv_from, "field 'startTimeTV' and method 'onStartTimeTextChange'");
    target.startTimeTV = finder.castView(view, R.id.tv_from, "field 'startTimeTV'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onStartTimeTextChange(p0);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'durationTV' and method 'onDurationTextChange'");
    target.durationTV = finder.castView(view, R.id.tv_duration, "field 'durationTV'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onDurationTextChange(p0);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    // endTimeTV gets no watcher, so writing the computed end time there triggers no further
    // handler and cannot loop back into the duration logic.
    target.endTimeTV = finder.castView(finder.findRequiredView(source, R.id.tv_to, "field 'endTimeTV'"), R.id.tv_to, "field 'endTimeTV'");
    target.reasonTV = finder.castView(finder.findRequiredView(source, R.id.tv_reason, "field 'reasonTV'"), R.id.tv_reason, "field 'reasonTV'");
    target.balanceTV = finder.castView(finder.findRequiredView(source, R.id.tv_balance, "field 'balanceTV'"), R.id.tv_balance, "field 'balanceTV'");
    target.balanceMsgTV = finder.castView(finder.findRequiredView(source, R.id.tv_balance_msg, "field 'balanceMsgTV'"), R.id.tv_balance_msg, "field 'balanceMsgTV'");
    target.conflictTV = finder.castView(finder.findRequiredView(source, R.id.tv_conflicts, "field 'conflictTV'"), R.id.tv_conflicts, "field 'conflictTV'");
    target.conflictDetailsLL = finder.castView(finder.findRequiredView(source, R.id.ll_conflict_details, "field 'conflictDetailsLL'"), R.id.ll_conflict_details, "field 'conflictDetailsLL'");
    target.conflictMsgLL = finder.castView(finder.findRequiredView(source, R.id.ll_conflict_msg, "field 'conflictMsgLL'"), R.id.ll_conflict_msg, "field 'conflictMsgLL'");
    target.balanceLL = finder.castView(finder.findRequiredView(source, R.id.ll_balance, "field 'balanceLL'"), R.id.ll_balance, "field 'balanceLL'");
    target.notesLayout = finder.castView(finder.findRequiredView(source, R.id.ll_notes, "field 'notesLayout'"), R.id.ll_notes, "field 'notesLayout'");
    target.timeOffLayout = finder.castView(finder.findRequiredView(source, R.id.ll_time_off_sel, "field 'timeOffLayout'"), R.id.ll_time_off_sel, "field 'timeOffLayout'");
    target.dayOffLayout = finder.castView(finder.findRequiredView(source, R.id.ll_day_off_sel, "field 'dayOffLayout'"), R.id.ll_day_off_sel, "field 'dayOffLayout'");
    target.buttonsLayout = finder.castView(finder.findRequiredView(source, R.id.ll_buttons, "field 'buttonsLayout'"), R.id.ll_buttons, "field 'buttonsLayout'");
    target.requestOffBtnLayout = finder.castView(finder.findRequiredView(source, R.id.ll_request_off_btn, "field 'requestOffBtnLayout'"), R.id.ll_request_off_btn, "field 'requestOffBtnLayout'");
    // The two type buttons get both a field and a click handler. The fragment switches its request
    // type from these clicks and hides or checks the buttons through the fields.
    view = finder.findRequiredView(source, R.id.btn_day_off, "field 'dayOffButton' and method 'onDayOffButtonClick'");
    target.dayOffButton = finder.castView(view, R.id.btn_day_off, "field 'dayOffButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDayOffButtonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_time_off, "field 'timeOffButton' and method 'onTimeOffButtonClick'");
    target.timeOffButton = finder.castView(view, R.id.btn_time_off, "field 'timeOffButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTimeOffButtonClick();
        }
      });
    // These layouts carry only click handlers and have no field on the target, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_start_dt, "method 'onStartDateClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onStartDateClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_end_dt, "method 'onEndDateClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onEndDateClick();
        }
      });
    view = finder.findRequiredView(source, R.id.main_rl_due_dt, "method 'onDueDateClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDueDateClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_time_start_dt, "method 'onTimeOffStartDateClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTimeOffStartDateClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_from, "method 'onStartTimeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onStartTimeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_to, "method 'onEndTimeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onEndTimeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_duration, "method 'onDurationClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDurationClick();
        }
      });
  }

  /**
   * Only the view fields are cleared. The listeners attached in bind stay on the views and keep
   * their reference to the target for as long as those views live.
   */
  @Override
  public void unbind(T target) {
    target.saveBtn = null;
    target.deleteBtn = null;
    target.cancelBtn = null;
    target.startDateTV = null;
    target.endDateTV = null;
    target.dueDateTV = null;
    target.dayDurationTV = null;
    target.mNotes = null;
    target.timeOffStartDateTV = null;
    target.startTimeTV = null;
    target.durationTV = null;
    target.endTimeTV = null;
    target.reasonTV = null;
    target.balanceTV = null;
    target.balanceMsgTV = null;
    target.conflictTV = null;
    target.conflictDetailsLL = null;
    target.conflictMsgLL = null;
    target.balanceLL = null;
    target.notesLayout = null;
    target.timeOffLayout = null;
    target.dayOffLayout = null;
    target.buttonsLayout = null;
    target.requestOffBtnLayout = null;
    target.dayOffButton = null;
    target.timeOffButton = null;
  }
}
