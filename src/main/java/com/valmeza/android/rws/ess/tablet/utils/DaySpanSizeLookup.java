/*
 * Span rule for the date picker's calendar grid: positions 0, 8, 16 and so on take two columns,
 * and every other position takes one.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import androidx.recyclerview.widget.GridLayoutManager;

class DaySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  final ESSDatePickerFragment fragment;

  DaySpanSizeLookup(ESSDatePickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override public int getSpanSize(int position) {
    // Positions that are multiples of 8 span two columns.
    return ((position == 0) || (position % 8 == 0)) ? 2 : 1;
  }
}
