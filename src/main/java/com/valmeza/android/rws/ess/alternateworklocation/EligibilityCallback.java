/*
 * Applies the server's request context to the list fragment when the call made in loadData
 * returns. There are three outcomes. An eligible associate with requests gets the list and the add
 * button. An eligible associate with no requests gets the add button and an empty-state message. A
 * null result or an ineligible associate loses the add button and sees a different message. For
 * eligible associates it also sets or clears the shared static eligibleUnits map. It writes to the
 * fragment's views directly, so those views must already have been found by initViews.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.view.View;

import app.collections.CollectionUtil;
import com.valmeza.android.rws.ess.model.ESSEmployeeShareRequestContextData;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import java.util.Map;

class EligibilityCallback extends ApiCallback<ESSEmployeeShareRequestContextData>
{
    /**
     * Fragment whose views, and whose class's static map, this callback updates.
     */
    final AlternateWorkLocationFragment fragment;

    EligibilityCallback(final AlternateWorkLocationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final ESSEmployeeShareRequestContextData result)
    {
        if(result!=null)
        {
            if(result.isEmployeeEligible())
            {
                if(result.getEmployeeShareRequestsList()!=null && result.getEmployeeShareRequestsList().size()>0)
                {
                    // Requests indexed by their "requestNo" field
                    final Map requestsDataMap = CollectionUtil.indexBy(result.getEmployeeShareRequestsList(), "requestNo");

                    this.fragment.showRequests(requestsDataMap);
                    // Visibility is set after showRequests returns, so the rows are built before
                    // the scroll view is shown.
                    this.fragment.addButton.setVisibility(View.VISIBLE);
                    this.fragment.scrollView.setVisibility(View.VISIBLE);
                    this.fragment.emptyView.setVisibility(View.GONE);

                }
                else
                {
                    this.fragment.addButton.setVisibility(View.VISIBLE);
                    // Clears rows left from an earlier load, so stale requests are not kept behind
                    // the empty view.
                    this.fragment.requestsList.removeAllViews();
                    this.fragment.scrollView.setVisibility(View.GONE);
                    this.fragment.emptyView.setVisibility(View.VISIBLE);
                    this.fragment.emptyView.setText(fragment.getString(R.string.R_1000000000938));
                }

                // A null or empty units map is stored as null, so readers see null in both cases.
                if(result.getEligibleUnits()!=null && result.getEligibleUnits().size()>0)
                {
                    AlternateWorkLocationFragment.eligibleUnits = result.getEligibleUnits();
                }
                else AlternateWorkLocationFragment.eligibleUnits = null;

            }
            else
            {
                // Unlike the no-requests case, the add button is hidden here, so an ineligible
                // associate cannot start a new request.
                this.fragment.addButton.setVisibility(View.GONE);
                this.fragment.requestsList.removeAllViews();
                this.fragment.scrollView.setVisibility(View.GONE);
                this.fragment.emptyView.setVisibility(View.VISIBLE);
                this.fragment.emptyView.setText(fragment.getString(R.string.R_1000000000937));
            }
        }
        else
        {
            this.fragment.addButton.setVisibility(View.GONE);
            this.fragment.requestsList.removeAllViews();
            this.fragment.scrollView.setVisibility(View.GONE);
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            this.fragment.emptyView.setText(fragment.getString(R.string.R_1000000000937));
        }
    }

    @Override
    public void onStart()
    {
    }
}
