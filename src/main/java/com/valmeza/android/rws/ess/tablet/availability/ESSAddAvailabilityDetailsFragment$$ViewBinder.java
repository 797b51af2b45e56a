/*
 * Connects the availability-details fragment's view fields and click handlers to the views in its
 * inflated layout, and clears those fields again on unbind. bind looks up each required view by
 * resource id, casts it into the matching field on the target, and for the seven clickable views
 * attaches a listener that forwards the click to the fragment's handler method. unbind nulls the
 * same eleven fields that bind sets.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.reflexisinc.reflexisess42.R;

public class ESSAddAvailabilityDetailsFragment$$ViewBinder<T extends ESSAddAvailabilityDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails binding, and the
   * description string names the field and method in the error. Status text, the three layouts and
   * their fields are bound before any handler can run, because each click only calls a method on
   * the target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_avail_type, "field 'availTypeTV' and method 'onTypeSelectionClick'");
    target.availTypeTV = finder.castView(view, R.id.tv_avail_type, "field 'availTypeTV'");
    // The debouncing listener drops a second click that arrives before the first one's re-enable
    // is posted, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTypeSelectionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_avail_eff_week, "field 'availEffectiveWeekTV' and method 'onEffectiveWeekSelectionClick'");
    target.availEffectiveWeekTV = finder.castView(view, R.id.tv_avail_eff_week, "field 'availEffectiveWeekTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEffectiveWeekSelectionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_avail_end_week, "field 'availEndWeekTV' and method 'onEndWeekSelectionClick'");
    target.availEndWeekTV = finder.castView(view, R.id.tv_avail_end_week, "field 'availEndWeekTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEndWeekSelectionClick();
      }
    });
    // The status text has no click handler, so the user cannot change status from this screen.
    view = finder.findRequiredView(source, R.id.tv_avail_status, "field 'availStatusTV'");
    target.availStatusTV = finder.castView(view, R.id.tv_avail_status, "field 'availStatusTV'");
    view = finder.findRequiredView(source, R.id.tv_avail_reason, "field 'availReasonTV' and method 'onReasonSelectionClick'");
    target.availReasonTV = finder.castView(view, R.id.tv_avail_reason, "field 'availReasonTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReasonSelectionClick();
      }
    });
    // The three layout containers are only bound to fields; the fragment reads or sets their
    // visibility to decide which rows are shown and checked.
    view = finder.findRequiredView(source, R.id.ll_start_week, "field 'startWeekLayout'");
    target.startWeekLayout = finder.castView(view, R.id.ll_start_week, "field 'startWeekLayout'");
    view = finder.findRequiredView(source, R.id.ll_end_week, "field 'endWeekLayout'");
    target.endWeekLayout = finder.castView(view, R.id.ll_end_week, "field 'endWeekLayout'");
    view = finder.findRequiredView(source, R.id.ll_avail_status, "field 'availStatusLayout'");
    target.availStatusLayout = finder.castView(view, R.id.ll_avail_status, "field 'availStatusLayout'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onNextClick'");
    target.nextBtn = finder.castView(view, R.id.btn_next, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'cancelBtn' and method 'onCancelClick'");
    target.cancelBtn = finder.castView(view, R.id.btn_cancel, "field 'cancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_del, "field 'deleteBtn' and method 'onDeleteClick'");
    target.deleteBtn = finder.castView(view, R.id.btn_del, "field 'deleteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views and still hold the
   * target until those views are discarded.
   */
  @Override public void unbind(T target) {
    target.availTypeTV = null;
    target.availEffectiveWeekTV = null;
    target.availEndWeekTV = null;
    target.availStatusTV = null;
    target.availReasonTV = null;
    target.startWeekLayout = null;
    target.endWeekLayout = null;
    target.availStatusLayout = null;
    target.nextBtn = null;
    target.cancelBtn = null;
    target.deleteBtn = null;
  }
}
