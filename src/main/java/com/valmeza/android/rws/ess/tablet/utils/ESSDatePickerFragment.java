/*
 * Shows a frameless, transparent dialog with seven localized weekday headers above a calendar
 * RecyclerView laid out on a nine-span grid. onCreateView inflates the layout, binds the headers,
 * positions the window, restores any saved date, then builds the calendar and labels the headers.
 * The selected date survives recreation as a yyyyMMdd string under SEL_DATE, written in
 * onSaveInstanceState and parsed back in onCreateView.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ESSDatePickerFragment extends DialogFragment {
    /**
     * The class name between dollar signs, e.g. $ESSDatePickerFragment$.
     */
    private static final String LOG_TAG = "$" + ESSDatePickerFragment.class.getSimpleName() + "$";

    /**
     * Filled by ButterKnife.bind in onCreateView through the ViewBinder, so all seven are null
     * until that call.
     */
    @Bind(R.id.tvDayFirst)
    TextView mDayFirstTV;
    @Bind(R.id.tvDaySecond)
    TextView mDaySecondTV;
    @Bind(R.id.tvDayThird)
    TextView mDayThirdTV;
    @Bind(R.id.tvDayFourth)
    TextView mDayForthTV;
    @Bind(R.id.tvDayFifth)
    TextView mDayFifthTV;
    @Bind(R.id.tvDaySixth)
    TextView mDaySixthTV;
    @Bind(R.id.tvDaySeven)
    TextView mDaySevenTV;

    private GregorianCalendar calendar;
    /**
     * Assigned only from saved state in this class; while it is null, nothing is saved and nothing
     * is restored.
     */
    private Date selectedDate;
    private View rootView;
    private RecyclerView calendarRecyclerView;

    private void setupCalendar() {
        calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        // The calendar starts at the selected date when one is known, otherwise at today.
        if (selectedDate != null) {
            calendar.setTime(selectedDate);
        }

        // set recyclerview
        calendarRecyclerView = rootView.findViewById(R.id.cal_recycler_view);
        // Nine spans per row, with DaySpanSizeLookup given this fragment to decide each item's
        // span.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 9);
        manager.setSpanSizeLookup(new DaySpanSizeLookup(this));
        calendarRecyclerView.setLayoutManager(manager);

    }

    /**
     * Drops the title and dimming and pins the window 10 px right and 110 px down from the
     * top-start corner; it runs from onCreateView, before the fragment's view is placed in the
     * dialog, as requestWindowFeature requires.
     */
    private void configureWindow() {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
        wmlp.gravity = Gravity.TOP | Gravity.START;
        wmlp.x = 10;   // x position
        wmlp.y = 110;   // y position
        getDialog().getWindow().setAttributes(wmlp);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog draws no frame of its own; the inflated layout supplies all visuals.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.datepicker_fragment, container, false);
        ButterKnife.bind(this, rootView);
        configureWindow();

        if (savedInstanceState != null) {
            String selDate = savedInstanceState.getString("SEL_DATE");
            try {
                // The "" + turns a missing key into the text null, which fails to parse, is
                // logged, and leaves selectedDate null.
                selectedDate = (new SimpleDateFormat("yyyyMMdd", Locale.US)).parse("" + selDate);
            } catch (ParseException e) {
                AppLog.error(LOG_TAG, e);
            }
        }

        // Must follow the restore so the calendar starts on the saved date.
        setupCalendar();

        // day labels
        String[] dayLabels = DateTimeUtils.getWeekDayNames(getActivity());
        mDayFirstTV.setText(dayLabels[0]);
        mDaySecondTV.setText(dayLabels[1]);
        mDayThirdTV.setText(dayLabels[2]);
        mDayForthTV.setText(dayLabels[3]);
        mDayFifthTV.setText(dayLabels[4]);
        mDaySixthTV.setText(dayLabels[5]);
        mDaySevenTV.setText(dayLabels[6]);

        setRetainInstance(true);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectedDate != null) {
            SimpleDateFormat parser = new SimpleDateFormat("yyyyMMdd", Locale.US);
            outState.putString("SEL_DATE", parser.format(selectedDate));
        }
    }
}
