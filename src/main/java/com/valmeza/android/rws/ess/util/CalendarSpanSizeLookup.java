/*
 * Gives every grid position a span of one column, so each item fills a single cell.
 */
package com.valmeza.android.rws.ess.util;

import androidx.recyclerview.widget.GridLayoutManager;

class CalendarSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	final TimecardDatePickerPopup host;
	CalendarSpanSizeLookup(TimecardDatePickerPopup host) {
		this.host = host;
	}

	@Override
	public int getSpanSize(int position) {
		return 1;
	}
}
