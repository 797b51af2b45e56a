package com.valmeza.android.rws.ess.requests.dao;

import java.io.Serializable;

/**
 * An associate's balance of one time-off pay code: total, used and left, in unitUsage units, and
 * the next award date (epoch millis and yyyyMMdd; 0 when none).
 */
public class ESSEmpLeaveBalanceDao implements Serializable {

    private String tmoffCd;
    private String tmoffCdDesc;
    private double total;
    private double used;
    private double balance;
    private String unitUsage;
    private long nextAwardDate;
    private int nextAwardDateSkey;

    public String getTmoffCd() {
        return tmoffCd;
    }

    public String getTmoffCdDesc() {
        return tmoffCdDesc;
    }

    public double getTotal() {
        return total;
    }

    public double getUsed() {
        return used;
    }

    public double getBalance() {
        return balance;
    }

    public String getUnitUsage() {
        return unitUsage;
    }

    public long getNextAwardDate() {
        return nextAwardDate;
    }

    public int getNextAwardDateSkey() {
        return nextAwardDateSkey;
    }
}
