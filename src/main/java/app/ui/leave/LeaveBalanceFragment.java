package app.ui.leave;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.collections.CollectionUtil;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.requests.RequestService;
import com.valmeza.android.rws.ess.requests.dao.ESSEmpLeaveBalanceDao;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestContextPostDao;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestReasonCodeDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shows the user's leave balances for a chosen date. onCreateView puts today's date in dateHeader
 * and calls fetchReasonCodes. That posts a one-day request context, and ReasonCodeCallback turns
 * the returned reason codes into a map and calls loadBalances. loadBalances fetches accruals for
 * the same date, and LeaveBalanceCallback draws them through applyBalances and renderBalances. The
 * date header text is the shared state: the picker writes it, and both requests re-read it.
 * Pull-to-refresh restarts the chain at fetchReasonCodes.
 */
public class LeaveBalanceFragment extends BaseFragment {
	private static final String logTag = "$" + LeaveBalanceFragment.class.getSimpleName() + "$";
	private LinearLayout balanceTable;
	private TextView balanceDateText;
	/**
	 * These fields are package-visible because the callback classes in this package toggle their
	 * visibility and refresh state.
	 */
	TextView dateHeader;
	TextView emptyText;
	ScrollView detailsScroll;
	TextView nextAccrualText;
	SwipeRefreshLayout refreshLayout;
	/**
	 * Formatted with AppGlobals.datePattern in the default locale. It is overwritten from
	 * dateHeader before each request, so the header text wins.
	 */
	private String selectedDate;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle options) {
		View view = inflater.inflate(R.layout.ess_fragment_leave_bal, container, false);
		try {
			// When the fragment is detached the bare layout is returned and every field stays
			// null.
			if (!this.isAdded() || this.getActivity() == null) {
				return view;
			} else {
				ImageButton navButton = view.findViewById(R.id.ib_nav_lines);
				this.balanceTable = view.findViewById(R.id.tl_balTable);
				this.balanceDateText = view.findViewById(R.id.tv_bal_date);
				this.dateHeader = view.findViewById(R.id.tv_date_hdr);
				this.emptyText = view.findViewById(R.id.tv_empty);
				this.detailsScroll = view.findViewById(R.id.sv_balance_details);
				this.nextAccrualText = view.findViewById(R.id.TV_next_accrual);
				this.refreshLayout = view.findViewById(R.id.swipe);
				ESSDataLookups.getGlobalMap("CODE_SET_ID_VALUE_VS_DESC_MAP");
				navButton.setOnClickListener(new DrawerToggleListener(this));
				Date now = new Date();
				// Today's date is written with the same pattern and locale that
				// buildRequestContext and loadBalances use to parse it back.
				this.selectedDate = (new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())).format(now);
				this.dateHeader.setText(this.selectedDate);
				this.fetchReasonCodes();
				this.dateHeader.setOnClickListener(new ButtonClickListener(this));
				// The watcher is added after the initial setText, so setting today's date does not
				// reach it.
				this.dateHeader.addTextChangedListener(new DateTextWatcher(this));
				this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
				this.refreshLayout.setOnChildScrollUpCallback(new ScrollUpCallback(this));
				return view;
			}
		} catch (Exception ex) {
			AppLog.error(logTag, ex);
			return view;
		}
	}

	final void fetchReasonCodes() {
		try {
			this.selectedDate = this.dateHeader.getText().toString();
			RequestService service = ApiUtils.createRxService(RequestService.class, com.valmeza.android.rws.ess.util.RwsNetUtil.getRwsUrl(this.getActivity()), this.getActivity());
			ESSRequestContextPostDao contextDao = this.buildRequestContext();
			// The response goes to ReasonCodeCallback, which calls loadBalances only when reason
			// codes came back.
			service.fetchRequestContext(contextDao).execute(this.getContext(), new ReasonCodeCallback(this));
		} catch (Exception ex) {
			AppLog.error(logTag, ex);
		}
	}

	final void showDatePicker(View view) {
		// The clicked view is the date header. TextSetterCallback writes the chosen date into it,
		// and that text is what the next fetch reads.
		new DatePickerPopup(this.getContext(), (TextView) view, 2, new TextSetterCallback(this, view));
	}

	/**
	 * Static bridge that lets LeaveBalanceCallback reach the private renderer.
	 */
	static void applyBalances(LeaveBalanceFragment fragment, List list, Map map) {
		fragment.renderBalances(list, map);
	}

	/**
	 * If the date fails to parse, the exception is logged and the DAO is returned with none of its
	 * fields set, because all setters come after the parse.
	 */
	private ESSRequestContextPostDao buildRequestContext() {
		ESSRequestContextPostDao contextDao = new ESSRequestContextPostDao();
		try {
			Type type = (new AssociateDetailsTypeToken(this)).getType();
			ESSAssociateDetailsDAO associate = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(type, "ASSOCIATE_DATA");
			Date date = (new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())).parse(this.selectedDate);
			// The display date is re-emitted as year, month and day digits in a fixed locale, so
			// the request key does not depend on device locale.
			String dateKey = (new SimpleDateFormat("yyyyMMdd", Locale.US)).format(date);
			// Effective and end date share the same key, so the context covers a single day.
			contextDao.setEffDate(dateKey);
			contextDao.setEndDate(dateKey);
			contextDao.setStartTime(-1);
			contextDao.setEndTime(-1);
			// All reason codes and balances are requested. ReasonCodeCallback reads only the leave
			// reason codes from the reply.
			contextDao.setFetchAllReasonCodes(true);
			contextDao.setFetchAllBalances(true);
			contextDao.setFetchReasonCdBalance(false);
			contextDao.setFetchDuration(false);
			contextDao.setFetchConflicts(false);
			contextDao.setReasonCd("");
			String unitId;
			// Without associate data the unit id is sent as null.
			if (associate != null) {
				unitId = associate.getHomeUnitId();
			} else {
				unitId = null;
			}

			contextDao.setUnitId(unitId);
		} catch (Exception ex) {
			AppLog.error(logTag, ex);
		}

		return contextDao;
	}

	public void loadBalances(Map<String, ESSRequestReasonCodeDao> reasonMap) {
		try {
			this.selectedDate = this.dateHeader.getText().toString();
			Date date = (new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())).parse(this.selectedDate);
			String dateKey = (new SimpleDateFormat("yyyyMMdd", Locale.US)).format(date);
			// The reason map is not used here; it is handed unchanged to LeaveBalanceCallback for
			// labelling rows.
			ApiUtils.createRxService(RequestService.class, RwsNetUtil.getRwsUrl(this.context), this.getContext())
					.fetchLeaveAccruals(dateKey)
					.execute(this.context, new LeaveBalanceCallback(this, reasonMap));
		} catch (Exception ex) {
			AppLog.error(logTag, ex);
		}
	}

	private void renderBalances(List<ESSEmpLeaveBalanceDao> balances, Map<String, ESSRequestReasonCodeDao> reasonMap) {
		// The table is cleared first so a refresh or date change replaces rows instead of
		// appending to them.
		this.balanceTable.removeAllViews();
		if (!CommonUtils.isBlank(this.selectedDate)) {
			this.balanceDateText.setText(this.getString(R.string.R_1000000000291) + " " + this.selectedDate);
			this.balanceDateText.setVisibility(View.GONE);
		}

		if (balances != null) {
			for (int i = 0; i < balances.size(); ++i) {
				// Rows are skipped if the fragment loses its activity partway through the loop.
				if (this.getActivity() != null) {
					LayoutInflater inflater = this.getActivity().getLayoutInflater();
					ESSEmpLeaveBalanceDao balance = balances.get(i);
					View row = inflater.inflate(R.layout.ess_leave_bal_row, null, false);
					TextView typeText = row.findViewById(R.id.TV_type);
					TextView totalText = row.findViewById(R.id.TV_total);
					TextView usedText = row.findViewById(R.id.TV_used);
					TextView balanceText = row.findViewById(R.id.TV_balance);
					TextView unitText = row.findViewById(R.id.TV_unit);
					// This row-level label shadows the fragment field of the same name.
					TextView nextAccrualText = row.findViewById(R.id.TV_next_accrual);
					String accrualDate = "";
					// Zero means no next award date; the label stays blank and is hidden below.
					if (balances.get(i).getNextAwardDate() != 0L) {
						try {
							Date date = DateTimeUtils.calendarFromMillis(balances.get(i).getNextAwardDate()).getTime();
							accrualDate = (new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())).format(date);
						} catch (Exception ex) {
							AppLog.error(logTag, ex);
						}
					}

					// Two decimals in the default locale, e.g. 7.5 shows as "7.50" or "7,50"
					// depending on the device.
					totalText.setText(String.format("%.2f", balance.getTotal()));
					usedText.setText(String.format("%.2f", balance.getUsed()));
					balanceText.setText(String.format("%.2f", balance.getBalance()));
					if (!CommonUtils.isBlank(balance.getUnitUsage())) {
						unitText.setText(balance.getUnitUsage());
					} else {
						unitText.setText("");
					}

					// Label precedence: the balance's own description, then the reason's type
					// name, then its type code, then getDoOrToRequestType. A code missing from the
					// map leaves the label blank. A key mapped to null skips to the lookup
					// fallback.
					if (balance.getTmoffCdDesc() == null) {
						typeText.setText("");
						if (!CollectionUtil.isEmptyMap(reasonMap) && reasonMap.containsKey(balance.getTmoffCd())) {
							ESSRequestReasonCodeDao reasonCodeDao = reasonMap.get(balance.getTmoffCd());
							String requestType = ESSDataLookups.getDoOrToRequestType(balance.getTmoffCd());
							if (reasonCodeDao != null) {
								if (!CommonUtils.isBlank(reasonCodeDao.getRequestTypeName())) {
									typeText.setText(reasonCodeDao.getRequestTypeName());
								} else if (!CommonUtils.isBlank(reasonCodeDao.getRequestTypeCode())) {
									typeText.setText(reasonCodeDao.getRequestTypeCode());
								} else if (!CommonUtils.isBlank(requestType)) {
									typeText.setText(requestType);
								}
							} else if (!CommonUtils.isBlank(requestType)) {
								typeText.setText(requestType);
							}
						}
					} else {
						typeText.setText(balance.getTmoffCdDesc());
					}

					if (!CommonUtils.isBlank(accrualDate)) {
						nextAccrualText.setText(accrualDate);
					} else {
						nextAccrualText.setText("");
					}

					// Visibility follows the text just set, so rows without an accrual date show
					// no accrual label.
					if (!CommonUtils.isBlank(nextAccrualText.getText().toString())) {
						nextAccrualText.setVisibility(View.VISIBLE);
					} else {
						nextAccrualText.setVisibility(View.GONE);
					}

					this.balanceTable.addView(row);
					// A border view follows every row, so N balances add 2N children to the table.
					View border = inflater.inflate(R.layout.ess_leave_bal_border, null, false);
					this.balanceTable.addView(border);
				}
			}
		}

	}
}
