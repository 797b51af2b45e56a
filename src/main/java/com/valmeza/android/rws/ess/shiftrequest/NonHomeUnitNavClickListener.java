/*
 * Starts navigation to a non-home unit by sending ACTION_VIEW with a geo: URI of the unit's
 * coordinates, handled by any app the device offers for it.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valmeza.android.rws.ess.model.ESSNonHomeUnitDetailsData;

import java.util.Locale;

class NonHomeUnitNavClickListener implements View.OnClickListener {
    final MyShiftDetailsFragment owner;
    final ESSNonHomeUnitDetailsData unitDetails;

    NonHomeUnitNavClickListener(MyShiftDetailsFragment owner, ESSNonHomeUnitDetailsData unitDetails) {
        this.owner = owner;
        this.unitDetails = unitDetails;
    }

    @Override
    public void onClick(View view) {
        float lat = (float) unitDetails.getLatitude();
        float lon = (float) unitDetails.getLongitude();
        // The coordinates are narrowed to float, then printed with six decimals under
        // Locale.ENGLISH so a comma never replaces the dot; 51.25 becomes "51.250000".
        String uriNav = String.format(Locale.ENGLISH, "geo:%f,%f", lat, lon);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriNav));
       owner.getActivity().startActivity(intent);
    }
}
