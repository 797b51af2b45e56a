/*
 * Glide target that shows the loaded bitmap in the fragment's profile image view as a circular
 * drawable and marks that an image is now present. Nothing happens when the fragment has lost its
 * activity or the bitmap is null.
 */
package com.valmeza.android.rws.ess.profile;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class ProfileImageTarget extends BitmapImageViewTarget {
    final ProfileFragment fragment;
    ProfileImageTarget(ProfileFragment fragment, ImageView imageView) {
        super(imageView);
        this.fragment=fragment;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        if (fragment.getActivity() != null && bitmap != null) {
            // The view is cleared first, so no previous drawable shows beneath the new one.
            fragment.profileImageView.setImageDrawable(null);
            fragment.profileImageView.setImageResource(android.R.color.transparent);

            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(fragment.getActivity().getResources(), bitmap);
            drawable.setCircular(true);
            fragment.profileImageView.setImageDrawable(drawable);
            // Set only after a successful bind; a skipped load leaves the flag as it was.
            fragment.hasLocalImage=true;
        }
    }
}
