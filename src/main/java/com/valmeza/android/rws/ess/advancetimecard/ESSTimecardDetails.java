/*
 * Shows one punch from the advance timecard in tabs: an edit-punch page first, then a warnings
 * page and an audit page, each added only when its resource permission is granted. onCreate
 * inflates the layout, wires the views, reads the Punch and the unit id-to-name map from the
 * intent extras, then builds the pages. The pages and the save button also read static state from
 * AdvanceTimecardFragment. Save is passed to the edit-punch page.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.advancetimecard.punch.details.AuditListFragment;
import com.valmeza.android.rws.ess.advancetimecard.punch.details.EditPunchFragment;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ScreenPagerAdapter;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.EssValueFragment;
import com.valmeza.android.rws.ess.timecard.model.Punch;
import com.valmeza.android.rws.ess.timecard.model.TimecardWarning;
import com.valmeza.android.rws.ess.views.MyTextView;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ESSTimecardDetails extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "$" + ESSTimecardDetails.class.getSimpleName() + "$";

    private ImageButton backButton;
    private MyTextView titleView;
    TextView saveButton;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private Punch timeCardData;
    private Map<String,String> unitIdNameMap;

    /**
     * Builds the pages in tab order, with the edit page at index 0, which onSaveClicked depends
     * on. An exception raised before setAdapter is logged and leaves the pager with no pages.
     */
    private void setupPages(ViewPager viewPager) {
        try {
            List<EssValueFragment> fragments = new ArrayList<>();
            fragments.add(EditPunchFragment.newInstance(unitIdNameMap,timeCardData,this.getResources().getString(R.string.R_1000000000125)));
            if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_TIMECARD_TC_REVIEW_WARNINGS))) {
                WarningsFragment warningsFragment = new WarningsFragment();
                warningsFragment.setValue(this.getResources().getString(R.string.R_1000000000200));
                // Sets the static flag shared with the notes and warnings fragments, so they show
                // every date of the week rather than only AdvanceTimecardFragment.currentDate.
                AdvanceTimecardFragment.showAllDates = true;
                // Warning data is filled in only when the whole timecard has warnings. Otherwise
                // the page keeps a null weekStartDate and shows its empty message.
                if (!CommonUtils.isListEmpty(AdvanceTimecardFragment.timecardData.getWarnings())) {
                    warningsFragment.weekStartDate = AdvanceTimecardFragment.timecardData.getPeriodStartDate();
                    List<TimecardWarning> selectedPunchWarnings = new ArrayList<>();
                    if (!CommonUtils.isListEmpty(timeCardData.getWarnings())) {
                        // The punch holds int codes, while the timecard's warnings hold string
                        // error codes, so each int is compared in string form: code 12 matches
                        // errorCode "12". A code that matches several warnings adds each one, and
                        // a repeated code adds them again.
                        for (int warning: timeCardData.getWarnings()) {
                            for (TimecardWarning tcWarning : AdvanceTimecardFragment.timecardData.getWarnings()) {
                                if (String.valueOf(warning).equals(tcWarning.getErrorCode())) {
                                    selectedPunchWarnings.add(tcWarning);
                                }
                            }
                        }
                    }
                    warningsFragment.warnings = selectedPunchWarnings;
                    warningsFragment.meetingAndTaskArray = AdvanceTimecardFragment.meetingAndTasks;
                }
                fragments.add(warningsFragment);
            }
            if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_TIMECARD_TC_VIEW_AUDIT))) {
                fragments.add(AuditListFragment.newInstance(AdvanceTimecardFragment.timecardData.getAudit(),timeCardData.getAudits(),unitIdNameMap,this.getResources().getString(R.string.R_1000000000202)));
            }
            viewPager.setAdapter(new ScreenPagerAdapter(getSupportFragmentManager(), fragments));
            viewPager.addOnPageChangeListener(new PageChangeListener(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    private void initViews() {
        backButton = findViewById(R.id.ivBack);
        titleView = findViewById(R.id.tvTitle);
        saveButton = findViewById(R.id.tvSave);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // Saving is offered only while AdvanceTimecardFragment.isActive is set.
        if (AdvanceTimecardFragment.isActive) {
            saveButton.setVisibility(View.VISIBLE);
        } else {
            saveButton.setVisibility(View.GONE);
        }
    }

    private void onSaveClicked() {
        EditPunchFragment mCurrentPunchFragment;
        // Only the first tab can save, and the page there is cast to EditPunchFragment to match
        // the order set in setupPages. On any other tab the click does nothing.
        if (viewPager.getCurrentItem() == 0) {
            if ((mCurrentPunchFragment = (EditPunchFragment) viewPager.getAdapter().
                    instantiateItem(viewPager, viewPager.getCurrentItem())) != null) {
                mCurrentPunchFragment.onSaveBtnClick();
            }
        }
    }

    /**
     * The pages must exist before setupWithViewPager, which makes one tab per page from the
     * adapter's titles. Each tab then gets a custom view from ess_timecard_tab_layout that shows
     * its title.
     */
    private void setupTabs() {
        setupPages(viewPager);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customView = getLayoutInflater().inflate(R.layout.ess_timecard_tab_layout, tabLayout, false);
            ((TextView) customView.findViewById(R.id.tab_title)).setText(tab != null ? tab.getText() : "");
            if (tab != null) {
                tab.setCustomView(customView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack: {
                onBackPressed();
                break;
            }
            case R.id.tvSave: {
                onSaveClicked();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        try {
            setContentView(R.layout.ess_advance_timecard_details);
            initViews();
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                timeCardData = (Punch) extras.getSerializable("timeCardData");
            }
            // The caller must supply extras that carry unitIdNameMap. With no extras this line
            // throws, the catch logs the exception and no tabs are built.
            unitIdNameMap = (Map<String,String>)getIntent().getExtras().getSerializable("unitIdNameMap");
            setupTabs();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }
}
