/*
 * Hosts a three-tab pager for creating or editing a request: the add/edit form, a shift-conflict
 * list, and a list of other requests. Arguments from newInstance are read in onCreate.
 * onCreateView binds the views and builds the tabs. Pages report back through the
 * ShiftRequestListener methods, which update tab counters and forward data to the conflict and
 * other-request pages. Cancel, progress and error events go up to a ShiftRequestView, which is
 * injected by newInstance or else looked up from the parent fragment or the activity.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.tablet.requests.callbacks.ShiftRequestListener;
import com.valmeza.android.rws.ess.tablet.requests.callbacks.ShiftRequestModel;
import com.valmeza.android.rws.ess.tablet.requests.callbacks.ShiftRequestView;
import com.valmeza.android.rws.ess.tablet.requests.models.AvailabilityRequest;
import com.valmeza.android.rws.ess.tablet.requests.models.RequestSummary;
import com.valmeza.android.rws.ess.tablet.requests.models.ShiftConflict;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Map;

public class ESSRequestCreatorPagerFragment extends BaseFragment implements ShiftRequestListener,ShiftRequestModel{

    public static final String TAG = "$"+ESSRequestCreatorPagerFragment.class.getSimpleName()+"$";
    /**
     * Holds other-request data that arrives before the third page exists; getTasks, getTitle and
     * getSubtitle return it until that page is created.
     */
    private ArrayList<RequestSummary> otherRequests = new ArrayList<>();
    private String otherSubtitle;
    private String otherTitle;

    /*******************VIEWS**********************/

    @Bind(R.id.tabs)
    TabLayout tabLayout;
    @Bind(R.id.tv_request_hdr_title)
    TextView requestHdrTitle;
    @Bind(R.id.btn_home)
    ImageButton backBtn;
    @Bind(R.id.rl_tab_hdr)
    RelativeLayout actionBarHdrLayout;
    @Bind(R.id.request_creator_view_pager)
    ViewPager viewPager;
    /**
     * Saved in onCreateView so setupTabs can inflate the custom tab views.
     */
    LayoutInflater layoutInflater;
    ESSApplication app;
    private boolean hasBalance = false;
    private String balanceDate;
    private String payCode;
    private String payCodeDesc;
    /*******************STATE VARIABLES***********************/
    private boolean isEdit = false;
    /**
     * Overwritten by readArguments, which yields null when REQUEST_TYPE is absent.
     */
    private String requestType = "D";
    /**
     * Set per instance by newInstance. If the fragment is restored without that call, it is
     * looked up from the parent fragment or the activity.
     */
    private ShiftRequestView detailsListener;
    /**
     * Set by the adapter when page 1 is built; null until then, so early conflict data reaches
     * only the tab counter.
     */
    private ESSRequestConflictsFragment conflictsFragment;
    private ESSOtherRequestFragment otherRequestFragment;
    Map<String,String> authorizationControls;
    private AvailabilityRequest availabilityRequest;

    /**
     * Wired to the header's home button by the view binder.
     */
    @OnClick(R.id.btn_home)
    public void onBackPressClick() {
        onCancelClick();
    }

    @Override
    public void onCancelClick() {
        // With no listener found, the cancel is silently dropped.
        ShiftRequestView listener = getDetailsListener();
        if (listener != null)
            listener.onCancelClick();
    }

    /**
     * Caches the first match. An injected listener wins, then the parent fragment, then the
     * activity; null if none implements ShiftRequestView.
     */
    private ShiftRequestView getDetailsListener() {
        if (detailsListener == null) {
            if (getParentFragment() instanceof ShiftRequestView)
                detailsListener = (ShiftRequestView) getParentFragment();
            else if (getActivity() instanceof ShiftRequestView)
                detailsListener = (ShiftRequestView) getActivity();
        }
        return detailsListener;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // Any defined orientation finishes the hosting activity instead of re-laying out the
        // pager.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE||orientation == Configuration.ORIENTATION_PORTRAIT){
            try{
                // isAdded and the null check keep a detached fragment from calling finish on a
                // missing activity.
                if(isAdded() && getActivity()!= null)
                    getActivity().finish();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here so the mode fields are set before onCreateView and the pager
        // adapter use them.
        readArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ess_fragment_request_creator_pager,container,false);
        layoutInflater = inflater;
        ButterKnife.bind(this,view);
        app= (ESSApplication)getActivity().getApplicationContext();
        authorizationControls = (Map<String,String>) ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");
        // In landscape the header bar is hidden. In portrait it is shown, titled by edit or create
        // mode, and page 0's tab uses the same title.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            actionBarHdrLayout.setVisibility(View.GONE);
        }else{
            actionBarHdrLayout.setVisibility(View.VISIBLE);
            if(isEdit)
                requestHdrTitle.setText(R.string.R_1000000000174);
            else
                requestHdrTitle.setText(R.string.R_1000000000181);
        }
        // Runs after ButterKnife.bind because it needs the bound viewPager and tabLayout.
        setupTabs();
        return view;
    }

    /**
     * setupWithViewPager creates one tab per adapter page, titled by getPageTitle. Each tab then
     * gets a custom view; tab 0 hides its counter, and tabs 1 and 2 start at "0" until showOptions
     * or showSchedule updates them.
     */
    private void setupTabs() {
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The tabLayout is passed for layout parameters only; setCustomView does the
            // attaching, so attachToRoot is false.
            View customView = layoutInflater.inflate(R.layout.ess_request_tab_layout, tabLayout, false);
            TextView tabText = customView.findViewById(R.id.tab_title);
            TextView tabCount = customView.findViewById(R.id.tab_count);
            tabText.setTextSize(16);
            tabText.setText(tab.getText());
            if (i == 0) {
                tabCount.setVisibility(View.GONE);
            } else {
                tabCount.setVisibility(View.VISIBLE);
                tabCount.setText("0");
            }
            tab.setCustomView(customView);
        }
    }

    @Override
    public void hideProgress() {
        ShiftRequestView listener = getDetailsListener();
        if (listener != null)
            listener.hideLoading();
    }

    @Override
    public ArrayList<RequestSummary> getTasks() {
        return otherRequests;
    }

    @Override
    public String getTitle() {
        return otherTitle;
    }

    @Override
    public String getSubtitle() {
        return otherSubtitle;
    }

    /**
     * Needs arguments set through newInstance; getArguments returning null would throw here.
     * Missing boolean keys read as false and missing strings as null, so an edit opened from
     * showDetails has null pay-code and balance fields.
     */
    void readArguments() {
        Bundle args = getArguments();
        availabilityRequest= (AvailabilityRequest)args.getSerializable("AVAILABILITY_REQUEST_DATA");
        isEdit = args.getBoolean("IS_EDIT");
        requestType = args.getString("REQUEST_TYPE");
        payCode = args.getString("PAY_CODE");
        payCodeDesc = args.getString("PAY_CODE_DESC");
        hasBalance = args.getBoolean("HAS_BALANCE");
        balanceDate = args.getString("BALANCE_DATE");
    }

    /**
     * The listener is not stored in the arguments, so a fragment recreated by the system starts
     * with detailsListener null and relies on getDetailsListener's lookup.
     */
    public static ESSRequestCreatorPagerFragment newInstance(Bundle args,ShiftRequestView shiftRequestView) {
        // The listener is stored on this instance; see the field.
        ESSRequestCreatorPagerFragment fragment = new ESSRequestCreatorPagerFragment();
        fragment.detailsListener = shiftRequestView;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a count of 3 the offscreen limit becomes 2, keeping all three pages alive once created.
     * This keeps the conflict and other-request page references usable. A single-page adapter
     * would get limit 1.
     */
    private void setupViewPager(ViewPager viewPager) {
        // Pages live in this fragment's child manager, so they go with it.
        RequestPagerAdapter adapter = new RequestPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        int offScreenCount = adapter.getCount()>1?adapter.getCount()-1:1;
        viewPager.setOffscreenPageLimit(offScreenCount);
    }


    @Override
    public void showOptions(int conflictCount, ArrayList<ShiftConflict> optionList) {
        // A count of -1 means no update. The cast chain expects ess_request_tab_layout to have a
        // LinearLayout root whose first child is a LinearLayout holding the counter as its second
        // child.
        if(conflictCount!=-1){
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            ViewGroup customView = (LinearLayout)tab.getCustomView();
            LinearLayout ll = (LinearLayout)customView.getChildAt(0);
            TextView mTextView = (TextView) ll.getChildAt(1);
            mTextView.setText(String.valueOf(conflictCount));
            if(conflictsFragment!=null)
                conflictsFragment.showConflicts(optionList);
        }
    }

    @Override
    public void showSchedule(int taskCount,ArrayList<RequestSummary> tasks,String subtitle, String title) {
        // When page 2 exists the data goes straight to it. Otherwise it is kept in the fields that
        // getTasks, getTitle and getSubtitle return, while the counter is updated either way.
        if(taskCount!=-1){
            TabLayout.Tab tab = tabLayout.getTabAt(2);
            ViewGroup customView = (LinearLayout)tab.getCustomView();
            LinearLayout ll = (LinearLayout)customView.getChildAt(0);
            TextView mTextView = (TextView) ll.getChildAt(1);
            mTextView.setText(String.valueOf(taskCount));
            if(otherRequestFragment!=null)
                otherRequestFragment.showRequests(tasks,subtitle,title);
            else {
                this.otherRequests = tasks;
                this.otherSubtitle=subtitle;
                this.otherTitle=title;
            }
        }
    }

    /**
     * Errors are passed up as messages; the details activity's showMessage responds by closing the
     * screen.
     */
    @Override
    public void showError(String message) {
        ShiftRequestView listener = getDetailsListener();
        if (listener != null)
            listener.showMessage(message);
    }

    /**
     * An inner class, so getItem and getPageTitle can read the enclosing fragment's mode and
     * argument fields.
     */
    public class RequestPagerAdapter extends FragmentStatePagerAdapter {

        public RequestPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at three pages; getItem, getPageTitle and the offscreen limit all assume
            // positions 0 to 2.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    Bundle pageArgs = new Bundle();
                    // In edit mode the request must be non-null, since its getAvailCd supplies the
                    // type; create mode forwards the pay-code and balance values instead.
                    if(isEdit){
                        pageArgs.putSerializable("AVAILABILITY_REQUEST_DATA",availabilityRequest);
                        pageArgs.putSerializable("IS_EDIT",true);
                        pageArgs.putSerializable("REQUEST_TYPE",availabilityRequest.getAvailCd());
                    }
                    else {
                        pageArgs.putSerializable("IS_EDIT",false);
                        pageArgs.putSerializable("REQUEST_TYPE",requestType);
                        pageArgs.putSerializable("PAY_CODE",payCode);
                        pageArgs.putSerializable("PAY_CODE_DESC",payCodeDesc);
                        pageArgs.putSerializable("HAS_BALANCE",hasBalance);
                        pageArgs.putSerializable("BALANCE_DATE",balanceDate);


                    }
                    return ESSAddEditRequestFragment.newInstance(pageArgs,ESSRequestCreatorPagerFragment.this);
                case 1:
                    Bundle args2 = new Bundle();
                    // The reference is kept so showOptions can push conflict lists into this page.
                    conflictsFragment = ESSRequestConflictsFragment.newInstance(args2);
                    return conflictsFragment;
                case 2:
                    Bundle args3 = new Bundle();
                    // Receives this fragment as its listener and is kept so showSchedule can push
                    // requests to it directly.
                    otherRequestFragment = ESSOtherRequestFragment.newInstance(args3,ESSRequestCreatorPagerFragment.this);
                    return otherRequestFragment;
            }
            // Not reached while getCount returns 3.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                if (isEdit)
                    return getResources().getString(R.string.R_1000000000174);
                return getResources().getString(R.string.R_1000000000181);
            } else if (position == 1) {
                return getResources().getString(R.string.R_1000000000208);
            } else if (position == 2) {
                return getResources().getString(R.string.R_1000000000157);
            }
            return "";
        }
    }
}
