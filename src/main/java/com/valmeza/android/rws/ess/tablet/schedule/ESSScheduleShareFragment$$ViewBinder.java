/*
 * Wires the share dialog's layout to ESSScheduleShareFragment. bind finds each view by id in the
 * source, casts it into the matching package-visible field on the target, and gives each of the
 * five option texts a click listener that calls the fragment's handler. The five enclosing
 * LinearLayouts are only bound, so the fragment can show or hide them. unbind clears every field
 * that bind set, so the two calls pair as bind then unbind.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.reflexisinc.reflexisess42.R;

public class ESSScheduleShareFragment$$ViewBinder<T extends ESSScheduleShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field and method text if the id is absent from the
    // inflated layout, so every id here must exist in ess_schedule_share_fragment. The same view
    // object then receives both the field and the listener.
    view = finder.findRequiredView(source, R.id.print_summary_text, "field 'mPrintSummaryText' and method 'onSummaryClick'");
    target.mPrintSummaryText = finder.castView(view, R.id.print_summary_text, "field 'mPrintSummaryText'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap fires one download or share request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSummaryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.print_detailed_text, "field 'mPrintDetailedText' and method 'onDetailedClick'");
    target.mPrintDetailedText = finder.castView(view, R.id.print_detailed_text, "field 'mPrintDetailedText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDetailedClick();
      }
    });
    view = finder.findRequiredView(source, R.id.email_text, "field 'mEmailText' and method 'onEmailClick'");
    target.mEmailText = finder.castView(view, R.id.email_text, "field 'mEmailText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEmailClick();
      }
    });
    view = finder.findRequiredView(source, R.id.phn_text, "field 'mSMSText' and method 'onPhoneClick'");
    target.mSMSText = finder.castView(view, R.id.phn_text, "field 'mSMSText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
    view = finder.findRequiredView(source, R.id.sync_schedule_text, "field 'mSyncCalendarText' and method 'onSyncCalendarClick'");
    target.mSyncCalendarText = finder.castView(view, R.id.sync_schedule_text, "field 'mSyncCalendarText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSyncCalendarClick();
      }
    });
    // The layouts carry no listener; clicks reach the fragment only through the text views above.
    target.mPrintSummaryLayout = finder.castView(finder.findRequiredView(source, R.id.print_summary_LL, "field 'mPrintSummaryLayout'"), R.id.print_summary_LL, "field 'mPrintSummaryLayout'");
    target.mDetailedLayout = finder.castView(finder.findRequiredView(source, R.id.print_detailed_LL, "field 'mDetailedLayout'"), R.id.print_detailed_LL, "field 'mDetailedLayout'");
    target.mEmailLayout = finder.castView(finder.findRequiredView(source, R.id.email_LL, "field 'mEmailLayout'"), R.id.email_LL, "field 'mEmailLayout'");
    target.mSMSLayout = finder.castView(finder.findRequiredView(source, R.id.sms_LL, "field 'mSMSLayout'"), R.id.sms_LL, "field 'mSMSLayout'");
    target.mSyncCalendarLayout = finder.castView(finder.findRequiredView(source, R.id.sync_schedule_LL, "field 'mSyncCalendarLayout'"), R.id.sync_schedule_LL, "field 'mSyncCalendarLayout'");
  }

  /**
   * Nulling all ten references lets the view tree be released while the fragment object lives on;
   * the fragment must not touch these fields after this call.
   */
  @Override public void unbind(T target) {
    target.mPrintSummaryText = null;
    target.mPrintDetailedText = null;
    target.mEmailText = null;
    target.mSMSText = null;
    target.mSyncCalendarText = null;
    target.mPrintSummaryLayout = null;
    target.mDetailedLayout = null;
    target.mEmailLayout = null;
    target.mSMSLayout = null;
    target.mSyncCalendarLayout = null;
  }
}
