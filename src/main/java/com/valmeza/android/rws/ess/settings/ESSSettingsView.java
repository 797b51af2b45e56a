/*
 * Settings screen with two tabs backed by SettingsFragment and AboutFragment, and each fragment
 * gets this activity as its home listener. Back and home requests share one path. If an app URL is
 * configured, the user goes to the login screen. Otherwise a second back press within two seconds
 * finishes the activity and kills the process, and ResetBackPressTask closes that window after the
 * delay. A granted permission result opens the barcode scanner.
 */
package com.valmeza.android.rws.ess.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.activity.ESSLoginActivity;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

public class ESSSettingsView extends BaseActivity implements HomeListener {

    /**
     * Built from CommonUtils' simple name, giving "$CommonUtils$", so this activity logs under
     * that tag.
     */
    private static final String TAG = "$" + CommonUtils.class.getSimpleName() + "$";

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Set on the first back press when no app URL is set, and cleared by ResetBackPressTask two
     * seconds later. It is package-visible so that task can reach it.
     */
    boolean backPressedOnce = false;

    @Override
    public void onHomeRequested() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With an app URL set, back replaces this screen with the login activity and never reaches
        // the exit logic.
        if (!CommonUtils.isBlank(RwsNetUtil.getAppUrl(this))) {
            startActivity(new Intent(this, ESSLoginActivity.class));
            finish();
        } else {
            // A second press inside the two-second window finishes the activity, moves the task to
            // the back and kills this process.
            if (backPressedOnce) {
                finish();
                moveTaskToBack(true);
                Process.killProcess(Process.myPid());
            }
            // Presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s only show the toast twice,
            // because the reset ran in between.
            this.backPressedOnce = true;
            CommonUtils.showToast(R.string.R_1000000000020, getApplicationContext());
            // Handler() binds to the current thread's looper, the main thread here, so the reset
            // runs on the UI thread alongside onBackPressed.
            new Handler().postDelayed(new ResetBackPressTask(this), 2000);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_thm2_111_regestration_tab);
        try {
            viewPager = findViewById(R.id.profileViewPager);
            // The adapter must be set before setupWithViewPager so the tabs are created from its
            // page titles.
            setupPager(viewPager);
            tabLayout = findViewById(R.id.tabs);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setupWithViewPager(viewPager);

            // Replaces each tab's default view with a custom layout that shows the same title at
            // 16sp. This must follow setupWithViewPager, which creates the tabs.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                View tabView = getLayoutInflater().inflate(R.layout.ess_timecard_tab_layout, tabLayout, false);
                TextView tabTextView = tabView.findViewById(R.id.tab_title);
                tabTextView.setTextSize(16);
                tabTextView.setText(tab.getText());
                tab.setCustomView(tabView);
            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }


    /**
     * Fixed two-page adapter: position 0 is settings and position 1 is about. Any other position
     * gives a null fragment and an empty title.
     */
    public class SettingsPagerAdapter extends FragmentStatePagerAdapter {

        public SettingsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return SettingsFragment.newInstance(ESSSettingsView.this);
                case 1:
                    return AboutFragment.newInstanceWithListener(false, ESSSettingsView.this);
                default:
                    return null;
            }

        }

        @Override
        public int getCount() {
            // Must match the cases handled in getItem and getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getResources().getString(R.string.R_1000000000033);
            } else if (position == 1) {
                return getResources().getString(R.string.R_1000000000034);
            } else {
                return "";
            }
        }
    }

    private void setupPager(ViewPager viewPager) {
        pagerAdapter = new SettingsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, ESSBarcodeReaderActivity.class);
            // If a scanner is already in this task, CLEAR_TOP closes the activities above it
            // rather than stacking another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Forwarding to super lets the framework pass the result on to the fragments that made the
        // request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
