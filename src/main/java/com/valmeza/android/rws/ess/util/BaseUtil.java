/*
 * Abstract class that declares no fields or methods for subclasses.
 */
package com.valmeza.android.rws.ess.util;

public abstract class BaseUtil {
}
