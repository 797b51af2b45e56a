/*
 * Glide target that puts a loaded bitmap into an avatar view as a circular drawable, or shows a
 * placeholder when no bitmap arrives. The target view given to the parent and the avatar view that
 * is actually drawn into are separate parameters. The adapter's context supplies the resources
 * used to build the rounded drawable.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.reflexisinc.reflexisess42.R;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class AvatarBitmapTarget extends BitmapImageViewTarget {

	final ImageView avatarView;
	final ESSAssociateDetailsDAO associateDetails;
	final ShiftResponseListFragment.ResponseListAdapter owner;

	AvatarBitmapTarget(ShiftResponseListFragment.ResponseListAdapter owner, ImageView targetView, ImageView avatarView,
			ESSAssociateDetailsDAO associateDetails) {
		super(targetView);
		this.owner = owner;
		this.avatarView = avatarView;
		this.associateDetails = associateDetails;
	}

	@Override
	protected void setResource(Bitmap resource) {
		// A null bitmap picks a placeholder by gender code: "M" shows the male image, "F" the
		// female one, and any other code, including null, the generic circular image.
		if (resource == null) {
			if ("M".equals(associateDetails.getGenderCd())) {
				avatarView.setImageResource(R.drawable.ess_default_profile_male);
			} else if ("F".equals(associateDetails.getGenderCd())) {
				avatarView.setImageResource(R.drawable.ess_default_profile_female);
			} else {
				avatarView.setImageResource(R.drawable.ess_circular_image);
			}
		} else {
			// The old drawable is cleared and a transparent color set before the rounded drawable
			// replaces it.
			avatarView.setImageDrawable(null);
			avatarView.setImageResource(android.R.color.transparent);
			RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory
					.create(owner.context.getResources(), resource);
			roundedDrawable.setCircular(true);
			avatarView.setImageDrawable(roundedDrawable);
		}
	}
}
