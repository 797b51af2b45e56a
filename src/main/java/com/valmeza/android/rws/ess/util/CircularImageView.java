/*
 * Image view that paints its drawable as a circle inside a ring drawn in the border colour.
 * onMeasure records the content size inside the border. onDraw reloads the drawable as a bitmap,
 * stretches it to the canvas and paints it through a shader, so only the inner circle shows. The
 * border is a larger filled circle drawn first, underneath the image. The setters change the
 * border paint or width and ask for a redraw.
 */
package com.valmeza.android.rws.ess.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.valmeza.android.rws.ess.views.ESSImageView;

public class CircularImageView extends ESSImageView {
    private Bitmap bitmap;
    private Paint bitmapPaint;
    private BitmapShader bitmapShader;
    private Paint borderPaint;
    /**
     * Border thickness in pixels, subtracted twice from each measured side.
     */
    private int borderWidth = 4;
    /**
     * Set in onMeasure; onDraw takes both centre coordinates from contentWidth.
     */
    private int contentHeight;
    private int contentWidth;

    public CircularImageView(Context context) {
        super(context);
        initPaints();
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Re-read on every draw so a newly set drawable is picked up. A null drawable keeps the
     * previous bitmap, and a drawable that is not a BitmapDrawable is drawn into a bitmap of the
     * view's size.
     */
    private void loadBitmap() {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            this.bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable != null) {
            this.bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(new Canvas(this.bitmap));
        }
    }

    @SuppressLint({"NewApi"})
    private void initPaints() {
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.borderPaint = new Paint();
        // Default ring colour, applied through the setter once borderPaint exists.
        setBorderColor(-7829368);
        this.borderPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        loadBitmap();
        if (this.bitmap != null) {
            // A scaled copy and a new shader are built on every draw; false turns off bilinear
            // filtering, and CLAMP repeats the edge pixels beyond the bitmap.
            this.bitmapShader = new BitmapShader(Bitmap.createScaledBitmap(this.bitmap, canvas.getWidth(), canvas.getHeight(), false), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.bitmapPaint.setShader(this.bitmapShader);
            // For example, a width of 100 with border 4 gives contentWidth 92 and circleCenter 46,
            // so the centre is (50, 50), the ring radius is 46 and the image radius is 42, leaving
            // a visible ring exactly borderWidth wide.
            int circleCenter = this.contentWidth / 2;
            // Drawn first so that the image circle covers everything except the outer ring.
            canvas.drawCircle((float) (this.borderWidth + circleCenter), (float) (this.borderWidth + circleCenter), (((float) (this.borderWidth + circleCenter)) - ((float) 4)) - 0.0f, this.borderPaint);
            canvas.drawCircle((float) (this.borderWidth + circleCenter), (float) (this.borderWidth + circleCenter), ((float) circleCenter) - ((float) 4), this.bitmapPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec, widthMeasureSpec);
        // Content size excludes the border on both sides.
        this.contentWidth = width - (this.borderWidth * 2);
        this.contentHeight = height - (this.borderWidth * 2);
        setMeasuredDimension(width, height);
    }

    public void setBorderColor(int borderColor) {
        // The colour is skipped while borderPaint is not yet created, but invalidate still runs.
        if (this.borderPaint != null) {
            this.borderPaint.setColor(borderColor);
        }
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        // This only invalidates, so contentWidth keeps the old border until the next measure pass.
        this.borderWidth = borderWidth;
        invalidate();
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Only an exact spec (MeasureSpec.EXACTLY) is honoured as given. Otherwise the drawable's
        // width with the border on both sides, within an at-most limit; 0 without a drawable.
        if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        }
        return resolveSize(getDrawable() != null ? getDrawable().getIntrinsicWidth() + (this.borderWidth * 2) : 0, measureSpec);
    }

    private int measureHeight(int measureSpecHeight, int measureSpecWidth) {
        int specMode = MeasureSpec.getMode(measureSpecHeight);
        int specSize = MeasureSpec.getSize(measureSpecHeight);
        // Same rule as measureWidth, but it uses the drawable's intrinsic height.
        if (specMode != MeasureSpec.EXACTLY) {
            specSize = resolveSize(getDrawable() != null ? getDrawable().getIntrinsicHeight() + (this.borderWidth * 2) : 0, measureSpecHeight);
        }
        // Two pixels are always added, so an exact 100 becomes 102, which also raises
        // contentHeight by 2.
        return specSize + 2;
    }
}
