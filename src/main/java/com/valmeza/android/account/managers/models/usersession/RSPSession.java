package com.valmeza.android.account.managers.models.usersession;

/**
 * State of the sign-in. A sign-in started while a session is still open re-initiates it, until
 * the app's login task allows its data to be updated for the new session.
 */
public class RSPSession {
    private static final RSPSession instance = new RSPSession();

    private volatile boolean sessionStateReInitiate;

    public static RSPSession getInstance() {
        return instance;
    }

    public boolean isSessionStateReInitiate() {
        return sessionStateReInitiate;
    }

    public void reInitiate() {
        sessionStateReInitiate = true;
    }

    public void allowToUpdateAppData() {
        sessionStateReInitiate = false;
    }
}
