/*
 * Shows the responses that other associates sent to a shift request as a list, and lets the user
 * mark or unmark a responder as preferred. onCreate reads the request summary, the responses and
 * the responders' details from global data. onCreateView decides from the summary whether
 * preferences are allowed, then fills the RecyclerView through ESSPreferenceAdapter, or shows an
 * error text when there are no responses. Tapping a row's star opens a confirmation dialog.
 * updatePreference sends a request number, person id and preference to the server and hands the
 * preference and row position to a response callback. The context captured in onAttach is used
 * throughout and is cleared in onDetach.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.collections.CollectionUtil;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.HeaderItemDecoration;
import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.valmeza.android.rws.ess.tablet.api.ShiftTradeApi;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ESSShiftRequestFragment extends TextValueHolder {

	/**
	 * Log tag for every AppLog.error call in this class; dollar signs wrap the simple class name.
	 */
	static final String TAG = "$" + ESSShiftRequestFragment.class.getSimpleName() + "$";

	private ESSApplication app;

	/**
	 * These fields are package-private because the companion ViewBinder assigns them directly.
	 * They stay null until ButterKnife.bind runs in onCreateView.
	 */
	@Bind(R.id.lv_response_list)
	RecyclerView mResponseListView;
	@Bind(R.id.response_error_tv)
	TextView mErrResponseTv;
	@Bind(R.id.LL_resp_list)
	RelativeLayout mResponseLL;

	/**
	 * Holds the responses read in onCreate. Once the adapter is built, responses refers to this
	 * same list, and bindResponseList writes a unit indicator into each element.
	 */
	List<ESSOtherResponseDao> otherResponses;
	private ESSAdvSummaryDao summary;
	/**
	 * Maps person id to responder details, built with CollectionUtil.groupBy on personId. It stays
	 * null if loading fails in onCreate, which onBindViewHolder checks for.
	 */
	private Map<Integer, ESSAssociateDetailsDAO> associatesById;

	/**
	 * Header size for HeaderItemDecoration: 20 dp converted to pixels once, when the class is
	 * first loaded.
	 */
	public static int ITEM_DECORATION_PX = CommonUtils.dpToPixels(20.0F);

	ESSPreferenceAdapter adapter;
	List<ESSOtherResponseDao> responses;

    /**
     * False by default, so preferences stay off when the summary has no swap, advertised or
     * extra-work requests.
     */
    private boolean preferenceEnabled;

	/**
	 * Set in onAttach and cleared in onDetach. The adapter, the dialog and the network call all
	 * read it, so they need the fragment to be attached.
	 */
	Context context;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each lookup casts the stored object through a type token, in the order summary,
		// responses, associates. If any step throws, the fields assigned so far keep their values,
		// the rest stay null, and the error is only logged.
		try {
			summary = (ESSAdvSummaryDao) ESSGlobalData.getInstance().get(new ShiftRequestAdvSummaryTypeToken(this).getType(), "SCH_WEEKLY_ADV_SUMMARY_OBJ");
			otherResponses = (List<ESSOtherResponseDao>) ESSGlobalData.getInstance().get(new ShiftRequestOtherResponseListTypeToken(this).getType(), "OTHER_RESPONSE_LIST");
			Collection<ESSAssociateDetailsDAO> associates = (Collection<ESSAssociateDetailsDAO>) ESSGlobalData.getInstance().get(new ShiftRequestAssociateListTypeToken(this).getType(), "RESPONSE_ASSOCIATE_LIST");
			associatesById = CollectionUtil.groupBy(associates, new String[]{"personId"});
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ess_response_fragment, container, false);
		try {
			ButterKnife.bind(this, view);
			// Reads the application from the context captured in onAttach, so this must run after
			// attachment.
			app = (ESSApplication) context.getApplicationContext();

			// Passed to bindResponseList to mark each response as coming from the current unit or
			// another unit. If summary is null, the next check throws and the catch skips
			// bindResponseList. The branches below are tried in order, so when swap requests
			// exist, only the first swap request decides.
			ESSUnitBasicDetailsDAO currentUnit = (ESSUnitBasicDetailsDAO) ESSDataLookups.getGlobalValue(new ShiftRequestUnitBasicDetailsTypeToken(this).getType(), "UNIT_BASIC_DETAILS");
			// Preferences can only be set on swap requests that are not aimed at a specific person
			if(!CollectionUtil.isEmpty(summary.getSwapShiftRequests())){
                Log.d("Trade Board","Swap Shift Request");
                preferenceEnabled = summary.getSwapShiftRequests().get(0).getOtherPersonId() == 0;
            }else if(!CollectionUtil.isEmpty(summary.getAdvertisedShiftRequests())){
                Log.d("Trade Board","Advertised Request");
                preferenceEnabled = true;
            }else if(!CollectionUtil.isEmpty(summary.getExtraWorkRequests())){
                Log.d("Trade Board","Extra Work Request");
                preferenceEnabled = true;
            }
			// The adapter reads preferenceEnabled at bind time, so the flag must be set before
			// this call.
			bindResponseList(currentUnit);
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		this.context = null;
	}

	/**
	 * HeaderItemDecoration calls back into a ResponsesHeaderAdapter that is given this fragment.
	 */
	private HeaderItemDecoration.HeaderCallbacks createTouchListener() {
		return new ResponsesHeaderAdapter(this);
	}

	public static ESSShiftRequestFragment newInstance(String value) {
		ESSShiftRequestFragment fragment = new ESSShiftRequestFragment();
		Bundle args = new Bundle();
		// The value goes to TextValueHolder.setValue rather than into the Bundle, which stays
		// empty.
		fragment.setValue(value);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Shows either the list layout or the error text depending on whether otherResponses is empty,
	 * and sets both visibilities in each branch. On the list branch it also tags each response
	 * with a unit indicator and builds the adapter.
	 */
	private void bindResponseList(final ESSUnitBasicDetailsDAO currentUnit) {
		try {
			if (!CollectionUtil.isEmpty(otherResponses)) {
				mErrResponseTv.setVisibility(View.GONE);
				mResponseLL.setVisibility(View.VISIBLE);
				LinearLayoutManager llManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
				mResponseListView.setLayoutManager(llManager);
				for (ESSOtherResponseDao otherResponseDao : otherResponses) {
					// A response whose unit key equals the current unit's gets the first string,
					// and any other gets the second. If currentUnit is null this throws, and the
					// catch leaves the list without an adapter.
					if (otherResponseDao.getUnitSkey() == currentUnit.getUnitSkey()) {
						otherResponseDao.setUnitInd(getString(R.string.R_1000000000326));
					} else {
						otherResponseDao.setUnitInd(getString(R.string.R_1000000000329));
					}
				}
				final HeaderItemDecoration headerItemDecoration = new HeaderItemDecoration(ITEM_DECORATION_PX, true, createTouchListener());
				// A divider is added on every call, but the header decoration only when the
				// divider is the sole decoration, meaning the RecyclerView had none before. A
				// freshly inflated view starts with none.
				mResponseListView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
				if (mResponseListView.getItemDecorationCount() == 1) {
					mResponseListView.addItemDecoration(headerItemDecoration);
				}
				// The constructor also stores this list in responses, which onClick and
				// onBindViewHolder index by position.
				adapter = new ESSPreferenceAdapter(otherResponses);
			} else {
				mResponseLL.setVisibility(View.GONE);
				mErrResponseTv.setVisibility(View.VISIBLE);
			}
			mResponseListView.setAdapter(adapter);
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Binds each response to a row. It keeps the list in the fragment's responses field, so the
	 * adapter and the click handler read the same elements.
	 */
	class ESSPreferenceAdapter extends RecyclerView.Adapter<ESSPreferenceAdapter.MyViewHolder> {

		final ESSShiftRequestFragment fragment = ESSShiftRequestFragment.this;

		/**
		 * Holds one row's views. Both the star button and the frame around it send clicks to
		 * onClick, so tapping either opens the dialog.
		 */
		public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

			@Bind(R.id.tv_responder_name)
			TextView mResponderNameTv;
			@Bind(R.id.tv_shift_date_time)
			TextView mShiftDateTimeTv;
			@Bind(R.id.tv_unit_id)
			TextView mUnitIdTv;
			@Bind(R.id.tv_requested_on)
			TextView mRequestedOnTv;
			@Bind(R.id.tv_status)
			TextView mStatusTv;
			@Bind(R.id.BTN_preference)
			ImageButton mPreferenceBtn;
			@Bind(R.id.profile_image)
			ImageView mProfileImage;
			@Bind(R.id.preferenceParentLayout)
			FrameLayout mPreferenceParentLayout;

			public MyViewHolder(View itemView) {
				super(itemView);
				// Binding must come before the listener calls, because the two fields are null
				// until ButterKnife fills them.
				ButterKnife.bind(this, itemView);
				mPreferenceParentLayout.setOnClickListener(this);
				mPreferenceBtn.setOnClickListener(this);
			}

			@Override
			public void onClick(View v) {
				// The tag holds the row's current state: 1 for preferred and 0 for not.
				// onBindViewHolder sets it. The opposite value is passed as preference; the tag
				// changes only when a response rebinds the row.
				if ((Integer) mPreferenceBtn.getTag() == 0) {
					// The position is read when the click happens, so it matches the row's current
					// place in the list. Request number, person id and position all come from that
					// same element.
					showPreferenceDialog(responses.get(getAdapterPosition()).getRequestNo(),
							responses.get(getAdapterPosition()).getPersonId(),
							1, getString(R.string.R_1000000000545), getAdapterPosition());
				} else {
					showPreferenceDialog(responses.get(getAdapterPosition()).getRequestNo(),
							responses.get(getAdapterPosition()).getPersonId(),
							0, getString(R.string.R_1000000000546), getAdapterPosition());
				}
			}
		}

		/**
		 * Stores the list in the outer fragment's field rather than in the adapter, replacing any
		 * list an earlier adapter had set.
		 */
		ESSPreferenceAdapter(List<ESSOtherResponseDao> responses) {
			ESSShiftRequestFragment.this.responses = responses;
		}

		@NonNull
		@Override
		public ESSPreferenceAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			// Inflates the tablet row layout with attachToRoot false, leaving RecyclerView to add
			// the view itself.
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ess_response_list_item_tablet, parent, false);
			return new ESSPreferenceAdapter.MyViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(@NonNull ESSPreferenceAdapter.MyViewHolder holder, int position) {
			try {
				ESSOtherResponseDao responseDao = responses.get(position);
				holder.mResponderNameTv.setText(responseDao.getResponderName());
				// Start time and duration are minutes from midnight. Example: start 1320 with
				// duration 180 gives 1500, which wraps to 60. A shift ending exactly at 1440 is
				// not wrapped.
				int stopTime = responseDao.getStartTime() + responseDao.getDuration();
				// Shifts ending after midnight wrap around to the next day's minutes
				if (stopTime > 24 * 60) {
					stopTime -= 24 * 60;
				}
				String timeRange = DateTimeUtils.formatTimeRange(responseDao.getStartTime(), stopTime, context);
				SimpleDateFormat formatter = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
				// The shift date is an integer in yyyyMMdd form. It is parsed with Locale.US so
				// the digits read the same under any default locale, then shown in the default
				// locale's weekday-month-day pattern.
				String shiftDate = formatter.format(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(responseDao.getShiftDate())));
				holder.mShiftDateTimeTv.setText(String.format("%s %s", shiftDate, timeRange));
				formatter = new SimpleDateFormat(AppGlobals.dateTimePatternAlt, Locale.getDefault());
				// Forces lowercase am and pm in the requested-on text for every locale. The
				// response time is an integer in yyyyMMddHHmmss form and is parsed the same way as
				// the shift date.
				DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
				symbols.setAmPmStrings(new String[]{"am", "pm"});
				formatter.setDateFormatSymbols(symbols);
				holder.mRequestedOnTv.setText(formatter.format(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(String.valueOf(responseDao.getResponseDateTime()))));
				// The responders' details may not have arrived when the list was built
				ESSAssociateDetailsDAO otherPerson = associatesById == null ? null : associatesById.get(responseDao.getPersonId());
				// The unit line shows only when the responder's home unit is known. A match with
				// the current unit shows "id - name", or only the id if the name is blank. Any
				// other unit shows only the home unit id.
				if (otherPerson != null && !CommonUtils.isBlank(otherPerson.getHomeUnitId())) {
					holder.mUnitIdTv.setVisibility(View.VISIBLE);
					ESSUnitBasicDetailsDAO currentUnit = ESSDataLookups.getUnitBasicDetails();
					if (currentUnit != null && currentUnit.getUnitId().equals(otherPerson.getHomeUnitId())) {
						if (CommonUtils.isBlank(currentUnit.getUnitName())) {
							holder.mUnitIdTv.setText(currentUnit.getUnitId());
						} else {
							holder.mUnitIdTv.setText(String.format("%s - %s", currentUnit.getUnitId(), currentUnit.getUnitName()));
						}
					} else {
						holder.mUnitIdTv.setText(otherPerson.getHomeUnitId());
					}
				} else {
					holder.mUnitIdTv.setVisibility(View.GONE);
				}
				// Status D shows the status text and hides the star whatever preferenceEnabled
				// says.
				if ("D".equals(responseDao.getStatus())) {
					holder.mStatusTv.setVisibility(View.VISIBLE);
					holder.mStatusTv.setText(context.getString(R.string.R_1000000000255));
					holder.mPreferenceBtn.setVisibility(View.GONE);
				} else {
					holder.mStatusTv.setVisibility(View.GONE);
					if (preferenceEnabled) {
						holder.mPreferenceBtn.setVisibility(View.VISIBLE);
						// Tag 1 and the selected star are set only for preference Y. A blank or
						// any other value gives tag 0 and the plain star. The tag is written on
						// every such bind because holders are recycled between responses.
						if (!CommonUtils.isBlank(responseDao.getResponsePreference()) && "Y".equals(responseDao.getResponsePreference())) {
							holder.mPreferenceBtn.setTag(1);
							holder.mPreferenceBtn.setBackground(context.getResources().getDrawable(R.drawable.ess_star_selected));
						} else {
							holder.mPreferenceBtn.setTag(0);
							holder.mPreferenceBtn.setBackground(context.getResources().getDrawable(R.drawable.ess_star));
						}
					} else {
						holder.mPreferenceBtn.setVisibility(View.GONE);
					}
				}
				// The image URL is the service base URL followed by the profile path minus its
				// first character. If no connection is created, or no path is given, the
				// placeholder follows gender code M or F. Otherwise a generic circular image is
				// used, including when the responder is unknown.
				if (otherPerson != null && !CommonUtils.isBlank(otherPerson.getProfileImageURL())) {
					GlideUrl httpConnection = DateTimeUtils.createConnection(RwsNetUtil.getRwsUrl(context) + otherPerson.getProfileImageURL().substring(1));
					if (httpConnection != null) {
						// Glide loads the image as a center-cropped bitmap into a
						// ProfileImageTarget, which also receives the holder and the responder.
						BitmapTypeRequest<GlideUrl> thread = Glide.with(context).load(httpConnection).asBitmap();
						thread.centerCrop();
						thread.into(new ProfileImageTarget(this, holder.mProfileImage, holder, otherPerson));
					} else {
						if ("M".equals(otherPerson.getGenderCd())) {
							holder.mProfileImage.setImageResource(R.drawable.ess_default_profile_male);
						} else if ("F".equals(otherPerson.getGenderCd())) {
							holder.mProfileImage.setImageResource(R.drawable.ess_default_profile_female);
						} else {
							holder.mProfileImage.setImageResource(R.drawable.ess_circular_image);
						}
					}
				} else {
					if (otherPerson != null && "M".equals(otherPerson.getGenderCd())) {
						holder.mProfileImage.setImageResource(R.drawable.ess_default_profile_male);
					} else if (otherPerson != null && "F".equals(otherPerson.getGenderCd())) {
						holder.mProfileImage.setImageResource(R.drawable.ess_default_profile_female);
					} else {
						holder.mProfileImage.setImageResource(R.drawable.ess_circular_image);
					}
				}
			} catch (Exception e) {
				// Any failure stops binding the remaining views of this row and is only logged.
				AppLog.error(TAG, e);
			}

		}

		@Override
		public int getItemCount() {
			// Reads the fragment's responses field, which the constructor set.
			return responses.size();
		}
	}

	/**
	 * Builds the confirmation dialog. The positive button gets a ShiftRequestConfirmListener
	 * carrying the request number, person id, preference and row index; the negative button gets a
	 * ShiftRequestDismissListener.
	 */
	private void showPreferenceDialog(int requestNo, int ownerPersonId, int preference, String dialogMessage, int index) {
		try {
			AlertDialog.Builder preferenceDialog = new AlertDialog.Builder(context);
			// The dialog is created from an empty builder, so title, message and buttons are set
			// on the AlertDialog itself.
			AlertDialog alertDialog = preferenceDialog.create();
			alertDialog.setTitle(getString(R.string.R_1000000000193));
			alertDialog.setMessage(dialogMessage);
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000118), new ShiftRequestConfirmListener(this, requestNo, ownerPersonId, preference, index));
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.R_1000000000119), new ShiftRequestDismissListener(this));
			alertDialog.show();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * preference is the opposite of the row's tag value and index is the adapter position of the
	 * row. The progress dialog is dismissed here only when building or enqueuing the call throws.
	 */
	final void updatePreference(int requestNo, int ownerPersonId, int preference, int index) {
		try {
			// Shown before the call is built. When the enqueue succeeds, this method leaves it
			// showing.
			showProgress();
			// Builds the service against the base URL from RwsNetUtil, using the attached context.
			ShiftTradeApi shiftTradeApi = ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(context), context);
			// Clearing a preference sends 0 instead of the responder's person id
			shiftTradeApi.respondToTradeBoard(requestNo, preference != 0 ? ownerPersonId : 0).enqueue(new ShiftRequestResponseCallback(this, preference, index));
		} catch (Exception e) {
			hideProgress();
			AppLog.error(TAG, e);
		}
	}

}
