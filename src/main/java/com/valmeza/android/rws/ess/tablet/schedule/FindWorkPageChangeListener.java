package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.android.material.tabs.TabLayout;
import com.valmeza.android.rws.ess.commons.ESSViewPager;

class FindWorkPageChangeListener implements ESSViewPager.PageChangeListener {
    final ESSFindWorkActivity activity;

    FindWorkPageChangeListener(ESSFindWorkActivity ess_find_work_activity) {
        this.activity = ess_find_work_activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Keep the selected tab in step with the pager
        TabLayout.Tab tab = this.activity.mFindWorkTabLayout.getTabAt(position);
        // select() is called only when needed; getTabAt returns null for an out-of-range position.
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }
}
