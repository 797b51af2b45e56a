/*
 * Glide target that shows a loaded profile picture as a circle in a schedule row. ScheduleAdapter
 * creates one for each image request and passes in the row's holder and profile. When Glide
 * delivers a bitmap, setResource wraps it in a circular RoundedBitmapDrawable. It uses the
 * adapter's context for resources. When the bitmap is null, it falls back to a default image
 * chosen by gender code: "F", "M" or any other value.
 */
package com.valmeza.android.rws.ess.storeschedule.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.valmeza.android.rws.ess.model.ESSProfileData;
import com.reflexisinc.reflexisess42.R;

class ProfileImageTarget extends BitmapImageViewTarget {

    final ScheduleAdapter adapter;
    final ScheduleAdapter.ScheduleViewHolder holder;
    /**
     * The profile is kept only so that its gender code can pick a fallback image when no bitmap
     * arrives.
     */
    final ESSProfileData data;

    ProfileImageTarget(ScheduleAdapter adapter,
                              ImageView imageview,
                              ScheduleAdapter.ScheduleViewHolder holder,
                              ESSProfileData data){
        super(imageview);

        this.adapter=adapter;
        this.holder=holder;
        this.data=data;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        if(bitmap!=null){
            // Clearing the drawable and resource first removes any default image set while the row
            // was bound, before the circular picture goes in.
            holder.profileImage.setImageDrawable(null);
            holder.profileImage.setImageResource(android.R.color.transparent);
            RoundedBitmapDrawable rs=RoundedBitmapDrawableFactory.create(
                    adapter.context.getResources(),bitmap);
            rs.setCircular(true);
            holder.profileImage.setImageDrawable(rs);
        }
        else {
            // These are the same three defaults that ScheduleAdapter uses when it cannot start a
            // request.
            if ("F".equals(data.getGenderCd())) {
                holder.profileImage.setImageResource(R.drawable.ess_default_profile_female);
            } else if ("M".equals(data.getGenderCd())) {
                holder.profileImage.setImageResource(R.drawable.ess_default_profile_male);
            } else {
                holder.profileImage.setImageResource(R.drawable.ess_circular_image);
            }
        }
    }

}
