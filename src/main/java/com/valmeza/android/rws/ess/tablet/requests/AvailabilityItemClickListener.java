/*
 * Handles taps on the monthly availability list. The tapped view's tag must hold the date string
 * used as the key. The matching AvailabilityRequest from fragment.requestMap and
 * AvailabilityRecord from fragment.availabilityMap are looked up and passed to renderMonthlyItems.
 * Neither needs to exist: a date missing from either map, or an empty map, yields a freshly
 * constructed empty object, so rendering always receives two non-null arguments.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;
import android.widget.AdapterView;

import app.collections.CollectionUtil;

import com.valmeza.android.rws.ess.tablet.availability.model.AvailabilityRecord;
import com.valmeza.android.rws.ess.tablet.requests.models.AvailabilityRequest;

class AvailabilityItemClickListener implements AdapterView.OnItemClickListener {
    final ESSRequestPaneHolderFragment fragment;

    AvailabilityItemClickListener(ESSRequestPaneHolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        String date = (String) view.getTag();
        AvailabilityRequest request = new AvailabilityRequest();
        AvailabilityRecord record =
                new AvailabilityRecord();
        if (!CollectionUtil.isEmptyMap(fragment.requestMap) &&
                fragment.requestMap.containsKey(date)) {
            request = fragment.requestMap.get(date);
        }
        if (!CollectionUtil.isEmptyMap(fragment.availabilityMap) &&
                fragment.availabilityMap.containsKey(date)) {
            record = fragment.availabilityMap.get(date);
        }
        fragment.renderMonthlyItems(request, record);
    }
}
