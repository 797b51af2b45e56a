/*
 * Flat Gson-mapped record for a week of availability: fourteen start and fourteen duration int
 * slots numbered by a two-digit group 01 to 07 and a slot digit 1 or 2, seven nonWorkDay flags,
 * and week-level fields such as the date keys, rotation value and status codes. Every
 * @SerializedName key equals its field name, so the JSON keys are spelled exactly as the fields
 * are. The caller fills each field one by one, and nothing here ties a start to its duration or
 * checks that a non-working group has empty slots.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With primitive fields, every slot and flag is always written when Gson serializes: an unset int
 * goes out as 0 and an unset boolean as false, so a reader of the JSON cannot tell unset from
 * zero. Only the String fields can be null, and a default Gson instance leaves null fields out.
 */
public class ESSAvailWeekModelPostDao implements Serializable{
    @SerializedName("basePrefOcInd")
    private String basePrefOcInd;
    /**
     * Names run durationDDN, with DD from 01 to 07 like the nonWorkDayDD flags and N the slot 1 or
     * 2; duration031 is group 03, slot 1, and pairs with start031.
     */
    @SerializedName("duration011")
    private int duration011;
    @SerializedName("duration012")
    private int duration012;
    @SerializedName("duration021")
    private int duration021;
    @SerializedName("duration022")
    private int duration022;
    @SerializedName("duration031")
    private int duration031;
    @SerializedName("duration032")
    private int duration032;
    @SerializedName("duration041")
    private int duration041;
    @SerializedName("duration042")
    private int duration042;
    @SerializedName("duration051")
    private int duration051;
    @SerializedName("duration052")
    private int duration052;
    @SerializedName("duration061")
    private int duration061;
    @SerializedName("duration062")
    private int duration062;
    @SerializedName("duration071")
    private int duration071;
    @SerializedName("duration072")
    private int duration072;
    /**
     * effDateSkey, endDateSkey, reasonCd and rotationValue have the same names and types as in
     * ESSAvailWeekModel, so a week's values can be copied from getter to setter with no
     * conversion.
     */
    @SerializedName("effDateSkey")
    private int effDateSkey;
    @SerializedName("endDateSkey")
    private int endDateSkey;
    /**
     * These flags are separate booleans, whereas ESSAvailWeekModel keeps nonWorkDayMap as
     * HashMap<Integer, Boolean>; passing a map value to one of these setters unboxes it, and a
     * null entry throws NullPointerException.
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
    @SerializedName("permTempInd")
    private String permTempInd;
    /**
     * prefWklyHrs is a String while prefWklyShifts is an int, so Gson writes the hours as a JSON
     * string and the shifts as a JSON number; callers format the hours text themselves.
     */
    @SerializedName("prefWklyHrs")
    private String prefWklyHrs;
    @SerializedName("prefWklyShifts")
    private int prefWklyShifts;
    @SerializedName("reasonCd")
    private String reasonCd;
    /**
     * reqStatusCd and reasonCd take any String; no set of allowed codes is enforced here.
     */
    @SerializedName("reqStatusCd")
    private String reqStatusCd;
    @SerializedName("rotationValue")
    private int rotationValue;
    /**
     * Start fields use the same DDN numbering as the duration fields; start052 is slot 2 of group
     * 05 and pairs with duration052.
     */
    @SerializedName("start011")
    private int start011;
    @SerializedName("start012")
    private int start012;
    @SerializedName("start021")
    private int start021;
    @SerializedName("start022")
    private int start022;
    @SerializedName("start031")
    private int start031;
    @SerializedName("start032")
    private int start032;
    @SerializedName("start041")
    private int start041;
    @SerializedName("start042")
    private int start042;
    @SerializedName("start051")
    private int start051;
    @SerializedName("start052")
    private int start052;
    @SerializedName("start061")
    private int start061;
    @SerializedName("start062")
    private int start062;
    @SerializedName("start071")
    private int start071;
    @SerializedName("start072")
    private int start072;

    /**
     * Getters return stored values unchanged; an unset String comes back null and an unset int as
     * 0.
     */
    public String getBasePrefOcInd() {
        return basePrefOcInd;
    }

    /**
     * Duration getters follow the field order 011, 012, 021 through 072, so reading a whole week
     * takes fourteen separate calls, as there is no indexed accessor to loop over.
     */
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

    public int getEffDateSkey() {
        return effDateSkey;
    }

    public int getEndDateSkey() {
        return endDateSkey;
    }

    public String getPermTempInd() {
        return permTempInd;
    }

    public String getPrefWklyHrs() {
        return prefWklyHrs;
    }

    public int getPrefWklyShifts() {
        return prefWklyShifts;
    }

    public String getReasonCd() {
        return reasonCd;
    }

    public String getReqStatusCd() {
        return reqStatusCd;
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

    /**
     * Boolean flags use the is prefix of the JavaBeans convention, so bean tools see them as the
     * properties nonWorkDay01 to nonWorkDay07.
     */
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

    /**
     * Setters store the argument as given with no range check, so a negative start or duration
     * goes out unchanged.
     */
    public void setBasePrefOcInd(String basePrefOcInd) {
        this.basePrefOcInd = basePrefOcInd;
    }

    /**
     * Setting a duration does not touch its start or the group's nonWorkDay flag; the caller keeps
     * the three consistent.
     */
    public void setDuration011(int duration011) {
        this.duration011 = duration011;
    }

    public void setDuration012(int duration012) {
        this.duration012 = duration012;
    }

    public void setDuration021(int duration021) {
        this.duration021 = duration021;
    }

    public void setDuration022(int duration022) {
        this.duration022 = duration022;
    }

    public void setDuration031(int duration031) {
        this.duration031 = duration031;
    }

    public void setDuration032(int duration032) {
        this.duration032 = duration032;
    }

    public void setDuration041(int duration041) {
        this.duration041 = duration041;
    }

    public void setDuration042(int duration042) {
        this.duration042 = duration042;
    }

    public void setDuration051(int duration051) {
        this.duration051 = duration051;
    }

    public void setDuration052(int duration052) {
        this.duration052 = duration052;
    }

    public void setDuration061(int duration061) {
        this.duration061 = duration061;
    }

    public void setDuration062(int duration062) {
        this.duration062 = duration062;
    }

    public void setDuration071(int duration071) {
        this.duration071 = duration071;
    }

    public void setDuration072(int duration072) {
        this.duration072 = duration072;
    }

    public void setEffDateSkey(int effDateSkey) {
        this.effDateSkey = effDateSkey;
    }

    public void setEndDateSkey(int endDateSkey) {
        this.endDateSkey = endDateSkey;
    }

    /**
     * Marking a group as non-working leaves its start and duration slots as they were; clear them
     * separately if they should go out as 0.
     */
    public void setNonWorkDay01(boolean nonWorkDay01) {
        this.nonWorkDay01 = nonWorkDay01;
    }

    public void setNonWorkDay02(boolean nonWorkDay02) {
        this.nonWorkDay02 = nonWorkDay02;
    }

    public void setNonWorkDay03(boolean nonWorkDay03) {
        this.nonWorkDay03 = nonWorkDay03;
    }

    public void setNonWorkDay04(boolean nonWorkDay04) {
        this.nonWorkDay04 = nonWorkDay04;
    }

    public void setNonWorkDay05(boolean nonWorkDay05) {
        this.nonWorkDay05 = nonWorkDay05;
    }

    public void setNonWorkDay06(boolean nonWorkDay06) {
        this.nonWorkDay06 = nonWorkDay06;
    }

    public void setNonWorkDay07(boolean nonWorkDay07) {
        this.nonWorkDay07 = nonWorkDay07;
    }

    /**
     * permTempInd and prefWklyHrs accept null, and a default Gson instance then omits that key
     * from the JSON.
     */
    public void setPermTempInd(String permTempInd) {
        this.permTempInd = permTempInd;
    }

    public void setPrefWklyHrs(String prefWklyHrs) {
        this.prefWklyHrs = prefWklyHrs;
    }

    public void setPrefWklyShifts(int prefWklyShifts) {
        this.prefWklyShifts = prefWklyShifts;
    }

    public void setReasonCd(String reasonCd) {
        this.reasonCd = reasonCd;
    }

    public void setReqStatusCd(String reqStatusCd) {
        this.reqStatusCd = reqStatusCd;
    }

    public void setRotationValue(int rotationValue) {
        this.rotationValue = rotationValue;
    }

    /**
     * Keep the same DDN suffix on a start and its duration when filling a slot, since a mismatched
     * suffix pairs values from different slots with no error.
     */
    public void setStart011(int start011) {
        this.start011 = start011;
    }

    public void setStart012(int start012) {
        this.start012 = start012;
    }

    public void setStart021(int start021) {
        this.start021 = start021;
    }

    public void setStart022(int start022) {
        this.start022 = start022;
    }

    public void setStart031(int start031) {
        this.start031 = start031;
    }

    public void setStart032(int start032) {
        this.start032 = start032;
    }

    public void setStart041(int start041) {
        this.start041 = start041;
    }

    public void setStart042(int start042) {
        this.start042 = start042;
    }

    public void setStart051(int start051) {
        this.start051 = start051;
    }

    public void setStart052(int start052) {
        this.start052 = start052;
    }

    public void setStart061(int start061) {
        this.start061 = start061;
    }

    public void setStart062(int start062) {
        this.start062 = start062;
    }

    public void setStart071(int start071) {
        this.start071 = start071;
    }

    public void setStart072(int start072) {
        this.start072 = start072;
    }
}
