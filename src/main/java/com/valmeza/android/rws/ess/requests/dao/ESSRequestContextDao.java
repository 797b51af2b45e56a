/*
 * A read-only reply model with getters only, filled from the server's JSON. A field the reply
 * leaves out stays null for the lists, the map and the config object, and 0 for the two ints.
 * Callers must check before use, as the callbacks do with isEmpty checks and the totalLeaveDays >
 * 0 test.
 */
package com.valmeza.android.rws.ess.requests.dao;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The server's context of a request: reason codes, balances, duration in days, conflicts, the
 * hours per day (keyed by yyyyMMdd), the half-day duration in minutes and the edit setting.
 */
public class ESSRequestContextDao implements Serializable {

    private List<ESSRequestReasonCodeDao> rwsLeaveReasonCodes;
    /**
     * Plain code strings, kept apart from the full reason objects in rwsLeaveReasonCodes.
     */
    private List<String> rtaLeaveReasonCodes;
    private List<ESSEmpLeaveBalanceDao> employeeAccrualBalanceBO;
    private int totalLeaveDays;
    private List<ESSShiftConflictsDao> shiftConflicts;
    private List<ESSAvpConflictsDao> avpConflicts;
    /**
     * Keys are strings, while each value's leaveDateSkey is an int.
     */
    private Map<String, ESSAvailableHoursConfig> empAvailHours;
    private int halfDayDuration;
    private ESSLeaveEditConfig leaveEditConfig;

    public List<ESSRequestReasonCodeDao> getRwsLeaveReasonCodes() {
        return rwsLeaveReasonCodes;
    }

    public List<String> getRtaLeaveReasonCodes() {
        return rtaLeaveReasonCodes;
    }

    public List<ESSEmpLeaveBalanceDao> getEmployeeAccrualBalanceBO() {
        return employeeAccrualBalanceBO;
    }

    public int getTotalLeaveDays() {
        return totalLeaveDays;
    }

    public List<ESSShiftConflictsDao> getShiftConflicts() {
        return shiftConflicts;
    }

    public List<ESSAvpConflictsDao> getAvpConflicts() {
        return avpConflicts;
    }

    public Map<String, ESSAvailableHoursConfig> getEmpAvailHours() {
        return empAvailHours;
    }

    public int getHalfDayDuration() {
        return halfDayDuration;
    }

    public ESSLeaveEditConfig getLeaveEditConfig() {
        return leaveEditConfig;
    }
}
