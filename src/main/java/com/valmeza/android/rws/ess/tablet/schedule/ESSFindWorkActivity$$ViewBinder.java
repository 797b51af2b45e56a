/*
 * Connects the view fields of `ESSFindWorkActivity` to the views found by id in `source`. The
 * clickable views also get debounced listeners that call the activity's handlers: back, previous
 * week, next week, week header and option text. `bind` must run before any of those fields or
 * handlers are used. `unbind` nulls the same eleven fields so the activity stops referencing its
 * views. The description strings only feed the error ButterKnife raises when a required view is
 * missing or has the wrong type.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.valmeza.android.rws.ess.commons.ESSViewPager;
import com.reflexisinc.reflexisess42.R;

/**
 * Binder for `ESSFindWorkActivity` and its subclasses; `ButterKnife.bind(activity)` selects it and
 * calls `bind` with the activity as both target and source.
 */
public class ESSFindWorkActivity$$ViewBinder<T extends ESSFindWorkActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T activity, Object source) {
        // The local `view` is reused for every field that also has a click handler, so the
        // listener is always attached to the view just looked up.
        View view = (View) finder.findRequiredView(source, R.id.ib_back_btn, "field 'mBackBtn' and method 'onBackBtnClick'");
        activity.mBackBtn = ((ImageButton) finder.castView(view, R.id.ib_back_btn, "field 'mBackBtn'"));
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap runs `onBackBtnClick` only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onBackBtnClick();
            }
        });
        // The legend button is only stored; no click handler is attached to it here.
        activity.mFindWorkLegendBtn = ((ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.BTN_findWorkLegend, "field 'mFindWorkLegendBtn'"), R.id.BTN_findWorkLegend, "field 'mFindWorkLegendBtn'"));
        view = (View) finder.findRequiredView(source, R.id.IB_findWork_week_left, "field 'mWeekLeftBtn' and method 'onPrevWeekClick'");
        activity.mWeekLeftBtn = ((ImageButton) finder.castView(view, R.id.IB_findWork_week_left, "field 'mWeekLeftBtn'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onPrevWeekClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.IB_findWork_week_right, "field 'mWeekRightBtn' and method 'onNextWeekClick'");
        activity.mWeekRightBtn = ((ImageButton) finder.castView(view, R.id.IB_findWork_week_right, "field 'mWeekRightBtn'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onNextWeekClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.TV_findWork_week_hdr, "field 'mFindWorkWeekHdrTv' and method 'onWeekClick'");
        activity.mFindWorkWeekHdrTv = ((TextView) finder.castView(view, R.id.TV_findWork_week_hdr, "field 'mFindWorkWeekHdrTv'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onWeekClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.TV_findWork_opt, "field 'mFindWorkOptTv' and method 'onOptionClick'");
        activity.mFindWorkOptTv = ((TextView) finder.castView(view, R.id.TV_findWork_opt, "field 'mFindWorkOptTv'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onOptionClick();
            }
        });
        activity.mFindWorkTabLayout = ((TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.findWorkTabLayout, "field 'mFindWorkTabLayout'"), R.id.findWorkTabLayout, "field 'mFindWorkTabLayout'"));
        // The `view3` view is stored as a plain `View`, so it needs no cast.
        activity.mTabLayoutView = ((View) finder.findRequiredView(source, R.id.view3, "field 'mTabLayoutView'"));
        activity.mViewPager = ((ESSViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'"));
        activity.mCoordinatorLayout = ((CoordinatorLayout) finder.castView((View) finder.findRequiredView(source, R.id.findWorkCoordinatorLayout, "field 'mCoordinatorLayout'"), R.id.findWorkCoordinatorLayout, "field 'mCoordinatorLayout'"));
        activity.mShiftContainer = ((FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.shift_container, "field 'mShiftContainer'"), R.id.shift_container, "field 'mShiftContainer'"));
    }

    @Override
    public void unbind(T activity) {
        // Only the fields are cleared; the click listeners stay on the views themselves.
        activity.mBackBtn = null;
        activity.mFindWorkLegendBtn = null;
        activity.mWeekLeftBtn = null;
        activity.mWeekRightBtn = null;
        activity.mFindWorkWeekHdrTv = null;
        activity.mFindWorkOptTv = null;
        activity.mFindWorkTabLayout = null;
        activity.mTabLayoutView = null;
        activity.mViewPager = null;
        activity.mCoordinatorLayout = null;
        activity.mShiftContainer = null;
    }
}
