package com.valmeza.android.account.managers.derivative;

import android.content.Context;
import android.os.Bundle;

/**
 * Opens the app's landing screen after sign-in. Subclasses start their screen after calling the
 * three-argument goToLanding of this class, which prepares the app's local data first.
 */
public abstract class ModuleLauncher {

    public abstract void initializeAppLocalData(Context context);

    public void goToLanding(Context context, Bundle bundle) {
        goToLanding(context, bundle, false);
    }

    public void goToLanding(Context context, Bundle bundle, boolean clearTask) {
        initializeAppLocalData(context);
    }
}
