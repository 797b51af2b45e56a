/*
 * Click listener for one unit row in the request list. It opens the details screen for the row's
 * whole group and passes the unit's mapping number along with it.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSEmployeeShareRequestsData;
import com.valmeza.android.rws.ess.model.ESSShareRequestDetailsData;

class DetailClickListener implements View.OnClickListener
{
    final AlternateWorkLocationFragment fragment;
    final ESSShareRequestDetailsData detailData;
    final ESSEmployeeShareRequestsData requestData;

    DetailClickListener(final AlternateWorkLocationFragment fragment, final ESSShareRequestDetailsData detailData, final ESSEmployeeShareRequestsData requestData)
    {
        this.fragment = fragment;
        this.detailData = detailData;
        this.requestData = requestData;
    }

    @Override
    public void onClick(final View v)
    {
        // The mapping number is read from the detail when the row is clicked, not when the
        // listener is built.
        this.fragment.openDetails(this.detailData.getMappingNo(), requestData);
    }
}
