/*
 * On click, builds a geo: URI from the unit's latitude and longitude and starts an ACTION_VIEW
 * intent from the fragment's activity, so the coordinates are opened in whichever app handles that
 * scheme.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;

import java.util.Locale;

class NonHomeUnitMapClickListener implements View.OnClickListener {
    final ESSNonHomeUnitDetailsDao unit;
    final ESSShiftDetailsFragment fragment;

    NonHomeUnitMapClickListener(ESSShiftDetailsFragment fragment, ESSNonHomeUnitDetailsDao unit) {
        this.fragment = fragment;
        this.unit = unit;
    }

    @Override
    public void onClick(View view) {
        // Both coordinates are narrowed to float and formatted with %f under the English locale,
        // so the decimal separator is a dot; 40.7128 becomes 40.712799 with six decimals.
        this.fragment.getActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format(Locale.ENGLISH, "geo:%f,%f", Float.valueOf((float) this.unit.getLatitude()), Float.valueOf((float) this.unit.getLongitude())))));
    }
}
