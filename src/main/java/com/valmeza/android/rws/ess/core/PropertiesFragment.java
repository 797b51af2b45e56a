/*
 * Fragment that, when its view is created, takes the application properties from AppGlobals and
 * keeps its host as a BaseActivity; it drops the host reference on destroy.
 */
package com.valmeza.android.rws.ess.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valmeza.android.rws.ess.util.AppGlobals;

import java.util.Properties;

/**
 * PropertiesFragment is a fragment that holds a reference to the application properties.
 */
public class PropertiesFragment extends Fragment {
    protected Properties properties;
    public BaseActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        properties = AppGlobals.properties;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the activity reference once the fragment is destroyed.
        activity = null;
    }
}
