package com.valmeza.android.account.managers.urls;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmeza.android.account.managers.models.login.ValidateResp;
import com.valmeza.android.account.managers.qrcodeproject.models.LangCodeModel;
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Product addresses, domains and languages as the last sign-in got them from the server the app is
 * set to (AppUrl); what was stored for another server is not used. Without a stored address, the
 * app's own product uses the RWS address of the settings, else the server address, and the kernel
 * (256) the server address.
 */
public class UrlUtils {
    private static final int KERNEL = 256;

    private final Context context;
    private final SharedPreferences store;

    public UrlUtils(Context context) {
        this.context = context;
        this.store = context.getSharedPreferences("RflxUrls", Context.MODE_PRIVATE);
    }

    public String getUrl(int productId) {
        String url = isForCurrentServer() ? store.getString("url_" + productId, "") : "";
        boolean ownProduct = productId == AppLevelPreferencesManager.getInstance().getInt("P10004");
        if (TextUtils.isEmpty(url) && ownProduct) {
            url = appPreference(R.string.DefaultRWSUrl);
        }
        if (TextUtils.isEmpty(url) && (ownProduct || productId == KERNEL)) {
            url = getServerUrl();
        }
        return url;
    }

    public boolean isProductExist(int productId) {
        return !TextUtils.isEmpty(getUrl(productId));
    }

    public String getServerUrl() {
        return appPreference(R.string.AppUrl);
    }

    public String getDomainKey() {
        return appPreference(R.string.DomainKey);
    }

    /** Comma-separated. */
    public String getDomainKeyList() {
        return isForCurrentServer() ? store.getString("domainKeyList", "") : "";
    }

    /** JSON array of LangCodeModel. */
    public String getLanguageList() {
        return isForCurrentServer() ? store.getString("languageList", "") : "";
    }

    /** The language of the settings (en_US when none), as listed by the server if it is. */
    public LangCodeModel getSelectedLangCodeModel() {
        String langCode = appPreference(R.string.AppLanguageCode);
        if (TextUtils.isEmpty(langCode)) {
            langCode = "en_US";
        }
        if (!TextUtils.isEmpty(getLanguageList())) {
            ArrayList<LangCodeModel> languages = new Gson().fromJson(getLanguageList(),
                    new TypeToken<ArrayList<LangCodeModel>>() {}.getType());
            for (LangCodeModel language : languages) {
                if (langCode.equals(language.getLangCode())) {
                    return language;
                }
            }
        }
        String description = appPreference(R.string.AppLanguageDesc);
        return new LangCodeModel(langCode, TextUtils.isEmpty(description) ? langCode : description);
    }

    public boolean isForCurrentServer() {
        return store.getString("server", "").equals(getServerUrl());
    }

    /** Keeps what a sign-in to server returned, in place of all that was stored before. */
    public void save(String server, ValidateResp resp) {
        SharedPreferences.Editor editor = store.edit().clear().putString("server", server);
        if (resp.getUrls() != null) {
            for (Map.Entry<String, String> url : resp.getUrls().entrySet()) {
                editor.putString("url_" + url.getKey(), url.getValue());
            }
        }
        if (resp.getDomains() != null) {
            editor.putString("domainKeyList", TextUtils.join(",", resp.getDomains()));
        }
        if (resp.getLanguages() != null) {
            editor.putString("languageList", new Gson().toJson(resp.getLanguages()));
        }
        editor.apply();
    }

    /** With commit true the data is removed before this returns. */
    public void clearAll(boolean commit) {
        SharedPreferences.Editor editor = store.edit().clear();
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    private String appPreference(int key) {
        String value = ESSApplication.getInstance().getPreferences().getString(context.getString(key), "");
        return value == null ? "" : value;
    }
}
