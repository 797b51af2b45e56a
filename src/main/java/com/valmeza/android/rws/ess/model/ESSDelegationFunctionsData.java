/*
 * Pairs a function name with a selection flag and carries no JSON annotations. The flag starts
 * false until setSelected is called, and nothing here limits how many instances are selected.
 */
package com.valmeza.android.rws.ess.model;

import java.io.Serializable;

public class ESSDelegationFunctionsData implements Serializable {

    private String functionName;
    private boolean isSelected;

    public String getFunctionName()
    {
        return functionName;
    }

    public boolean isSelected()
    {
        return isSelected;
    }

    public void setFunctionName(String value)
    {
        this.functionName = value;
    }

    public void setSelected(boolean value)
    {
        this.isSelected = value;
    }
}
