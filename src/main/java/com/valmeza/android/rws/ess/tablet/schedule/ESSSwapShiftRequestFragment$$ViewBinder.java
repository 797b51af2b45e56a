/*
 * Connects the inflated swap-shift request layout to its fragment. bind looks up each required
 * view by resource id inside source, casts it through the finder to the type of the matching
 * fragment field, and stores it. Clickable, checkable and editable views also get a listener
 * object built from this binder and the target. unbind nulls every field that bind assigned and
 * does not touch the listeners, which stay on the views. bind must run before the fragment reads
 * any of these fields, and one missing id or wrong view type stops binding at that view.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

/**
 * T is bounded by the fragment type so bind can write the fragment's package-private view fields
 * directly, which works only because this class shares the fragment's package and those fields are
 * not private.
 */
public class ESSSwapShiftRequestFragment$$ViewBinder<T extends com.valmeza.android.rws.ess.tablet.schedule.ESSSwapShiftRequestFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are fetched and assigned one after another, so a failure stops binding at that view:
   * fields set before it keep their views and every field after it stays null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView result replaces the previous
    // view before it is cast and stored.
    View view;
    // The description string names the field and, where there is one, the handler method; the
    // finder puts it in the error it raises when rbIndAssociate is not present in source.
    view = finder.findRequiredView(source, R.id.rbIndAssociate, "field 'mIndAssociateRb' and method 'onCheckChanged'");
    // castView casts to RadioButton, the declared type of mIndAssociateRb; a layout element of
    // another type fails here with an error that carries the same kind of description.
    target.mIndAssociateRb = finder.castView(view, R.id.rbIndAssociate, "field 'mIndAssociateRb'");
    ((CompoundButton) view).setOnCheckedChangeListener(new SwapShiftRadioCheckedListener(this, target, finder));
    // The All Eligible radio gets its own listener class, separate from the individual radio's,
    // although both descriptions name onCheckChanged as the handler.
    view = finder.findRequiredView(source, R.id.rbAllEligible, "field 'mAllEligibleRb' and method 'onCheckChanged'");
    target.mAllEligibleRb = finder.castView(view, R.id.rbAllEligible, "field 'mAllEligibleRb'");
    ((CompoundButton) view).setOnCheckedChangeListener(new SwapShiftRadioListener(this, target, finder));
    // mIndAssociateLL and mAllEligibleLL are declared as plain View, so the found view is stored
    // directly without castView.
    view = finder.findRequiredView(source, R.id.individualAssociateLL, "field 'mIndAssociateLL'");
    target.mIndAssociateLL = view;
    view = finder.findRequiredView(source, R.id.allEligibleLL, "field 'mAllEligibleLL'");
    target.mAllEligibleLL = view;
    // The Save and Decline buttons get click listeners built only from the binder and the target;
    // unlike the checked and text listeners, they receive no finder.
    view = finder.findRequiredView(source, R.id.BTN_save, "field 'mSubmitRequestBtn' and method 'onSaveBtnClick'");
    target.mSubmitRequestBtn = finder.castView(view, R.id.BTN_save, "field 'mSubmitRequestBtn'");
    view.setOnClickListener(new SwapShiftSaveClickListener(this, target));
    view = finder.findRequiredView(source, R.id.BTN_decline, "field 'mDeclineRequestBtn' and method 'onDeclineBtnClick'");
    target.mDeclineRequestBtn = finder.castView(view, R.id.BTN_decline, "field 'mDeclineRequestBtn'");
    view.setOnClickListener(new SwapShiftDeclineClickListener(this, target));
    // The two store-scope radios bound here are the ones that onCheckChanged switches on,
    // alongside the two mode radios above.
    view = finder.findRequiredView(source, R.id.myStoreRb, "field 'mMyStoreRb' and method 'onCheckChanged'");
    target.mMyStoreRb = finder.castView(view, R.id.myStoreRb, "field 'mMyStoreRb'");
    ((CompoundButton) view).setOnCheckedChangeListener(new SwapShiftMyStoreRadioListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.nearByStoreRb, "field 'mNearByStoreRb' and method 'onCheckChanged'");
    target.mNearByStoreRb = finder.castView(view, R.id.nearByStoreRb, "field 'mNearByStoreRb'");
    ((CompoundButton) view).setOnCheckedChangeListener(new SwapShiftNearByStoreRadioListener(this, target, finder));
    // selectOptionTv is an EditText field but gets a click listener, so a tap runs
    // onSelectOptionClick, which loads associates, rather than only placing a cursor.
    view = finder.findRequiredView(source, R.id.selectOptionTv, "field 'mSelectOptionTv' and method 'onSelectOptionClick'");
    target.mSelectOptionTv = finder.castView(view, R.id.selectOptionTv, "field 'mSelectOptionTv'");
    view.setOnClickListener(new SwapShiftSelectOptionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.selectOptionLbl, "field 'mSelectOptLbl'");
    target.mSelectOptLbl = finder.castView(view, R.id.selectOptionLbl, "field 'mSelectOptLbl'");
    view = finder.findRequiredView(source, R.id.storeLila, "field 'mStoreLayout'");
    target.mStoreLayout = finder.castView(view, R.id.storeLila, "field 'mStoreLayout'");
    view = finder.findRequiredView(source, R.id.eligibleStoreLila, "field 'mEligibleStoreLayout'");
    target.mEligibleStoreLayout = finder.castView(view, R.id.eligibleStoreLila, "field 'mEligibleStoreLayout'");
    // The two store checkboxes get no listener; the fragment only reads their checked state when
    // it validates and builds a request.
    view = finder.findRequiredView(source, R.id.myStoreCb, "field 'mMyStoreCb'");
    target.mMyStoreCb = finder.castView(view, R.id.myStoreCb, "field 'mMyStoreCb'");
    view = finder.findRequiredView(source, R.id.nearByStoreCb, "field 'mNearByStoreCb'");
    target.mNearByStoreCb = finder.castView(view, R.id.nearByStoreCb, "field 'mNearByStoreCb'");
    // The start and end time views and the min and max duration views each get a click listener;
    // in the fragment those clicks open time or duration picker popups.
    view = finder.findRequiredView(source, R.id.shiftBetweenStartTimeTv, "field 'mShiftStartTimeTv' and method 'onStartTimeClick'");
    target.mShiftStartTimeTv = finder.castView(view, R.id.shiftBetweenStartTimeTv, "field 'mShiftStartTimeTv'");
    view.setOnClickListener(new SwapShiftStartTimeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.shiftBetweenEndTimeTv, "field 'mShiftEndTimeTv' and method 'onEndTimeClick'");
    target.mShiftEndTimeTv = finder.castView(view, R.id.shiftBetweenEndTimeTv, "field 'mShiftEndTimeTv'");
    view.setOnClickListener(new SwapShiftEndTimeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.minTimeTv, "field 'mMinTimeTv' and method 'onMinDurationClick'");
    target.mMinTimeTv = finder.castView(view, R.id.minTimeTv, "field 'mMinTimeTv'");
    view.setOnClickListener(new MinDurationClickListener(this, target));
    view = finder.findRequiredView(source, R.id.maxTimeTv, "field 'mMaxTimeTv' and method 'onMaxDurationClick'");
    target.mMaxTimeTv = finder.castView(view, R.id.maxTimeTv, "field 'mMaxTimeTv'");
    view.setOnClickListener(new MaxDurationClickListener(this, target));
    // The Any button and the seven weekday buttons each get their own listener class, one for each
    // day handler in the fragment.
    view = finder.findRequiredView(source, R.id.btn_swap_any, "field 'mSwapAny' and method 'onAnyClick'");
    target.mSwapAny = finder.castView(view, R.id.btn_swap_any, "field 'mSwapAny'");
    view.setOnClickListener(new SwapShiftAnyClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_swap_sun, "field 'mSwapSun' and method 'onSundayClick'");
    target.mSwapSun = finder.castView(view, R.id.btn_swap_sun, "field 'mSwapSun'");
    view.setOnClickListener(new SwapShiftSundayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_swap_mon, "field 'mSwapMon' and method 'onMondayClick'");
    target.mSwapMon = finder.castView(view, R.id.btn_swap_mon, "field 'mSwapMon'");
    view.setOnClickListener(new SwapShiftMondayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_swap_tue, "field 'mSwapTue' and method 'onTuesdayClick'");
    target.mSwapTue = finder.castView(view, R.id.btn_swap_tue, "field 'mSwapTue'");
    view.setOnClickListener(new SwapShiftTuesdayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_swap_wed, "field 'mSwapWed' and method 'onWednesdayClick'");
    target.mSwapWed = finder.castView(view, R.id.btn_swap_wed, "field 'mSwapWed'");
    view.setOnClickListener(new SwapShiftWednesdayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_swap_thu, "field 'mSwapThu' and method 'onThursdayClick'");
    target.mSwapThu = finder.castView(view, R.id.btn_swap_thu, "field 'mSwapThu'");
    view.setOnClickListener(new SwapShiftThursdayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_swap_fri, "field 'mSwapFri' and method 'onFridayClick'");
    target.mSwapFri = finder.castView(view, R.id.btn_swap_fri, "field 'mSwapFri'");
    view.setOnClickListener(new SwapShiftFridayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_swap_sat, "field 'mSwapSat' and method 'onSaturdayClick'");
    target.mSwapSat = finder.castView(view, R.id.btn_swap_sat, "field 'mSwapSat'");
    view.setOnClickListener(new SwapShiftSaturdayClickListener(this, target));
    // From here to storeLinear, most views are containers, lists and message labels with no
    // listener; the fragment only changes their visibility or fills them.
    view = finder.findRequiredView(source, R.id.swapWithDetailsLayout, "field 'mSwapWithDetailsLayout'");
    target.mSwapWithDetailsLayout = finder.castView(view, R.id.swapWithDetailsLayout, "field 'mSwapWithDetailsLayout'");
    // mSwapShiftDetailsLayout is a plain View field, so no cast is made.
    view = finder.findRequiredView(source, R.id.swapShiftDetailsLayout, "field 'mSwapShiftDetailsLayout'");
    target.mSwapShiftDetailsLayout = view;
    view = finder.findRequiredView(source, R.id.shiftRoleTv, "field 'mShiftRoleTv'");
    target.mShiftRoleTv = finder.castView(view, R.id.shiftRoleTv, "field 'mShiftRoleTv'");
    view = finder.findRequiredView(source, R.id.shiftTaskList, "field 'mShiftTaskList'");
    target.mShiftTaskList = finder.castView(view, R.id.shiftTaskList, "field 'mShiftTaskList'");
    view = finder.findRequiredView(source, R.id.shiftStoreTv, "field 'mShiftStoreTv'");
    target.mShiftStoreTv = finder.castView(view, R.id.shiftStoreTv, "field 'mShiftStoreTv'");
    view = finder.findRequiredView(source, R.id.noteLL, "field 'mNotesLL'");
    target.mNotesLL = finder.castView(view, R.id.noteLL, "field 'mNotesLL'");
    view = finder.findRequiredView(source, R.id.requestNotesEdt, "field 'mShiftNotesEdt'");
    target.mShiftNotesEdt = finder.castView(view, R.id.requestNotesEdt, "field 'mShiftNotesEdt'");
    view = finder.findRequiredView(source, R.id.mapItTv, "field 'mMapItTv'");
    target.mMapItTv = finder.castView(view, R.id.mapItTv, "field 'mMapItTv'");
    // swapWithTv gets a click listener paired with onSwapWithClick, which expands or collapses the
    // list of shifts to swap with.
    view = finder.findRequiredView(source, R.id.swapWithTv, "field 'mSwapWithTv' and method 'onSwapWithClick'");
    target.mSwapWithTv = finder.castView(view, R.id.swapWithTv, "field 'mSwapWithTv'");
    view.setOnClickListener(new SwapShiftSwapClickListener(this, target));
    view = finder.findRequiredView(source, R.id.associateListLayout, "field 'mAssociateListLayout'");
    target.mAssociateListLayout = finder.castView(view, R.id.associateListLayout, "field 'mAssociateListLayout'");
    view = finder.findRequiredView(source, R.id.ess_swap_search_layout, "field 'mSearchAssociateLayout'");
    target.mSearchAssociateLayout = view;
    view = finder.findRequiredView(source, R.id.associateListView, "field 'mAssociateListView'");
    target.mAssociateListView = finder.castView(view, R.id.associateListView, "field 'mAssociateListView'");
    view = finder.findRequiredView(source, R.id.individualAssociateLila, "field 'mIndAssociateLayout'");
    target.mIndAssociateLayout = finder.castView(view, R.id.individualAssociateLila, "field 'mIndAssociateLayout'");
    view = finder.findRequiredView(source, R.id.swapShiftListLayout, "field 'mSwapWithListLayout'");
    target.mSwapWithListLayout = finder.castView(view, R.id.swapShiftListLayout, "field 'mSwapWithListLayout'");
    view = finder.findRequiredView(source, R.id.swapListView, "field 'mSwapListView'");
    target.mSwapListView = finder.castView(view, R.id.swapListView, "field 'mSwapListView'");
    view = finder.findRequiredView(source, R.id.swap_err_tv, "field 'mSwapErrTv'");
    target.mSwapErrTv = finder.castView(view, R.id.swap_err_tv, "field 'mSwapErrTv'");
    view = finder.findRequiredView(source, R.id.selectStoreLayout, "field 'mSelectStoreLayout'");
    target.mSelectStoreLayout = finder.castView(view, R.id.selectStoreLayout, "field 'mSelectStoreLayout'");
    // selectStoreTv is clickable, but the fragment acts on the click only while the nearby-store
    // radio is checked.
    view = finder.findRequiredView(source, R.id.selectStoreTv, "field 'mSelectStoreTv' and method 'onSelectStoreClick'");
    target.mSelectStoreTv = finder.castView(view, R.id.selectStoreTv, "field 'mSelectStoreTv'");
    view.setOnClickListener(new SwapShiftStoreClickListener(this, target));
    view = finder.findRequiredView(source, R.id.storeListLayout, "field 'mStoreListLayout'");
    target.mStoreListLayout = finder.castView(view, R.id.storeListLayout, "field 'mStoreListLayout'");
    view = finder.findRequiredView(source, R.id.storeListView, "field 'mStoreListView'");
    target.mStoreListView = finder.castView(view, R.id.storeListView, "field 'mStoreListView'");
    // view2 keeps its resource-id name as its field name and is stored as a plain View.
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    // The store search box gets a text watcher rather than a click listener; it is paired with
    // onStoreTextChange, which filters the store list after each edit.
    view = finder.findRequiredView(source, R.id.edt_store_search, "field 'mStoreSearchEdt' and method 'onStoreTextChange'");
    target.mStoreSearchEdt = finder.castView(view, R.id.edt_store_search, "field 'mStoreSearchEdt'");
    ((TextView) view).addTextChangedListener(new SwapShiftStoreTextWatcher(this, target, finder));
    view = finder.findRequiredView(source, R.id.store_err_tv, "field 'mStoreErrTv'");
    target.mStoreErrTv = finder.castView(view, R.id.store_err_tv, "field 'mStoreErrTv'");
    // The associate search box gets a watcher in the same way, paired with onAssociateTextChange
    // filtering.
    view = finder.findRequiredView(source, R.id.edt_associate_search, "field 'mAssociateSearchEdt' and method 'onAssociateTextChange'");
    target.mAssociateSearchEdt = finder.castView(view, R.id.edt_associate_search, "field 'mAssociateSearchEdt'");
    ((TextView) view).addTextChangedListener(new SwapShiftAssociateTextWatcher(this, target, finder));
    view = finder.findRequiredView(source, R.id.err_tv, "field 'mAssociateErrTv'");
    target.mAssociateErrTv = finder.castView(view, R.id.err_tv, "field 'mAssociateErrTv'");
    // The last three containers are stored without listeners.
    view = finder.findRequiredView(source, R.id.rootLayout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.rootLayout, "field 'mRootLayout'");
    view = finder.findRequiredView(source, R.id.associateLinear, "field 'mAssociateLayout'");
    target.mAssociateLayout = finder.castView(view, R.id.associateLinear, "field 'mAssociateLayout'");
    view = finder.findRequiredView(source, R.id.storeLinear, "field 'mStoreLila'");
    target.mStoreLila = finder.castView(view, R.id.storeLinear, "field 'mStoreLila'");
  }

  /**
   * Clears each view reference so the fragment stops holding these views; only fields are touched,
   * so the listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    // Fields are nulled in the same order that bind set them, and any field added to bind needs a
    // matching line here.
    target.mIndAssociateRb = null;
    target.mAllEligibleRb = null;
    target.mIndAssociateLL = null;
    target.mAllEligibleLL = null;
    target.mSubmitRequestBtn = null;
    target.mDeclineRequestBtn = null;
    target.mMyStoreRb = null;
    target.mNearByStoreRb = null;
    target.mSelectOptionTv = null;
    target.mSelectOptLbl = null;
    target.mStoreLayout = null;
    target.mEligibleStoreLayout = null;
    target.mMyStoreCb = null;
    target.mNearByStoreCb = null;
    target.mShiftStartTimeTv = null;
    target.mShiftEndTimeTv = null;
    target.mMinTimeTv = null;
    target.mMaxTimeTv = null;
    target.mSwapAny = null;
    target.mSwapSun = null;
    target.mSwapMon = null;
    target.mSwapTue = null;
    target.mSwapWed = null;
    target.mSwapThu = null;
    target.mSwapFri = null;
    target.mSwapSat = null;
    target.mSwapWithDetailsLayout = null;
    target.mSwapShiftDetailsLayout = null;
    target.mShiftRoleTv = null;
    target.mShiftTaskList = null;
    target.mShiftStoreTv = null;
    target.mNotesLL = null;
    target.mShiftNotesEdt = null;
    target.mMapItTv = null;
    target.mSwapWithTv = null;
    target.mAssociateListLayout = null;
    target.mSearchAssociateLayout = null;
    target.mAssociateListView = null;
    target.mIndAssociateLayout = null;
    target.mSwapWithListLayout = null;
    target.mSwapListView = null;
    target.mSwapErrTv = null;
    target.mSelectStoreLayout = null;
    target.mSelectStoreTv = null;
    target.mStoreListLayout = null;
    target.mStoreListView = null;
    target.view2 = null;
    target.mStoreSearchEdt = null;
    target.mStoreErrTv = null;
    target.mAssociateSearchEdt = null;
    target.mAssociateErrTv = null;
    target.mRootLayout = null;
    target.mAssociateLayout = null;
    target.mStoreLila = null;
  }
}
