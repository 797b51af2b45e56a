/*
 * Hosts the settings and about tabs in a ViewPager linked to a TabLayout, and opens the navigation
 * drawer from its header button. onCreateView inflates the layout and bindViews wires the pager
 * and tabs. The nested adapter creates each tab's fragment with this fragment as its HomeListener,
 * so home requests from either tab arrive at onHomeRequested.
 */
package com.valmeza.android.rws.ess.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.commons.DrawerController;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.views.MyTextView;
import com.reflexisinc.reflexisess42.R;

public class SettingsTabsFragment extends EssBaseFragment implements View.OnClickListener, HomeListener {

    private String firstParam;
    private String secondParam;
    private SettingsTabsListener listener;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private FragmentStatePagerAdapter pagerAdapter;
    private boolean isInitialized = false;
    ImageButton navButton;
    MyTextView titleView;
    /**
     * The tag is built from CommonUtils' simple name, giving "$CommonUtils$".
     */
    private static final String logTag =  "$" + CommonUtils.class.getSimpleName() + "$";

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ess_main_settingsfragment, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // param1 and param2 stay null when no arguments were set.
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    private void setupPager(ViewPager pager) {
        // Uses the child fragment manager, so the tab fragments belong to this fragment rather
        // than to the activity.
        pagerAdapter = new SettingsPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);

    }

    public void bindViews(View view) {
        navButton = view.findViewById(R.id.ib_nav_lines);
        viewPager = view.findViewById(R.id.profileViewPager);
        titleView = view.findViewById(R.id.tv_title);
        navButton.setOnClickListener(this);
        // The adapter must be set before setupWithViewPager, which builds one tab per page from
        // the adapter's titles; the loop below needs those tabs.
        setupPager(viewPager);
        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        // Each tab's title is moved into an inflated custom view with 16sp text, which replaces
        // the default tab view.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customTab = getLayoutInflater().inflate(R.layout.ess_timecard_tab_layout, tabLayout, false);
            TextView tab_Title = customTab.findViewById(R.id.tab_title);
            tab_Title.setTextSize(16f);
            tab_Title.setText(tab.getText());
            tab.setCustomView(customTab);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_nav_lines) {
            // The hosting activity must implement DrawerController; otherwise this cast throws.
            DrawerController controller = (DrawerController) getActivity();
            controller.toggleDrawer(v);
        }
    }

    /** Home from either tab goes back as the drawer's back does. */
    @Override
    public void onHomeRequested() {
        getActivity().onBackPressed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface SettingsTabsListener {

    }

    /**
     * FragmentStatePagerAdapter can destroy pages and call getItem again. Each rebuild of the
     * about page resets AboutFragment's static listener to this fragment.
     */
    public class SettingsPagerAdapter extends FragmentStatePagerAdapter {
        public SettingsPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {

            // Positions other than 0 and 1 return null; getCount limits the pager to those two.
            switch (i) {

                case 0:
                    return SettingsFragment.newInstance(SettingsTabsFragment.this);
                case 1:
                    // fromSlider is false, so the home button shows.
                    return AboutFragment.newInstanceWithListener(false, SettingsTabsFragment.this);
            }

            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles match the two pages; any other position gets an empty string.
            if (position == 0) {
                return getResources().getString(R.string.R_1000000000033);
            } else if (position == 1) {
                return getResources().getString(R.string.R_1000000000034);
            }
            return "";
        }


    }

}
