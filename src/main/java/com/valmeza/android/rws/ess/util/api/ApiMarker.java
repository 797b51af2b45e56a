/*
 * Empty interface with no methods; implementing it only tags a type.
 */
package com.valmeza.android.rws.ess.util.api;

public interface ApiMarker {

}
