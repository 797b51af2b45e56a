/*
 * Eagerly created singleton that exposes a session id and logged-in and read-only flags through
 * getters; the private constructor makes getInstance the only way to reach it.
 */
package com.valmeza.android.rws.ess.util.session;

public class SessionState {
    private static final SessionState ourInstance = new SessionState();

    private String sessionId;
    private boolean loggedIn;
    private boolean readOnly;

    private SessionState() {

    }

    public static SessionState getInstance() {
        return ourInstance;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isReadOnly() {
        return readOnly;
    }
}
