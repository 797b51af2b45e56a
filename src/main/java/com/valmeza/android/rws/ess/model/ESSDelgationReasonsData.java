/*
 * Pairs a reason name with a selection flag and carries no JSON annotations. The flag starts
 * false, and nothing in the class ties one instance's selection to another's.
 */
package com.valmeza.android.rws.ess.model;

import java.io.Serializable;

public class ESSDelgationReasonsData implements Serializable{

    private boolean isSelected;
    private String reasonName;

    public String getReasonName()
    {
        return reasonName;
    }

    public boolean isSelected()
    {
        return isSelected;
    }

    public void setReasonName(String value)
    {
        this.reasonName = value;
    }

    public void setSelected(boolean value)
    {
        this.isSelected = value;
    }
}
