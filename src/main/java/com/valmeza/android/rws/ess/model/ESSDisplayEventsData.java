/*
 * Holds one event record for display: names and categories, four kind flags, a pre-assignment ID,
 * a frequency, a date-key range, and a start time with a duration. It has no JSON annotations.
 * Unlike the other models here, it does not implement Serializable, so it cannot pass through Java
 * serialization as it stands.
 */
package com.valmeza.android.rws.ess.model;

public class ESSDisplayEventsData {

    private String preAsgnName;
    private String category;
    private String storeEventCategory;
    private String categoryName;
    /**
     * The four flags are independent booleans, all false by default. Nothing here keeps them
     * mutually exclusive, so code that picks one kind must choose an order in which to test them.
     */
    private boolean isBlackout;
    private boolean isHoliday;
    private boolean isEvent;
    private boolean isPreassign;
    /**
     * Stays 0 until setPreAsgnId is called.
     */
    private int preAsgnId;
    private int frequency;
    /**
     * fromDateSkey and toDateSkey are plain ints, with no ordering check between them.
     */
    private int fromDateSkey;
    private int toDateSkey;
    /**
     * startTime and duration are stored as given; no end time is derived from them or checked
     * against them.
     */
    private int startTime;
    private int duration;

    public String getCategory()
    {
        return category;
    }

    public String getCategoryName()
    {
        return categoryName;
    }

    public int getDuration()
    {
        return duration;
    }

    public int getFrequency()
    {
        return frequency;
    }

    public int getFromDateSkey()
    {
        return fromDateSkey;
    }

    public int getPreAsgnId()
    {
        return preAsgnId;
    }

    public String getPreAsgnName()
    {
        return preAsgnName;
    }

    public int getStartTime()
    {
        return startTime;
    }

    public String getStoreEventCategory()
    {
        return storeEventCategory;
    }

    public int getToDateSkey()
    {
        return toDateSkey;
    }

    public boolean isBlackout()
    {
        return isBlackout;
    }

    public boolean isEvent()
    {
        return isEvent;
    }

    public boolean isHoliday()
    {
        return isHoliday;
    }

    public boolean isPreassign()
    {
        return isPreassign;
    }

    public void setBlackout(boolean value)
    {
        this.isBlackout = value;
    }

    public void setCategory(String value)
    {
        this.category = value;
    }

    public void setCategoryName(String value)
    {
        this.categoryName = value;
    }

    public void setDuration(int value)
    {
        this.duration = value;
    }

    public void setEvent(boolean value)
    {
        this.isEvent = value;
    }

    public void setFrequency(int value)
    {
        this.frequency = value;
    }

    public void setFromDateSkey(int value)
    {
        this.fromDateSkey = value;
    }

    public void setHoliday(boolean value)
    {
        this.isHoliday = value;
    }

    public void setPreAsgnId(int value)
    {
        this.preAsgnId = value;
    }

    public void setPreAsgnName(String value)
    {
        this.preAsgnName = value;
    }

    public void setPreassign(boolean value)
    {
        this.isPreassign = value;
    }

    public void setStartTime(int value)
    {
        this.startTime = value;
    }

    public void setStoreEventCategory(String value)
    {
        this.storeEventCategory = value;
    }

    public void setToDateSkey(int value)
    {
        this.toDateSkey = value;
    }

}
