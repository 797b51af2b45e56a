/*
 * A module loader that stores the given context in an AtomicReference on the parent and then runs
 * initialization with flag 1792. After the parent's initialization, it writes three app-level
 * preferences: a combined version, build and SDK string; a boolean set to true; and an email list.
 * It then collects the log files. The loader supplies an empty app model list and does nothing to
 * set a default server URL. If any step in the preference block throws, the error is logged and
 * the remaining steps are skipped.
 */
package com.valmeza.android.rws.ess.das;

import android.content.Context;
import android.os.Bundle;

import com.valmeza.android.account.managers.derivative.ModuleContextLoader;
import com.valmeza.android.account.managers.presenters.AppModel;
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class AppPreferencesModuleLoader extends ModuleContextLoader {
    private static final String logTag = "$" + AppPreferencesModuleLoader.class.getSimpleName() + "$";

    @Override
    public void loadModule(Context context, Bundle bundle) {
        // The context wrapper is set before initialization runs.
        super.setContextWrapper(
                new AtomicReference<Context>(context));
        initialization(context, 1792);

    }

    @Override
    protected void setDefaultServerUrl() {

    }

    @Override
    public ArrayList<AppModel> getAppModelList() {
        // Each call returns a new, empty list.
        return new ArrayList<AppModel>(0);
    }
    @Override
    public void initialization(Context context, int flag){
        super.initialization(context,flag);
        // Each label has its newlines and tabs removed before its value is appended.
        try {
            // version, build date and build number, separated by "; "
            String versionInfo = context
                    .getResources()
                    .getString(R.string.R_1000000000756)
                    .replaceAll("\n", "")
                    .replaceAll("\t", "") + ESSApplication.appVersionName;
            String buildString = context
                    .getResources()
                    .getString(R.string.R_1000000000755)
                    .replaceAll("\n", "")
                    .replaceAll("\t", "") + context.getResources().getString(R.string.build_date);
            String sdkString = context
                    .getResources()
                    .getString(R.string.R_1000000000006)
                    .replaceAll("\n", "")
                    .replaceAll("\t", "") + " 5288";
            // With stripped labels L1, L2 and L3, version name V and build date D, the result is
            // "L1V; L2D; L3 5288".
            versionInfo = versionInfo + "; " + buildString + "; " + sdkString;
            AppLevelPreferencesManager
                    .Companion
                    .getInstance()
                    .setValue("P10006", versionInfo);
            AppLevelPreferencesManager
                    .Companion
                    .getInstance()
                    .setValue("P10011", true);
            // Semicolons in the address list are turned into commas, so "a;b" is stored as "a,b".
            AppLevelPreferencesManager
                    .Companion
                    .getInstance()
                    .setValue("P100099", context.getResources().getString(R.string.EMAIL_LOGS_TO_EMAIL_IDS).replace(";",","));

            // This only runs if all three preference writes succeeded, because an exception jumps
            // straight to the catch.
            AppLog.collectLogFiles();
        } catch (Exception e){
            AppLog.error(logTag, e);
        }

    }
}
