/*
 * Read-only Gson model for one availability record received from the server. Gson fills each
 * private field from the JSON key in its @SerializedName. Every field has a getter and none has a
 * setter, so values come only from deserialization. Being Serializable, a record can be passed
 * whole between components. AvailabilityListCallback parses getEffectiveDate with the pattern
 * yyyyMMdd to filter records against a month start.
 */
package com.valmeza.android.rws.ess.tablet.availability.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvailabilityRecord implements Serializable {
    /**
     * Fourteen start/duration int pairs, each named with a two-digit group from 01 to 07 and a
     * slot digit of 1 or 2, so every group has two pairs. A key missing from the JSON leaves the
     * field at 0, so 0 cannot be told apart from an absent value.
     */
    @SerializedName("start011")
    private int start011;
    @SerializedName("duration011")
    private int duration011;
    @SerializedName("start012")
    private int start012;
    @SerializedName("duration012")
    private int duration012;
    @SerializedName("start021")
    private int start021;
    @SerializedName("duration021")
    private int duration021;
    @SerializedName("start022")
    private int start022;
    @SerializedName("duration022")
    private int duration022;
    @SerializedName("start031")
    private int start031;
    @SerializedName("duration031")
    private int duration031;
    @SerializedName("start032")
    private int start032;
    @SerializedName("duration032")
    private int duration032;
    @SerializedName("start041")
    private int start041;
    @SerializedName("duration041")
    private int duration041;
    @SerializedName("start042")
    private int start042;
    @SerializedName("duration042")
    private int duration042;
    @SerializedName("start051")
    private int start051;
    @SerializedName("duration051")
    private int duration051;
    @SerializedName("start052")
    private int start052;
    @SerializedName("duration052")
    private int duration052;
    @SerializedName("start061")
    private int start061;
    @SerializedName("duration061")
    private int duration061;
    @SerializedName("start062")
    private int start062;
    @SerializedName("duration062")
    private int duration062;
    @SerializedName("start071")
    private int start071;
    @SerializedName("duration071")
    private int duration071;
    @SerializedName("start072")
    private int start072;
    @SerializedName("duration072")
    private int duration072;


    /**
     * One flag for each group 01 to 07, matching the digits of the start and duration fields
     * above; a missing key reads as false.
     */
    @SerializedName("nonWorkDay01")
    private boolean nonWorkDay01;
    @SerializedName("nonWorkDay02")
    private boolean nonWorkDay02;
    @SerializedName("nonWorkDay03")
    private boolean nonWorkDay03;
    @SerializedName("nonWorkDay04")
    private boolean nonWorkDay04;
    @SerializedName("nonWorkDay05")
    private boolean nonWorkDay05;
    @SerializedName("nonWorkDay06")
    private boolean nonWorkDay06;
    @SerializedName("nonWorkDay07")
    private boolean nonWorkDay07;
    /**
     * From here on, some Java names differ from their JSON keys. Renaming a field changes nothing
     * on the wire, but changing an annotation changes which key is read.
     */
    @SerializedName("personId")
    private int personId;
    @SerializedName("unitId")
    private String unitId;
    /**
     * Held as a long, unlike the other numeric fields, so it can carry values beyond the int
     * range.
     */
    @SerializedName("requestedOn")
    private long requestedOn;
    @SerializedName("requestNo")
    private int requestNo;
    /**
     * Kept as a String and parsed as yyyyMMdd by AvailabilityListCallback. A value in any other
     * shape makes that parse throw, which empties the whole filtered list there.
     */
    @SerializedName("effDateSkey")
    private String effectiveDate;
    /**
     * Read from endDateSkey as an int, while the effective date from effDateSkey is a String, so
     * callers handle the two dates differently.
     */
    @SerializedName("endDateSkey")
    private int endDate;
    /**
     * String codes stay null when their key is absent, while the primitive fields default to 0 or
     * false.
     */
    @SerializedName("reasonCd")
    private String reasonCode;
    @SerializedName("reqStatusCd")
    private String requestStatusCode;
    @SerializedName("permTempInd")
    private String permTempIndicator;
    @SerializedName("basePrefOcInd")
    private String basePrefOcIndicator;
    @SerializedName("rotationValue")
    private int rotationValue;

    /**
     * Getters return the raw deserialized values with no conversion; the getters for the 011 and
     * 012 starts sit at the end of the class.
     */
    public int getStart021() {
        return start021;
    }

    public int getStart022() {
        return start022;
    }

    public int getStart031() {
        return start031;
    }

    public int getStart032() {
        return start032;
    }

    public int getStart041() {
        return start041;
    }

    public int getStart042() {
        return start042;
    }

    public int getStart051() {
        return start051;
    }

    public int getStart052() {
        return start052;
    }
    public int getStart061() {
        return start061;
    }

    public int getStart062() {
        return start062;
    }

    public int getStart071() {
        return start071;
    }

    public int getStart072() {
        return start072;
    }
    public String getUnitId() {
        return unitId;
    }

    public boolean isNonWorkDay01() {
        return nonWorkDay01;
    }

    public boolean isNonWorkDay02() {
        return nonWorkDay02;
    }

    public boolean isNonWorkDay03() {
        return nonWorkDay03;
    }

    public boolean isNonWorkDay04() {
        return nonWorkDay04;
    }

    public boolean isNonWorkDay05() {
        return nonWorkDay05;
    }

    public boolean isNonWorkDay06() {
        return nonWorkDay06;
    }

    public boolean isNonWorkDay07() {
        return nonWorkDay07;
    }




    public String getBasePrefOcIndicator() {
        return basePrefOcIndicator;
    }

    public int getDuration011() {
        return duration011;
    }

    public int getDuration012() {
        return duration012;
    }

    public int getDuration021() {
        return duration021;
    }

    public int getDuration022() {
        return duration022;
    }

    public int getDuration031() {
        return duration031;
    }

    public int getDuration032() {
        return duration032;
    }

    public int getDuration041() {
        return duration041;
    }

    public int getDuration042() {
        return duration042;
    }

    public int getDuration051() {
        return duration051;
    }

    public int getDuration052() {
        return duration052;
    }

    public int getDuration061() {
        return duration061;
    }

    public int getDuration062() {
        return duration062;
    }

    public int getDuration071() {
        return duration071;
    }

    public int getDuration072() {
        return duration072;
    }

    /**
     * Returns the String exactly as received; nothing here parses or checks it.
     */
    public String getEffectiveDate() {
        return effectiveDate;
    }

    public int getEndDate() {
        return endDate;
    }

    public String getPermTempIndicator() {
        return permTempIndicator;
    }

    public int getPersonId() {
        return personId;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getRequestStatusCode() {
        return requestStatusCode;
    }

    public int getRequestNo() {
        return requestNo;
    }

    public long getRequestedOn() {
        return requestedOn;
    }

    public int getRotationValue() {
        return rotationValue;
    }

    public int getStart011() {
        return start011;
    }

    public int getStart012() {
        return start012;
    }
}
