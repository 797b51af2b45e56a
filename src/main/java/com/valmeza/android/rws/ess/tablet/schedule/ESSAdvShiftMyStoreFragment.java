/*
 * Shows advertised shifts for the user's own store in a recycler view, with a text view for
 * errors. onActivityCreated pulls the advertised shift list, product features and non-home store
 * map from global data into fields. onCreateView binds the views and posts an AdvShiftLoader,
 * given the associate details and an empty list, to the main-thread handler. Posting defers the
 * loader to a later main-looper message instead of running it inside onCreateView.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ESSAdvShiftMyStoreFragment extends TextValueHolder {

    static final String logTag = "$" + ESSAdvShiftMyStoreFragment.class.getSimpleName() + "$";
    @Bind(R.id.shiftRecyclerView)
    RecyclerView mAdvShiftRecyclerView;
    @Bind(R.id.shiftErrTv)
    TextView mOpenShiftErrTv;
    /**
     * Static, so every instance of this fragment shares one main-looper handler.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Package-visible fields filled in onActivityCreated; they stay null if a lookup throws.
     */
    List<ESSOtherShiftRequestDao> findWorkShifts;
    Map<String, String> productFeatures;
    Map<String, ESSNonHomeUnitDetailsDao> nonHomeStoreMap;
    ESSOpenShiftMyStoreFragment.ShiftSelectionListener shiftListener;
    private ESSApplication app;

    public ESSAdvShiftMyStoreFragment() {
    }

    /**
     * The selection listener is kept only in a field; the arguments Bundle stays empty.
     */
    public static ESSAdvShiftMyStoreFragment newInstance(String value,
                                                         ESSOpenShiftMyStoreFragment.ShiftSelectionListener shiftSelectionListener) {
        ESSAdvShiftMyStoreFragment fragment = new ESSAdvShiftMyStoreFragment();
        Bundle args = new Bundle();
        fragment.setValue(value);
        fragment.shiftListener = shiftSelectionListener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            app = (ESSApplication) getActivity().getApplicationContext();
            // Each global lookup is keyed by a string, with a type token giving the stored type;
            // the casts to the generic types are unchecked.
            findWorkShifts = (List<ESSOtherShiftRequestDao>) ESSGlobalData.getInstance()
                    .get(new AdvShiftOtherRequestListTypeToken(this).getType(), "FIND_WORK_ADVERTISED_SHIFT");
            productFeatures = (Map<String, String>) ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
            nonHomeStoreMap = (Map<String, ESSNonHomeUnitDetailsDao>) ESSGlobalData.getInstance()
                    .get(new AdvShiftNonHomeUnitMapTypeToken(this).getType(), "NON_HOME_STORE_MAP");
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ess_mystore_shifts_fragment, container, false);
        try {
            ButterKnife.bind(this, view);
            ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups
                    .getGlobalValue(new AdvShiftAssociateDetailsTypeToken(this).getType(), "ASSOCIATE_DATA");
            // Raw, empty list handed to the loader together with the associate details.
            ArrayList advertisedShiftsDaos = new ArrayList<>();
            mainHandler.post(new AdvShiftLoader(this, associateDetailsDAO, advertisedShiftsDaos));
        } catch (Exception e) {
            // Any exception during binding or lookup is logged, and the inflated view is still
            // returned.
            AppLog.error(logTag, e);
        }
        return view;
    }
}
