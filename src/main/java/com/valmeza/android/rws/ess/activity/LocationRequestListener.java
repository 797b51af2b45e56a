/*
 * Interface with no methods; LocationRequestHandler implements it.
 */
package com.valmeza.android.rws.ess.activity;

public interface LocationRequestListener {
	
}
