/*
 * Opens a map at the stored unit's coordinates when the view is clicked, by turning latitude and
 * longitude into a geo URI sent as an ACTION_VIEW intent.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valmeza.android.rws.ess.model.ESSNonHomeUnitDetailsData;

import java.util.Locale;

class OtherRequestMapClickListener implements View.OnClickListener {
    final OtherShiftRequestDetailsFragment fragment;
    final ESSNonHomeUnitDetailsData details;

    OtherRequestMapClickListener(OtherShiftRequestDetailsFragment fragment, ESSNonHomeUnitDetailsData details) {
        this.fragment = fragment;
        this.details = details;
    }

    @Override
    public void onClick(View view) {
        // The cast to float keeps about seven significant digits, which is enough for the six
        // decimals the format prints.
        float lat = (float) details.getLatitude();
        float lon = (float) details.getLongitude();
        // Locale.ENGLISH keeps a dot as the decimal separator in every device locale, e.g. 40.5
        // and -74.25 become "geo:40.500000,-74.250000".
        String uri = String.format(Locale.ENGLISH, "geo:%f,%f", lat, lon);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // The fragment must be attached here, since getActivity() is dereferenced.
        fragment.getActivity().startActivity(intent);
    }
}
