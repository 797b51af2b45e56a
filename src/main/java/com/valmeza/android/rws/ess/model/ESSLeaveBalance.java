/*
 * Holds one leave balance record as plain fields: three double amounts, several descriptive
 * strings and a long award value. Each field has a matching getter and setter, with no checks and
 * no derived values.
 */
package com.valmeza.android.rws.ess.model;

public class ESSLeaveBalance extends ESSResponseData {
	/**
	 * Nothing ties balance to total and used; each is stored as set, so callers must not assume
	 * balance equals total minus used.
	 */
	private double total;
	/**
	 * The explicit null initializers match Java's default, so any string never set reads as null.
	 */
	private String type = null;
	private double used;
	private double balance;
	private String code = null; 
	private String tmoffCdDesc = null;
	private long nextAwardDate;
	private String unitUsage = null;
	
	public double getBalance() {
		return balance;
	}
	public String getCode() {
		return code;
	}
	public long getNextAwardDate() {
		return nextAwardDate;
	}
	public String getTmoffCdDesc() {
		return tmoffCdDesc;
	}
	public double getTotal() {
		return total;
	}
	public String getType() {
		return type;
	}
	public String getUnitUsage() {
		return unitUsage;
	}
	public double getUsed() {
		return used;
	}
	public void setBalance(double balance) {
		this.balance = balance;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setNextAwardDate(long nextAwardDate) {
		this.nextAwardDate = nextAwardDate;
	}
	public void setTmoffCdDesc(String tmoffCdDesc) {
		this.tmoffCdDesc = tmoffCdDesc;
	}
	public void setTotal(double total) {
		this.total = total;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUnitUsage(String unitUsage) {
		this.unitUsage = unitUsage;
	}
	public void setUsed(double used) {
		this.used = used;
	}
}
