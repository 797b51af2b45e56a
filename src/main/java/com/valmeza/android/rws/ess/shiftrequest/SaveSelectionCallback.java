/*
 * Handles the server reply after the floater store preferences are saved. On status "1" it
 * rebuilds the activity's preferredStores from the selected filteredStores and shows a dialog
 * through showDialog. Status "-1", any other status, a null response and an exception caught
 * inside the method all end in showAlert instead.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import java.util.HashSet;

class SaveSelectionCallback extends ApiCallback<ESSStandardResponse> {
    final ESSSelectFloaterStoreActivity activity;

    SaveSelectionCallback(ESSSelectFloaterStoreActivity essselectfloaterstoreactivity)
    {
        super();
        activity = essselectfloaterstoreactivity;
    }

    @Override
    public void onSuccess(ESSStandardResponse essstandardresponse)
    {
        try
        {
            if(essstandardresponse != null)
            {
                if("1".equals(essstandardresponse.getStatusCode()))
                {
                    // preferredStores is replaced with a fresh set before it is filled, so ids
                    // from an earlier save do not carry over, and with nothing selected it stays
                    // empty.
                    activity.preferredStores = new HashSet();
                    // Keep only the selected ids that contain "S"
                    if(activity.filteredStores != null && !activity.filteredStores.isEmpty())
                    {
                        // The loop walks an array copy of the selection, not the live set itself.
                        String storeIds[] = activity.filteredStores.toArray(new String[activity.filteredStores.size()]);
                        int count = storeIds.length;
                        for(int j = 0; j < count; j++)
                        {
                            String storeId = storeIds[j];
                            // For example, selected ids {"S12", "D4"} leave preferredStores as
                            // {"S12"}.
                            if(storeId.contains("S"))
                                activity.preferredStores.add(storeId);
                        }

                    }
                    // On success a blank server message falls back to one string resource, while
                    // the "-1" branch falls back to a different one that is also the generic
                    // failure text.
                    if(!CommonUtils.isBlank(essstandardresponse.getMessage()))
                        activity.showDialog(activity.getString(R.string.R_1000000000151), essstandardresponse.getMessage());
                    else
                        activity.showDialog(activity.getString(R.string.R_1000000000151), activity.getString(R.string.R_1000000000559));
                } else
                if("-1".equals(essstandardresponse.getStatusCode()))
                {
                    if(!CommonUtils.isBlank(essstandardresponse.getMessage()))
                        activity.showAlert(activity.getString(R.string.R_1000000000151), essstandardresponse.getMessage());
                    else
                        activity.showAlert(activity.getString(R.string.R_1000000000151), activity.getString(R.string.R_1000000000560));
                } else
                {
                    // A status other than "1" or "-1" always gets the generic failure text, and
                    // any server message is ignored.
                    activity.showAlert(activity.getString(R.string.R_1000000000151), activity.getString(R.string.R_1000000000560));
                }
            } else
            {
                // A null response gets the same generic failure alert.
                activity.showAlert(activity.getString(R.string.R_1000000000151), activity.getString(R.string.R_1000000000560));
            }
        }
        catch(Exception exception)
        {
            // An exception from anywhere in the try block, including the store filtering, is
            // logged and turned into the generic failure alert rather than passed on to the
            // caller.
            AppLog.warn(ESSSelectFloaterStoreActivity.TAG, exception);
            activity.showAlert(activity.getString(R.string.R_1000000000151), activity.getString(R.string.R_1000000000560));
        }
    }

    @Override
    public void onStart()
    {
    }
}
