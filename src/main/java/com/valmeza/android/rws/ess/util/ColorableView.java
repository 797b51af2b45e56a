package com.valmeza.android.rws.ess.util;

/**
 * A view that ViewStyler tints through its own color instead of a color filter.
 */
public interface ColorableView {
    void setColor(int color);
}
