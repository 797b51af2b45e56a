/*
 * Holds the display state of one day on the availability screens: six slot texts, two each for
 * base, preferred and on-call availability, plus a View visibility value per slot. Every
 * visibility starts as View.VISIBLE, and only the three second slots can be changed, through their
 * setters. Being Serializable, a row can be written out whole.
 */
package app.ui.ids.data.avail.entity;

import android.view.View;

import java.io.Serializable;

/**
 * One day's row of the availability screens: the texts of the base, preferred and on-call
 * availability slots and the visibility of each. A second slot stays visible until hidden.
 */
public class DayAvailRow implements Serializable {
    private String dayName;
    /**
     * Slot texts are kept exactly as set and stay null until set.
     */
    private String base1Text;
    private String base2Text;
    private String pref1Text;
    private String pref2Text;
    private String onCall1Text;
    private String onCall2Text;
    /**
     * First-slot visibilities have no setter, so base1, pref1 and onCall1 report View.VISIBLE for
     * the life of the row.
     */
    private int base1Visibility = View.VISIBLE;
    /**
     * Second-slot visibilities take View.VISIBLE, View.INVISIBLE or View.GONE through their
     * setters; a row with no second slot must hide it, for example with
     * setBase2Visibility(View.GONE), or the empty slot stays shown.
     */
    private int base2Visibility = View.VISIBLE;
    private int pref1Visibility = View.VISIBLE;
    private int pref2Visibility = View.VISIBLE;
    private int onCall1Visibility = View.VISIBLE;
    private int onCall2Visibility = View.VISIBLE;

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getBase1Text() {
        return base1Text;
    }

    public void setBase1Text(String base1Text) {
        this.base1Text = base1Text;
    }

    public String getBase2Text() {
        return base2Text;
    }

    public void setBase2Text(String base2Text) {
        this.base2Text = base2Text;
    }

    public String getPref1Text() {
        return pref1Text;
    }

    public void setPref1Text(String pref1Text) {
        this.pref1Text = pref1Text;
    }

    public String getPref2Text() {
        return pref2Text;
    }

    public void setPref2Text(String pref2Text) {
        this.pref2Text = pref2Text;
    }

    public String getOnCall1Text() {
        return onCall1Text;
    }

    public void setOnCall1Text(String onCall1Text) {
        this.onCall1Text = onCall1Text;
    }

    public String getOnCall2Text() {
        return onCall2Text;
    }

    public void setOnCall2Text(String onCall2Text) {
        this.onCall2Text = onCall2Text;
    }

    public int getBase1Visibility() {
        return base1Visibility;
    }

    public int getBase2Visibility() {
        return base2Visibility;
    }

    public void setBase2Visibility(int base2Visibility) {
        this.base2Visibility = base2Visibility;
    }

    public int getPref1Visibility() {
        return pref1Visibility;
    }

    public int getPref2Visibility() {
        return pref2Visibility;
    }

    public void setPref2Visibility(int pref2Visibility) {
        this.pref2Visibility = pref2Visibility;
    }

    public int getOnCall1Visibility() {
        return onCall1Visibility;
    }

    public int getOnCall2Visibility() {
        return onCall2Visibility;
    }

    public void setOnCall2Visibility(int onCall2Visibility) {
        this.onCall2Visibility = onCall2Visibility;
    }
}
