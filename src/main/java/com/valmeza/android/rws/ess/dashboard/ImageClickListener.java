/*
 * A click handler for dashboard images. It plays the image_click animation on the image view given
 * at construction. It then maps the clicked view's string tag to a slider position through the
 * fragment and tells the fragment's navigator to change to that page.
 */
package com.valmeza.android.rws.ess.dashboard;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.valmeza.android.rws.ess.views.ESSImageView;
import com.reflexisinc.reflexisess42.R;

class ImageClickListener implements View.OnClickListener {
    final DashboardFragment outer;
    final ESSImageView imageView;

    ImageClickListener(DashboardFragment outer, ESSImageView imageView) {
        this.outer = outer;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(outer.context, R.anim.image_click);
        this.imageView.startAnimation(animation);
        // The tag must be a String, or the cast throws ClassCastException. The animation runs on
        // the stored image view, which need not be the clicked view v.
        String tag = (String) v.getTag();
        int position = outer.getSliderPosition(tag);
        outer.navigator.onPageChanged(position);
    }

}
