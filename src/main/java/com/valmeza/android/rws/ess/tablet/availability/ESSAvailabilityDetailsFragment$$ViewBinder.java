/*
 * Connects each annotated view field of ESSAvailabilityDetailsFragment to the view with the same
 * resource id in the inflated layout, and attaches click listeners to the delete, edit,
 * edit-action and cancel buttons. bind looks up every view with findRequiredView, which reports
 * the given description if the id is absent. It then converts the view with castView to the
 * field's declared type. unbind clears every field set in bind, so the fragment stops holding
 * those views once its layout is gone.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

/**
 * The type parameter lets one binder serve the fragment and any subclass, since it only touches
 * fields declared on ESSAvailabilityDetailsFragment.
 */
public class ESSAvailabilityDetailsFragment$$ViewBinder<T extends ESSAvailabilityDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_home, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.btn_home, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.rl_tab_hdr, "field 'actionBarHdrLayout'");
    target.actionBarHdrLayout = finder.castView(view, R.id.rl_tab_hdr, "field 'actionBarHdrLayout'");
    view = finder.findRequiredView(source, R.id.tv_avail_details_hdr_title, "field 'availDetailsHdrTitle'");
    target.availDetailsHdrTitle = finder.castView(view, R.id.tv_avail_details_hdr_title, "field 'availDetailsHdrTitle'");
    view = finder.findRequiredView(source, R.id.ll_no_of_rotations, "field 'rotationValueLayout'");
    target.rotationValueLayout = finder.castView(view, R.id.ll_no_of_rotations, "field 'rotationValueLayout'");
    view = finder.findRequiredView(source, R.id.ll_rotation_buttons, "field 'rotationButtonLayout'");
    target.rotationButtonLayout = finder.castView(view, R.id.ll_rotation_buttons, "field 'rotationButtonLayout'");
    view = finder.findRequiredView(source, R.id.rl_btn, "field 'actionButtonLayout'");
    target.actionButtonLayout = finder.castView(view, R.id.rl_btn, "field 'actionButtonLayout'");
    // No castView here because the target field is declared as a plain View, so the found view is
    // assigned as is.
    view = finder.findRequiredView(source, R.id.view_rotation, "field 'rotationView'");
    target.rotationView = view;
    view = finder.findRequiredView(source, R.id.tv_week_start, "field 'weekStartTV'");
    target.weekStartTV = finder.castView(view, R.id.tv_week_start, "field 'weekStartTV'");
    view = finder.findRequiredView(source, R.id.tv_week_end, "field 'weekEndTV'");
    target.weekEndTV = finder.castView(view, R.id.tv_week_end, "field 'weekEndTV'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTV'");
    target.statusTV = finder.castView(view, R.id.tv_status, "field 'statusTV'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'typeTV'");
    target.typeTV = finder.castView(view, R.id.tv_type, "field 'typeTV'");
    view = finder.findRequiredView(source, R.id.tl_avail, "field 'availTable'");
    target.availTable = finder.castView(view, R.id.tl_avail, "field 'availTable'");
    // The description names both the field and onDeleteClick, so a missing btn_del is reported
    // against both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.btn_del, "field 'deleteBtn' and method 'onDeleteClick'");
    target.deleteBtn = finder.castView(view, R.id.btn_del, "field 'deleteBtn'");
    // Each button listener is built with this binder and the fragment; the description above ties
    // it to onDeleteClick, the fragment's @OnClick handler for the same id.
    view.setOnClickListener(
      new AvailabilityDetailsDeleteListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'editBtn' and method 'onEditClick'");
    target.editBtn = finder.castView(view, R.id.btn_edit, "field 'editBtn'");
    // Same pattern as delete; the description ties this listener to onEditClick.
    view.setOnClickListener(
      new AvailabilityDetailsEditListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_edit_action, "field 'editActionBtn' and method 'onEditActionClick'");
    target.editActionBtn = finder.castView(view, R.id.btn_edit_action, "field 'editActionBtn'");
    // Tied to onEditActionClick by the description; the fragment decides per orientation whether
    // this button or editBtn is visible.
    view.setOnClickListener(
      new AvailabilityDetailsEditActionListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'cancelBtn' and method 'onCancelClick'");
    target.cancelBtn = finder.castView(view, R.id.btn_cancel, "field 'cancelBtn'");
    // Tied to onCancelClick, which forwards to the fragment's static listener.
    view.setOnClickListener(
      new AvailabilityDetailsCancelListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'reasonTV'");
    target.reasonTV = finder.castView(view, R.id.tv_reason, "field 'reasonTV'");
    view = finder.findRequiredView(source, R.id.tv_rotations, "field 'rotationValueTV'");
    target.rotationValueTV = finder.castView(view, R.id.tv_rotations, "field 'rotationValueTV'");
  }

  /**
   * Nulls the fields in the same order they were set; the click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.actionBarHdrLayout = null;
    target.availDetailsHdrTitle = null;
    target.rotationValueLayout = null;
    target.rotationButtonLayout = null;
    target.actionButtonLayout = null;
    target.rotationView = null;
    target.weekStartTV = null;
    target.weekEndTV = null;
    target.statusTV = null;
    target.typeTV = null;
    target.availTable = null;
    target.deleteBtn = null;
    target.editBtn = null;
    target.editActionBtn = null;
    target.cancelBtn = null;
    target.reasonTV = null;
    target.rotationValueTV = null;
  }
}
