package com.valmeza.android.rws.ess.schedule;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Locale;

/**
 * Opens a map viewer on a click by sending an ACTION_VIEW intent for a fixed geo: URI, started
 * from the fragment's activity.
 */
class MapClickListener implements View.OnClickListener
{

    final ScheduleCalendarFragment fragment;

    MapClickListener(final ScheduleCalendarFragment schedulecalendarfragment) {
        fragment = schedulecalendarfragment;
    }

    @Override
    public void onClick(final View view) {
        // Locale.ENGLISH keeps a dot as the decimal mark, and %f gives six decimals, so the URI is
        // "geo:18.510000,73.930000".
        final String uri = String.format(Locale.ENGLISH, "geo:%f,%f", new Object[] { 18.51f, 73.93f });
        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
        fragment.getActivity().startActivity(intent);
    }
}
