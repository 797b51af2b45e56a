/*
 * Pager adapter that serves a caller-supplied list of EssValueFragment pages and titles each tab
 * with that fragment's getValue(). It reports POSITION_NONE for every page, so
 * notifyDataSetChanged rebuilds all pages.
 */
package com.valmeza.android.rws.ess.commons;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valmeza.android.rws.ess.core.EssValueFragment;

import java.util.List;

public class ScreenPagerAdapter extends FragmentStatePagerAdapter {
	private static final String TAG = "$" + ScreenPagerAdapter.class.getSimpleName() + "$";

	/**
	 * The caller's list is stored by reference; after changing it, call notifyDataSetChanged so
	 * that getCount and the pages stay in step.
	 */
	private List<EssValueFragment> screens;

	public ScreenPagerAdapter(FragmentManager fm, List<EssValueFragment> screens) {
		super(fm);
		this.screens = screens;
	}

	@Override
	public int getCount() {
		return screens.size();
	}

	@Override
	public Fragment getItem(int position) {
		return screens.get(position);
	}
	
	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		return screens.get(position).getValue();
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// always recreate pages when the data set changes
		return POSITION_NONE;
	}
}
