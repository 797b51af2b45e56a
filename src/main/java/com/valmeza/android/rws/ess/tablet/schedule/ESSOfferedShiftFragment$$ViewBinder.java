/*
 * Wires the layout views of the offered-shift fragment into its annotated fields and clears them
 * again. bind looks up each view in the inflated source by id and assigns it to the matching
 * field, and unbind sets every one of those eleven fields back to null. The two methods mirror
 * each other, so a field added to one must also be added to the other.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSOfferedShiftFragment$$ViewBinder<T extends ESSOfferedShiftFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once with the quoted field description if the id is absent, so
    // every listed id must exist in the inflated layout. castView then converts the view to the
    // field's declared type and reports that same description on a type mismatch.
    view = finder.findRequiredView(source, R.id.offeredSwapLayout, "field 'mOfferedSwapLayout'");
    target.mOfferedSwapLayout = finder.castView(view, R.id.offeredSwapLayout, "field 'mOfferedSwapLayout'");
    view = finder.findRequiredView(source, R.id.offeredToTv, "field 'mOfferedToTv'");
    target.mOfferedToTv = finder.castView(view, R.id.offeredToTv, "field 'mOfferedToTv'");
    view = finder.findRequiredView(source, R.id.offeredShiftTv, "field 'mOfferedShiftTv'");
    target.mOfferedShiftTv = finder.castView(view, R.id.offeredShiftTv, "field 'mOfferedShiftTv'");
    view = finder.findRequiredView(source, R.id.offeredRoleTv, "field 'mOfferedRoleTv'");
    target.mOfferedRoleTv = finder.castView(view, R.id.offeredRoleTv, "field 'mOfferedRoleTv'");
    view = finder.findRequiredView(source, R.id.offeredShiftList, "field 'mOfferedShiftList'");
    target.mOfferedShiftList = finder.castView(view, R.id.offeredShiftList, "field 'mOfferedShiftList'");
    view = finder.findRequiredView(source, R.id.offeredExtraLayout, "field 'mOfferedExtraWorkLayout'");
    target.mOfferedExtraWorkLayout = finder.castView(view, R.id.offeredExtraLayout, "field 'mOfferedExtraWorkLayout'");
    view = finder.findRequiredView(source, R.id.offeredToExtraTv, "field 'mOfferedToExtraWorkTv'");
    target.mOfferedToExtraWorkTv = finder.castView(view, R.id.offeredToExtraTv, "field 'mOfferedToExtraWorkTv'");
    view = finder.findRequiredView(source, R.id.offeredExtraPrefTimeTv, "field 'mOfferedExtraPreTimeTv'");
    target.mOfferedExtraPreTimeTv = finder.castView(view, R.id.offeredExtraPrefTimeTv, "field 'mOfferedExtraPreTimeTv'");
    view = finder.findRequiredView(source, R.id.offeredExtraPrefLengthTv, "field 'mOfferedExtraPrefLengthTv'");
    target.mOfferedExtraPrefLengthTv = finder.castView(view, R.id.offeredExtraPrefLengthTv, "field 'mOfferedExtraPrefLengthTv'");
    view = finder.findRequiredView(source, R.id.extraWorkPrefDaysTv, "field 'mExtraWorkPrefDaysTv'");
    target.mExtraWorkPrefDaysTv = finder.castView(view, R.id.extraWorkPrefDaysTv, "field 'mExtraWorkPrefDaysTv'");
    // The last pair binds a table row rather than a text view, so castView requires the layout
    // element with this id to be a TableRow.
    view = finder.findRequiredView(source, R.id.extraWorkPrefDaysRow, "field 'mExtraWorkPrefDaysRow'");
    target.mExtraWorkPrefDaysRow = finder.castView(view, R.id.extraWorkPrefDaysRow, "field 'mExtraWorkPrefDaysRow'");
  }

  /**
   * Dropping each view reference means the target no longer holds the view hierarchy. After this
   * call the fields must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mOfferedSwapLayout = null;
    target.mOfferedToTv = null;
    target.mOfferedShiftTv = null;
    target.mOfferedRoleTv = null;
    target.mOfferedShiftList = null;
    target.mOfferedExtraWorkLayout = null;
    target.mOfferedToExtraWorkTv = null;
    target.mOfferedExtraPreTimeTv = null;
    target.mOfferedExtraPrefLengthTv = null;
    target.mExtraWorkPrefDaysTv = null;
    target.mExtraWorkPrefDaysRow = null;
  }
}
