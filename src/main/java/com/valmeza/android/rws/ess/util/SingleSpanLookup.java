/*
 * Span lookup that gives every position a span of 1, so each item fills exactly one grid column.
 */
package com.valmeza.android.rws.ess.util;

import androidx.recyclerview.widget.GridLayoutManager;

class SingleSpanLookup extends GridLayoutManager.SpanSizeLookup {

    final DateFieldPicker picker;

    SingleSpanLookup(DateFieldPicker dfp) {
        picker = dfp;
    }
    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
