/*
 * Screen that only inflates the special pay details layout; it reads no extras and sets no data or
 * listeners.
 */
package com.valmeza.android.rws.ess.timecard;

import android.os.Bundle;

import com.valmeza.android.rws.ess.core.BaseActivity;
import com.reflexisinc.reflexisess42.R;

public class ESSSpecialPayDetails extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_special_pay_details);
    }

}
