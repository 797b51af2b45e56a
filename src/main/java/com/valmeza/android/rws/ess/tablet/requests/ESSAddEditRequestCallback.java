/*
 * Retrofit callback for the add/edit request call that turns the server's string reply into a
 * single alert and then dismisses the fragment's progress dialog. Transport failures are only
 * logged. An error response reported by ApiUtils stops processing early. A blank body or a
 * malformed reply gets a stock title and message. Otherwise the JSON's statusCode picks the title,
 * and its message, or a stock one when the message is blank, becomes the text.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.reflexisinc.reflexisess42.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ESSAddEditRequestCallback implements Callback<String>
{
   final ESSAddEditRequestFragment fragment;

   ESSAddEditRequestCallback(ESSAddEditRequestFragment addEditRequestFragment)
   {
      this.fragment = addEditRequestFragment;
   }


   @Override
   public void onFailure(Call<String> call,
                         Throwable t)
   {
      // A transport failure only clears the spinner and logs; the user sees no alert.
      fragment.app.dismissProgressDialog();
      AppLog.error(ESSAddEditRequestFragment.TAG, t.getMessage());
   }


   @Override
   public void onResponse(Call<String> call,
                          Response<String> response)
   {
      // When ApiUtils reports an error response, no JSON is parsed; only the spinner is cleared.
      if (ApiUtils.handleResponseError(fragment.getActivity(), response))
      {
         fragment.app.dismissProgressDialog();
         return;
      }
      AppLog.info(ESSAddEditRequestFragment.TAG, response.body());
      try
      {
         if (CommonUtils.isBlank(response.body()))
         {
            fragment.showAlertDialog(fragment.getString(R.string.R_1000000000417), fragment
               .getString(R.string.R_1000000000266));
            fragment.app.dismissProgressDialog();
            return;
         }
         JSONObject reqstRespObj = new JSONObject(response.body());
         // org.json getString throws JSONException when a key is missing, so a reply without
         // statusCode or message lands in the catch block below.
         String statusCode       = reqstRespObj.getString("statusCode");
         if (statusCode != null)
         {
            String msgOnlyResp = reqstRespObj.getString("message");
            if (!CommonUtils.isBlank(msgOnlyResp))
            {
               // statusCode "1" selects title R_1000000000137; any other value selects
               // R_1000000000417, the title the catch block uses for failure.
               if ("1".equals(reqstRespObj.getString("statusCode")))
               {
                  fragment.showAlert(fragment.getString(R.string.R_1000000000137), msgOnlyResp);
               }
               else
               {
                  fragment.showAlert(fragment.getString(R.string.R_1000000000417), msgOnlyResp);
               }
               
            }
            else
            {
               // With a blank message, each title is paired with a stock message: R_1000000000265
               // for status "1", otherwise R_1000000000266.
               if ("1".equals(reqstRespObj.getString("statusCode")))
               {
                  fragment.showAlert(fragment.getString(R.string.R_1000000000137), fragment
                     .getString(R.string.R_1000000000265));
               }
               else
               {
                  fragment.showAlert(fragment.getString(R.string.R_1000000000417), fragment
                     .getString(R.string.R_1000000000266));
               }
               
            }
            
         }
         else
         {
            fragment.showAlertDialog(fragment.getString(R.string.R_1000000000417), fragment
               .getString(R.string.R_1000000000266));
         }
         
      }
      catch (JSONException e)
      {
         // Unparseable JSON falls back to the same failure title and message as a blank body.
         AppLog.error(ESSAddEditRequestFragment.TAG, e);
         // show failed title
         fragment.showAlertDialog(fragment.getString(R.string.R_1000000000417), fragment
            .getString(R.string.R_1000000000266));
      }
      // Reached after the success branches and after the JSONException catch, so the spinner is
      // cleared in both cases.
      fragment.app.dismissProgressDialog();
   }
}
