/*
 * Shows the add-actions button only on the notes tab, and only when the user holds the self-edit
 * timecard permission and the week is not yet released. The static dataLoaded flag decides which
 * released check applies. Scroll callbacks are ignored.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.reflexisinc.reflexisess42.R;

import com.valmeza.android.rws.ess.commons.ESSDataLookups;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final TimecardTabsFragment fragment;

    PageChangeListener(TimecardTabsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With dataLoaded set, the week counts as closed once payroll is released; otherwise the
        // general released flag decides. Both branches read the static timecardData, so it must be
        // non-null when a page is selected.
        if (TimecardTabsFragment.dataLoaded) {
            if (ESSDataLookups.isResourceAuthorized(fragment.getString(R.string.ALLOW_TIMECARD_TC_SELF_EDIT)) && position == fragment.notesTabIndex && !TimecardTabsFragment.timecardData.isPayrollReleased())
                fragment.addActionsButton.setVisibility(View.VISIBLE);
            else
                fragment.addActionsButton.setVisibility(View.INVISIBLE);
        } else {
            if (ESSDataLookups.isResourceAuthorized(fragment.getString(R.string.ALLOW_TIMECARD_TC_SELF_EDIT)) && position == fragment.notesTabIndex && !TimecardTabsFragment.timecardData.isReleased())
                fragment.addActionsButton.setVisibility(View.VISIBLE);
            else
                fragment.addActionsButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
