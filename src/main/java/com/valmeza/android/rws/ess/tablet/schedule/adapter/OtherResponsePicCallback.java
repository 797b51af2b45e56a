/*
 * Receives the bitmap Glide loads for an other-response row and draws it into the row holder's
 * mProfilePic as a circular RoundedBitmapDrawable, built with the adapter context's resources. A
 * null bitmap falls back to the adapter's default image, chosen by the responder's gender code.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class OtherResponsePicCallback extends BitmapImageViewTarget {
    final ESSOtherResponseAdapter adapter;
    final ESSOtherResponseAdapter.MyViewHolder holder;

    /**
     * Glide tracks and sizes the request by imageView, but setResource draws into
     * holder.mProfilePic, so passing a different view here leaves imageView unchanged.
     */
    OtherResponsePicCallback(ESSOtherResponseAdapter adapter, ImageView imageView, ESSOtherResponseAdapter.MyViewHolder holder) {
        super(imageView);
        this.adapter = adapter;
        this.holder = holder;
    }

    // Shows the loaded bitmap as a circular profile picture, or the default picture when none was loaded.
    @Override
    protected void setResource(Bitmap bitmap) {
        if (bitmap != null) {
            holder.mProfilePic.setImageDrawable(null);
            holder.mProfilePic.setImageResource(android.R.color.transparent);
            RoundedBitmapDrawable rbnd = RoundedBitmapDrawableFactory.create(adapter.context.getResources(), bitmap);
            rbnd.setCircular(true);
            holder.mProfilePic.setImageDrawable(rbnd);
        } else {
            adapter.setDefaultProfileImage(holder.mProfilePic, adapter.responder.getGenderCd());
        }
    }}
