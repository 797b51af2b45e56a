package com.valmeza.android.rws.ess.advancetimecard;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Offers Save only on the edit tab (position 0), and only while the timecard screen is active.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ESSTimecardDetails activity;

    PageChangeListener(ESSTimecardDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.saveButton.setVisibility(position == 0 && AdvanceTimecardFragment.isActive ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
