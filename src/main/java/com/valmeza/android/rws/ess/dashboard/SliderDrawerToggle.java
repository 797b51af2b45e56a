/*
 * Drawer toggle that, as the drawer slides, shifts the activity's content frame sideways by the
 * distance the drawer list has moved. The offset is also kept on the activity.
 */
package com.valmeza.android.rws.ess.dashboard;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

class SliderDrawerToggle extends ActionBarDrawerToggle {
    final ESSSliderActivity activity;

    SliderDrawerToggle(ESSSliderActivity essSliderActivity, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = essSliderActivity;
    }

    // Moves the content along with the drawer while it slides
    @Override
    public void onDrawerSlide(View view, float slideOffset) {
        // slideOffset runs from 0 when closed to 1 when open, so a 300 px drawer at 0.5 moves the
        // content 150 px.
        activity.slideOffset = activity.drawerList.getWidth() * slideOffset;
        activity.contentFrame.setTranslationX(activity.slideOffset);
    }
}
