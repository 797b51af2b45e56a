/*
 * Shows one annual vacation plan. It reads the plan and its bid dates from the launching intent,
 * fills in the plan name, bid period and award date, then posts a details request.
 * BidDetailsCallback stores the reply here and shows it as the ranked list. The home, audit trail
 * and enter-preference controls each get a listener holding this activity. The enter-preference
 * listener does nothing until a reply has stored a non-null bidDetailsList.
 */
package com.valmeza.android.rws.ess.annualvacation;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSBidDateData;
import com.valmeza.android.rws.ess.model.ESSBidDetailsData;
import com.valmeza.android.rws.ess.model.ESSBidDetailsList;
import com.valmeza.android.rws.ess.model.ESSVacPlansData;
import com.valmeza.android.rws.ess.model.ESSVacationPlanDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.reflexisinc.reflexisess42.R;

import java.util.Comparator;

public class ESSSubmitAnnualVacationRequestActivity extends BaseActivity {

	private static final String TAG = "$" + CommonUtils.class.getSimpleName() + "$";

	private ESSVacPlansData vacPlansData;



	RecyclerView bidDataRecyclerView;

	/**
	 * Bid start, end and award dates, each formatted from the yyyyMMddHHmmss input pattern. The
	 * end date is also forwarded to the preference screen.
	 */
	ESSBidDateData bidDateData;

	/**
	 * Null until BidDetailsCallback stores the server reply.
	 */
	ESSBidDetailsList bidDetailsList;

	private ESSApplication application;

	private void loadBidDetails() {
		try {
			ESSVacationPlanDao requestDao = new ESSVacationPlanDao();
			// Both flags go in the request body. The slot counts and week starts in the reply are
			// what EnterPreferenceClickListener forwards.
			requestDao.setFetchTotalSlots(true);
			requestDao.setFetchWeekStarts(true);
			VacationPlanService planService = ApiUtils.createRxService(VacationPlanService.class, RwsNetUtil.getRwsUrl(this), this);
			// The plan id fills the {planId} path segment, and the reply is handed to
			// BidDetailsCallback.
			planService.fetchVacationPlanDetails(String.valueOf(this.vacPlansData.getPlanId()), requestDao).enqueue(this,
			            new BidDetailsCallback(this));
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	private void init() {
		try {
			ImageButton homeButton = findViewById(R.id.btn_home);
			TextView screenTitleText = findViewById(R.id.tv_title);
			TextView annualPlanNameText = findViewById(R.id.tv_annual_plan_name);
			TextView bidPeriodText = findViewById(R.id.tv_bid_period);
			TextView awardDateText = findViewById(R.id.tv_award_date);
			TextView statusText = findViewById(R.id.tv_awarded);
			ImageButton auditTrailButton = findViewById(R.id.btn_audit_trail);
			LinearLayout enterPreferenceLayout = findViewById(R.id.ll_enter_preference);
			bidDataRecyclerView = findViewById(R.id.bid_data_recycler_view);

			LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
			bidDataRecyclerView.setLayoutManager(gridLayoutManager);
			bidDataRecyclerView.addItemDecoration(new ListDividerDecoration(this, DividerItemDecoration.VERTICAL));

			Bundle extras = getIntent().getExtras();
			// Missing extras leave vacPlansData or bidDateData null. The date and name lines below
			// then throw, the outer catch logs it, and loadBidDetails is never reached.
			if (extras != null) {
				if (extras.containsKey("VACATION_PLANS_DATA"))
					vacPlansData = (ESSVacPlansData) extras.getSerializable("VACATION_PLANS_DATA");

				if (extras.containsKey("BID_DATE_DATA"))
					bidDateData = (ESSBidDateData) extras.getSerializable("BID_DATE_DATA");

			}

			homeButton.setOnClickListener(new BackClickListener(this));

			enterPreferenceLayout.setOnClickListener(new EnterPreferenceClickListener(this));

			auditTrailButton.setOnClickListener(new AuditTrailClickListener(this));

			screenTitleText.setText(getString(R.string.R_1000000000137));


			String bidStatStrDate, bidEndStrDate, bidAwardDate;

			// Only the exact value "Y" picks the 24-hour pattern; any other value, or a missing
			// property, picks the AM/PM pattern.
			if ("Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)))) {
				bidStatStrDate = DateTimeUtils.reformatDate(String.valueOf(bidDateData.getBidStartDate()), "yyyyMMddHHmmss",
				            AppGlobals.dateTimePattern, this);
				bidEndStrDate = DateTimeUtils.reformatDate(String.valueOf(bidDateData.getBidEndDate()), "yyyyMMddHHmmss",
				            AppGlobals.dateTimePattern, this);
				bidAwardDate = DateTimeUtils.reformatDate(String.valueOf(bidDateData.getAwardAnnounceDate()), "yyyyMMddHHmmss",
				            AppGlobals.dateTimePattern, this);

			} else {
				bidStatStrDate = DateTimeUtils.reformatDate(String.valueOf(bidDateData.getBidStartDate()), "yyyyMMddHHmmss",
				            AppGlobals.dateTimePatternAmPm, this);
				bidEndStrDate = DateTimeUtils.reformatDate(String.valueOf(bidDateData.getBidEndDate()), "yyyyMMddHHmmss",
				            AppGlobals.dateTimePatternAmPm, this);
				bidAwardDate = DateTimeUtils.reformatDate(String.valueOf(bidDateData.getAwardAnnounceDate()), "yyyyMMddHHmmss",
				            AppGlobals.dateTimePatternAmPm, this);
			}

			bidPeriodText.setText(bidStatStrDate + " - " + bidEndStrDate);
			awardDateText.setText(bidAwardDate);
			annualPlanNameText.setText(vacPlansData.getPlanName());

			// Called last, so the request is sent only after every header field has been filled
			// without an exception.
			loadBidDetails();

		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ess_activity_request_awarded);
		application = (ESSApplication) getApplicationContext();
		init();
	}

	/**
	 * Orders bid entries by ascending vacation rank. It is an inner class, so BidDetailsCallback
	 * creates it through the activity instance.
	 */
	class VacationRankComparator implements Comparator<ESSBidDetailsData> {

		@Override
		public int compare(ESSBidDetailsData lhs, ESSBidDetailsData rhs) {
			// Ranks are compared as integers, so rank 2 sorts before rank 10.
			return Integer.valueOf(lhs.getVacationRank()).compareTo(Integer.valueOf(rhs.getVacationRank()));
		}

	}

}
