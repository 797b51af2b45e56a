package com.valmeza.android.rws.ess.requests;

import com.valmeza.android.rws.ess.util.DatePickerUtil;

/**
 * Date listener for the add-accrual screen; a selected date causes no action.
 */
class AddAccrualResponseCallback implements DatePickerUtil.DateSelectionListener{
    final ESSAddAccrualRequestActivity activity;

    AddAccrualResponseCallback(ESSAddAccrualRequestActivity through){
        this.activity = through;
    }
    @Override
    public void onDateSelected(String date) {
    }
}
