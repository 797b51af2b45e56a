/*
 * Click listener for a share group header. It opens the details screen for the whole group and
 * passes -1 as the mapping number, so openDetails adds no MAPPING_NO extra.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSEmployeeShareRequestsData;

class HeaderClickListener implements View.OnClickListener
{
    final AlternateWorkLocationFragment fragment;
    final ESSEmployeeShareRequestsData requestData;

    HeaderClickListener(final AlternateWorkLocationFragment fragment, final ESSEmployeeShareRequestsData requestData)
    {
        this.fragment = fragment;
        this.requestData = requestData;
    }

    @Override
    public void onClick(final View v)
    {
        this.fragment.openDetails(-1, this.requestData);
    }
}
