/*
 * Holds app update settings read from a JSON payload: Gson fills each private field from the key
 * named in its SerializedName annotation, and callers read or overwrite the values through plain
 * getters and setters. Nothing here compares or checks versions. The two flags and the version,
 * store-link, title and message strings are only carried from the payload to whoever reads them.
 * Being Serializable lets an instance be passed whole wherever Java serialization is used.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSAppUpdateDao implements Serializable {

    /**
     * Primitive boolean, so a payload that omits this key leaves it false rather than null; the
     * same holds for the force-update flag below.
     */
    @SerializedName("enableESSUpdate")
    private boolean enableESSUpdate;

    @SerializedName("enableESSForceUpdate")
    private boolean enableESSForceUpdate;

    /**
     * The keys keep their mixed-case spelling, so a field can be renamed safely only if its
     * annotation keeps the exact key; every String field here stays null when its key is absent.
     */
    @SerializedName("ESSiOSAppVersion")
    private String ESSiOSAppVersion;

    @SerializedName("ESSiOSAppStoreURL")
    private String ESSiOSAppStoreURL;

    @SerializedName("ESSAndroidAppVersion")
    private String ESSAndroidAppVersion;

    @SerializedName("ESSAndroidPlayStoreURL")
    private String ESSAndroidPlayStoreURL;

    @SerializedName("ESSDownloadLinkURL")
    private String ESSDownloadLinkURL;

    @SerializedName("ESSAppUpdateTitle")
    private String ESSAppUpdateTitle;

    @SerializedName("ESSAppUpdateMessage")
    private String ESSAppUpdateMessage;

    public boolean isEnableESSUpdate() {
        return enableESSUpdate;
    }

    public void setEnableESSUpdate(boolean enableESSUpdate) {
        this.enableESSUpdate = enableESSUpdate;
    }

    public boolean isEnableESSForceUpdate() {
        return enableESSForceUpdate;
    }

    /**
     * Stored independently of enableESSUpdate; no rule tying the two flags together is enforced
     * here.
     */
    public void setEnableESSForceUpdate(boolean enableESSForceUpdate) {
        this.enableESSForceUpdate = enableESSForceUpdate;
    }

    public String getESSiOSAppVersion() {
        return ESSiOSAppVersion;
    }

    public void setESSiOSAppVersion(String ESSiOSAppVersion) {
        this.ESSiOSAppVersion = ESSiOSAppVersion;
    }

    public String getESSiOSAppStoreURL() {
        return ESSiOSAppStoreURL;
    }

    public void setESSiOSAppStoreURL(String ESSiOSAppStoreURL) {
        this.ESSiOSAppStoreURL = ESSiOSAppStoreURL;
    }

    public String getESSAndroidAppVersion() {
        return ESSAndroidAppVersion;
    }

    public void setESSAndroidAppVersion(String ESSAndroidAppVersion) {
        this.ESSAndroidAppVersion = ESSAndroidAppVersion;
    }

    public String getESSAndroidPlayStoreURL() {
        return ESSAndroidPlayStoreURL;
    }

    public void setESSAndroidPlayStoreURL(String ESSAndroidPlayStoreURL) {
        this.ESSAndroidPlayStoreURL = ESSAndroidPlayStoreURL;
    }

    public String getESSDownloadLinkURL() {
        return ESSDownloadLinkURL;
    }

    public void setESSDownloadLinkURL(String ESSDownloadLinkURL) {
        this.ESSDownloadLinkURL = ESSDownloadLinkURL;
    }

    public String getESSAppUpdateTitle() {
        return ESSAppUpdateTitle;
    }

    public void setESSAppUpdateTitle(String ESSAppUpdateTitle) {
        this.ESSAppUpdateTitle = ESSAppUpdateTitle;
    }

    public String getESSAppUpdateMessage() {
        return ESSAppUpdateMessage;
    }

    public void setESSAppUpdateMessage(String ESSAppUpdateMessage) {
        this.ESSAppUpdateMessage = ESSAppUpdateMessage;
    }

}
