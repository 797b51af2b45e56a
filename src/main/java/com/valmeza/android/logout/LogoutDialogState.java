package com.valmeza.android.logout;

import com.valmeza.android.commons.CommonUtils;

/**
 * Tracks whether a logout dialog is currently shown.
 */
public class LogoutDialogState extends Thread
{

    private static final String logTag = "$" + CommonUtils.class.getSimpleName() + "$";

    /**
     * Shared by the receiver and both listeners; no new dialog opens while it is true.
     */
    public static boolean dialogShowing = false;

}
