/*
 * Binds the creator pager fragment's back button, header layout, header title, view pager and tab
 * layout from a view hierarchy, and clears them again on unbind. bind looks up each id as a
 * required view and casts it to its field type. It routes the back button's clicks through a
 * CreatorBackPressClickListener. unbind nulls the same five fields, so the fragment keeps no view
 * references after its view goes away.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.reflexisinc.reflexisess42.R;

public class ESSAvailabilityCreatorPagerFragment$$ViewBinder<T extends ESSAvailabilityCreatorPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the description text when the id is absent, so the layout must
    // contain every id bound below.
    view = finder.findRequiredView(source, R.id.btn_home, "field 'backBtn' and method 'onBackPressClick'");
    target.backBtn = finder.castView(view, R.id.btn_home, "field 'backBtn'");
    // The listener receives both this binder and the target, so a back tap can reach the
    // fragment's onBackPressClick.
    view.setOnClickListener(new CreatorBackPressClickListener(this, target));
    target.actionBarHdrLayout = finder.castView(finder.findRequiredView(source, R.id.rl_tab_hdr, "field 'actionBarHdrLayout'"), R.id.rl_tab_hdr, "field 'actionBarHdrLayout'");
    target.requestHdrTitle = finder.castView(finder.findRequiredView(source, R.id.tv_availability_hdr_title, "field 'requestHdrTitle'"), R.id.tv_availability_hdr_title, "field 'requestHdrTitle'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.availability_creator_view_pager, "field 'viewPager'"), R.id.availability_creator_view_pager, "field 'viewPager'");
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'"), R.id.tabs, "field 'tabLayout'");
  }

  /**
   * Only the five bound fields are cleared; the click listener stays on the button view itself.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.actionBarHdrLayout = null;
    target.requestHdrTitle = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
