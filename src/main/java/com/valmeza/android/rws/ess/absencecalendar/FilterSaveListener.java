package com.valmeza.android.rws.ess.absencecalendar;

import android.app.Activity;
import android.view.View;

/**
 * Handles the apply button click in the filter list.
 * Persists the current filter state to SharedPreferences,
 * marks the filter as active, and closes the host activity.
 */
class FilterSaveListener implements View.OnClickListener {

    final FilterExpandableAdapter adapter;

    FilterSaveListener(FilterExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Writes filterItems in the same bracketed toString form and sets the "filter" flag. The
        // adapter's context must be an Activity, since it is cast and finished.
        adapter.prefsEditor.putString("filtered", adapter.filterItems.toString());
        adapter.prefsEditor.putBoolean("filter", true);
        adapter.prefsEditor.commit();
        ((Activity) adapter.context).finish();
    }
}
