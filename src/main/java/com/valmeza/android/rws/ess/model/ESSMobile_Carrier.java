/*
 * Pairs a carrier name with an email string through plain accessors.
 */
package com.valmeza.android.rws.ess.model;

public class ESSMobile_Carrier {
	/**
	 * The fields are package-private, so classes in this package can read and write them without
	 * the setters.
	 */
	String mobileCarrier;
	String mobileCarrierEmail;
	
	public ESSMobile_Carrier() {
		super();
	}
	
	public String getMobileCarrier() {
		return mobileCarrier;
	}
	public String getMobileCarrierEmail() {
		return mobileCarrierEmail;
	}
	public void setMobileCarrier(String mobileCarrier) {
		this.mobileCarrier = mobileCarrier;
	}
	public void setMobileCarrierEmail(String mobileCarrierEmail) {
		this.mobileCarrierEmail = mobileCarrierEmail;
	}

	
	
}
