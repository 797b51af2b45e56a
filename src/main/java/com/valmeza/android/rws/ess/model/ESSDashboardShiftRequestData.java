/*
 * Holds two private int counts that start at zero.
 */
package com.valmeza.android.rws.ess.model;

public class ESSDashboardShiftRequestData {
	private int pendingMgrApprovalCnt;
	private int awaitingResponseCnt;
}
