/*
 * A Glide bitmap target for one profile row. When the bitmap loads, it is shown cropped to a
 * circle. When loading fails, a female or male default picture is chosen by gender code. If the
 * gender code is blank, the view keeps whatever Glide's failure handling put there.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.EssProfileDetails;
import com.reflexisinc.reflexisess42.R;

class ProfileImageTarget extends BitmapImageViewTarget {

    ProfileImageTarget (ProfileListAdapter outerAdapter, ImageView target, ProfileListAdapter.ViewHolder holder, EssProfileDetails profileDetails) {
        super ( target);
        this.outerAdapter = outerAdapter;
        this.holder = holder;
        this.details = profileDetails;
    }
    final ProfileListAdapter outerAdapter;
    final ProfileListAdapter.ViewHolder holder ;
    final EssProfileDetails details;
    @Override
    protected void setResource(Bitmap bitmap) {
        // Create the rounded bitmap drawable.

        RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(outerAdapter.context.getResources(), bitmap);

        rounded.setCircular(true);
        holder.imageView.setImageDrawable(rounded);
    }
    @Override
    public void onLoadFailed(Exception e, Drawable defRes) {
        // The base class runs first to apply Glide's error drawable; a gender default then
        // replaces it.
        super.onLoadFailed(e, defRes);

        if(!CommonUtils.isBlank(details.getGenderCd())) {
            // Only "F" selects the female picture; any other non-blank code shows the male one.
            if ("F".equals(details.getGenderCd())) {
                holder. imageView.setImageResource(R.drawable.ess_default_profile_female);
            } else {
                holder. imageView.setImageResource(R.drawable.ess_default_profile_male);
            }
        }
    }
}
