package com.valmeza.android.account.managers.qrcodeproject.models;

import java.io.Serializable;

/**
 * A language the server offers: its code (e.g. en_US) and the name shown for it.
 */
public class LangCodeModel implements Serializable {
    private String langCode;
    private String description;

    public LangCodeModel(String langCode, String description) {
        this.langCode = langCode;
        this.description = description;
    }

    public String getLangCode() {
        return langCode;
    }

    public String getDescription() {
        return description;
    }
}
