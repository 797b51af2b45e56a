/*
 * A vertical LinearLayoutManager that never scrolls vertically, so a RecyclerView using it lays
 * out its rows but ignores vertical drags.
 */
package com.valmeza.android.commons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ESSLayoutManager extends LinearLayoutManager {
    public ESSLayoutManager(Context context) {
        super(context);
    }

    public ESSLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
