/*
 * Linear layout that runs ViewStyler over the attributes it is inflated with, after the base
 * constructor. The context-only constructor has no attributes to style, so it leaves the layout as
 * the platform built it.
 */
package com.valmeza.android.rws.ess.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ESSLinearLayout extends LinearLayout {
    public ESSLinearLayout(Context context) {
        super(context);
    }

    public ESSLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewStyler.getInstance().applyStyle(context, this, attrs);
    }

    public ESSLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewStyler.getInstance().applyStyle(context, this, attrs);
    }
}
