/*
 * Button that runs ViewStyler over its XML attributes and then loads the Arial face from the
 * fonts/arial.ttf asset. The code-only constructor has no attributes, so it skips styling but
 * still sets the font.
 */
package com.valmeza.android.rws.ess.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class MyButton extends AppCompatButton {
    public MyButton(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        ViewStyler.getInstance().applyStyle(context, this, attributeSet);
        applyFont();
    }

    private void applyFont() {

        // Skipped in the layout editor, where isInEditMode is true, so previews keep the default
        // face.
        if (!isInEditMode())
            this.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/arial.ttf"));
    }

    public MyButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewStyler.getInstance().applyStyle(context, this, attributeSet);
        applyFont();
    }

    public MyButton(Context context) {
        super(context);
        applyFont();
    }
}
