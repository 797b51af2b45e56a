/*
 * Lists special pay entries for seven days starting at payDate, each day's entries under a header
 * for that day. newInstance sets the id, start date and entries; onCreateView clears items,
 * rebuilds them with buildItems and hands the list to SpecialPayAdapter. buildItems turns the data
 * into row maps: one header map per day that has entries, followed by that day's entries.
 * SpecialPayItemListener reads the same items list by tapped position.
 */
package com.valmeza.android.rws.ess.timecard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.EssValueFragment;
import com.valmeza.android.rws.ess.timecard.adapter.SpecialPayAdapter;
import com.valmeza.android.rws.ess.timecard.model.SpecialPay;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

/**
 * This Fragment shows the special pay entries of a week, grouped under a header per day.
 */
public class SpecialPayFragment extends EssValueFragment {

    private static final String TAG = "$" + SpecialPayFragment.class.getSimpleName() + "$";

    /**
     * Entries for the week, matched to days by their numeric yyyyMMdd segment date.
     */
    public ArrayList<SpecialPay> specialPays = new ArrayList<>();
    /**
     * Row maps shown by the adapter, each with isHeader and isSpecialPay flags plus either
     * schDayText for a header or specialPayData for an entry.
     */
    List<Map<String, Object>> items = new ArrayList<>();
    /**
     * First day of the seven-day range as a yyyyMMdd string; when null, buildItems adds no rows.
     */
    String payDate;

    /**
     * Fields are set on the new instance directly, and the id goes through setValue.
     */
    public static SpecialPayFragment newInstance(String id, String payDate, ArrayList<SpecialPay> specialPays) {
        SpecialPayFragment fragment = new SpecialPayFragment();
	      fragment.setValue(id);
        fragment.payDate = payDate;
        fragment.specialPays = specialPays;
        return fragment;
    }

    public SpecialPayFragment() {
    }

	/**
	 * Appends to items without clearing them; onCreateView clears first, so creating the view
	 * again does not duplicate rows.
	 */
	public void buildItems() {

        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat inputFormat = null;
            Date inputDate = null;
            if (payDate != null) {
                // A payDate shorter than 8 characters or holding non-digits throws here, and the
                // exception is logged with items left empty.
                int year = Integer.parseInt(payDate.substring(0, 4));
                int month = Integer.parseInt(payDate.substring(4, 6));
                int day = Integer.parseInt(payDate.substring(6, 8));

                for (int i = 0; i < 7; i++) {
                    // The calendar is reset to payDate on each pass before adding i days, so month
                    // ends roll over. For example, day 30 of a 31-day month plus 3 becomes day 2
                    // of the next month.
                    c.set(year, month - 1, day);
                    c.add(Calendar.DATE, i);
                    inputDate = c.getTime();
                    if (specialPays != null && specialPays.size() > 0) {
                        int specialPaysLen = specialPays.size();
                        // Despite its name, this flag means the day's header has already been
                        // added, so only the first matching entry of a day adds one.
                        boolean headerNeeded = false;
                        Map<String, Object> headerMap = null;
                        for (int j = 0; j < specialPaysLen; j++) {
                            SpecialPay specialPay = specialPays.get(j);
                            String segmentDate = String.valueOf(specialPay.getSegmentDate());
                            inputFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                            String inputDay = inputFormat.format(inputDate);
                            // Entries keep their order from specialPays within a day; any entry
                            // outside the seven days is never shown.
                            if (inputDay.equals(segmentDate)) {
                                if (!headerNeeded) {
                                    headerMap = new HashMap<>(3);
                                    headerMap.put("isHeader", true);
                                    headerMap.put("isSpecialPay", false);
                                    // The header text uses the app's weekday-month-day pattern in
                                    // the default locale.
                                    headerMap.put("schDayText", new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern).format(inputDate));
                                    items.add(headerMap);
                                    headerNeeded = true;
                                }
                                Map<String, Object> specialPayMap = new HashMap<>(3);
                                specialPayMap.put("isHeader", false);
                                specialPayMap.put("isSpecialPay", true);
                                specialPayMap.put("specialPayData", specialPay);
                                items.add(specialPayMap);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ess_fragment_special_pay, container, false);
        try {
            RecyclerView recyclerView = rootView.findViewById(R.id.specialPay_recycler_view);
            TextView emptyMessage = rootView.findViewById(R.id.emptyMessage);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Cleared before rebuilding so rows from an earlier view creation are not repeated.
            items.clear();
            buildItems();
            recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
            recyclerView.setAdapter(new SpecialPayAdapter(getActivity(), items));

            // Reuses WarningsFragment's touch listener for taps, and SpecialPayItemListener
            // receives the tapped position.
            recyclerView.addOnItemTouchListener(new WarningsFragment.RecyclerItemClickListener(getContext(), recyclerView, new SpecialPayItemListener(this)));

            // With no rows, the list is hidden and the empty message shown; otherwise both keep
            // the visibility the layout gives them.
            if (items.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyMessage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

        return rootView;
    }

}
