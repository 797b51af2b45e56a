/*
 * A Glide bitmap target that shows a loaded profile picture as a circular drawable in the request
 * screen's profilePic view, using that screen's resources for display density.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.reflexisinc.reflexisess42.R;

class CircularImageTarget extends BitmapImageViewTarget {
    final ESSMainOtherShiftRequest request;

    CircularImageTarget(ESSMainOtherShiftRequest request, ImageView profilePic) {
        super(profilePic);
        this.request = request;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        // A null bitmap falls back to the ess_circular_image resource; otherwise the view is
        // cleared to transparent before the rounded drawable is set.
        if (bitmap != null) {
            request.profilePic.setImageDrawable(null);
            request.profilePic.setImageResource(android.R.color.transparent);
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(request.getResources(), bitmap);
            drawable.setCircular(true);
            request.profilePic.setImageDrawable(drawable);
        } else request.profilePic.setImageResource(R.drawable.ess_circular_image);

    }
}
