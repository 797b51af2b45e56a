/*
 * Tells HeaderItemDecoration where date headers go in the raw punches list and how to draw them. A
 * header starts at row 0 and wherever a row's punch date differs from the row before. The title is
 * the raw date, and the bound header view shows it formatted. Positions index the fragment's
 * rawPunches list directly, so they must match the adapter's rows.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;
import android.widget.TextView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.HeaderItemDecoration;
import com.valmeza.android.rws.ess.model.ESSTmcardRawPunches;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class RawPunchesHeaderCallbacks implements HeaderItemDecoration.HeaderCallbacks {
    final ESSRawPunchesFragment fragment;

    RawPunchesHeaderCallbacks(ESSRawPunchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean isHeaderPosition(int position) {
        // Dates are compared as strings. For rows dated X, X, Y, headers appear at positions 0 and
        // 2, so one header per day needs the list sorted by date.
        return position == 0 || !String.valueOf((
                this.fragment.rawPunches.get(position)).getPunchDate())
                .equals(String.valueOf((
                        this.fragment.rawPunches.get(position - 1)).getPunchDate()));
    }

    @Override
    public final CharSequence getHeaderTitle(int holderPosition) {
        // Returns the unformatted yyyyMMdd digits, unlike bindHeader, which formats them.
        return String.valueOf(this.fragment.rawPunches.get(holderPosition).getPunchDate());
    }

    @Override
    public final void bindHeader(View headerView, int position) {
        try {
            ESSTmcardRawPunches punches = this.fragment.rawPunches.get(position);
            TextView textView = headerView.findViewById(R.id.TV_sch_day);
            Date originRawDate = null;

            try {
                // If parsing fails, originRawDate stays null, the format call below throws, and
                // the outer catch logs it and leaves the header text unchanged.
                originRawDate = (new SimpleDateFormat("yyyyMMdd", Locale.US)).parse(String.valueOf(punches.getPunchDate()));
            } catch (ParseException e) {
                AppLog.error(ESSRawPunchesFragment.logTag, e);
            }

            // Formats with the app's weekday-month-day pattern in the device's default locale.
            textView.setText(String.valueOf((new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault())).format(originRawDate)));
        } catch (Exception e) {
            AppLog.error(ESSRawPunchesFragment.logTag, e);
        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.ess_raw_punch_hdr;
    }
}
