package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;

import java.util.Locale;

/**
 * Geo Location Click listener
 */
class GeoLocationClickListener implements View.OnClickListener {
    /**
     * Fragment
     */
    final ESSOtherRequestDetailsFragment fragment;
    /**
     * DAO
     */
    final ESSNonHomeUnitDetailsDao dao;

    /**
     * Constructor
     *
     * @param fragment Fragment
     * @param dao      DAO
     */
    GeoLocationClickListener(ESSOtherRequestDetailsFragment fragment, ESSNonHomeUnitDetailsDao dao) {

        this.fragment = fragment;
        this.dao = dao;
    }

    /**
     * On Click
     *
     * @param view View
     */
    @Override
    public void onClick(View view) {
        // Create a Uri from an intent string. Use the result to create an Intent.
        float lat = (float) dao.getLatitude();
        float lng = (float) dao.getLongitude();
        // Locale.ENGLISH keeps the decimal point a dot: latitude 12.5 becomes "geo:12.500000,...",
        // never "12,500000", which would break the comma-separated pair.
        String geoURI = String.format(Locale.ENGLISH, "geo:%f,%f", lat, lng);
        Intent geoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoURI));
        fragment.getActivity().startActivity(geoIntent);
    }
}
