/*
 * Holds one week's range twice, as raw long start and end values and as ready-made display
 * strings, plus week and year numbers and a weekday name. Each setter writes one field only, so
 * the long values and their formatted strings stay consistent only if the caller sets both
 * together. Unlike most models in this package, it has neither @SerializedName annotations nor
 * Serializable.
 */
package com.valmeza.android.rws.ess.model;

public class ESSWeekCalendarData {
    private long calendarEndDate;
    private long calendarStartDate;
    private int fiscalWeek;
    private int fiscalYear;
    private String formattedEndDate;
    private String formattedStartDate;
    private String weekDayName;

    public long getCalendarEndDate() {
        return calendarEndDate;
    }

    public long getCalendarStartDate() {
        return calendarStartDate;
    }

    public int getFiscalWeek() {
        return fiscalWeek;
    }

    public int getFiscalYear() {
        return fiscalYear;
    }

    public String getFormattedEndDate() {
        return formattedEndDate;
    }

    public String getFormattedStartDate() {
        return formattedStartDate;
    }

    public String getWeekDayName() {
        return weekDayName;
    }

    public void setCalendarEndDate(long calendarEndDate) {
        this.calendarEndDate = calendarEndDate;
    }

    public void setCalendarStartDate(long calendarStartDate) {
        this.calendarStartDate = calendarStartDate;
    }

    public void setFiscalWeek(int fiscalWeek) {
        this.fiscalWeek = fiscalWeek;
    }

    public void setFiscalYear(int fiscalYear) {
        this.fiscalYear = fiscalYear;
    }

    public void setFormattedEndDate(String formattedEndDate) {
        this.formattedEndDate = formattedEndDate;
    }

    public void setFormattedStartDate(String formattedStartDate) {
        this.formattedStartDate = formattedStartDate;
    }

    public void setWeekDayName(String weekDayName) {
        this.weekDayName = weekDayName;
    }
}
