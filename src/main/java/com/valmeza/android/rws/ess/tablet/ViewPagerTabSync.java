/*
 * Keeps the tab strip in step with the pager: when a page is selected by swiping, the matching tab
 * is selected, which in turn reaches the fragment's onTabSelected.
 */
package com.valmeza.android.rws.ess.tablet;

import com.google.android.material.tabs.TabLayout;
import com.valmeza.android.rws.ess.commons.ESSViewPager;

class ViewPagerTabSync implements ESSViewPager.PageChangeListener {
    final ESSOtherShiftDetailsFragment fragment;

    ViewPagerTabSync(ESSOtherShiftDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout.Tab tab = fragment.mTabLayout.getTabAt(position);
        // The isSelected check prevents a repeat selection when the change started from a tab
        // click; a missing tab is ignored.
        if (tab != null && !tab.isSelected())
            tab.select();
    }
}
