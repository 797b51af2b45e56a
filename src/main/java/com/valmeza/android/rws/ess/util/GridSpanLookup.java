/*
 * Gives every grid position a span of one column, so week headers and day cells each fill exactly
 * one slot.
 */
package com.valmeza.android.rws.ess.util;

import androidx.recyclerview.widget.GridLayoutManager;

class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    final DatePickerPopup owner;

    GridSpanLookup(DatePickerPopup owner) {
        super();
        this.owner = owner;

    }

    @Override
    public int getSpanSize(int position) {
        // Simplest case where the spanSize is always 1
        return 1;
    }
}
