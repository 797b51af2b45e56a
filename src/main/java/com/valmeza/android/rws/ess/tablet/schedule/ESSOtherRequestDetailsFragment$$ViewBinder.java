/*
 * Connects the fragment's view fields to the views of an inflated layout, and later clears those
 * links. bind looks up each view by its resource id on the given source through the ButterKnife
 * Finder, casts it to the field's declared type, and stores it on the target; it also attaches the
 * accept-button click listener. unbind sets every field that bind assigned back to null. bind must
 * run before the fragment touches any of these fields, and the fields should not be used after
 * unbind.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

/**
 * bind runs the lookups in a fixed order with no branching, so a single absent or mistyped view
 * stops the whole binding at that point. In that case the fields that come after it stay
 * unassigned and no click listener is set.
 */
public class ESSOtherRequestDetailsFragment$$ViewBinder<T extends com.valmeza.android.rws.ess.tablet.schedule.ESSOtherRequestDetailsFragment> implements butterknife.ButterKnife.ViewBinder<T> { @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) { View view;
        // Each field takes two steps. findRequiredView fails when the id is not in the source view
        // tree, and castView fails when the view is not of the field's type. The quoted
        // description is the text of the resulting error, so it must name the field it belongs to.
        view = finder.findRequiredView(source, R.id.shiftRoleTv, "field 'mShiftRoleTv'");
    target.mShiftRoleTv = finder.castView(view, R.id.shiftRoleTv, "field 'mShiftRoleTv'");
        view = finder.findRequiredView(source, R.id.shiftTaskList, "field 'mShiftTaskList'");
    target.mShiftTaskList = finder.castView(view, R.id.shiftTaskList, "field 'mShiftTaskList'");
        view = finder.findRequiredView(source, R.id.shiftStoreTv, "field 'mShiftStoreTv'");
    target.mShiftStoreTv = finder.castView(view, R.id.shiftStoreTv, "field 'mShiftStoreTv'");
        // The field is named mShiftStoreHrsTv but the id is shiftStoreHoursTv, so this binding is
        // matched by id, not by name.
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
        view = finder.findRequiredView(source, R.id.requestNotesTv, "field 'mRequestNotesTv'");
    target.mRequestNotesTv = finder.castView(view, R.id.requestNotesTv, "field 'mRequestNotesTv'");
        view = finder.findRequiredView(source, R.id.tvStoreHoursLbl, "field 'mStoreHoursLbl'");
    target.mStoreHoursLbl = finder.castView(view, R.id.tvStoreHoursLbl, "field 'mStoreHoursLbl'");
        view = finder.findRequiredView(source, R.id.storeHoursRow, "field 'mStoreHoursRow'");
    target.mStoreHoursRow = finder.castView(view, R.id.storeHoursRow, "field 'mStoreHoursRow'");
        // This field and mSwapRequestDetailsView are declared as plain View, so the found view is
        // stored directly without a castView step.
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
        // The withdraw and update buttons are only bound here; this binder sets no click listener
        // on either of them.
        view = finder.findRequiredView(source, R.id.BTN_withdraw, "field 'mWithdrawRequestBtn'");
    target.mWithdrawRequestBtn = finder.castView(view, R.id.BTN_withdraw, "field 'mWithdrawRequestBtn'");
        view = finder.findRequiredView(source, R.id.BTN_update, "field 'mUpdateBtn'");
    target.mUpdateBtn = finder.castView(view, R.id.BTN_update, "field 'mUpdateBtn'");
        view = finder.findRequiredView(source, R.id.buttons, "field 'mButtonsLL'");
    target.mButtonsLL = finder.castView(view, R.id.buttons, "field 'mButtonsLL'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mDetailsScrollview'");
    target.mDetailsScrollview = finder.castView(view, R.id.scrollView, "field 'mDetailsScrollview'");
        view = finder.findRequiredView(source, R.id.shiftNotesLayout, "field 'mShiftNotesLayout'");
    target.mShiftNotesLayout = finder.castView(view, R.id.shiftNotesLayout, "field 'mShiftNotesLayout'");
        view = finder.findRequiredView(source, R.id.prefShiftTimeTv, "field 'mPrefShiftTimeTv'");
    target.mPrefShiftTimeTv = finder.castView(view, R.id.prefShiftTimeTv, "field 'mPrefShiftTimeTv'");
        view = finder.findRequiredView(source, R.id.prefShiftLengthTv, "field 'mPrefShiftLEngthTv'");
    target.mPrefShiftLEngthTv = finder.castView(view, R.id.prefShiftLengthTv, "field 'mPrefShiftLEngthTv'");
        view = finder.findRequiredView(source, R.id.prefDaysTv, "field 'mPrefDaysTv'");
    target.mPrefDaysTv = finder.castView(view, R.id.prefDaysTv, "field 'mPrefDaysTv'");
        view = finder.findRequiredView(source, R.id.requesterNotesLL, "field 'mRequesterNotesLL'");
    target.mRequesterNotesLL = finder.castView(view, R.id.requesterNotesLL, "field 'mRequesterNotesLL'");
        view = finder.findRequiredView(source, R.id.requesterNotesTv, "field 'mRequesterNotesTV'");
    target.mRequesterNotesTV = finder.castView(view, R.id.requesterNotesTv, "field 'mRequesterNotesTV'");
        // Here the description names both the field and onAcceptClick. A missing BTN_accept view
        // is therefore reported as breaking the handler as well as the field.
        view = finder.findRequiredView(source, R.id.BTN_accept, "field 'mAcceptBtn' and method 'onAcceptClick'");
    target.mAcceptBtn = finder.castView(view, R.id.BTN_accept, "field 'mAcceptBtn'");
        // The listener is made from this binder and the target fragment, and it is set on the
        // looked-up view itself. It is not set on the casted field, although both refer to the
        // same object.
        view.setOnClickListener(new OtherRequestAcceptClickListener(this, target));
        // The id requestedByLila is bound to mRequestedByLayout, whose declared type is
        // LinearLayout. castView checks that the view really is one.
        view = finder.findRequiredView(source, R.id.requestedByLila, "field 'mRequestedByLayout'");
        target.mRequestedByLayout = finder.castView(view, R.id.requestedByLila, "field 'mRequestedByLayout'");
        view = finder.findRequiredView(source, R.id.requestedByTv, "field 'mRequestedByTv'");
        target.mRequestedByTv = finder.castView(view, R.id.requestedByTv, "field 'mRequestedByTv'");
}

    /**
     * unbind clears the same 35 fields that bind assigned, so the fragment stops holding
     * references to views of a layout that is gone. It does not touch the accept view's click
     * listener.
     */
    @Override
    public void unbind(T target) {
        // After this point any field access on the target will throw a NullPointerException until
        // bind runs again on a new view tree.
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
        target.mRequestNotesTv = null;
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
        target.mPrefShiftLEngthTv = null;
        target.mPrefDaysTv = null;
        target.mRequesterNotesLL = null;
        target.mRequesterNotesTV = null;
        target.mAcceptBtn = null;
        target.mRequestedByLayout = null;
        // The last field cleared is the last field bound. If you add a new binding in bind, add
        // the matching null assignment here too.
        target.mRequestedByTv = null;
} }
