/*
 * Hosts a full-size SurfaceView and starts a CameraSource on it, but only when a start has been
 * requested and the drawing surface exists. The surface callback records whether the surface
 * exists, and both surfaceCreated and onLayout call startIfReady, so whichever of the two comes
 * last does the start. After starting, it tells the GraphicOverlay the preview size, turned to
 * match the screen orientation, and empties the overlay so no graphics from an earlier session
 * stay on screen.
 */
package com.valmeza.android.reflexisui.qrscanner;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

public class CameraSourcePreview extends ViewGroup{
    private Context mContext;
    private SurfaceView mSurfaceView;
    /**
     * Set only by surface lifecycle and startIfReady; together with mSurfaceAvailable it decides
     * whether the camera may start.
     */
    private boolean mStartRequested;
    private boolean mSurfaceAvailable;
    private CameraSource mCameraSource;
    private GraphicOverlay mOverlay;
    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
        mStartRequested=false;
        mSurfaceAvailable = false;
        mSurfaceView = new SurfaceView(context);
        // Registering the callback before the view is attached ensures surfaceCreated and
        // surfaceDestroyed keep mSurfaceAvailable in step with the real surface.
        mSurfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(mSurfaceView);
    }

    /**
     * Does nothing unless both flags are true, so the repeated calls from onLayout and
     * surfaceCreated are harmless; an IOException from start is passed to the caller, which logs
     * it.
     */
    private void startIfReady()throws IOException {
        if(mStartRequested&&mSurfaceAvailable){
            mCameraSource.start(mSurfaceView.getHolder());
            if(mOverlay!=null){
                Size size = mCameraSource.getPreviewSize();
                // The camera reports its size in sensor terms, so the shorter and longer sides are
                // taken first; a 1280x720 preview becomes 720x1280 for the overlay in portrait and
                // stays 1280x720 in landscape.
                int min = Math.min(size.getWidth(),size.getHeight());
                int max = Math.max(size.getWidth(),size.getHeight());
                if(isPortraitMode()){
                    //swapping width and height for portrait
                    //width is based on minumum size, height is based on max size
                    mOverlay.setCameraInfo(min,max,mCameraSource.getCameraFacing());
                }else{
                    mOverlay.setCameraInfo(max,min,mCameraSource.getCameraFacing());
                }
                mOverlay.clear();
            }
            // Clearing the request after a successful start keeps later layouts from starting the
            // camera a second time.
            mStartRequested=false;
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback{
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            // The flag must be set before startIfReady, since that method checks it.
            mSurfaceAvailable = true;
            try {
                startIfReady();
            } catch (IOException e) {
                Log.e("CameraSourcePreview", "Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // Marks the surface gone so a later start waits for a new surfaceCreated.
            mSurfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height){

        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom){
        if(mCameraSource!=null){
            Size size = mCameraSource.getPreviewSize();
            if(size!=null){
                size.getWidth();
                size.getHeight();
            }
        }
        isPortraitMode();
        final  int layoutWidth = right - left;
        final int layoutHeight = bottom-top;

        // Every child, including the SurfaceView, is stretched to the whole bounds of this view,
        // with no aspect-ratio fitting.
        for(int i=0;i<getChildCount();++i) {
            getChildAt(i).layout(0, 0, layoutWidth, layoutHeight);
        }
        // Layout is a second chance to start, covering the case where the surface already existed
        // when the start was requested.
        try {
            startIfReady();
        } catch (IOException e) {
            Log.e("CameraSourcePreview", "Could not start camera source.", e);
        }
    }
    /**
     * Any orientation other than portrait, including undefined, is treated as landscape.
     */
    private boolean isPortraitMode(){
        int orientation = mContext.getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            return false;
        }
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            return true;
        }
        Log.d("CameraSourcePreview","isPortraitMode returning false by default");
        return false;
    }
}
