package com.valmeza.android.account.managers.models.login;

import com.valmeza.android.account.managers.qrcodeproject.models.LangCodeModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * The server's answer to a sign-in: the session token and language, or the message of a refusal;
 * and, when the server gives them, the address of each product the user may use (by product id)
 * and the domains and languages it offers.
 */
public class ValidateResp implements Serializable {
    private String authToken;
    private String langCode;
    private String message;
    private Map<String, String> urls;
    private ArrayList<String> domains;
    private ArrayList<LangCodeModel> languages;

    public String getAuthToken() {
        return authToken;
    }

    public String getLangCode() {
        return langCode;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getUrls() {
        return urls;
    }

    public ArrayList<String> getDomains() {
        return domains;
    }

    public ArrayList<LangCodeModel> getLanguages() {
        return languages;
    }
}
