/*
 * Hosts the portrait request screens, choosing the first fragment from the launching intent's
 * extras and then swapping fragments into the content area as ShiftRequestView callbacks arrive.
 * showInitialFragment reads the extras once, on first creation. It shows the creator pager for a
 * new request or the details fragment for an existing one. showDetails and showAvailability later
 * replace that fragment with edit screens. Cancel, message and hide-loading callbacks pop the back
 * stack and close the activity. Starting in landscape, or receiving a configuration change, also
 * finishes it.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.tablet.availability.ESSAvailabilityCreatorPagerFragment;
import com.valmeza.android.rws.ess.tablet.availability.model.AvailabilityRecord;
import com.valmeza.android.rws.ess.tablet.requests.callbacks.ShiftRequestView;
import com.valmeza.android.rws.ess.tablet.requests.models.AvailabilityRequest;
import com.reflexisinc.reflexisess42.R;

public class ESSRequestCreatorDetailsActivity extends BaseActivity implements ShiftRequestView{

    public static final String TAG = "$"+ESSRequestCreatorDetailsActivity.class.getSimpleName()+"$";
    private AvailabilityRequest availabilityRequest;
    /**
     * Together with isEdit this picks the first screen: isNew true shows the creator pager, both
     * false shows the details fragment, and isEdit true with isNew false adds no fragment.
     */
    private boolean isNew = false;
    private boolean isEdit = false;
    /**
     * Kept only when the intent has no extras; otherwise getString replaces it, with null if the
     * key is absent.
     */
    private String requestType = "D";
    private String payCode;
    private String payCodeDesc;
    private boolean hasBalance = false;
    private String balanceDate;

    /**
     * Copies every extra into fields before branching, so the branches below see the intent's
     * values or the field defaults when there are no extras.
     */
    private void showInitialFragment() {
        Bundle args = getIntent().getExtras();
        if(args!=null){
            availabilityRequest= (AvailabilityRequest)args.getSerializable("AVAILABILITY_REQUEST_DATA");
            isEdit = args.getBoolean("IS_EDIT");
            isNew = args.getBoolean("IS_NEW");
            requestType = args.getString("REQUEST_TYPE");
            payCode = args.getString("PAY_CODE");
            payCodeDesc = args.getString("PAY_CODE_DESC");
            balanceDate = args.getString("BALANCE_DATE");
            hasBalance = args.getBoolean("HAS_BALANCE");

        }
        // A new request carries no existing record, so only the type and pay-code or balance
        // values are forwarded, with IS_EDIT forced to false.
        if(isNew){
            Bundle arguments = new Bundle();
            arguments.putSerializable("IS_EDIT",false);
            arguments.putSerializable("REQUEST_TYPE",requestType);
            arguments.putSerializable("PAY_CODE",payCode);
            arguments.putSerializable("PAY_CODE_DESC",payCodeDesc);
            arguments.putSerializable("HAS_BALANCE",hasBalance);
            arguments.putSerializable("BALANCE_DATE",balanceDate);
            Fragment fragment = ESSRequestCreatorPagerFragment.newInstance(arguments,this);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Adding to the back stack lets the later onBackPressed calls pop this fragment.
            // commitAllowingStateLoss does not throw if the activity has already saved its state.
            fragmentTransaction.replace(android.R.id.content, fragment,
                    ESSRequestCreatorPagerFragment.TAG).addToBackStack(null).commitAllowingStateLoss();

        }else if(!isNew&& !isEdit){
            // View-only mode: the pager is skipped and only the stored request is handed to the
            // details fragment.
            Bundle arguments = new Bundle();
            arguments.putSerializable("AVAILABILITY_REQUEST_DATA",availabilityRequest);
            Fragment fragment = ESSRequestDetailsFragment.newInstance(arguments,this);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(android.R.id.content, fragment,
                    ESSRequestDetailsFragment.TAG).addToBackStack(null).commitAllowingStateLoss();
        }
    }

    @Override
    public void refreshData() {

    }

    /**
     * The message text is not displayed; the call pops the top fragment and then closes the
     * activity.
     */
    @Override
    public void showMessage(String message) {
        onBackPressed();
        finish();
    }

    /**
     * Reopens the given request in the creator pager in edit mode, taking the request type from
     * getAvailCd. No pay-code or balance extras are passed because the pager's edit page reads
     * from the request itself.
     */
    @Override
    public void showDetails(AvailabilityRequest request) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("AVAILABILITY_REQUEST_DATA",request);
        arguments.putSerializable("IS_EDIT",true);
        arguments.putSerializable("REQUEST_TYPE",request.getAvailCd());
        Fragment fragment = ESSRequestCreatorPagerFragment.newInstance(arguments,this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(android.R.id.content, fragment,
                ESSRequestCreatorPagerFragment.TAG).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Opens the availability creator for the record with IS_ADD_EDIT set, replacing the current
     * fragment and keeping it on the back stack.
     */
    @Override
    public void showAvailability(AvailabilityRecord record) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("AVAILABILITY_DATA",record);
        arguments.putSerializable("IS_ADD_EDIT",true);
        Fragment fragment = ESSAvailabilityCreatorPagerFragment.newInstance(arguments,this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content, fragment,
                ESSRequestCreatorPagerFragment.TAG).addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    public void showLoading() {

    }

    /**
     * Treated like cancel: when loading ends, the screen pops its fragment and closes.
     */
    @Override
    public void hideLoading() {
        onBackPressed();
        finish();
    }

    @Override
    public void onCancelClick() {
        onBackPressed();
        finish();
    }

    /**
     * A configuration change delivered here closes the activity rather than rebuilding the
     * fragments.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try{
            finish();
        }catch (Exception e){
            AppLog.error(TAG,e);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape is not served by this activity, so it closes before any fragment is added; the
        // return keeps the rest of onCreate from running.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            finish();
            return;
        }
        else if (savedInstanceState == null) {
            // Only on first creation: after recreation the fragment manager restores the earlier
            // fragments, and adding another would stack a duplicate.
            showInitialFragment();
        }
    }
}
