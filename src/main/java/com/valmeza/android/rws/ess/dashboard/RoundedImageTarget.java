/*
 * Glide target that shows a loaded bitmap as a circular drawable. Glide hands the decoded bitmap
 * to setResource, which clears the view and sets a RoundedBitmapDrawable built with the activity's
 * resources. A null bitmap leaves the view unchanged. The drawable goes to the imageView argument,
 * which can be a different view from the one given to the superclass.
 */
package com.valmeza.android.rws.ess.dashboard;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class RoundedImageTarget extends BitmapImageViewTarget {

     final ESSSliderActivity activity;
    final  ImageView imageView;

    RoundedImageTarget(ESSSliderActivity essSliderActivity, ImageView targetView, ImageView imageView) {
        super(targetView);
        activity = essSliderActivity;
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageDrawable(null);
            imageView.setImageResource(android.R.color.transparent);
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(activity.getResources(), bitmap);
            roundedBitmapDrawable.setCircular(true);
            imageView.setImageDrawable(roundedBitmapDrawable);
        }
    }
}
