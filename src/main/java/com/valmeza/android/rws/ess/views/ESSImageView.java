/*
 * Image view that passes its XML attributes to ViewStyler once the base constructor has finished.
 * Views created in code through the single-argument constructor get no attribute set and no
 * styling.
 */
package com.valmeza.android.rws.ess.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ESSImageView extends AppCompatImageView {
    public ESSImageView(Context context) {
        super(context);
    }

    public ESSImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewStyler.getInstance().applyStyle(context, this, attributeSet);
    }

    public ESSImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ViewStyler.getInstance().applyStyle(context, this, attributeSet);
    }
}
