/*
 * Opens a map at a fixed location by starting an ACTION_VIEW intent with a geo URI from the
 * fragment's activity.
 */
package com.valmeza.android.rws.ess.schedule;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Locale;

class OpenMapClickListener implements View.OnClickListener {
    final WeekScheduleFragment fragment;

    OpenMapClickListener(WeekScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Returns early when the fragment is detached, because there is then no activity to start
        // the intent from.
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            return;
        }

        // Locale.ENGLISH keeps a dot as the decimal separator in the coordinates, whatever the
        // device locale.
        String uri = String.format(Locale.ENGLISH, "geo:%f,%f",
                18.510F,
                73.930F);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        fragment.getActivity().startActivity(intent);
    }
}
