/*
 * Paints a speech-bubble background: a white rounded rectangle with a triangular pointer on the
 * side facing an anchor view, drawn into a bitmap the size of the content view's measured size.
 * The pointer side depends on where the anchor's center falls relative to the content view. The
 * body is inset by the pointer length on that side, and the same amount is set as padding on the
 * content view. attachToDialog and attachToPopup defer this work to a global layout listener,
 * because the bitmap needs measured sizes and screen positions. dimBackground adds a light dim
 * behind a popup that is showing.
 */
package app.res;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.reflexisinc.reflexisess42.R;

public class BubbleBackground {


    /**
     * Must run after layout: if the measured width or height is zero, Bitmap.createBitmap throws
     * IllegalArgumentException. The anchor's center is moved into the content view's coordinates
     * by subtracting the content view's on-screen origin.
     */
    public static Drawable createBubbleDrawable(View anchor, View contentView, Context context) {
        // Opaque white fill used for every shape drawn below, so the body and the pointer merge
        // into one shape.
        Paint fillBlackPaint = new Paint();
        fillBlackPaint.setColor(0xFFFFFFFF);
        fillBlackPaint.setStyle(Paint.Style.FILL);

        Paint fillWHitePaint = new Paint();
        fillWHitePaint.setColor(0xFFFF0000);
        fillWHitePaint.setStyle(Paint.Style.FILL);

        int scWidth = contentView.getMeasuredWidth();
        int scHeight = contentView.getMeasuredHeight();

        //get center of the 'anchor' view
        int coordinates[] = new int[2];
        anchor.getLocationOnScreen(coordinates);
        coordinates[0] += anchor.getMeasuredWidth() / 2;
        coordinates[1] += anchor.getMeasuredHeight() / 2;

        // get location of the 'background' view
        int[] bgCoordinates = new int[2];
        contentView.getLocationOnScreen(bgCoordinates);

        // get coordinates of the 'anchor' view in terms of 'background'
        coordinates[0] -= bgCoordinates[0];
        coordinates[1] -= bgCoordinates[1];

        //size of the triangle pointing to the 'anchor' view
        int bubleMargin = (int) context.getResources().getDimension(R.dimen.rui_margin);

        int roundRadius = (int) context.getResources().getDimension(R.dimen.ess_radio_button_conner_radius);

        // ARGB_4444 keeps an alpha channel, so pixels outside the drawn shapes stay transparent
        // around the rounded corners and the pointer.
        Bitmap result = Bitmap.createBitmap(scWidth, scHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(result);

        Path trianglePath = new Path();
        // Inset of the body on each side: only the side that gets the pointer becomes bubleMargin,
        // and the rest stay 0.
        float lT = 0;
        float rT = 0;
        float tT = 0;
        float bT = 0;


        // The horizontal test wins. A center left or right of the content gets a side pointer;
        // otherwise only y decides, so a center inside the content also gets a top pointer.
        // Example: with scWidth 300 and center x 350, the pointer goes on the right, with its apex
        // at x 300 and its base at x 300 - bubleMargin - 1.
        if (coordinates[0] > scWidth || coordinates[0] < 0) {
            //left or right border
            if (coordinates[0] > scWidth) { //right border
                trianglePath.moveTo(scWidth, coordinates[1]);
                // The base sits one pixel inside the body's edge at scWidth - bubleMargin, so the
                // triangle overlaps the body with no seam.
                trianglePath.lineTo(scWidth - bubleMargin - 1, coordinates[1] + bubleMargin);
                trianglePath.lineTo(scWidth - bubleMargin - 1, coordinates[1] - bubleMargin);
                trianglePath.lineTo(scWidth, coordinates[1]);
                rT = bubleMargin;
            } else { //left border
                trianglePath.moveTo(0, coordinates[1]);
                trianglePath.lineTo(bubleMargin + 1, coordinates[1] + bubleMargin);
                trianglePath.lineTo(bubleMargin + 1, coordinates[1] - bubleMargin);
                trianglePath.lineTo(0, coordinates[1]);
                lT = bubleMargin;
            }
        } else {//top or bottom border
            if (coordinates[1] > scHeight) { //bottom border
                trianglePath.moveTo(coordinates[0], scHeight);
                trianglePath.lineTo(coordinates[0] + bubleMargin, scHeight - bubleMargin - 1);
                trianglePath.lineTo(coordinates[0] - bubleMargin, scHeight - bubleMargin - 1);
                trianglePath.lineTo(coordinates[0], scHeight);
                bT = bubleMargin;
            } else { //top border
                trianglePath.moveTo(coordinates[0], 0);
                trianglePath.lineTo(coordinates[0] + bubleMargin, bubleMargin + 1);
                trianglePath.lineTo(coordinates[0] - bubleMargin, bubleMargin + 1);
                trianglePath.lineTo(coordinates[0], 0);
                tT = bubleMargin;
            }
        }

        // central rectangle
        canvas.drawRect(lT + roundRadius, tT, scWidth - rT - roundRadius, scHeight - bT, fillBlackPaint);
        // full-width rectangle between the corners
        canvas.drawRect(lT, tT + roundRadius, scWidth - rT, scHeight - bT - roundRadius, fillBlackPaint);
        // four corners
        canvas.drawCircle(lT + roundRadius, tT + roundRadius, roundRadius, fillBlackPaint);
        // The two rectangles and the four circles of roundRadius together form a rounded
        // rectangle. Example: with lT 0, rT 16, roundRadius 8 and scWidth 300, the circles center
        // at x 8 and x 276, matching the ends of the narrower rectangle.
        canvas.drawCircle(lT + roundRadius, scHeight - bT - roundRadius, roundRadius, fillBlackPaint);
        canvas.drawCircle(scWidth - rT - roundRadius, tT + roundRadius, roundRadius, fillBlackPaint);
        canvas.drawCircle(scWidth - rT - roundRadius, scHeight - bT - roundRadius, roundRadius, fillBlackPaint);

        //set padding for text:
        contentView.setPadding((int) lT, (int) tT, (int) rT, (int) bT);

        //draw triangle hiding base
        canvas.drawPath(trianglePath, fillBlackPaint);

        // Passing the context's resources gives the drawable the display density for scaling.
        return new BitmapDrawable(context.getResources(), result);
    }

    /**
     * Registers the listener only while the anchor's tree observer is alive. Once added, it fires
     * on each global layout pass of that tree and rebuilds the background each time.
     */
    public static void attachToDialog(final Dialog dialog, final View anchorView, final View contentView, final Context context) {
        ViewTreeObserver observer = anchorView.getViewTreeObserver();

        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(
                    new DialogBackgroundLayoutListener(dialog, contentView, anchorView, context));
        }


    }

    /**
     * Same deferral as attachToDialog, but the listener sets a view background and dims behind the
     * popup.
     */
    public static void attachToPopup(final PopupWindow popupWindow, final View anchorView, final View contentView, final Context context) {
        ViewTreeObserver observer = anchorView.getViewTreeObserver();

        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(
                    new PopupBackgroundLayoutListener(anchorView, contentView, context, popupWindow));
        }
    }


    /**
     * The popup must be showing: only then does its root view carry WindowManager.LayoutParams,
     * and updateViewLayout applies the added flag to the live window. dimAmount runs from 0 to 1,
     * so 0.075 gives a faint dim.
     */
    public static void dimBackground(PopupWindow popupWindow) {
        View container = popupWindow.getContentView().getRootView();
        WindowManager windowManager = (WindowManager) popupWindow.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.075f;
        windowManager.updateViewLayout(container, p);
    }


}
