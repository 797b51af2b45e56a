/*
 * Click listener that opens the location of a non home unit in a map app through a geo URI built
 * from its latitude and longitude.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;

import java.util.Locale;

class OpenMapClickListener implements View.OnClickListener {
    final ESSNonHomeUnitDetailsDao dao;
    final ESSSwapShiftRequestFragment fragment;

    OpenMapClickListener(ESSSwapShiftRequestFragment ess_swap_shift_request_fragment, ESSNonHomeUnitDetailsDao ess_non_home_unit_details_dao) {
        this.fragment = ess_swap_shift_request_fragment;
        this.dao = ess_non_home_unit_details_dao;
    }

    @Override
    public void onClick(View view) {
        // Both coordinates are cast to float and printed with %f in Locale.ENGLISH, so the decimal
        // separator is a dot; latitude 1.5 and longitude -2.25 give "geo:1.500000,-2.250000".
        String locationLink = String.format(Locale.ENGLISH, "geo:%f,%f", new Object[]{Float.valueOf((float) this.dao.getLatitude()), Float.valueOf((float) this.dao.getLongitude())});
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(locationLink));
        this.fragment.context.startActivity(intent);
    }
}
