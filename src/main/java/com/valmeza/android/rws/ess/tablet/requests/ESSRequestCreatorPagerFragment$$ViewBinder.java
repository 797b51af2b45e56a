/*
 * Butter Knife binder for ESSRequestCreatorPagerFragment. bind looks up the pager layout's
 * required views in the inflated source and assigns them to the fragment's package-visible fields.
 * unbind clears those fields. findRequiredView fails with the given field description if an id is
 * missing from the layout.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.reflexisinc.reflexisess42.R;

public class ESSRequestCreatorPagerFragment$$ViewBinder<T extends com.valmeza.android.rws.ess.tablet.requests.ESSRequestCreatorPagerFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_home, "field 'backBtn' and method 'onBackPressClick'");
        target.backBtn = finder.castView(view, R.id.btn_home, "field 'backBtn'");
        // A debouncing listener drops rapid repeat clicks, so the home button triggers
        // onBackPressClick once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBackPressClick();
            }
        });
        target.actionBarHdrLayout = finder.castView(finder.findRequiredView(source, R.id.rl_tab_hdr, "field 'actionBarHdrLayout'"), R.id.rl_tab_hdr, "field 'actionBarHdrLayout'");
        target.requestHdrTitle = finder.castView(finder.findRequiredView(source, R.id.tv_request_hdr_title, "field 'requestHdrTitle'"), R.id.tv_request_hdr_title, "field 'requestHdrTitle'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.request_creator_view_pager, "field 'viewPager'"), R.id.request_creator_view_pager, "field 'viewPager'");
        target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'"), R.id.tabs, "field 'tabLayout'");
    }

    /**
     * Nulling each bound field lets the destroyed view hierarchy be released while the fragment
     * object lives on.
     */
    @Override public void unbind(T target) {
        target.backBtn = null;
        target.actionBarHdrLayout = null;
        target.requestHdrTitle = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
