package com.valmeza.android.account.managers.models.usersession;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in session: the token, the cookies the server set (name to value) and the language
 * the user signed in with. It lives as long as the process, or until logout clears it.
 */
public class RFLXSession {
    private static final RFLXSession instance = new RFLXSession();

    private String authToken;
    private String langCode;
    private final HashMap<String, String> cookieMap = new HashMap<String, String>();

    public static RFLXSession getInstance() {
        return instance;
    }

    public synchronized HashMap<String, String> getCookieMap() {
        return new HashMap<String, String>(cookieMap);
    }

    public String getLangCode() {
        return langCode;
    }

    public String getAuthToken() {
        return authToken;
    }

    public synchronized void start(String authToken, Map<String, String> cookies, String langCode) {
        this.authToken = authToken;
        this.langCode = langCode;
        cookieMap.clear();
        cookieMap.putAll(cookies);
    }

    public synchronized void clear() {
        authToken = null;
        langCode = null;
        cookieMap.clear();
    }
}
