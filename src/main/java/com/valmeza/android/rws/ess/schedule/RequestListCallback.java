package com.valmeza.android.rws.ess.schedule;

import java.util.List;

import app.collections.CollectionUtil;

/**
 * Stores the staff profiles returned for shift requests on ESSFindWork; starting the request needs
 * no action.
 */
class RequestListCallback extends com.valmeza.android.rws.ess.util.api.ApiCallback<List<com.valmeza.android.rws.ess.tablet.requests.models.StaffProfile>>
{
    final ESSFindWork findWork;

    RequestListCallback(ESSFindWork essfindwork)
    {
        findWork = essfindwork;
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onSuccess(List<com.valmeza.android.rws.ess.tablet.requests.models.StaffProfile> list)
    {
        // A null or empty result leaves the earlier shiftRequestEntries in place instead of
        // clearing them.
        if(!CollectionUtil.isEmpty(list))
            findWork.shiftRequestEntries = list;
    }
}
