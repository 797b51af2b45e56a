package com.valmeza.android.rws.ess.tablet.schedule;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.reflexisinc.reflexisess42.R;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Image target that shows the associate's profile picture, or a default image by gender
 */
class ProfileImageTarget extends BitmapImageViewTarget {
    /**
     * Adapter
     */
    final ESSShiftRequestFragment.ESSPreferenceAdapter adapter;
    /**
     * Holder
     */
    final ESSShiftRequestFragment.ESSPreferenceAdapter.MyViewHolder holder;
    /**
     * DAO
     */
    final ESSAssociateDetailsDAO dao;

    /**
     * Constructor
     *
     * @param adapter Adapter
     * @param view    View
     * @param holder  Holder
     * @param dao     DAO
     */
    ProfileImageTarget(ESSShiftRequestFragment.ESSPreferenceAdapter adapter, ImageView view,
                       ESSShiftRequestFragment.ESSPreferenceAdapter.MyViewHolder holder,
                       ESSAssociateDetailsDAO dao) {
        super(view);
        this.adapter = adapter;
        this.holder = holder;
        this.dao = dao;
    }

    /**
     * Shows the loaded bitmap as a circle, or a default image when no bitmap was loaded
     *
     * @param bitmap Bitmap
     */
    @Override
    protected void setResource(Bitmap bitmap) {
        // A null bitmap falls through to a default image chosen by gender code.
        if (bitmap != null) {
            // Clears the holder's previous image first, so a recycled row never shows the last
            // associate's picture while the new one is set.
            holder.mProfileImage.setImageDrawable(null);
            holder.mProfileImage.setImageResource(android.R.color.transparent);

            RoundedBitmapDrawable roundedBitmapDrawable =
                    RoundedBitmapDrawableFactory.create(adapter.fragment.context.getResources(), bitmap);
            // Makes the image a circle, cut from the bitmap's shorter side.
            roundedBitmapDrawable.setCircular(true);

            holder.mProfileImage.setImageDrawable(roundedBitmapDrawable);
        } else {
            // Codes match exactly and are case-sensitive: "m", "f" or a null code all get the
            // generic circular image.
            if ("M".equals(dao.getGenderCd())) {
                holder.mProfileImage.setImageResource(R.drawable.ess_default_profile_male);
            } else if ("F".equals(dao.getGenderCd())) {
                holder.mProfileImage.setImageResource(R.drawable.ess_default_profile_female);
            } else {
                holder.mProfileImage.setImageResource(R.drawable.ess_circular_image);
            }
        }
    }
}
