/*
 * Replays a layout animation on a RecyclerView so its rows animate in again; the listener
 * callbacks are empty.
 */
package com.valmeza.android.rws.ess.commons.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;

import com.reflexisinc.reflexisess42.R;

public class ListViewHelper implements Animation.AnimationListener{

    /**
     * Installs the fall_down_anim controller, then notifies the adapter and schedules the
     * animation so the next layout animates the rebound rows; getAdapter() is dereferenced, so an
     * adapter must already be set.
     */
    public static void applyFallDownAnimation(RecyclerView listView) {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(listView.getContext(), R.anim.fall_down_anim);
        listView.setLayoutAnimation(controller);
        listView.getAdapter().notifyDataSetChanged();
        listView.scheduleLayoutAnimation();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
