/*
 * Glide target that shows a loaded avatar bitmap in a request row as a circular drawable, or a
 * gender-based default picture when no bitmap arrives. RequestListAdapter creates one per bind and
 * passes in the row holder and the staff profile it needs.
 */
package com.valmeza.android.rws.ess.tablet.requests.adapters;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.valmeza.android.rws.ess.tablet.requests.models.StaffProfile;
import com.reflexisinc.reflexisess42.R;

class AvatarImageTarget extends BitmapImageViewTarget
{
   final RequestListAdapter                             adapter;
   final StaffProfile  employee;
   final RequestListAdapter.RequestViewHolder           holder;
   
   AvatarImageTarget(RequestListAdapter requestListAdapter, ImageView imageView, RequestListAdapter.RequestViewHolder requestViewHolder, StaffProfile emp)
   {
      super(imageView);
      this.adapter     = requestListAdapter;
      this.holder      = requestViewHolder;
      this.employee    = emp;
   }

   @Override
	protected void setResource(Bitmap bitmap)
	{
      // With a null adapter context nothing is drawn at all.
      if(adapter.context != null)
      {
         if (bitmap != null)
         {
            // The old drawable is cleared before the new rounded one is set, so the previous
            // picture does not linger under it.
            holder.photoView.setImageDrawable(null);
            holder.photoView.setImageResource(android.R.color.transparent);
            RoundedBitmapDrawable roundedDrawable =
               RoundedBitmapDrawableFactory.create(adapter.context.getResources(), bitmap);
            roundedDrawable.setCircular(true);
            holder.photoView.setImageDrawable(roundedDrawable);
         }
         else
         {
            // Only gender code "F" gets the female default; any other value, including null, gets
            // the male one.
            if ("F".equals(employee.getGenderCd()))
               holder.photoView.setImageResource(R.drawable.ess_default_profile_female);
            else
               holder.photoView.setImageResource(R.drawable.ess_default_profile_male);
         }
      }
	}
}
