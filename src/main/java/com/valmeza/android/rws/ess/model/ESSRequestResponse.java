/*
 * Holds one employee request record as Gson binds it from JSON, with several fields renamed from
 * their JSON keys, and exposes it through getters and setters. Most accessors just read or write a
 * field, but three getters derive their result: getDuration recomputes the duration string from
 * the start and end times, and getEffDate and getEndDate turn a non-zero yyyyMMdd skey into a
 * display string. Each of those three writes its result back into its backing field, so a value
 * given to setDuration, setEffDate or setEndDate is replaced whenever the matching getter has
 * something to derive it from. Some fields are reached through two accessor names that share one
 * field.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.AppGlobals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ESSRequestResponse extends ESSResponseData
{

    /**
     * Log tag for the date getters' error logging, built from the simple class name of CommonUtils
     * wrapped in dollar signs.
     */
    private static final String TAG                                         = "$" + CommonUtils.class.getSimpleName()
                                                                                    + "$";

    /**
     * The JSON key availCd feeds reqType. Several fields below are likewise bound to a key that
     * differs from the field name.
     */
    @SerializedName("availCd")
    private String              reqType                                     = null;

    @SerializedName("effDate")
    private String              effDate                                     = null;

    @SerializedName("endDate")
    private String              endDate                                     = null;

    /**
     * Kept as an int rather than a date string, and left at 0 when the key is missing.
     */
    @SerializedName("dueDate")
    private int                 dueDate                                     = 0;

    @SerializedName("reasonCd")
    private String              reasonCd                                    = null;

    @SerializedName("reqStatusCd")
    private String              reqStatus                                   = null;

    /**
     * The employee comment arrives as empComment and the manager's comment as mgrComment further
     * down, while the fields are named reqComment and apprComment.
     */
    @SerializedName("empComment")
    private String              reqComment                                  = null;

    /**
     * Both hour limits are primitives with no initializer, so they read 0.0 when the JSON omits
     * them.
     */
    @SerializedName("maxWeeklyHrs")
    private float               maxWeeklyHrs;
    @SerializedName("maxDailyHrs")
    private float               maxDailyHrs;
    
    @SerializedName("mgrComment")
    private String              apprComment                                 = null;

    @SerializedName("approverType")
    private String              approverType;
    
    /**
     * appDecBy and reqBy start as empty strings rather than null, and appDecOn and reqOn start at
     * 0, so absent keys leave those values.
     */
    @SerializedName("apprDecBy")
    private String              appDecBy                                    = "";

    @SerializedName("apprDecOn")
    private long                appDecOn                                    = 0;

    @SerializedName("requestedBy")
    private String              reqBy                                       = "";

    @SerializedName("requestedOn")
    private long                reqOn                                       = 0;
     

    /**
     * Start and end times are stored as strings, but getDuration parses both with
     * Integer.parseInt, so each must hold decimal integer text by the time the duration is read.
     */
    @SerializedName("startTime")
    private String              strtTime                                    = null;

    @SerializedName("endTime")
    private String              endTime                                     = null;

    /**
     * Integer date keys in yyyyMMdd form. A value of 0 means there is no key, and the date getters
     * then return effDate or endDate as received.
     */
    @SerializedName("effDateSkey")
    private int                 effDateSkey                                 = 0;

    @SerializedName("endDateSkey")
    private int                 endDateSkey                                 = 0;

    /**
     * Overwritten on every getDuration call, so the JSON value of duration is only visible through
     * the field before that first call.
     */
    @SerializedName("duration")
    private String              duration                                    = null;

    @SerializedName("paidFlag")
    private String              paidFlag                                    = null;

    @SerializedName("availType")
    private String              availType                                   = null;

    @SerializedName("permOrTemp")
    private String              permOrTemp                                  = null;

    /**
     * Bound from the key requestOn as a String. It is distinct from reqOn above, which takes the
     * key requestedOn as a long.
     */
    @SerializedName("requestOn")
    private String              requestedOn                                 = null;

    @SerializedName("leaveReqId")
    private int                 leaveReqId                                  = 0;
    
    @SerializedName("requestNo")
    private int                 requestNo                                  = 0;
    @SerializedName("isSubHdr")
    private boolean isSubHdr;
    /**
     * Nested hours details, null when the key is absent. Two getter and setter pairs share this
     * one field.
     */
    @SerializedName("employeeAvailableHoursDetail")
    private  ArrayList< ESSAvailableHoursDetails> mAvailableHoursList;

    public String getAppDecBy()
    {
        return appDecBy;
    }

    public long getAppDecOn()
    {
        return appDecOn;
    }

    public String getApprComment()
    {
        return apprComment;
    }

    public String getApproverType()
    {
        return approverType;
    }

    public String getAvailType()
    {
        return availType;
    }

    public int getDueDate()
    {
        return dueDate;
    }

    /**
     * Subtracts start from end, and when start is greater it adds 24 * 60 = 1440 so the result
     * stays positive. Start 1320 and end 120 give 120 - 1320 + 1440 = 240, start 540 and end 1020
     * give 480, and equal times give 0. A null or non-numeric time makes parseInt throw
     * NumberFormatException, which escapes this method and leaves duration unchanged.
     */
    public String getDuration()
    {
        if(Integer.parseInt(strtTime) > Integer.parseInt(endTime))
        {
            duration = String.valueOf(Integer.parseInt(endTime)-(Integer.parseInt(strtTime)) + 24 * 60);
        }
        else
        {
            duration = String.valueOf(Integer.parseInt(endTime)-Integer.parseInt(strtTime));
        }
        return duration;
    }

    /**
     * When effDateSkey is non-zero, parses its digits with the fixed yyyyMMdd pattern in
     * Locale.US, formats the result with AppGlobals.weekdayMonthDayPattern in the default locale,
     * and caches the string in effDate. With a zero skey, or when parsing fails (logged under
     * TAG), it returns effDate as it already stands, which may be the raw JSON value or null.
     * SimpleDateFormat is lenient by default, so an out-of-range part such as month 13 rolls into
     * the next year instead of failing.
     */
    public String getEffDate()
    {
        try
        {
            if (effDateSkey != 0)
            {
                SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
                SimpleDateFormat ssf = new SimpleDateFormat("yyyyMMdd",Locale.US);
                effDate= (sdf.format(ssf.parse(String.valueOf(effDateSkey))));
            }
        }
        catch(Exception e)
        {
            AppLog.error(TAG, e);
        }
        return effDate;
    }

    public int getEffDateSkey()
    {
        return effDateSkey;
    }

    /**
     * Same derivation as getEffDate, driven by endDateSkey and cached in endDate.
     */
    public String getEndDate()
    {
        try
        {
            if (endDateSkey != 0)
            {
                SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
                SimpleDateFormat ssf = new SimpleDateFormat("yyyyMMdd",Locale.US);
                endDate = sdf.format(ssf.parse(String.valueOf(endDateSkey)));
            }
        }
        catch(Exception e)
        {
            AppLog.error(TAG, e);
        }
        return endDate;
    }

    public int getEndDateSkey()
    {
        return endDateSkey;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public int getLeaveReqId()
    {
        return leaveReqId;
    }
    
    /**
     * @return the maxWeeklyHrs
     */
    public float getMaxWeeklyHrs() {
        return maxWeeklyHrs;
    }

    /**
     * @return the maxDailyHrs
     */
    public float getMaxDailyHrs() {
        return maxDailyHrs;
    }
    
    public String getPaidFlag()
    {
        return paidFlag;
    }

    public String getPermOrTemp()
    {
        return permOrTemp;
    }

    public String getReasonCd()
    {
        return reasonCd;
    }

    public String getReqBy()
    {
        return reqBy;
    }

    public String getReqComment()
    {
        return reqComment;
    }

    public long getReqOn()
    {
        return reqOn;
    }

    public String getReqStatus()
    {
        return reqStatus;
    }

    public String getReqType()
    {
        return reqType;
    }

    public String getRequestedOn()
    {
        return requestedOn;
    }

    /**
     * getStartTime and getStrtTime both read strtTime, just as setStartTime and setStrtTime both
     * write it.
     */
    public String getStartTime()
    {
        return strtTime;
    }

    public String getStrtTime()
    {
        return strtTime;
    }

    public void setAppDecBy(String appDecBy)
    {
        this.appDecBy = appDecBy;
    }

    public void setAppDecOn(long appDecOn)
    {
        this.appDecOn = appDecOn;
    }

    public void setApprComment(String apprComment)
    {
        this.apprComment = apprComment;
    }

    public void setApproverType(String approverType)
    {
        this.approverType = approverType;
    }

    public void setAvailType(String availType)
    {
        this.availType = availType;
    }

    public void setDueDate(int dueDate)
    {
        this.dueDate = dueDate;
    }

    public void setDuration(String duration)
    {
        this.duration = duration;
    }

    public void setEffDate(String effDate)
    {
        this.effDate = effDate;
    }

    public void setEffDateSkey(int effDateSkey)
    {
        this.effDateSkey = effDateSkey;
    }

    public void setEndDate(String endDate)
    {
        this.endDate = endDate;
    }

    public void setEndDateSkey(int endDateSkey)
    {
        this.endDateSkey = endDateSkey;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public void setLeaveReqId(int leaveReqId)
    {
        this.leaveReqId = leaveReqId;
    }
    
    /**
     * @param maxWeeklyHrs the maxWeeklyHrs to set
     */
    public void setMaxWeeklyHrs(float maxWeeklyHrs) {
        this.maxWeeklyHrs = maxWeeklyHrs;
    }

    /**
     * @param maxDailyHrs the maxDailyHrs to set
     */
    public void setMaxDailyHrs(float maxDailyHrs) {
        this.maxDailyHrs = maxDailyHrs;
    }
    
    public void setPaidFlag(String paidFlag)
    {
        this.paidFlag = paidFlag;
    }

    public void setPermOrTemp(String permOrTemp)
    {
        this.permOrTemp = permOrTemp;
    }

    public void setReasonCd(String reasonCd)
    {
        this.reasonCd = reasonCd;
    }

    public void setReqBy(String reqBy)
    {
        this.reqBy = reqBy;
    }

    public void setReqComment(String reqComment)
    {
        this.reqComment = reqComment;
    }

    public void setReqOn(long reqOn)
    {
        this.reqOn = reqOn;
    }

    public void setReqStatus(String reqStatus)
    {
        this.reqStatus = reqStatus;
    }

    public void setReqType(String reqType)
    {
        this.reqType = reqType;
    }

    public void setRequestedOn(String requestedOn)
    {
        this.requestedOn = requestedOn;
    }

    public void setStartTime(String strtTime)
    {
        this.strtTime = strtTime;
    }

    public void setStrtTime(String strtTime)
    {
        this.strtTime = strtTime;
    }

    /**
     * @return the requestNo
     */
    public int getRequestNo()
    {
        return requestNo;
    }

    /**
     * @param requestNo
     *            the requestNo to set
     */
    public void setRequestNo(int requestNo)
    {
        this.requestNo = requestNo;
    }

    /**
     * setSubHdr and setIsSubHdr both write this same flag.
     */
    public boolean isSubHdr() {
        return isSubHdr;
    }

    public void setSubHdr(boolean subHdr) {
        isSubHdr = subHdr;
    }

    /**
     * getAvailableHoursList and getmAvailableHoursList return the same list reference, and so do
     * their two setters.
     */
    public ArrayList<ESSAvailableHoursDetails> getAvailableHoursList() {
        return mAvailableHoursList;
    }

    public void setAvailableHoursList(ArrayList<ESSAvailableHoursDetails> mAvailableHoursList) {
        this.mAvailableHoursList = mAvailableHoursList;
    }

    public ArrayList<ESSAvailableHoursDetails> getmAvailableHoursList() {
        return mAvailableHoursList;
    }

    public void setmAvailableHoursList(ArrayList<ESSAvailableHoursDetails> mAvailableHoursList) {
        this.mAvailableHoursList = mAvailableHoursList;
    }

    public void setIsSubHdr(boolean subHdr) {
        isSubHdr = subHdr;
    }
}
