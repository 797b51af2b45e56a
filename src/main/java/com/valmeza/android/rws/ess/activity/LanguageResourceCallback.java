/*
 * Retrofit callback for a request for language strings made from ESSLoginActivity. On a 200 reply
 * with a JSON body it stores the resource map and its last-modified time in the activity's
 * preferences. In every outcome it records the language only when the response can be handled,
 * then applies the locale, starts the activity's worker threads and dismisses the progress dialog.
 * Failure, a status other than 200 and errors during parsing all still continue the login flow.
 */
package com.valmeza.android.rws.ess.activity;

import android.content.SharedPreferences;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.locale.StringResourceLoader;
import com.reflexisinc.reflexisess42.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LanguageResourceCallback implements Callback<String> {
    final ESSLoginActivity activity;

    /**
     * This is the language the user picked; it is stored only when the response is handled without
     * error.
     */
    final String languageCode;

    LanguageResourceCallback(ESSLoginActivity loginActivity, String langCode) {
        activity = loginActivity;
        languageCode = langCode;
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        // The dialog is dismissed first here, while onResponse dismisses it last; either way the
        // locale and worker threads still start.
        activity.essApplication.dismissProgressDialog();
        StringResourceLoader.applyLocale();
        activity.startWorkerThreads();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.code() == 200) {
            try {
                SharedPreferences.Editor edit = activity.appPreferences.edit();
                // A non-JSON body means no resource bundle; only remember the chosen language
                if (response.body().contains("<html>") || !response.body().startsWith("{")) {
                    edit.putString("SELECTED_LANG_CODE", languageCode);
                } else {
                    JSONObject jSONObject = new JSONObject(response.body());
                    // Defaults to 0 when the reply has no resourceLastModified; for example, a
                    // reply {"resourceLastModified":1700} with no resource stores the time "1700"
                    // and keeps the earlier map.
                    Long valueOf = Long.valueOf(0);
                    if (jSONObject.has("resourceLastModified") && !jSONObject.isNull("resourceLastModified")) {
                        valueOf = Long.valueOf(jSONObject.getLong("resourceLastModified"));
                    }
                    if (jSONObject.has("resource") && !jSONObject.isNull("resource")) {
                        edit.putString("STRING_RESOURCE_MAP", jSONObject.getJSONObject("resource").toString());
                    }
                    // Written even when neither key is present, so that case stores "0".
                    edit.putString("STRING_RESOURCE_LAST_UPDATE_TIME", String.valueOf(valueOf));
                }
                edit.putString(activity.getString(R.string.AppLanguageCode), languageCode);
                edit.apply();
                StringResourceLoader.applyLocale();
                activity.startWorkerThreads();
            } catch (Exception e) {
                AppLog.error(ESSLoginActivity.TAG, e);
                StringResourceLoader.applyLocale();
                activity.startWorkerThreads();
            }
            activity.essApplication.dismissProgressDialog();
            return;
        }
        StringResourceLoader.applyLocale();
        activity.startWorkerThreads();
        activity.essApplication.dismissProgressDialog();
    }
}
