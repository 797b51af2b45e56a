/*
 * Hosts the add or edit availability screen, either as a pager with a details tab and an hours tab
 * or, in edit mode, by first requesting that day's availability from the server. Arguments read in
 * onCreate choose the mode, and onCreateView then builds the tabs or starts the load. Child pages
 * call back through AvailabilityListener: save moves to the hours tab, delete sends a server
 * delete, and cancel and retry go to this instance's ShiftRequestView. Server replies arrive
 * through AvailabilityListCallback and SubmitResponseCallback after a progress dialog is shown.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;
import com.valmeza.android.rws.ess.tablet.api.AvailabilityApi;
import com.valmeza.android.rws.ess.tablet.availability.listener.AvailabilityListener;
import com.valmeza.android.rws.ess.tablet.availability.model.AvailabilityRecord;
import com.valmeza.android.rws.ess.tablet.requests.callbacks.ShiftRequestView;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ESSAvailabilityCreatorPagerFragment extends BaseFragment  implements AvailabilityListener, TabLayout.OnTabSelectedListener {
    /**
     * Wraps the simple class name in dollar signs, giving "$ESSAvailabilityCreatorPagerFragment$".
     */
    public static final String TAG = "$" + ESSAvailabilityCreatorPagerFragment.class.getSimpleName() + "$";
    @Bind(R.id.btn_home) ImageButton backBtn;
    @Bind(R.id.rl_tab_hdr) RelativeLayout actionBarHdrLayout;
    @Bind(R.id.tv_availability_hdr_title) TextView requestHdrTitle;
    @Bind(R.id.availability_creator_view_pager) ViewPager viewPager;
    @Bind(R.id.tabs) TabLayout tabLayout;
    /**
     * Set from IS_ADD_AVAIL; when true, it selects the add title and builds the tabs directly.
     */
    boolean addAvailability = false;
    private boolean addEdit = false;
    private AvailabilityRecord availability;
    private Date date;
    List<ESSAvailWeekModel> weekModels;
    String requestStatus;
    Map <Integer, ESSAvailWeekModel> weekMap = new HashMap<>();
    LayoutInflater inflater;
    /**
     * Static, so every instance shares it; it holds the listener from the last newInstance call
     * until that fragment is destroyed. Cancel and retry events go to each instance's own listener.
     */
    static ShiftRequestView listener;
    /**
     * The per-instance target for cancel and retry. It is set by newInstance, or in onCreate from
     * the parent fragment or activity, and cleared in onDestroy.
     */
    private ShiftRequestView ownListener;
    /**
     * When true, the adapter reports one page instead of two; onSaveClick resets it to false.
     */
    private boolean hoursHidden = false;
    /**
     * Stays null until the adapter builds page 1, so refreshHours must not run before the hours
     * tab exists.
     */
    private ESSAddAvailabilityHoursFragment hoursFragment;
    private Map<String, String> authorizationControlList;
    ESSApplication app;

    /**
     * Needs availability from AVAILABILITY_DATA; if it is null, the resulting exception lands in
     * the catch block, which closes the progress dialog and logs it. Otherwise the request number
     * is sent as a string and the reply goes to SubmitResponseCallback.
     */
    private void deleteAvailabilityRequest() {
        try {
            if (!isAdded() || getActivity() == null) return;
            app.showProgress(getActivity());
            AvailabilityApi requestApi = ApiUtils.createService(AvailabilityApi.class, RwsNetUtil.getRwsUrl(getActivity()),getActivity());
            requestApi.deleteAvailability(String.valueOf(availability.getRequestNo()))
                    .enqueue(new SubmitResponseCallback(ESSAvailabilityCreatorPagerFragment.this));
        } catch (Exception e) {
            app.dismissProgressDialog();
            AppLog.error(TAG, e);
        }
    }

    public void refreshHours(){
        hoursFragment.restoreState();
    }

    @Override
    public void onCancelClick() {
        ownListener.onCancelClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static only while it still holds this instance's listener, so a
        // listener set by a newer newInstance call survives.
        if (listener == ownListener) listener = null;
        ownListener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        // Restored by the system without newInstance, the listener is the screen that holds this.
        if (ownListener == null) ownListener = (ShiftRequestView) (getParentFragment() != null ? getParentFragment() : getActivity());
    }

    /**
     * Each key is optional, and a missing key leaves its field unchanged (false or null); a
     * non-AvailabilityRecord value under AVAILABILITY_DATA fails the cast.
     */
    void readArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey("IS_ADD_AVAIL")) {
                addAvailability = getArguments().getBoolean("IS_ADD_AVAIL");
            }
            if (getArguments().containsKey("IS_ADD_EDIT")) {
                addEdit = getArguments().getBoolean("IS_ADD_EDIT");
            }
            if (getArguments().containsKey("AVAILABILITY_DATA")) {
                availability = (AvailabilityRecord) getArguments().getSerializable("AVAILABILITY_DATA");
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ess_fragment_availability_creator_pager, container, false);
        // When the fragment is detached, the view is returned unbound and none of the setup below
        // runs.
        if (!isAdded() || getActivity() == null) return v;
        this.inflater = inflater;
        ButterKnife.bind(this, v);
        // Retaining the instance keeps availability, hoursFragment and the mode flags across
        // configuration changes such as rotation.
        setRetainInstance(true);
        app = (ESSApplication) getActivity().getApplicationContext();

        authorizationControlList = (Map<String, String>) ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");
        // In landscape the header is hidden, so the title is only chosen in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            actionBarHdrLayout.setVisibility(View.GONE);
        } else {
            actionBarHdrLayout.setVisibility(View.VISIBLE);
            if (addAvailability) {
                requestHdrTitle.setText(R.string.R_1000000000362);
            } else {
                requestHdrTitle.setText(R.string.R_1000000000363);
            }
        }
        // Add mode takes precedence over edit mode; with neither flag set, no tabs are built and
        // nothing is loaded.
        if (addAvailability) {
            setupTabs();
        } else if (addEdit) {
            loadWeekAvailability();
        }
        return v;
    }

    @Override
    public void onDeleteClick() {
        deleteAvailabilityRequest();
    }

    public class AvailabilityPagerAdapter extends FragmentStatePagerAdapter {

        public AvailabilityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if (hoursHidden)
                return 1;
            else
                return 2;
        }

        @Override
        public Fragment getItem(int position) {

            // Position 0 is details and position 1 is hours; hoursFragment is reassigned whenever
            // the adapter builds page 1 again.
            switch (position) {
                case 0:
                    return ESSAddAvailabilityDetailsFragment.newInstance(addAvailability, availability, ESSAvailabilityCreatorPagerFragment.this);
                case 1:
                    hoursFragment = ESSAddAvailabilityHoursFragment.newInstance(ESSAvailabilityCreatorPagerFragment.this);
                    return hoursFragment;
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // These titles become the tab texts through setupWithViewPager, and setupTabs then
            // copies them into the custom tab views.
            if (position == 0)
                return "Availability Details";
            else if (position == 1)
                return "Availability Hours";
            else
                return "";
        }
    }

    public void showMessageDialog(String alertTitle, String alertMessage) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(alertTitle);
        alertDialog.setMessage(alertMessage);
        // The single positive button hands its click to ConfirmCancelDialogListener.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new ConfirmCancelDialogListener(ESSAvailabilityCreatorPagerFragment.this));
        alertDialog.show();
    }

    @Override
    public void onSaveClick() {
        // Requires a second tab, because getTabAt(1) returns null when only one tab exists, and
        // onTabSelected then dereferences it.
        hoursHidden = false;
        onTabSelected(tabLayout.getTabAt(1));
    }

    private void loadWeekAvailability() {
        try {
            if (!isAdded() || getActivity() == null) return;
            app.showProgress(getActivity());

            // Stores the record's requested-on value as text.
            requestStatus = String.valueOf(availability.getRequestedOn());
            date = new Date();
            try {
                // The effective date is read as an eight-digit yyyyMMdd value; if it does not
                // parse, date keeps the current time, so the request covers today.
                date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(availability.getEffectiveDate()));
            } catch (ParseException exceptionSchedule) {
                AppLog.error(TAG, exceptionSchedule);
            }
            // The start and end are formatted from the same date, so the request covers exactly
            // one day.
            final String startDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
            final String endDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);

            AvailabilityApi requestApi = ApiUtils.createService(AvailabilityApi.class, RwsNetUtil.getRwsUrl(getActivity()),getActivity());
            requestApi.listAvailability(startDate, endDate)
                    .enqueue(new AvailabilityListCallback(ESSAvailabilityCreatorPagerFragment.this));

        } catch (Exception e) {
            app.dismissProgressDialog();
            AppLog.error(TAG, e);
        }
    }

    /**
     * Must run after ButterKnife.bind and after inflater is stored, since both viewPager and
     * inflater are used here. It attaches the adapter, links the tabs to the pager and gives each
     * tab a custom view with its title and a hidden count.
     */
    final void setupTabs() {
        setupPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Inflated without attaching, because setCustomView places the view into the tab.
            View root = inflater.inflate(R.layout.ess_request_tab_layout, tabLayout, false);

            TextView title = root.findViewById(R.id.tab_title);
            TextView count = root.findViewById(R.id.tab_count);
            title.setTextSize(16);

            title.setText(tab.getText());
            count.setVisibility(View.GONE);

            tab.setCustomView(root);
        }
    }

    /**
     * Sets both the shared static listener and this instance's own listener; the bundle may carry
     * IS_ADD_AVAIL, IS_ADD_EDIT and AVAILABILITY_DATA.
     */
    public static ESSAvailabilityCreatorPagerFragment newInstance(Bundle bundle, ShiftRequestView requestView) {
        listener = requestView;
        ESSAvailabilityCreatorPagerFragment fragment = new ESSAvailabilityCreatorPagerFragment();
        fragment.setArguments(bundle);
        fragment.ownListener = requestView;
        return fragment;
    }

    private void setupPager(ViewPager viewPager) {
        if (!isAdded() || getActivity() == null) return;
        // Uses the child fragment manager, so the pages are owned by this fragment.
        AvailabilityPagerAdapter adapter = new AvailabilityPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onRetry() {
        // A retry only asks the host to show loading; no request is re-sent here.
        ownListener.showLoading();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tab's index, and onSaveClick calls this directly to jump to
        // hours.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @OnClick(R.id.btn_home)
    public void onBackPressClick() {
    }
}
