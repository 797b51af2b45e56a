/*
 * Lists open shifts in a recycler view and reports a selected shift through a listener.
 * newInstance sets the title and the listener directly on the instance. onActivityCreated loads
 * the open-shift requests, product features and non-home store map from global lookups.
 * onCreateView inflates and binds the view, then posts an OpenShiftLoader that receives the
 * associate details and a new empty list.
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
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ESSOpenShiftMyStoreFragment extends TextValueHolder {

    static final String LOG_TAG = "$" + ESSOpenShiftMyStoreFragment.class.getSimpleName() + "$";
    /**
     * One handler on the main looper is shared by all instances. Posting to it defers work until
     * the current main-thread message has finished.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    @Bind(R.id.shiftRecyclerView)
    RecyclerView mOpenShiftRecyclerView;

    @Bind(R.id.shiftErrTv)
    TextView mOpenShiftErrTv;

    List<ESSOtherShiftRequestDao> otherShiftRequests;
    Map<String, String> productFeatures;
    Map<String, ESSNonHomeUnitDetailsDao> nonHomeStoreMap;

    /**
     * This is set only by newInstance and is not saved in the arguments bundle.
     */
    ShiftSelectionListener shiftListener;

    public static ESSOpenShiftMyStoreFragment newInstance(String title, ShiftSelectionListener listener) {

        ESSOpenShiftMyStoreFragment f = new ESSOpenShiftMyStoreFragment();
        Bundle args = new Bundle();
        f.shiftListener = listener;
        f.setValue(title);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The three lookups run in order inside one try block, so a failure in an earlier one
            // leaves the later fields null.
            otherShiftRequests = (List<ESSOtherShiftRequestDao>) ESSGlobalData.getInstance().get(new OpenShiftOtherRequestListTypeToken(this).getType(), "FIND_WORK_OPEN_SHIFT");
            productFeatures = (Map<String, String>) ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
            nonHomeStoreMap = (Map<String, ESSNonHomeUnitDetailsDao>) ESSGlobalData.getInstance().get(new OpenShiftNonHomeUnitMapTypeToken(this).getType(), "NON_HOME_STORE_MAP");
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.ess_mystore_shifts_fragment, container, false);
        try {
            ButterKnife.bind(this, view);

            ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new OpenShiftAssociateDetailsTypeToken(this).getType(), "ASSOCIATE_DATA");
            ArrayList<ESSOtherShiftRequestDao> openShiftRequests = new ArrayList<ESSOtherShiftRequestDao>();
            // Posting the loader rather than running it directly lets onCreateView return the view
            // before the loader runs.
            mainHandler.post(new OpenShiftLoader(this,associateDetailsDAO,openShiftRequests));
        } catch (Exception error) {
            AppLog.error(LOG_TAG, error);
        }
        return view;
    }

     /**
      * Callback that receives the one selected shift request.
      */
     interface ShiftSelectionListener {
         void onShiftSelected(final ESSOtherShiftRequestDao shiftData);
    }

}
