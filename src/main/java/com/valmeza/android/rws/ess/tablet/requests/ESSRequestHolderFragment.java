/*
 * Top-level requests screen that picks its child by orientation. In landscape it puts a pane
 * holder fragment in its frame container; in portrait it puts a request list fragment there. The
 * choice is made when the view is created and again on each configuration change delivered to it,
 * each time replacing whatever the container holds, without a back-stack entry. Both children
 * receive this fragment as their ViewClickListener, and their view clicks toggle the activity's
 * drawer. The remaining lifecycle overrides only log.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import com.valmeza.android.commons.DrawerController;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.tablet.requests.callbacks.ViewClickListener;
import com.reflexisinc.reflexisess42.R;

public class ESSRequestHolderFragment extends EssBaseFragment implements ViewClickListener{

    /***************VIEWS**************/

    @Bind(R.id.request_frame_container)
    FrameLayout frameLayout;

    /**************VARIABLES**********/

    private static final String TAG ="$"+ ESSRequestHolderFragment.class.getSimpleName()+"$";

    /**
     * The host activity must implement DrawerController, or the cast throws. The guard skips
     * clicks that arrive after detachment.
     */
    @Override
    public void onViewClick(View view) {
        if (isAdded() && getActivity()!=null)
            ((DrawerController) getActivity()).toggleDrawer(view);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("onConfigChange","Config change called");
        if (isAdded() && getActivity()!=null) {
            // getResources reflects the new configuration here, so the child matches the
            // orientation just entered.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Bundle bundle = new Bundle();
                ESSRequestPaneHolderFragment holderFragment = ESSRequestPaneHolderFragment.newInstance(bundle,ESSRequestHolderFragment.this);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // The tag lets the pane holder be found again through the child fragment manager.
                transaction.replace(R.id.request_frame_container, holderFragment, ESSRequestPaneHolderFragment.logTag).commitAllowingStateLoss();
            } else {
                Bundle bundle = new Bundle();
                ESSRequestDisplayListFragment fragment = ESSRequestDisplayListFragment.newInstance(bundle,ESSRequestHolderFragment.this);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.request_frame_container, fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ess_fragment_request_holder,container,false);
        // Any exception while placing the child is logged, and the empty container view is still
        // returned.
        try {
            if (isAdded() && getActivity()!=null) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    Bundle bundle = new Bundle();
                    ESSRequestPaneHolderFragment holderFragment = ESSRequestPaneHolderFragment.newInstance(bundle, ESSRequestHolderFragment.this);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.request_frame_container, holderFragment, ESSRequestPaneHolderFragment.logTag).commitAllowingStateLoss();
                } else {
                    Bundle bundle = new Bundle();
                    ESSRequestDisplayListFragment avalabilityListFragment = ESSRequestDisplayListFragment.newInstance(bundle, ESSRequestHolderFragment.this);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.request_frame_container, avalabilityListFragment).commitAllowingStateLoss();
                }

                // Keeps this fragment instance across activity recreation instead of having it
                // rebuilt.
                setRetainInstance(true);
            }
        }catch (Exception e){
            AppLog.error(TAG,e);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("onDestroy","onDestroy");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("onSaved","State Saved");

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.d("onRestored","State Restored ");
    }
}
