/*
 * Glide target that draws a loaded profile bitmap as a circle in a response row's image view, and
 * falls back to a gender-based default image when no bitmap arrives.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.reflexisinc.reflexisess42.R;

class ProfileImageTarget extends BitmapImageViewTarget {
    final OtherResponseFragment.ResponseAdapter adapter;
    final ImageView imageView;
    final ESSAssociateDetailsDAO associate;

    /**
     * The adapter supplies the context whose resources build the drawable. view goes to Glide's
     * base target while imageView receives the drawing; the adapter passes the same ImageView for
     * both.
     */
    ProfileImageTarget(OtherResponseFragment.ResponseAdapter adapter, ImageView view, ImageView imageView, ESSAssociateDetailsDAO associate) {
        super(view);
        this.adapter = adapter;
        this.imageView = imageView;
        this.associate = associate;
    }

    @Override
    protected void setResource(Bitmap resource) {
        if (resource != null) {

            // Clearing the drawable and setting a transparent color first removes any previous
            // image before the circular one is set.
            imageView.setImageDrawable(null);
            imageView.setImageResource(android.R.color.transparent);
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(adapter.context.getResources(), resource);
            roundedBitmapDrawable.setCircular(true);
            imageView.setImageDrawable(roundedBitmapDrawable);

        } else if ("M".equals(associate.getGenderCd())) {
            imageView.setImageResource(R.drawable.ess_default_profile_male);
        } else if ("F".equals(associate.getGenderCd())) {
            imageView.setImageResource(R.drawable.ess_default_profile_female);
        } else {
            imageView.setImageResource(R.drawable.ess_circular_image);
        }
    }
}
