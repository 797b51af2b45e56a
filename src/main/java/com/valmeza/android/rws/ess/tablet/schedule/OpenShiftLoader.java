/*
 * Filters the fragment's otherShiftRequests into the list given to the constructor, then shows the
 * kept shifts in the open-shift RecyclerView or an error message instead. run() depends on the
 * fragment's otherShiftRequests, productFeatures and nonHomeStoreMap and on the ESSGlobalData
 * flags IS_HOME_STORE and IS_SHARED. Tapping a row goes to OpenShiftItemListener, which notifies
 * the fragment and stores the chosen shift globally.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.collections.CollectionUtil;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.ESSFindWorkAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;
import com.reflexisinc.reflexisess42.R;

import java.util.List;

/**
 * It changes views directly, so it has to be posted to the UI thread. The target list is appended
 * to and not cleared here, so existing entries stay ahead of new ones.
 */
class OpenShiftLoader implements Runnable {

    final ESSOpenShiftMyStoreFragment fragment;
    final ESSAssociateDetailsDAO associateDetails;
    final List<ESSOtherShiftRequestDao> otherRequestsList;


    OpenShiftLoader(ESSOpenShiftMyStoreFragment fragment,
                    ESSAssociateDetailsDAO associateDetails,
                    List<ESSOtherShiftRequestDao> otherRequestsList) {

        this.fragment = fragment;
        this.associateDetails = associateDetails;
        this.otherRequestsList = otherRequestsList;
    }


    @Override
    public void run() {

        try {
            // An empty source list shows the same message as an empty filter result further down.
            if (CollectionUtil.isEmpty(fragment.otherShiftRequests)) {
                fragment.mOpenShiftRecyclerView.setVisibility(View.GONE);
                fragment.mOpenShiftErrTv.setVisibility(View.VISIBLE);
                fragment.mOpenShiftErrTv.setText(fragment.getString(R.string.R_1000000001063));
            } else {
                // Collect the shifts that pass the store filter into the list
                if (ESSGlobalData.getInstance().getBoolean("IS_HOME_STORE")) {
                    for (ESSOtherShiftRequestDao otherShiftRequestDao : fragment.otherShiftRequests) {
                        // A shift is kept when its unit id is blank or is the home unit. With
                        // ENABLE_CROSS_SITE "Y", it is also kept when IS_SHARED is false, or when
                        // nonHomeStoreMap is non-empty and does not contain the unit. Example:
                        // cross-site "Y", IS_SHARED true, map {20}, home 10: shifts at 10 and 30
                        // are kept, and the shift at 20 is dropped.
                        if (!(!CommonUtils.isBlank(otherShiftRequestDao.getUnitId())
                                && !associateDetails.getHomeUnitId().equals(otherShiftRequestDao.getUnitId()) &&
                                (!fragment.productFeatures.get("ENABLE_CROSS_SITE").equals("Y")
                                        || CollectionUtil.isEmptyMap(fragment.nonHomeStoreMap)
                                        || fragment.nonHomeStoreMap.containsKey(otherShiftRequestDao.getUnitId()))
                                && (!fragment.productFeatures.get("ENABLE_CROSS_SITE").equals("Y")
                                || ESSGlobalData.getInstance().getBoolean("IS_SHARED")))) {
                            otherRequestsList.add(otherShiftRequestDao);
                        }
                    }
                } else {
                    for (ESSOtherShiftRequestDao otherShiftRequestDao : fragment.otherShiftRequests) {
                        // This path ignores ENABLE_CROSS_SITE. It keeps only non-home, non-blank
                        // unit ids found as keys in a non-empty nonHomeStoreMap.
                        if (!CommonUtils.isBlank(otherShiftRequestDao.getUnitId())
                                && !associateDetails.getHomeUnitId().equals(otherShiftRequestDao.getUnitId())
                                && !CollectionUtil.isEmptyMap(fragment.nonHomeStoreMap)
                                && fragment.nonHomeStoreMap.containsKey(otherShiftRequestDao.getUnitId())) {
                            otherRequestsList.add(otherShiftRequestDao);
                        }
                    }
                }
                // Filtering can drop every shift, so emptiness is checked again on the filtered
                // list.
                if (CollectionUtil.isEmpty(otherRequestsList)) {
                    fragment.mOpenShiftRecyclerView.setVisibility(View.GONE);
                    fragment.mOpenShiftErrTv.setVisibility(View.VISIBLE);
                    fragment.mOpenShiftErrTv.setText(fragment.getString(R.string.R_1000000001063));
                } else {
                    fragment.mOpenShiftRecyclerView.setVisibility(View.VISIBLE);
                    fragment.mOpenShiftErrTv.setVisibility(View.GONE);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false);
                    fragment.mOpenShiftRecyclerView.setLayoutManager(linearLayoutManager);
                    fragment.mOpenShiftRecyclerView.addItemDecoration(new DividerItemDecoration(fragment.getActivity(), DividerItemDecoration.VERTICAL));

                    // Each row tap is sent to a new OpenShiftItemListener, which reads the
                    // fragment back through this loader.
                    ESSFindWorkAdapter searchResultAdapter = new ESSFindWorkAdapter(fragment.getActivity(), otherRequestsList, new OpenShiftItemListener(this));
                    fragment.mOpenShiftRecyclerView.setAdapter(searchResultAdapter);
                }
            }
        } catch (Exception ex) {
            // Any exception is only logged, leaving the views as far as they got. This includes a
            // NullPointerException from a null home unit id or a missing ENABLE_CROSS_SITE entry.
            AppLog.error(ESSOpenShiftMyStoreFragment.LOG_TAG, ex);
        }
    }

}
