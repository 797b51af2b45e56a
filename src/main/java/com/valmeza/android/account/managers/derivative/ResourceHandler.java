package com.valmeza.android.account.managers.derivative;

/**
 * Texts of the sign-in library, read from the app's resources through the context the app's
 * ModuleContextLoader registered.
 */
public final class ResourceHandler {
    public static final ResourceHandler INSTANCE = new ResourceHandler();

    private ResourceHandler() {
    }

    public String getStringValue(int stringId) {
        return ModuleContextLoader.getContext().getString(stringId);
    }
}
