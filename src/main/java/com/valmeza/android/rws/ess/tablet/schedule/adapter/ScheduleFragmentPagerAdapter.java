/*
 * Supplies the schedule pager's pages from a list of TextValueHolder entries, each returned as the
 * Fragment for its position; the page count is the list size, and the list is kept by reference,
 * not copied.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valmeza.android.rws.ess.commons.TextValueHolder;

import java.util.List;

public class ScheduleFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<TextValueHolder> fragments;

    public ScheduleFragmentPagerAdapter(FragmentManager fm, List<TextValueHolder> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
