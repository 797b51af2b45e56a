package com.valmeza.android.rws.ess.commons;

import com.valmeza.android.rws.ess.core.EssBaseFragment;

/**
 * Holds one string. getValue returns what setValue last stored, or null before any call.
 */
public class TextValueHolder  extends EssBaseFragment{
    private String value;

    public TextValueHolder() {
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
