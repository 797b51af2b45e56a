package com.valmeza.android.rws.ess.dashboard;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

class SliderDrawerToggle extends ActionBarDrawerToggle {
    final ESSSliderActivity activity;

    SliderDrawerToggle(ESSSliderActivity essSliderActivity, Activity activity, DrawerLayout drawerLayout, int i, int i2, int i3) {
        super(activity, drawerLayout, i, i2, i3);
        this.activity = essSliderActivity;
    }

    // Moves the content along with the drawer while it slides
    @Override
    public void onDrawerSlide(View view, float f) {
        // The offset is the drawer width times the slide fraction. A 300-pixel drawer that is half
        // open (0.5) shifts the content 150 pixels.
        activity.slideOffset = activity.drawerList.getWidth() * f;
        activity.contentFrame.setTranslationX(activity.slideOffset);
    }
}
