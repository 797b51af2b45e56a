/*
 * Gives every position in a GridLayoutManager grid a span of one, so each item fills exactly one
 * column.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import androidx.recyclerview.widget.GridLayoutManager;

class SingleSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final ESSDatePickerFragment2 fragment;

    SingleSpanLookup(ESSDatePickerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
