/*
 * Groups the audit list under sticky date headers for StickyHeaderDecoration. Each item's key is
 * its segmentDateN, or its segmentDateP when that is zero, an integer written as yyyyMMdd digits.
 * A row starts a new header when it is first or its key differs from the same field of the row
 * above. bindHeader parses the key with the fixed yyyyMMdd format and formats it with the app's
 * weekday-month-day pattern in the device locale. Items with both keys zero never start a header.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.view.View;
import android.widget.TextView;

import com.valmeza.android.commons.StickyHeaderDecoration;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.timecard.model.ChangeAudit;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

class StickyHeaderAdapter implements StickyHeaderDecoration.StickyHeaderAdapter {
    final AuditListFragment fragment;
    /**
     * Items are cast to ChangeAudit on each use, so the list must hold only ChangeAudit objects.
     */
    final List items;

    StickyHeaderAdapter(AuditListFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
        displayFormat = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
        // Locale.US keeps the digit-only key parsing independent of the device locale.
        dateKeyFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    }

    SimpleDateFormat displayFormat;
    SimpleDateFormat dateKeyFormat;

    @Override
    public int getHeaderLayoutId() {
        return R.layout.ess_sticky_header;
    }

    @Override
    public boolean isHeaderPosition(int position) {
        if (((ChangeAudit) items.get(position)).getSegmentDateN() != 0) {
            // Example: keys A, A, B at rows 0 to 2 give headers at rows 0 and 2.
            return (position == 0 || ((ChangeAudit) items.get(position)).getSegmentDateN() != ((ChangeAudit) items.get(position - 1)).getSegmentDateN());
        } else if (((ChangeAudit) items.get(position)).getSegmentDateP() != 0) {
            return (position == 0 || ((ChangeAudit) items.get(position)).getSegmentDateP() != ((ChangeAudit) items.get(position - 1)).getSegmentDateP());
        } else {
            return false;
        }
    }

    @Override
    public CharSequence getHeaderText(int position) {
        if (((ChangeAudit) items.get(position)).getSegmentDateN() != 0) {
            return String.valueOf(((ChangeAudit) items.get(position)).getSegmentDateN());
        } else if (((ChangeAudit) items.get(position)).getSegmentDateP() != 0) {
            return String.valueOf(((ChangeAudit) items.get(position)).getSegmentDateP());
        } else {
            return "";
        }
    }

    @Override
    public void bindHeader(View header, int position) {
        try {
            TextView tvDate = header.findViewById(R.id.tvStickyHeader1);
            ChangeAudit audits = (ChangeAudit) items.get(position);
            if (((ChangeAudit) items.get(position)).getSegmentDateN() != 0) {
                tvDate.setText(displayFormat.format(dateKeyFormat.parse(String.valueOf(audits.getSegmentDateN()))));
            } else if (((ChangeAudit) items.get(position)).getSegmentDateP() != 0) {
                tvDate.setText(displayFormat.format(dateKeyFormat.parse(String.valueOf(audits.getSegmentDateP()))));
            }
        } catch (ParseException e) {
            // An unparsable key is only logged, and the header keeps whatever text it already had.
            AppLog.error(AuditListFragment.logTag, e);
        }
    }
}
