/*
 * Edit text that styles itself through ViewStyler from its XML attributes and then switches to the
 * Arial face from the fonts/arial.ttf asset. When built in code without attributes, only the font
 * step runs.
 */
package com.valmeza.android.rws.ess.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {
    public MyEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        ViewStyler.getInstance().applyStyle(context, this, attributeSet);
        applyFont();
    }

    private void applyFont() {
        // In the layout editor isInEditMode is true, so the asset font is not loaded and the
        // preview shows the default face.
        if (!isInEditMode())
            this.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/arial.ttf"));
    }

    public MyEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewStyler.getInstance().applyStyle(context, this, attributeSet);
        applyFont();
    }

    public MyEditText(Context context) {
        super(context);
        applyFont();
    }
}
