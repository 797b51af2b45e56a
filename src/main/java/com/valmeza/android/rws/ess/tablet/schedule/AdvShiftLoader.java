/*
 * Filters the fragment's findWorkShifts into the list given to the constructor, then shows the
 * result in the advertise-shift RecyclerView or shows an error message in its place. run() reads
 * the fragment's findWorkShifts, productFeatures and nonHomeStoreMap and two ESSGlobalData flags,
 * so those must be set before it runs. Which filter applies depends on the IS_HOME_STORE flag.
 * Tapping a row goes to an OtherShiftRequestSelectListener that is given this loader.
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
 * It sets view visibility and adapters directly, so it has to run on the UI thread. The target
 * list is only appended to here, so anything it already holds stays ahead of the newly kept
 * shifts.
 */
class AdvShiftLoader implements Runnable {

    final ESSAdvShiftMyStoreFragment fragment;
    final ESSAssociateDetailsDAO associateDetails;
    final List<ESSOtherShiftRequestDao> findWorkShiftsList;


    AdvShiftLoader(ESSAdvShiftMyStoreFragment fragment,
                   ESSAssociateDetailsDAO associateDetails,
                   List<ESSOtherShiftRequestDao> findWorkShiftsList) {

        this.fragment = fragment;
        this.associateDetails = associateDetails;
        this.findWorkShiftsList = findWorkShiftsList;
    }


    @Override
    public void run() {

        try {
            // An empty source list shows the same message as an empty filter result further down.
            if (CollectionUtil.isEmpty(fragment.findWorkShifts)) {
                fragment.mAdvShiftRecyclerView.setVisibility(View.GONE);
                fragment.mOpenShiftErrTv.setVisibility(View.VISIBLE);
                fragment.mOpenShiftErrTv.setText(fragment.getString(R.string.R_1000000001064));
            } else {
                // Collect the shifts that pass the store filter into the list
                if (ESSGlobalData.getInstance().getBoolean("IS_HOME_STORE")) {
                    for (ESSOtherShiftRequestDao otherShiftRequestDao : fragment.findWorkShifts) {
                        // A shift is kept when its unit id is blank or equals the home unit. With
                        // ENABLE_CROSS_SITE equal to "Y", it is also kept when IS_SHARED is false,
                        // or when nonHomeStoreMap is non-empty and lacks the unit. Example: with
                        // cross-site "N" and home unit 10, of shifts at units 10 and 20 only the
                        // one at 10 is kept.
                        if (!(!CommonUtils.isBlank(otherShiftRequestDao.getUnitId())
                                && !associateDetails.getHomeUnitId().equals(otherShiftRequestDao.getUnitId()) &&
                                (!fragment.productFeatures.get("ENABLE_CROSS_SITE").equals("Y")
                                        || CollectionUtil.isEmptyMap(fragment.nonHomeStoreMap)
                                        || fragment.nonHomeStoreMap.containsKey(otherShiftRequestDao.getUnitId()))
                                && (!fragment.productFeatures.get("ENABLE_CROSS_SITE").equals("Y")
                                || ESSGlobalData.getInstance().getBoolean("IS_SHARED")))) {
                            findWorkShiftsList.add(otherShiftRequestDao);
                        }
                    }
                } else {
                    for (ESSOtherShiftRequestDao requestDao : fragment.findWorkShifts) {
                        // This path ignores ENABLE_CROSS_SITE. It keeps only shifts with a
                        // non-blank unit id that differs from the home unit and is a key in a
                        // non-empty nonHomeStoreMap.
                        if (!CommonUtils.isBlank(requestDao.getUnitId())
                                && !associateDetails.getHomeUnitId().equals(requestDao.getUnitId())
                                && !CollectionUtil.isEmptyMap(fragment.nonHomeStoreMap)
                                && fragment.nonHomeStoreMap.containsKey(requestDao.getUnitId())) {
                            findWorkShiftsList.add(requestDao);
                        }
                    }
                }
                // Filtering can drop every shift, so the emptiness check is repeated on the
                // filtered list.
                if (CollectionUtil.isEmpty(findWorkShiftsList)) {
                    fragment.mAdvShiftRecyclerView.setVisibility(View.GONE);
                    fragment.mOpenShiftErrTv.setVisibility(View.VISIBLE);
                    fragment.mOpenShiftErrTv.setText(fragment.getString(R.string.R_1000000001064));
                } else {
                    fragment.mAdvShiftRecyclerView.setVisibility(View.VISIBLE);
                    fragment.mOpenShiftErrTv.setVisibility(View.GONE);

                    // The layout manager, divider and a fresh adapter are set on every run that
                    // reaches this branch.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false);
                    fragment.mAdvShiftRecyclerView.setLayoutManager(linearLayoutManager);
                    fragment.mAdvShiftRecyclerView.addItemDecoration(new DividerItemDecoration(fragment.getActivity(), DividerItemDecoration.VERTICAL));
                    ESSFindWorkAdapter searchResultAdapter = new ESSFindWorkAdapter(fragment.getActivity(), findWorkShiftsList, new OtherShiftRequestSelectListener(this));
                    fragment.mAdvShiftRecyclerView.setAdapter(searchResultAdapter);
                }
            }
        } catch (Exception ex) {
            // Any exception is only logged, and the views keep whatever state they had reached.
            // This includes a NullPointerException from a null home unit id or a missing
            // ENABLE_CROSS_SITE entry.
            AppLog.error(ESSAdvShiftMyStoreFragment.logTag, ex);
        }
    }
}
