/*
 * Draws a set of Graphic objects over a camera preview, and works out the scale factors from
 * preview pixels to canvas pixels on each draw. A single lock guards the graphic set and the
 * preview info, so setCameraInfo and clear can run on any thread while onDraw reads them on the UI
 * thread.
 */
package com.valmeza.android.reflexisui.qrscanner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class GraphicOverlay extends View{
    private final Object mLock = new Object();
    private int previewWidth;
    private float widthScaleFactor =1.0f;
    private int previewHeight;
    private float heightScaleFactor =1.0f;
    private int cameraFacing = 1;
    private Set<Graphic> graphics = new HashSet<>();
    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context,attrs);
    }
    public static abstract  class Graphic{
        public abstract void draw(Canvas canvas);
    }

    public void clear(){
        synchronized (mLock){
            graphics.clear();
        }
        // postInvalidate, unlike invalidate, may be called off the UI thread, so camera callbacks
        // can clear the overlay.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (mLock){
            // A zero size is skipped to avoid dividing by zero; a 1080-wide canvas over a 720-wide
            // preview gives a width factor of 1.5.
            if(previewWidth!=0&&previewHeight!=0){
                widthScaleFactor = (float)canvas.getWidth()/(float)previewWidth;
                heightScaleFactor = (float)canvas.getHeight()/(float)previewHeight;
            }
            for (Graphic graphic:graphics){
                graphic.draw(canvas);
            }
        }
    }

    public void setCameraInfo(int previewWidth,int previewHeight,int facing){
        synchronized (mLock){
            this.previewWidth = previewWidth;
            this.previewHeight=previewHeight;
            this.cameraFacing = facing;
        }
        postInvalidate();
    }
}
