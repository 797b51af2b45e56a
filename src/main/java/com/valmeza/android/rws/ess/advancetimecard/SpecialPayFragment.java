/*
 * Lists special pay entries for a seven-day span as rows grouped under day headers. newInstance
 * stores the display value, a yyyyMMdd start date and the entries. onCreateView clears listItems,
 * runs buildSpecialPayItems, hands the list to SpecialPayAdapter and registers WarningsFragment's
 * item touch listener with SpecialPayItemClickHandler. An entry is matched to a day by comparing
 * its segment date as text with that day formatted as yyyyMMdd, and when no rows are built the
 * list is replaced by a message chosen by AdvanceTimecardFragment.showAllDates.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.EssValueFragment;
import com.valmeza.android.rws.ess.timecard.WarningsFragment;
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
import java.util.Locale;
import java.util.Map;

public class SpecialPayFragment extends EssValueFragment {

    public ArrayList<SpecialPay> specialPays = new ArrayList<>();

    private RecyclerView recyclerView;
    private SpecialPayAdapter adapter;
    /**
     * Row maps carry isHeader and isSpecialPay, plus schDayText for headers or specialPayData for
     * entries; SpecialPayItemClickHandler reads them by position.
     */
    List<Map<String, Object>> listItems = new ArrayList<>();
    private TextView emptyMessageView;
    /**
     * Start of the week as yyyyMMdd text; when it is null, no rows are built.
     */
    String date;

    private static final String logTag = "$" + CommonUtils.class.getSimpleName() + "$";

    public static SpecialPayFragment newInstance(String value, String currentDate, ArrayList<SpecialPay> specialPay) {
        SpecialPayFragment specialFragment = new SpecialPayFragment();
        specialFragment.setValue(value);
        specialFragment.date = currentDate;
        specialFragment.specialPays = specialPay;

        return specialFragment;
    }

    /**
     * Appends rows day by day: for each of the seven days it scans every entry, adds a header
     * before the day's first match and then each matching entry in list order. Entries whose
     * segment date falls outside the seven days are never listed. Any exception, such as a start
     * date that is too short or not numeric, is logged and leaves the rows added so far.
     */
    public void buildSpecialPayItems()
    {
        try {
            Calendar c = Calendar.getInstance();

            if (date != null) {
                // The date text is split by position into four year digits, two month digits and
                // two day digits.
                int y = Integer.parseInt(date.substring(0, 4));
                int m = Integer.parseInt(date.substring(4, 6));
                int d = Integer.parseInt(date.substring(6, 8));

                // walk the seven days starting at the given yyyyMMdd date
                for (int i = 0; i < 7; i++) {
                    // Resetting to the start before adding i keeps every step relative to the
                    // first day. Month and year roll over, so starting on day 30 of a 30-day month
                    // gives day 1 of the next month at i = 1. Calendar months count from zero,
                    // hence m - 1.
                    c.set(y, m - 1, d);
                    c.add(Calendar.DATE, i);

                    // This local Date shadows the date field for the rest of the loop body.
                    Date date = c.getTime();

                    if ((specialPays != null) && (specialPays.size() > 0))
                    {
                        // Reset for each day, so every day with a match gets exactly one header.
                        boolean specialPayHeaderItem = false;
                        int specialPayListCount = specialPays.size();

                        for (int j = 0; j < specialPayListCount; j++)
                        {
                            SpecialPay specialPayData = specialPays.get(j);
                            String key = String.valueOf(specialPayData.getSegmentDate());

                            if (AdvanceTimecardFragment.showAllDates) {
                                // Locale.US keeps the formatted digits in the same form as
                                // String.valueOf on the segment date, so the text comparison can
                                // match.
                                SimpleDateFormat curFormater = new SimpleDateFormat("yyyyMMdd", Locale.US);
                                String datee = curFormater.format(date); //Date

                                if (datee.equals(key)) {
                                    if (!specialPayHeaderItem) {
                                        Map<String, Object> headerItem = new HashMap<>(3);
                                        headerItem.put("isHeader", true);
                                        headerItem.put("isSpecialPay", false);
                                        // The header label uses the device locale with the app's
                                        // weekday-month-day pattern.
                                        SimpleDateFormat curFormatter = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
                                        headerItem.put("schDayText", curFormatter.format(date));
                                        listItems.add(headerItem);

                                        specialPayHeaderItem = true;
                                    }

                                    Map<String, Object> item = new HashMap<>(3);
                                    item.put("isHeader", false);
                                    item.put("isSpecialPay", true);
                                    item.put("specialPayData", specialPayData);
                                    listItems.add(item);
                                }

                            } else {

                                SimpleDateFormat curFormater = new SimpleDateFormat("yyyyMMdd", Locale.US);
                                String datee = curFormater.format(date); //Date
                                // Outside all-dates mode the entry must also fall on currentDate,
                                // so at most that one day of the seven gets rows.
                                if ((datee.equals(key)) && (key.equals(AdvanceTimecardFragment.currentDate))) {

                                    if (!specialPayHeaderItem) {
                                        Map<String, Object> headerItem = new HashMap<>(3);
                                        headerItem.put("isHeader", true);
                                        headerItem.put("isSpecialPay", false);
                                        SimpleDateFormat curFormatter = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
                                        headerItem.put("schDayText", curFormatter.format(date));
                                        listItems.add(headerItem);

                                        specialPayHeaderItem = true;
                                    }

                                    Map<String, Object> item = new HashMap<>(3);
                                    item.put("isHeader", false);
                                    item.put("isSpecialPay", true);
                                    item.put("specialPayData", specialPayData);
                                    listItems.add(item);
                                }
                            }
                        }
                    }
                }
            }

        }catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ess_fragment_special_pay, container, false);

        recyclerView = view.findViewById(R.id.specialPay_recycler_view);
        emptyMessageView = view.findViewById(R.id.emptyMessage);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Cleared because buildSpecialPayItems only appends, so a recreated view would otherwise
        // list every row twice.
        listItems.clear();
        buildSpecialPayItems();
        recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter = new SpecialPayAdapter(getActivity(), listItems);
        recyclerView.setAdapter(adapter);

        // The touch listener comes from WarningsFragment and reports positions into listItems
        // through SpecialPayItemClickHandler.
        recyclerView.addOnItemTouchListener(new WarningsFragment.RecyclerItemClickListener(getContext(), recyclerView, new SpecialPayItemClickHandler(this)));
        // When nothing was built, the list is hidden and the message text depends on showAllDates.
        if (listItems.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyMessageView.setVisibility(View.VISIBLE);
            if (AdvanceTimecardFragment.showAllDates)
                emptyMessageView.setText(getResources().getText(R.string.R_1000000000599));
            else
                emptyMessageView.setText(getResources().getText(R.string.R_1000000000600));
        }
        return view;
    }


}
