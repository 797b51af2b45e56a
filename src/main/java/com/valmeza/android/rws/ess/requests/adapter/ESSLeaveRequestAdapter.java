/*
 * Shows one row per reason code in a RecyclerView. Each row's description comes from the reason
 * map, and its balance and next-award text come from the balance entries that match it. An entry
 * matches when its time-off code equals the reason's primary accrual bank or the reason code
 * itself. Taps go through each holder's click handler to the abstract onItemSelected, so
 * subclasses decide what a selection does. The reason list, balance list and map are kept as
 * passed in and read on every bind.
 */
package com.valmeza.android.rws.ess.requests.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.model.ESSAccrualReasonData;
import com.valmeza.android.rws.ess.requests.dao.ESSEmpLeaveBalanceDao;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Adapter for the Leave List
 *
 */
public abstract class ESSLeaveRequestAdapter extends RecyclerView.Adapter<ESSLeaveRequestAdapter.MyViewHolder> {
	/**
	 * Evaluates to "$CommonUtils$", since it takes its name from CommonUtils rather than from this
	 * adapter.
	 */
	private static final String TAG = "$" + CommonUtils.class.getSimpleName() + "$";
	private Context context;
	private List<ESSEmpLeaveBalanceDao> balances;
	private List<String> reasonCodes;
	private Map<String, ESSAccrualReasonData> reasonMap;

	public ESSLeaveRequestAdapter(Context context, List<String> reasonCodes, List<ESSEmpLeaveBalanceDao> balances,
								  Map<String, ESSAccrualReasonData> reasonMap) {
		this.context = context;
		this.balances = balances;
		this.reasonCodes = reasonCodes;
		this.reasonMap = reasonMap;
	}

	@Override
	public int getItemCount() {
		return reasonCodes.size();
	}

	public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public String reasonCode;
		public String reasonDesc;
		/**
		 * Set true only when a matching balance is bound; it decides whether the next-award text
		 * stays visible.
		 */
		public boolean hasBalance = false;

		@Bind(R.id.tv_balance)
		TextView mBalanceTv;

		@Bind(R.id.tv_accrual)
		TextView mAccrualTv;

		String reasonType;
		/**
		 * Raw balance as String.valueOf of the double, for example "7.5" or "8.0"; it stays null
		 * when no balance matches.
		 */
		String balanceText;

		@Bind(R.id.tv_nextAward)
		TextView mNextAwardTv;

		public MyViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			view.setOnClickListener(this);

		}

		/**
		 * Called when a particular leave is clicked
		 */
		@Override
		public void onClick(View view) {
			// The reason data is looked up again by adapter position, so it reflects the map at
			// click time.
			onItemSelected(reasonType, reasonCode, reasonDesc, balanceText, reasonMap.get(reasonCodes.get(getAdapterPosition())));
		}

	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		try {

			String reasonCode = reasonCodes.get(position);

			// Codes missing from the map, or mapped to null, leave the row's views untouched.
			if (reasonMap.containsKey(reasonCode)) {
				ESSAccrualReasonData reasonData = reasonMap.get(reasonCode);
				if (reasonData != null) {
					holder.mAccrualTv.setText(reasonData.getReasonDesc());
					holder.reasonCode = reasonCode;
					holder.reasonDesc = reasonData.getReasonDesc();
					holder.reasonType = reasonData.getReasonType();
					if (balances != null && balances.size() > 0) {

						for (int i = 0; i < balances.size(); i++) {
							ESSEmpLeaveBalanceDao balanceDao = balances.get(i);

							// Every matching entry is applied in turn with no early exit, so the
							// last match in list order wins.
							if (balanceDao != null && (balanceDao.getTmoffCd().equals(reasonMap.get(reasonCode).getPrimaryAccBank()) || balanceDao.getTmoffCd().equals(reasonCode))) {
								//case where balance is a fractional number

								if (balanceDao.getBalance() % 1 != 0) {
									// Fractional balances print as they are, so 7.5 shows as "7.5"
									// followed by the unit text.
									holder.mBalanceTv.setText(String.format("%s %s", String.valueOf(balanceDao.getBalance()), balanceDao.getUnitUsage()));
									holder.balanceText = String.valueOf(balanceDao.getBalance());
									holder.hasBalance = true;

									//case when next awarded date is present
									if (balanceDao.getNextAwardDate() != 0) {
										// A non-zero next award value is read as epoch
										// milliseconds and shown after a label in the app date
										// pattern and device locale.
										Calendar nextAwardCalendar = DateTimeUtils.calendarFromMillis(balanceDao.getNextAwardDate());
										Date nextAwardDate = nextAwardCalendar.getTime();
										// Format Date
										SimpleDateFormat simpleDateFormat = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
										String formattedDate = simpleDateFormat.format(nextAwardDate);

										holder.mNextAwardTv.setText(String.format("%s %s", context.getString(R.string.R_1000000000349), formattedDate));
										holder.mNextAwardTv.setVisibility(View.VISIBLE);
									} else {
										//case when next awarded date isn't present
										holder.mNextAwardTv.setVisibility(View.VISIBLE);
										holder.mNextAwardTv.setText(context.getString(R.string.R_1000000000350));
									}

								} else {
									//case where balance is a whole number

									holder.mBalanceTv.setText(String.format("%d %s", Math.round(balanceDao.getBalance()), balanceDao.getUnitUsage()));

									// Whole balances are rounded for display, so 8.0 shows as "8",
									// while balanceText keeps "8.0", the form
									// AccrualRequestAdapter compares with "0.0".
									holder.balanceText = String.valueOf(balanceDao.getBalance());

									holder.hasBalance = true;

									//case when next awarded date is present
									if (balanceDao.getNextAwardDate() != 0) {
										Calendar nextAwardCalendar = DateTimeUtils.calendarFromMillis(balanceDao.getNextAwardDate());
										Date nextAwardDate = nextAwardCalendar.getTime();
										// Format Date
										SimpleDateFormat simpleDateFormat = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
										String formattedDate = simpleDateFormat.format(nextAwardDate);

										holder.mNextAwardTv.setText(String.format("%s %s", context.getString(R.string.R_1000000000349), formattedDate));
										holder.mNextAwardTv.setVisibility(View.VISIBLE);
									} else {
										//case when next awarded date isn't present
										holder.mNextAwardTv.setVisibility(View.VISIBLE);
										holder.mNextAwardTv.setText(context.getString(R.string.R_1000000000350));
									}

								}
							}
						}// case where no matching balance was found
						// Hides the next-award line when balances exist but none matched this
						// reason.
						if (!holder.hasBalance) {
							holder.mNextAwardTv.setVisibility(View.GONE);
						}
					} else {
						// An absent or empty balance list also hides the next-award line.
						holder.mNextAwardTv.setVisibility(View.GONE);
					}
				}
			}
		} catch (Exception e) {
			// Any failure while binding is logged and leaves the row partly filled.
			AppLog.error(TAG, e);
		}
	}

	@Override
	@NonNull
	public ESSLeaveRequestAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.ess_accrual_list_item, parent, false);

		return new MyViewHolder(v);
	}

	/**
	 * Receives the tapped row's type, code, description, balance text and reason data; the balance
	 * is null when none matched.
	 */
	public abstract void onItemSelected(String type, final String code, String desc, String balance, ESSAccrualReasonData reason);

	@Override
	public int getItemViewType(int position) {
		// Each position reports its own view type, so a holder is only recycled for the same
		// position.
		return position;
	}
}
