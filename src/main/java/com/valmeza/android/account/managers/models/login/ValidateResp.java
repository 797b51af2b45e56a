package com.valmeza.android.account.managers.models.login;

import com.valmeza.android.account.managers.qrcodeproject.models.LangCodeModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * The server's answer to a sign-in: the session token, the address of each product the user may
 * use (by product id), and the domains and languages the server offers.
 */
public class ValidateResp implements Serializable {
    private String authToken;
    private Map<String, String> urls;
    private String domains;
    private ArrayList<LangCodeModel> languages;

    public String getAuthToken() {
        return authToken;
    }

    public Map<String, String> getUrls() {
        return urls;
    }

    public String getDomains() {
        return domains;
    }

    public ArrayList<LangCodeModel> getLanguages() {
        return languages;
    }
}
