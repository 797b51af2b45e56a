/*
 * Connects ESSShiftDetailsFragment's annotated view fields to the views of its inflated layout,
 * and clears them again. bind looks up each id in source through the ButterKnife Finder, casts the
 * view to the field's declared type and assigns it, while unbind sets the same fields back to
 * null. Click listeners for the withdraw and update buttons are attached during bind.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

/**
 * The type bound T lets the binder write the fragment's package-private fields directly, so this
 * class has to stay in the fragment's package.
 */
public class ESSShiftDetailsFragment$$ViewBinder<T extends com.valmeza.android.rws.ess.tablet.schedule.ESSShiftDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Works through the ids in a fixed order. The first id that is missing or has the wrong type
   * throws, which leaves the earlier fields assigned and the later ones unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. After each castView it still holds the raw View, and the button
    // listeners are set on that view.
    View view;
    // The quoted text only names the field in the exception message when the view is absent; it
    // plays no part in the lookup.
    view = finder.findRequiredView(source, R.id.shiftRoleTv, "field 'mShiftRoleTv'");
    target.mShiftRoleTv = finder.castView(view, R.id.shiftRoleTv, "field 'mShiftRoleTv'");
    view = finder.findRequiredView(source, R.id.shiftTaskList, "field 'mShiftTaskList'");
    target.mShiftTaskList = finder.castView(view, R.id.shiftTaskList, "field 'mShiftTaskList'");
    view = finder.findRequiredView(source, R.id.shiftStoreTv, "field 'mShiftStoreTv'");
    target.mShiftStoreTv = finder.castView(view, R.id.shiftStoreTv, "field 'mShiftStoreTv'");
    view = finder.findRequiredView(source, R.id.shiftStoreHoursTv, "field 'mShiftStoreHrsTv'");
    target.mShiftStoreHrsTv = finder.castView(view, R.id.shiftStoreHoursTv, "field 'mShiftStoreHrsTv'");
    view = finder.findRequiredView(source, R.id.mapItTv, "field 'mapItTv'");
    target.mapItTv = finder.castView(view, R.id.mapItTv, "field 'mapItTv'");
    view = finder.findRequiredView(source, R.id.tvShiftNotes, "field 'mShiftNotesLbl'");
    target.mShiftNotesLbl = finder.castView(view, R.id.tvShiftNotes, "field 'mShiftNotesLbl'");
    view = finder.findRequiredView(source, R.id.shiftNotesList, "field 'mShiftNotesList'");
    target.mShiftNotesList = finder.castView(view, R.id.shiftNotesList, "field 'mShiftNotesList'");
    view = finder.findRequiredView(source, R.id.shiftStoreEventsTv, "field 'mShiftStoreEventsTv'");
    target.mShiftStoreEventsTv = finder.castView(view, R.id.shiftStoreEventsTv, "field 'mShiftStoreEventsTv'");
    view = finder.findRequiredView(source, R.id.specialEventsRow, "field 'mSpecialEventsRow'");
    target.mSpecialEventsRow = finder.castView(view, R.id.specialEventsRow, "field 'mSpecialEventsRow'");
    view = finder.findRequiredView(source, R.id.blackOutDayRow, "field 'mBlackOutDayRow'");
    target.mBlackOutDayRow = finder.castView(view, R.id.blackOutDayRow, "field 'mBlackOutDayRow'");
    view = finder.findRequiredView(source, R.id.blackOutDayTv, "field 'mBlackOutDayTv'");
    target.mBlackOutDayTv = finder.castView(view, R.id.blackOutDayTv, "field 'mBlackOutDayTv'");
    view = finder.findRequiredView(source, R.id.requestDetailsHdr, "field 'mRequestDetailsHdr'");
    target.mRequestDetailsHdr = finder.castView(view, R.id.requestDetailsHdr, "field 'mRequestDetailsHdr'");
    view = finder.findRequiredView(source, R.id.noteLL, "field 'mNotesLL'");
    target.mNotesLL = finder.castView(view, R.id.noteLL, "field 'mNotesLL'");
    view = finder.findRequiredView(source, R.id.requestNotesTv, "field 'mRequesterNotesTv'");
    target.mRequesterNotesTv = finder.castView(view, R.id.requestNotesTv, "field 'mRequesterNotesTv'");
    view = finder.findRequiredView(source, R.id.tvStoreHoursLbl, "field 'mStoreHoursLbl'");
    target.mStoreHoursLbl = finder.castView(view, R.id.tvStoreHoursLbl, "field 'mStoreHoursLbl'");
    view = finder.findRequiredView(source, R.id.storeHoursRow, "field 'mStoreHoursRow'");
    target.mStoreHoursRow = finder.castView(view, R.id.storeHoursRow, "field 'mStoreHoursRow'");
    // These two fields are declared as plain View, so the found view is stored without a castView
    // type check.
    view = finder.findRequiredView(source, R.id.requestDetailsExtraWork, "field 'mExtraWorkRequestDetailsView'");
    target.mExtraWorkRequestDetailsView = view;
    view = finder.findRequiredView(source, R.id.requestDetailsSwap, "field 'mSwapRequestDetailsView'");
    target.mSwapRequestDetailsView = view;
    view = finder.findRequiredView(source, R.id.otherPersonNameTv, "field 'mOtherPersonNameTv'");
    target.mOtherPersonNameTv = finder.castView(view, R.id.otherPersonNameTv, "field 'mOtherPersonNameTv'");
    view = finder.findRequiredView(source, R.id.otherPersonShiftTv, "field 'mOtherPersonShiftTv'");
    target.mOtherPersonShiftTv = finder.castView(view, R.id.otherPersonShiftTv, "field 'mOtherPersonShiftTv'");
    view = finder.findRequiredView(source, R.id.otherPersonRoleTv, "field 'mOtherPersonRoleTv'");
    target.mOtherPersonRoleTv = finder.castView(view, R.id.otherPersonRoleTv, "field 'mOtherPersonRoleTv'");
    view = finder.findRequiredView(source, R.id.swapShiftTaskList, "field 'mSwapShiftTaskList'");
    target.mSwapShiftTaskList = finder.castView(view, R.id.swapShiftTaskList, "field 'mSwapShiftTaskList'");
    // The description also names the click method, so a missing button reports both the field and
    // the handler that could not be wired.
    view = finder.findRequiredView(source, R.id.BTN_withdraw, "field 'mWithdrawRequestBtn' and method 'onWithdrawBtnClick'");
    target.mWithdrawRequestBtn = finder.castView(view, R.id.BTN_withdraw, "field 'mWithdrawRequestBtn'");
    // The listener is built from this binder and the target and set on the raw view, which is the
    // same object now held in mWithdrawRequestBtn.
    view.setOnClickListener(new ShiftDetailsWithdrawClickListener(this, target));
    view = finder.findRequiredView(source, R.id.BTN_update, "field 'mUpdateBtn' and method 'onUpdateBtnClick'");
    target.mUpdateBtn = finder.castView(view, R.id.BTN_update, "field 'mUpdateBtn'");
    // Wired the same way as the withdraw button, but for the update button.
    view.setOnClickListener(new ShiftDetailsUpdateClickListener(this, target));
    view = finder.findRequiredView(source, R.id.buttons, "field 'mButtonsLL'");
    target.mButtonsLL = finder.castView(view, R.id.buttons, "field 'mButtonsLL'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mDetailsScrollview'");
    target.mDetailsScrollview = finder.castView(view, R.id.scrollView, "field 'mDetailsScrollview'");
    view = finder.findRequiredView(source, R.id.shiftNotesLayout, "field 'mShiftNotesLayout'");
    target.mShiftNotesLayout = finder.castView(view, R.id.shiftNotesLayout, "field 'mShiftNotesLayout'");
    view = finder.findRequiredView(source, R.id.prefShiftTimeTv, "field 'mPrefShiftTimeTv'");
    target.mPrefShiftTimeTv = finder.castView(view, R.id.prefShiftTimeTv, "field 'mPrefShiftTimeTv'");
    view = finder.findRequiredView(source, R.id.prefShiftLengthTv, "field 'mPrefShiftLengthTv'");
    target.mPrefShiftLengthTv = finder.castView(view, R.id.prefShiftLengthTv, "field 'mPrefShiftLengthTv'");
    view = finder.findRequiredView(source, R.id.prefDaysTv, "field 'mPrefDaysTv'");
    target.mPrefDaysTv = finder.castView(view, R.id.prefDaysTv, "field 'mPrefDaysTv'");
    // The id name differs from the field name here, so search by the id when renaming either one.
    view = finder.findRequiredView(source, R.id.mDetailsParentLayout, "field 'mParentLayout'");
    target.mParentLayout = finder.castView(view, R.id.mDetailsParentLayout, "field 'mParentLayout'");
  }

  /**
   * Nulls exactly the 31 fields that bind assigns, so the fragment holds no view references once
   * this runs. The click listeners stay on the button views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mShiftRoleTv = null;
    target.mShiftTaskList = null;
    target.mShiftStoreTv = null;
    target.mShiftStoreHrsTv = null;
    target.mapItTv = null;
    target.mShiftNotesLbl = null;
    target.mShiftNotesList = null;
    target.mShiftStoreEventsTv = null;
    target.mSpecialEventsRow = null;
    target.mBlackOutDayRow = null;
    target.mBlackOutDayTv = null;
    target.mRequestDetailsHdr = null;
    target.mNotesLL = null;
    target.mRequesterNotesTv = null;
    target.mStoreHoursLbl = null;
    target.mStoreHoursRow = null;
    target.mExtraWorkRequestDetailsView = null;
    target.mSwapRequestDetailsView = null;
    target.mOtherPersonNameTv = null;
    target.mOtherPersonShiftTv = null;
    target.mOtherPersonRoleTv = null;
    target.mSwapShiftTaskList = null;
    target.mWithdrawRequestBtn = null;
    target.mUpdateBtn = null;
    target.mButtonsLL = null;
    target.mDetailsScrollview = null;
    target.mShiftNotesLayout = null;
    target.mPrefShiftTimeTv = null;
    target.mPrefShiftLengthTv = null;
    target.mPrefDaysTv = null;
    target.mParentLayout = null;
  }
}
