/*
 * Implemented by the hosting activity, whose onComplete runs after a response result dialog is
 * dismissed.
 */
package com.valmeza.android.rws.ess.shiftrequest;

public interface ShiftRequestListener
    {
        void onComplete();
    }
