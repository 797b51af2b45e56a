/*
 * Holds one delegation setting: who it is delegated to, at what level, for which function, and
 * whether delegation is on.
 */
package com.valmeza.android.rws.ess.model;

public class ESSMultipleDelegateData {
	private String delegatedTo;
	private String delegationLevel;
	private String function;
	/**
	 * This is a boxed Boolean, so it can be null. Using it directly in a condition unboxes it and
	 * then throws NullPointerException.
	 */
	private Boolean isDelegated;

	public String getDelegatedTo() {
		return delegatedTo;
	}

	public String getDelegationLevel() {
		return delegationLevel;
	}

	public String getFunction() {
		return function;
	}

	public Boolean getIsDelegated() {
		return isDelegated;
	}

	public void setDelegatedTo(String delegatedTo) {
		this.delegatedTo = delegatedTo;
	}

	public void setDelegationLevel(String delegationLevel) {
		this.delegationLevel = delegationLevel;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public void setIsDelegated(Boolean isDelegated) {
		this.isDelegated = isDelegated;
	}
}
