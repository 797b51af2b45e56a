/*
 * Text view that takes its typeface from the shared Arial fonts on ESSApplication, using bold only
 * when the XML textStyle is bold, and then applies ViewStyler to the XML attributes. Measurement
 * that throws ArrayIndexOutOfBoundsException is retried once with the text reduced to a plain
 * string.
 */
package com.valmeza.android.rws.ess.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.CommonConstants;
import com.valmeza.android.rws.ess.core.ESSApplication;

public class MyTextView extends AppCompatTextView {
    private static final String logTag = "$" + CommonUtils.class.getSimpleName() + "$";


    public MyTextView(Context context) {
        super(context);

        applyDefaultFont();
    }

    /**
     * Exceptions are logged, so a font problem does not stop the view from being built.
     */
    public void applyDefaultFont() {
        try {
            this.setTypeface(ESSApplication.arialFont);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {

        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (ArrayIndexOutOfBoundsException e) {
            // The retry measures the same characters without spans, since toString drops them; an
            // exception from the second attempt propagates.
            CharSequence value = getText();

            this.setText(value.toString());
            super.onMeasure(widthMeasureSpec,
                    heightMeasureSpec);
        }
    }

    public void setCustomFont(AttributeSet attrs) {
        try {
            // A textStyle of bold|italic reads as 3, which is not Typeface.BOLD (1), so it gets
            // the regular face. Null attrs throws and is logged, leaving the font unchanged.
            int textStyle = attrs.getAttributeIntValue(CommonConstants.ANDROID_NAMESPACE, "textStyle", Typeface.NORMAL);
            Typeface typeface = typefaceForStyle(textStyle);

            this.setTypeface(typeface);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    public MyTextView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        setCustomFont(attrs);
        ViewStyler.getInstance().applyStyle(ctx, this, attrs);
    }

    public Typeface typefaceForStyle(int style) {
        switch (style) {
            case Typeface.BOLD:
                return ESSApplication.arialBoldFont;
            default:
                return ESSApplication.arialFont;
        }
    }

    public MyTextView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        setCustomFont(attrs);
        ViewStyler.getInstance().applyStyle(ctx, this, attrs);
    }

}
