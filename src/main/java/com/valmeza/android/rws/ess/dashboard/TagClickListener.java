/*
 * A click handler that takes the clicked view's string tag, asks the dashboard fragment for the
 * matching slider position, and passes that position to the fragment's navigator. Unlike
 * ImageClickListener, it plays no animation.
 */
package com.valmeza.android.rws.ess.dashboard;

import android.view.View;

class TagClickListener implements View.OnClickListener {
   final  DashboardFragment outer;
    TagClickListener(DashboardFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        int position = outer.getSliderPosition(tag);
        outer.navigator.onPageChanged(position);
    }

}
