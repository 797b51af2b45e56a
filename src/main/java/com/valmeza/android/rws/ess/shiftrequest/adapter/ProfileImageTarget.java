/*
 * Glide bitmap target that shows a loaded profile picture as a circle in a shift request row and
 * hides that row's progress bar. OtherShiftRequestAdapter creates one per image load and passes
 * itself, so the target can use its context for resources and its requestorInfo for the fallback
 * when no bitmap arrives.
 */
package com.valmeza.android.rws.ess.shiftrequest.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.reflexisinc.reflexisess42.R;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class ProfileImageTarget extends BitmapImageViewTarget {
    final OtherShiftRequestAdapter adapter;
    final ImageView imageView;
    final ProgressBar progressBar;

    ProfileImageTarget(OtherShiftRequestAdapter adapter, ImageView view, ImageView imageView, ProgressBar progressBar) {
        // In the adapter's call, the view given to Glide's base class and the imageView field are
        // the same ImageView.
        super(view);
        this.adapter = adapter;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        // A circular RoundedBitmapDrawable replaces the image after it is cleared to transparent.
        if (bitmap != null) {
            imageView.setImageDrawable(null);
            imageView.setImageResource(android.R.color.transparent);
            RoundedBitmapDrawable roundedBitmapDrawableFactory = RoundedBitmapDrawableFactory.create(adapter.context.getResources(), bitmap);
            roundedBitmapDrawableFactory.setCircular(true);
            imageView.setImageDrawable(roundedBitmapDrawableFactory);
            // The progress bar of this target's row.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        } else if ("M".equals(adapter.requestorInfo.getGenderCd())) {
            imageView.setImageResource(R.drawable.ess_default_profile_male);
        } else if ("F".equals(adapter.requestorInfo.getGenderCd())) {
            imageView.setImageResource(R.drawable.ess_default_profile_female);
        } else {
            imageView.setImageResource(R.drawable.ess_circular_image);
        }
    }
}
