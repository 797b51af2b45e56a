/*
 * Keeps the schedule details tab strip in step with its pager: selecting page n selects tab n,
 * skipping a missing tab or one already selected so no redundant select call is made.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.android.material.tabs.TabLayout;
import com.valmeza.android.rws.ess.commons.ESSViewPager;

class TabPageChangeListener implements ESSViewPager.PageChangeListener {
    final ESSScheduleDetailsFragment fragment;

    TabPageChangeListener(ESSScheduleDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        final TabLayout.Tab tabAt = fragment.mTabLayout.getTabAt(position);
        if (tabAt != null && !tabAt.isSelected()) {
            tabAt.select();
        }
    }
}
