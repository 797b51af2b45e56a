/*
 * Click handler that opens a map viewer at a unit's coordinates by building a geo: URI and
 * starting an ACTION_VIEW intent from the fragment's activity.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valmeza.android.rws.ess.model.ESSNonHomeUnitDetailsData;

import java.util.Locale;

class OpenMapClickListener
            implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            float lat = (float) unitDetails.getLatitude();
            float lon = (float) unitDetails.getLongitude();
            // Locale.ENGLISH forces the period decimal separator the geo: scheme uses; %f prints
            // six decimals, so 40.5 becomes 40.500000.
            final String uri = String.format(Locale.ENGLISH, "geo:%f,%f", lat, lon);
            final Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(uri));
            fragment.getActivity().startActivity(intent);
        }

        final SwapShiftRequestFragment fragment;
        final ESSNonHomeUnitDetailsData unitDetails;

        OpenMapClickListener(SwapShiftRequestFragment swapShiftRequestFragment,
                ESSNonHomeUnitDetailsData essNonHomeUnitDetailsData) {
            fragment = swapShiftRequestFragment;
            unitDetails = essNonHomeUnitDetailsData;
        }
    }
