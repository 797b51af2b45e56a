/*
 * Shows the details of one scheduled shift and lets the associate withdraw a trade request or send
 * updated requester notes. onCreate pulls the shift, its weekly request summary, the category
 * types and the schedule context from ESSGlobalData, then reads the request type from the
 * arguments. onCreateView binds the layout, picks which buttons and request panels are visible
 * from that type, then fills the role, store, store-hours, special-event and blackout rows through
 * refreshRequestDetails and updateEventRows. The task and note lists are filled by runnables
 * posted to a main-thread handler, so they run only after onCreateView returns. The withdraw and
 * update actions build a ShiftTradeApi service and enqueue calls whose replies go to separate
 * callback objects.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.valmeza.android.rws.ess.tablet.api.ShiftTradeApi;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.TaskListAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvShiftRequestDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSBlackoutDayDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSCategoryTypeDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNotesDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSScheduleContextDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSShiftNotesDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSSpecialEventDataDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;

/**
 * setValue, inherited from TextValueHolder, is what newInstance uses to keep the in-flight request
 * string.
 */
public class ESSShiftDetailsFragment extends TextValueHolder {
	/**
	 * Log tag made of the simple class name between dollar signs, e.g. $ESSShiftDetailsFragment$.
	 */
	static final String TAG = "$"+ESSShiftDetailsFragment.class.getSimpleName()+"$";
	/**
	 * One handler is shared by every instance and bound to the main looper, so posted runnables
	 * run on the UI thread in the order they were posted, after the current UI work ends.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * The shift being shown. It is read from ESSGlobalData in onCreate and used by nearly every
	 * method, so when it is missing those methods fail inside their own catch blocks.
	 */
	ESSMeetingTaskBODao meetingTask;
	Map<?, ESSAdvSummaryDao> weeklySummaryMap;
	/**
	 * Weekly request summary. Its advertised, swap and response lists supply the request numbers
	 * and notes for this shift.
	 */
	private ESSAdvSummaryDao advSummary;
	/**
	 * Set by newInstance, or taken from the parent fragment on the first note tap.
	 */
	private ShiftNotesListener notesListener;

	@Bind(R.id.shiftRoleTv)
	TextView mShiftRoleTv;
	@Bind(R.id.shiftTaskList)
	RecyclerView mShiftTaskList;
	@Bind(R.id.shiftStoreTv)
	TextView mShiftStoreTv;
	@Bind(R.id.shiftStoreHoursTv)
	TextView mShiftStoreHrsTv;
	@Bind(R.id.mapItTv)
	TextView mapItTv;
	@Bind(R.id.tvShiftNotes)
	TextView mShiftNotesLbl;
	@Bind(R.id.shiftNotesList)
	RecyclerView mShiftNotesList;
	@Bind(R.id.shiftStoreEventsTv)
	TextView mShiftStoreEventsTv;
	@Bind(R.id.specialEventsRow)
	LinearLayout mSpecialEventsRow;
	@Bind(R.id.blackOutDayRow)
	LinearLayout mBlackOutDayRow;
	@Bind(R.id.blackOutDayTv)
	TextView mBlackOutDayTv;
	@Bind(R.id.requestDetailsHdr)
	TableRow mRequestDetailsHdr;
	@Bind(R.id.noteLL)
	LinearLayout mNotesLL;
	@Bind(R.id.requestNotesTv)
	TextView mRequesterNotesTv;
	@Bind(R.id.tvStoreHoursLbl)
	TextView mStoreHoursLbl;
	@Bind(R.id.storeHoursRow)
	TableRow mStoreHoursRow;
	@Bind(R.id.requestDetailsExtraWork)
	View mExtraWorkRequestDetailsView;
	@Bind(R.id.requestDetailsSwap)
	View mSwapRequestDetailsView;
	@Bind(R.id.otherPersonNameTv)
	TextView mOtherPersonNameTv;
	@Bind(R.id.otherPersonShiftTv)
	TextView mOtherPersonShiftTv;
	@Bind(R.id.otherPersonRoleTv)
	TextView mOtherPersonRoleTv;
	@Bind(R.id.swapShiftTaskList)
	RecyclerView mSwapShiftTaskList;
	@Bind(R.id.BTN_withdraw)
	Button mWithdrawRequestBtn;
	@Bind(R.id.BTN_update)
	Button mUpdateBtn;
	@Bind(R.id.buttons)
	LinearLayout mButtonsLL;
	@Bind(R.id.scrollView)
	ScrollView mDetailsScrollview;
	@Bind(R.id.shiftNotesLayout)
	RelativeLayout mShiftNotesLayout;
	@Bind(R.id.prefShiftTimeTv)
	TextView mPrefShiftTimeTv;
	@Bind(R.id.prefShiftLengthTv)
	TextView mPrefShiftLengthTv;
	@Bind(R.id.prefDaysTv)
	TextView mPrefDaysTv;
	@Bind(R.id.mDetailsParentLayout)
	LinearLayout mParentLayout;

	/**
	 * Comes from the REQUEST_TYPE argument. The code reacts to SW, AD, MySWO and MyEWO, and a null
	 * or other value hides the action buttons.
	 */
	private String requestType;
	/**
	 * Maps a category code to its type. The blackOut flag tells special events (N) apart from
	 * blackout days (Y).
	 */
	private Map<String, ESSCategoryTypeDao> categoryTypes;
	/**
	 * Supplies the details of stores other than the associate's home store, used for the store
	 * row.
	 */
	private ESSScheduleContextDao scheduleContext;
	private ESSApplication app;

	/**
	 * ButterKnife calls this when the update button is clicked; it sends whatever text the notes
	 * view now holds.
	 */
	@OnClick(R.id.BTN_update)
	public void onUpdateBtnClick() {
		submitRequesterNotes();
	}

	/**
	 * Opens the confirmation dialog rather than withdrawing directly.
	 */
	@OnClick(R.id.BTN_withdraw)
	public void onWithdrawBtnClick() {
		try {
			showWithdrawConfirm();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Fills the request-notes panel and the role and store rows, then updates the event rows and
	 * queues the task and notes updates. It expects advSummary and meetingTask to be loaded; if a
	 * step throws, the catch logs it and nothing after that step runs.
	 */
	private void refreshRequestDetails() {
		try {
			boolean advShiftsListEmpty = CollectionUtil.isEmpty(advSummary.getAdvertisedShiftRequests());
			boolean swapShiftsListEmpty = CollectionUtil.isEmpty(advSummary.getSwapShiftRequests());
			ESSAdvShiftRequestDao advSRWCommentsObj = null;
			// With no advertised or swap requests there are no requester notes to show.
			if (advShiftsListEmpty && swapShiftsListEmpty) {
				mRequestDetailsHdr.setVisibility(View.GONE);
				mNotesLL.setVisibility(View.GONE);
			} else {
				// The notes come from the first advertised request, or from the first swap request
				// when there are no advertised ones.
				if (!CollectionUtil.isEmpty(advSummary.getAdvertisedShiftRequests())) {
					advSRWCommentsObj = advSummary.getAdvertisedShiftRequests().get(0);
				} else if (!CollectionUtil.isEmpty(advSummary.getSwapShiftRequests())) {
					advSRWCommentsObj = advSummary.getSwapShiftRequests().get(0);
				}
				// Notes are shown only when the request type matches a list whose comments-read
				// resource is allowed for this version. For MySWO, MyEWO and other types the
				// header and notes are hidden here.
				if (("SW".equals(requestType) && ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_SWAPSHIFT_COMMENTS_READ))) ||
						("AD".equals(requestType) && ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_ADVSHIFT_COMMENTS_READ)))) {
					String requesterNotes = "";
					if (advSRWCommentsObj != null && !CommonUtils.isBlank(advSRWCommentsObj.getRequestorNotes())) {
						requesterNotes = advSRWCommentsObj.getRequestorNotes();
					}
					// Blank notes leave the header and notes at whatever visibility they already
					// had.
					if (!CommonUtils.isBlank(requesterNotes)) {
						mRequestDetailsHdr.setVisibility(View.VISIBLE);
						mNotesLL.setVisibility(View.VISIBLE);
						// The first pattern matches real newline characters and the second the
						// two-character text backslash-n, so both become the platform line
						// separator.
						requesterNotes = requesterNotes.replaceAll("\\n", IOUtils.LINE_SEPARATOR).replaceAll("\\\\n",
								IOUtils.LINE_SEPARATOR);
						mRequesterNotesTv.setText(requesterNotes);
					}
				} else {
					mRequestDetailsHdr.setVisibility(View.GONE);
					mNotesLL.setVisibility(View.GONE);
				}
			}
			// The role text is the staff group name or id, followed by the department when there
			// is one, for example Cashier, Front End.
			String staffDept = ESSDataLookups.getStaffGroupDepartment(meetingTask.getStaffGroupId());
			staffDept = !CommonUtils.isBlank(staffDept) ? (ESSDataLookups.getStaffGroupNameOrId(meetingTask.getStaffGroupId()) + ", " + staffDept) :
					ESSDataLookups.getStaffGroupNameOrId(meetingTask.getStaffGroupId());
			mShiftRoleTv.setText(staffDept);
			// A missing associate entry gives an empty home unit id, so any shift with a unit id
			// is then treated as being at another store.
			final ESSAssociateDetailsDAO associateData = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new ShiftAssociateDetailsToken(this).getType(), "ASSOCIATE_DATA");
			String homeUnitId = associateData != null ? associateData.getHomeUnitId() : "";
			// With a blank unit id, the store text and the map link keep their layout defaults.
			if(!CommonUtils.isBlank(meetingTask.getUnitId())) {
				// A home-store shift shows the unit name, falling back to its id, and never shows
				// a map link.
				if (homeUnitId.equals(meetingTask.getUnitId())) {
					final ESSUnitBasicDetailsDAO unitDetails = ESSDataLookups.getUnitBasicDetails();
					if (!CommonUtils.isBlank(unitDetails.getUnitName())) {
						mShiftStoreTv.setText(unitDetails.getUnitName());
					} else {
						mShiftStoreTv.setText(unitDetails.getUnitId());
					}
					mapItTv.setVisibility(View.GONE);
				} else {
					// Another store is shown as id - name. If there is no non-home map, or the
					// unit is not in it, the store row is left unchanged.
					if (scheduleContext != null && scheduleContext.getNonHomeStoreDetailsMap() != null) {
						Map<String, ESSNonHomeUnitDetailsDao> nonHomeStoreDetailsMap = scheduleContext.getNonHomeStoreDetailsMap().getUnitDetailsMap();
						if (!CollectionUtil.isEmptyMap(nonHomeStoreDetailsMap) && nonHomeStoreDetailsMap.containsKey(meetingTask.getUnitId())) {
							final ESSNonHomeUnitDetailsDao unitDetails = nonHomeStoreDetailsMap.get(meetingTask.getUnitId());
							mShiftStoreTv.setText(String.format("%s - %s", unitDetails.getUnitId(), unitDetails.getUnitName()));
							// The map link is shown only when both Play services and the Maps app
							// are present.
							if (CommonUtils.isGooglePlayServicesAvailable(getActivity())) {
								if (CommonUtils.isGoogleMapsInstalled(getActivity())) {
									mapItTv.setVisibility(View.VISIBLE);
									mapItTv.setOnClickListener(new NonHomeUnitMapClickListener(this, unitDetails));
								} else {
									mapItTv.setVisibility(View.GONE);
								}
							} else {
								mapItTv.setVisibility(View.GONE);
							}
						}
					}
				}
			}
			// postRefresh and postAsyncUpdate only queue work, so updateEventRows runs before the
			// task list and the notes are filled.
			postRefresh();
			updateEventRows();
			postAsyncUpdate();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Queues the shift-notes runnable on the main handler. Called from refreshRequestDetails, it
	 * runs after the task runnable that postRefresh queued just before it.
	 */
	private void postAsyncUpdate() {
		try {
			mainHandler.post(new ShiftNotesRunnable(this));
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Queues the shift-task runnable on the main handler instead of building the list inline.
	 */
	private void postRefresh() {
		try {
			mainHandler.post(new ShiftTasksRunnable(this));
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Sets the store-hours row from the unit event map, then the special-event and blackout rows
	 * from the two date lists in ESSGlobalData. Times are minutes from midnight, so 1440 marks the
	 * end of the day. A date that fails to parse ends the method through the catch.
	 */
	private void updateEventRows() {
		try {
			Map<String, Map<String, ESSSpecialEventDataDao>> unitEventsMap =
					(Map) ESSGlobalData.getInstance().get(new SpecialEventMapToken(this).getType(), "UNIT_EVENTS_MAP");
			// An absent or empty event map hides the store-hours row.
			if (!CollectionUtil.isEmptyMap(unitEventsMap)) {
				mStoreHoursRow.setVisibility(View.VISIBLE);
				// ST01 events take priority, and RX01 is checked only when there is no ST01 entry.
				// Each sets its own row label.
				if (unitEventsMap.containsKey("ST01")) {
					final Map<String, ESSSpecialEventDataDao> dateEventMap = unitEventsMap.get("ST01");
					// Events are keyed by the shift's numeric yyyyMMdd start date turned into a
					// string.
					final ESSSpecialEventDataDao shiftDateEvent = dateEventMap.get(String.valueOf(meetingTask.getStartDate()));
					if (shiftDateEvent == null) {
						mStoreHoursRow.setVisibility(View.GONE);
					} else if (shiftDateEvent.getStartTime() == 0 && (shiftDateEvent.getStartTime() + shiftDateEvent.getDuration()) == 1440) { // full day store hours
						mShiftStoreHrsTv.setText(getString(R.string.R_1000000000381));
						mStoreHoursLbl.setText(getString(R.string.R_1000000000768));
					} else if (shiftDateEvent.getStartTime() == 0 || (shiftDateEvent.getStartTime() + shiftDateEvent.getDuration()) == 1440){ // hours touch midnight on one side only
						mStoreHoursRow.setVisibility(View.GONE);
					} else {
						// Example: a start of 1320 with a duration of 240 gives 1560, which wraps
						// to 120, shown as a 22:00 to 02:00 range.
						int endTime = (shiftDateEvent.getStartTime() + shiftDateEvent.getDuration());
						if (endTime > 1440) endTime = endTime - 1440; // wrap past midnight
						mShiftStoreHrsTv.setText(DateTimeUtils.formatTimeRange(shiftDateEvent.getStartTime(), endTime, getActivity()));
						mStoreHoursLbl.setText(getString(R.string.R_1000000000768));
					}
				} else if (unitEventsMap.containsKey("RX01")) {
					final Map<String, ESSSpecialEventDataDao> dateEventMap = unitEventsMap.get("RX01");
					final ESSSpecialEventDataDao shiftDateEvent = dateEventMap.get(String.valueOf(meetingTask.getStartDate()));
					if (shiftDateEvent == null) {
						mStoreHoursRow.setVisibility(View.GONE);
					} else if (shiftDateEvent.getStartTime() == 0 && (shiftDateEvent.getStartTime() + shiftDateEvent.getDuration()) == 1440) { // full day
						mShiftStoreHrsTv.setText(getString(R.string.R_1000000000381));
						mStoreHoursLbl.setText(getString(R.string.R_1000000000769));
					} else if (shiftDateEvent.getStartTime() == 0 || (shiftDateEvent.getStartTime() + shiftDateEvent.getDuration()) == 1440) { // hours touch midnight on one side only
						mStoreHoursRow.setVisibility(View.GONE);
					} else {
						int endTime = (shiftDateEvent.getStartTime() + shiftDateEvent.getDuration());
						if (endTime > 1440) endTime = (endTime - 1440); // wrap past midnight
						mShiftStoreHrsTv.setText(DateTimeUtils.formatTimeRange(shiftDateEvent.getStartTime(), endTime, getActivity()));
						mStoreHoursLbl.setText(getString(R.string.R_1000000000769));
					}
				}
			} else {
				mStoreHoursRow.setVisibility(View.GONE);
			}
			// The first entry whose category has blackOut N and whose date range covers the shift
			// date sets the text and shows the row; later matches are ignored.
			List<ESSBlackoutDayDao> specialDatesList = (List) ESSGlobalData.getInstance().get(new BlackoutDayListToken(this).getType(), "SPECIAL_DATES");
			// An empty list hides the row. A non-empty list with no match leaves the row as it
			// was.
			if (!CollectionUtil.isEmpty(specialDatesList)) {
				SimpleDateFormat ft = new SimpleDateFormat("yyyyMMdd", Locale.US);
				final Date shiftDate = ft.parse(String.valueOf(meetingTask.getStartDate()));
				for (ESSBlackoutDayDao specialDate: specialDatesList) {
					final Date sDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(specialDate.getFromDateSkey()));
					final Date eDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(specialDate.getToDateSkey()));
					// Entries are skipped when there is no category map. An entry whose category
					// is not in the map yields a null type and ends the method through the catch.
					if (!CollectionUtil.isEmptyMap(categoryTypes)) {
						final ESSCategoryTypeDao categoryTypeDao = categoryTypes.get(specialDate.getCategory());
						if ("N".equals(categoryTypeDao.getBlackOut())) {
							if (isDateInRange(shiftDate, sDate, eDate)) {
								if (!CommonUtils.isBlank(categoryTypeDao.getDescription()))
									mShiftStoreEventsTv.setText(categoryTypeDao.getDescription());
								else
									mShiftStoreEventsTv.setText(getString(R.string.R_1000000000765));
								mSpecialEventsRow.setVisibility(View.VISIBLE);
								break;
							}
						}
					}
				}
			} else {
				mSpecialEventsRow.setVisibility(View.GONE);
			}
			// The same scan for blackout days, matching blackOut Y. An empty blackout list leaves
			// this row's visibility unchanged.
			List<ESSBlackoutDayDao> blackoutDatesList = (List) ESSGlobalData.getInstance().get(new BlackoutDayListTypeToken(this).getType(), "BLACKOUT_DATES");
			if (!CollectionUtil.isEmpty(blackoutDatesList)) {
				SimpleDateFormat ft = new SimpleDateFormat("yyyyMMdd", Locale.US);
				final Date shiftDate = ft.parse(String.valueOf(meetingTask.getStartDate()));
				for (ESSBlackoutDayDao blackoutDate: blackoutDatesList) {
					final Date sDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(blackoutDate.getFromDateSkey()));
					final Date eDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(blackoutDate.getToDateSkey()));
					if (!CollectionUtil.isEmptyMap(categoryTypes)) {
						final ESSCategoryTypeDao categoryTypeDao = categoryTypes.get(blackoutDate.getCategory());
						if ("Y".equals(categoryTypeDao.getBlackOut())) {
							if (isDateInRange(shiftDate, sDate, eDate)) {
								if (!CommonUtils.isBlank(categoryTypeDao.getDescription()))
									mBlackOutDayTv.setText(categoryTypeDao.getDescription());
								else
									mBlackOutDayTv.setText(getString(R.string.R_1000000000764));
								mBlackOutDayRow.setVisibility(View.VISIBLE);
								break;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Without arguments or the key, requestType stays null. Every string comparison in this class
	 * then finds no match, because the literal is on the left.
	 */
	private void readArguments() {
		final Bundle args = getArguments();
		if (args != null) {
			requestType = args.getString("REQUEST_TYPE");
		}
	}

	/**
	 * Sends the text now in the notes view against the shift's advertised or swap request. The
	 * reply goes to the callback.
	 */
	private void submitRequesterNotes() {
		// Progress is shown first and is hidden here only if building or enqueueing the call
		// throws.
		try {
			showProgress();
			ESSNotesDao notesDao = new ESSNotesDao();
			notesDao.setNotes(mRequesterNotesTv.getText().toString());
			ShiftTradeApi service = ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
			int advOfferNo = 0;
			// requestType picks the list: AD uses the advertised requests and every other value
			// uses the swap requests. The first request with this shift's sequence number supplies
			// the number, and 0 is sent when none matches.
			for (ESSAdvShiftRequestDao advShiftReq: "AD".equals(requestType) ? advSummary.getAdvertisedShiftRequests() : advSummary.getSwapShiftRequests()) {
				if (advShiftReq.getShiftSequenceNo() == meetingTask.getShiftSeqNo()) {
					advOfferNo = advShiftReq.getRequestNo();
					break;
				}
			}
			Call<JsonObject> call = service.updateTradeNotes(advOfferNo, String.valueOf(0), notesDao);
			call.enqueue(new UpdateScheduleCallback(this));
		} catch (Exception e) {
			hideProgress();
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Nothing is sent until the user confirms. If the dialog cannot be built or shown, the failure
	 * is logged as a warning and the progress indicator is hidden.
	 */
	private void showWithdrawConfirm() {
		try {
			AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.R_1000000000138));
			alertDialog.setMessage(getString(R.string.R_1000000000424));
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000118), new WithdrawRequestClickListener(this));
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.R_1000000000119), new DismissDialogListener(this));
			alertDialog.show();
		} catch (Exception e) {
			hideProgress();
			AppLog.warn(TAG, e);
		}
	}

	/**
	 * Shows progress, finds the request number for this shift and enqueues the delete call, whose
	 * reply goes to ShiftDetailsJsonCallback.
	 */
	final void withdrawRequest() {
		try {
			showProgress();
			int requestNo = 0;
			// Lookup order is: advertised requests matching the shift sequence number, then swap
			// requests matching it, then the first response to an extra-work request, then the
			// first response to a swap request. Only the first non-empty list is searched, so a
			// non-empty advertised list with no match leaves the number at 0.
			if (!CollectionUtil.isEmpty(advSummary.getAdvertisedShiftRequests())) {
				for (ESSAdvShiftRequestDao advShiftReq: advSummary.getAdvertisedShiftRequests()) {
					if (advShiftReq.getShiftSequenceNo() == meetingTask.getShiftSeqNo()) {
						requestNo = advShiftReq.getRequestNo();
						break;
					}
				}
			} else if (!CollectionUtil.isEmpty(advSummary.getSwapShiftRequests())) {
				for (ESSAdvShiftRequestDao advShiftReq: advSummary.getSwapShiftRequests()) {
					if (advShiftReq.getShiftSequenceNo() == meetingTask.getShiftSeqNo()) {
						requestNo = advShiftReq.getRequestNo();
						break;
					}
				}
			} else if (!CollectionUtil.isEmpty(advSummary.getResponsesToExtraWorkRequests())) {
				requestNo = advSummary.getResponsesToExtraWorkRequests().get(0).getRequestNo();
			} else if (!CollectionUtil.isEmpty(advSummary.getResponsesToSwapShiftRequests())) {
				requestNo = advSummary.getResponsesToSwapShiftRequests().get(0).getRequestNo();
			}
			final ShiftTradeApi service = ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
			Call<JsonObject> call = null;
			// The endpoint comes from the shift's own request type first. The fragment's
			// requestType is used only for MySWO and MyEWO, and any other combination enqueues
			// nothing.
			if ("AD".equals(meetingTask.getEssRequestType())) {
				call = service.deleteAdvertisedShift(requestNo);
			} else if ("SW".equals(meetingTask.getEssRequestType())) {
				call = service.deleteSwapShiftRequest(requestNo);
			} else if ("MySWO".equals(requestType) || "MyEWO".equals(requestType)){
				call = service.deleteOfferedShift(requestNo);
			}
			if (call != null) {
				call.enqueue(new ShiftDetailsJsonCallback(this));
			}
		} catch (Exception e) {
			hideProgress();
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Loads all the shared data before the view exists. Each step is a typed read from
	 * ESSGlobalData by key, and a failure leaves the fields after it null.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			meetingTask = (ESSMeetingTaskBODao) ESSGlobalData.getInstance().get(
					new ShiftMeetingTaskType(this).getType(), "SCH_MEETING_TASK_BO_OBJ");
			advSummary = (ESSAdvSummaryDao) ESSGlobalData.getInstance().get(
					new ShiftAdvSummaryTypeToken(this).getType(), "SCH_WEEKLY_ADV_SUMMARY_OBJ");
			weeklySummaryMap = (Map) ESSGlobalData.getInstance().get(
					new ShiftAdvSummaryMapTypeToken(this).getType(), "SCH_WEEKLY_ADV_SUMMARY");
			categoryTypes = (Map) ESSGlobalData.getInstance().get(new CategoryTypeMapToken(this).getType(), "CATEGORY_TYPE_MAP");
			scheduleContext = (ESSScheduleContextDao) ESSGlobalData.getInstance().get(new ShiftContextDaoToken(this).getType(), "SCHEDULE_CONTEXT_DATA");
			readArguments();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Inflates and binds the layout, sets button and swap-panel visibility from requestType, fills
	 * the details, and last hides the buttons for shifts that have already started. The view is
	 * returned even if a step throws, with every step before it applied.
	 */
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.ess_shift_details_fragment, container, false);
		try {
			ButterKnife.bind(this, view);
			app = (ESSApplication) getContext().getApplicationContext();
			// Here SW is the only type that shows the swap panel; AD, MySWO and MyEWO show only
			// the buttons.
			if ("SW".equals(requestType)) {
				mButtonsLL.setVisibility(View.VISIBLE);
				mWithdrawRequestBtn.setVisibility(View.VISIBLE);
				mSwapRequestDetailsView.setVisibility(View.VISIBLE);
			} else if ("AD".equals(requestType)) {
				mButtonsLL.setVisibility(View.VISIBLE);
				mWithdrawRequestBtn.setVisibility(View.VISIBLE);
				mSwapRequestDetailsView.setVisibility(View.GONE);
			} else if ("MySWO".equals(requestType) || "MyEWO".equals(requestType)) {
				mButtonsLL.setVisibility(View.VISIBLE);
				mWithdrawRequestBtn.setVisibility(View.VISIBLE);
				mSwapRequestDetailsView.setVisibility(View.GONE);
			} else {
				mButtonsLL.setVisibility(View.GONE);
				mWithdrawRequestBtn.setVisibility(View.GONE);
				mSwapRequestDetailsView.setVisibility(View.GONE);
			}
			refreshRequestDetails();
			// Swap details use the first swap request. An empty or null list throws here, which
			// also skips the date check below.
			if ("SW".equals(meetingTask.getEssRequestType())) {
				bindSwapDetails(advSummary.getSwapShiftRequests().get(0));
			}
			// yyyyMMdd integers sort in calendar order because every part is fixed width. So a
			// current date on or after the start date hides the buttons, including on the day of
			// the shift.
			int todayDateInt = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
			if ((todayDateInt >= meetingTask.getStartDate())) {
				mButtonsLL.setVisibility(View.GONE);
				mWithdrawRequestBtn.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
		return view;
	}

	/**
	 * The listener is set on the instance rather than in the Bundle; a fragment recreated by the
	 * system takes it from its parent fragment when a note is tapped.
	 */
	public static ESSShiftDetailsFragment newInstance(String inFliteRequest, String requestType, ShiftNotesListener notesListener) {
		// requestType is kept in the Bundle, so it survives recreation, and readArguments restores
		// it in onCreate.
		final ESSShiftDetailsFragment fragment = new ESSShiftDetailsFragment();
		final Bundle args = new Bundle();
		fragment.setValue(inFliteRequest);
		fragment.notesListener = notesListener;
		args.putString("REQUEST_TYPE", requestType);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Inclusive at both ends, so a shift on the first or last day of the range counts.
	 */
	private boolean isDateInRange(Date shiftDate, Date startDate, Date endDate) {
		return (shiftDate.compareTo(startDate) >= 0 && shiftDate.compareTo(endDate) <= 0);
	}

	/**
	 * Fills the request panel from one request. A non-zero other person id means a swap, shown as
	 * that person's name, shift date and time, role and tasks. Zero means an extra-work request,
	 * shown as the preferred time, length range and days.
	 */
	private void bindSwapDetails(ESSAdvShiftRequestDao advSwapRequestDao) {
		try {
			if (advSwapRequestDao.getOtherPersonId() != 0) {
				mExtraWorkRequestDetailsView.setVisibility(View.GONE);
				mSwapRequestDetailsView.setVisibility(View.VISIBLE);
				mOtherPersonNameTv.setText(advSwapRequestDao.getOtherPersonName());
				// The request's yyyyMMdd date is parsed in the US locale and reformatted with the
				// weekday pattern in the device locale.
				String date = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault())
						.format(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(advSwapRequestDao.getOtherPersonShiftStartDate() + ""));
				int endTime = (advSwapRequestDao.getOtherPersonShiftStartTime() + advSwapRequestDao.getOtherPersonShiftDuration());
				if (endTime > 1440) endTime = endTime - 1440; // wrap past midnight
				final String time = DateTimeUtils.formatTimeRange(advSwapRequestDao.getOtherPersonShiftStartTime(), endTime, getActivity());
				mOtherPersonShiftTv.setText(String.format("%s %s", date, time));
				// The role line is built from this shift's staff group, so it matches the text in
				// mShiftRoleTv.
				String staffDept = ESSDataLookups.getStaffGroupDepartment(meetingTask.getStaffGroupId());
				staffDept = !CommonUtils.isBlank(staffDept) ? (ESSDataLookups.getStaffGroupNameOrId(meetingTask.getStaffGroupId()) + ", " + staffDept) :
						ESSDataLookups.getStaffGroupNameOrId(meetingTask.getStaffGroupId());
				mOtherPersonRoleTv.setText(staffDept);
				List<ESSMeetingTaskDao> tasks = ShiftTaskBuilder.getInstance().buildTaskList(advSwapRequestDao.getOtherPersonTasks());
				// Both branches fill the same list and differ only in the adapter: TaskListAdapter
				// when task details are hidden, ESSTaskAdapter otherwise. An empty task list hides
				// the view.
				if (ShiftTaskBuilder.getInstance().isTaskDetailsHidden()) {
					if (!CollectionUtil.isEmpty(tasks)) {
						LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
						mSwapShiftTaskList.setLayoutManager(mLayoutManager);
						mSwapShiftTaskList.setVisibility(View.VISIBLE);
						final TaskListAdapter taskListAdapter = new TaskListAdapter(getActivity(), tasks);
						mSwapShiftTaskList.setAdapter(taskListAdapter);
					} else {
						mSwapShiftTaskList.setVisibility(View.GONE);
					}
				} else {
					if (!CollectionUtil.isEmpty(tasks)) {
						LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
						mSwapShiftTaskList.setLayoutManager(mLayoutManager);
						mSwapShiftTaskList.setVisibility(View.VISIBLE);
						final ESSTaskAdapter taskListAdapter = new ESSTaskAdapter(getActivity(), tasks, false);
						mSwapShiftTaskList.setAdapter(taskListAdapter);
					} else {
						mSwapShiftTaskList.setVisibility(View.GONE);
					}
				}
			} else {
				mRequestDetailsHdr.setVisibility(View.VISIBLE);
				mSwapRequestDetailsView.setVisibility(View.GONE);
				mExtraWorkRequestDetailsView.setVisibility(View.VISIBLE);
				String time = DateTimeUtils.formatTimeRange(advSwapRequestDao.getPreferredShiftStartTime(), advSwapRequestDao.getPreferredShiftEndTime(), getActivity());
				mPrefShiftTimeTv.setText(String.format("%s %s", getString(R.string.R_1000000000520), time));
				// Durations are minutes formatted as hours, and the two label strings go before
				// the min and the max values.
				String minLength = DateTimeUtils.formatMinutesAsHours(advSwapRequestDao.getPreferredMinDuration());
				String maxLength = DateTimeUtils.formatMinutesAsHours(advSwapRequestDao.getPreferredMaxDuration());
				mPrefShiftLengthTv.setText(String.format("%s %s %s %s", getString(R.string.R_1000000000520), minLength, getString(R.string.R_1000000000521), maxLength));
				// Removes one trailing comma from the days label, so Mon,Tue, becomes Mon,Tue.
				mPrefDaysTv.setText(ESSDataLookups.getWorkDaysLabel(advSwapRequestDao.getShiftDays()).replaceAll(",$", ""));
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * A non-static inner class, so its holders can reach the fragment's notesListener and views.
	 */
	public class ShiftNotesAdapter extends RecyclerView.Adapter<ShiftNotesAdapter.MyViewHolder>{

		private List<ESSShiftNotesDao> notes;

		ShiftNotesAdapter(List<ESSShiftNotesDao> notes) {
			this.notes = notes;
		}

		@Override
		public int getItemCount() {
			return notes.size();
		}

		@Override
		public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
			ESSShiftNotesDao shiftNotes = notes.get(position);
			// Note text is parsed as HTML, so markup in it is rendered rather than shown as text.
			holder.mShiftNotesTv.setText(Html.fromHtml(shiftNotes.getNoteText()));
		}

		@NonNull
		@Override
		public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			// attachToRoot is false because the RecyclerView attaches the row itself.
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ess_shift_notes_item, parent, false);
			return new MyViewHolder(itemView);
		}

		/**
		 * Holds one note row and opens that note through notesListener when the row is tapped.
		 */
		public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

			@Bind(R.id.shiftNotesTv)
			TextView mShiftNotesTv;

			public MyViewHolder(View view) {
				super(view);
				ButterKnife.bind(this, view);
				// The whole row is the click target, not only the text.
				view.setOnClickListener(this);
			}

			/**
			 * A fragment recreated by the system takes the hosting details fragment as its
			 * notesListener.
			 */
			@Override
			public void onClick(View view) {
				if (notesListener == null) {
					// The parent fragment must implement ShiftNotesListener, or this cast throws.
					notesListener = (ShiftNotesListener) getParentFragment();
				}
				// hide the details and buttons while the note is opened
				mDetailsScrollview.setVisibility(View.GONE);
				mButtonsLL.setVisibility(View.GONE);
				// Opens the tapped note as editable under the fixed title Shift Notes, using the
				// row's current adapter position.
				notesListener.openNotes("Shift Notes", true, notes.get(getAdapterPosition()));
			}
		}
	}

	/**
	 * Implemented by whichever fragment opens a note. It receives a title, an editable flag and
	 * the tapped note.
	 */
	public interface ShiftNotesListener {
		void openNotes(String title, boolean editable, ESSShiftNotesDao shiftNote);
	}
}
