/*
 * Image button that, when inflated with attributes, hands them to ViewStyler after the platform
 * constructor has run. The code-only constructor has no attribute set and does no styling.
 */
package com.valmeza.android.rws.ess.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class ESSImageButton extends AppCompatImageButton {
    public ESSImageButton(Context context) {
        super(context);
    }

    public ESSImageButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewStyler.getInstance().applyStyle(context, this, attributeSet);
    }

    public ESSImageButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ViewStyler.getInstance().applyStyle(context, this, attributeSet);
    }
}
