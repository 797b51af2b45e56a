package com.valmeza.android.account.managers.derivative;

import android.content.Context;
import android.os.Bundle;

import com.valmeza.android.account.managers.presenters.AppModel;
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Registers the app with the sign-in library at start: the application context, the app's own
 * product id and the other product apps it knows (getAppModelList).
 */
public abstract class ModuleContextLoader {
    private static AtomicReference<Context> contextWrapper = new AtomicReference<Context>();
    private static final ArrayList<AppModel> appModels = new ArrayList<AppModel>(0);

    public abstract void loadModule(Context context, Bundle bundle);

    protected abstract void setDefaultServerUrl();

    public abstract ArrayList<AppModel> getAppModelList();

    public void setContextWrapper(AtomicReference<Context> contextWrapper) {
        ModuleContextLoader.contextWrapper = contextWrapper;
    }

    public static Context getContext() {
        return contextWrapper.get();
    }

    public static List<AppModel> getAppModels() {
        return appModels;
    }

    /**
     * P10004 keeps the app's product id, the screen a logout relaunches; P10001 lets the logout
     * relaunch it.
     */
    public void initialization(Context context, int productId) {
        if (getContext() == null) {
            contextWrapper.set(context.getApplicationContext());
        }
        AppLevelPreferencesManager.getInstance().setValue("P10004", productId);
        AppLevelPreferencesManager.getInstance().setValue("P10001", true);
        appModels.clear();
        appModels.addAll(getAppModelList());
        setDefaultServerUrl();
    }
}
