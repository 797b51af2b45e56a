/*
 * Connects the add-hours page's views and clicks to its fields and handlers. bind looks up each
 * view by id in source, casts it to the field's type and stores it on target. For the two all-week
 * toggles and for the delete, submit and cancel buttons, it also sets a DebouncingOnClickListener
 * that calls the matching handler on target. unbind clears the same ten fields, so it pairs with a
 * bind done earlier on the same target.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.reflexisinc.reflexisess42.R;

public class ESSAddAvailabilityHoursFragment$$ViewBinder<T extends ESSAddAvailabilityHoursFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted description, when the id is not in the layout, so
    // every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tl_avail, "field 'availTable'");
    target.availTable = finder.castView(view, R.id.tl_avail, "field 'availTable'");
    view = finder.findRequiredView(source, R.id.ll_no_of_rotations, "field 'rotationValueLayout'");
    target.rotationValueLayout = finder.castView(view, R.id.ll_no_of_rotations, "field 'rotationValueLayout'");
    view = finder.findRequiredView(source, R.id.ll_rotation_buttons, "field 'rotationButtonLayout'");
    target.rotationButtonLayout = finder.castView(view, R.id.ll_rotation_buttons, "field 'rotationButtonLayout'");
    view = finder.findRequiredView(source, R.id.view_rotation, "field 'rotationView'");
    // rotationView is declared as a plain View, so it is stored without a cast.
    target.rotationView = view;
    view = finder.findRequiredView(source, R.id.tv_rotations, "field 'rotationValueTV'");
    target.rotationValueTV = finder.castView(view, R.id.tv_rotations, "field 'rotationValueTV'");
    view = finder.findRequiredView(source, R.id.all_days_available_toggle, "field 'allWeekAvailableSwitch' and method 'onAllDaysAvailableToggleClicked'");
    target.allWeekAvailableSwitch = finder.castView(view, R.id.all_days_available_toggle, "field 'allWeekAvailableSwitch'");
    // The listener goes on the same view that was just stored in the field.
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onAllDaysAvailableToggleClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.all_days_unavailable_toggle, "field 'allWeekUnavailableSwitch' and method 'onAllDaysUnavailableToggleClicked'");
    target.allWeekUnavailableSwitch = finder.castView(view, R.id.all_days_unavailable_toggle, "field 'allWeekUnavailableSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onAllDaysUnavailableToggleClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_del, "field 'deleteBtn' and method 'onDeleteClick'");
    target.deleteBtn = finder.castView(view, R.id.btn_del, "field 'deleteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onDeleteClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'onSubmitClick'");
    target.submitBtn = finder.castView(view, R.id.btn_submit, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onSubmitClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'cancelBtn' and method 'onCancelClick'");
    target.cancelBtn = finder.castView(view, R.id.btn_cancel, "field 'cancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onCancelClick();
      }
    });
  }

  /**
   * Nulls every field that bind set, so the fragment stops holding the old views. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.availTable = null;
    target.rotationValueLayout = null;
    target.rotationButtonLayout = null;
    target.rotationView = null;
    target.rotationValueTV = null;
    target.allWeekAvailableSwitch = null;
    target.allWeekUnavailableSwitch = null;
    target.deleteBtn = null;
    target.submitBtn = null;
    target.cancelBtn = null;
  }
}
