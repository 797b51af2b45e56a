/*
 * An abstract fragment base that adds one string value which callers can set and read; the value
 * starts as null.
 */
package com.valmeza.android.rws.ess.core;

public abstract class EssValueFragment extends EssBaseFragment {
    private String value;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
