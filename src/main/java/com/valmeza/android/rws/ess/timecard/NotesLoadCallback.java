/*
 * Handles the getUserNames reply for TimecardNotesFragment. The response is a JSON object whose
 * keys are user ids and whose values are display names. Each pair not already in the owner's
 * employeeNames is added. Then a NotesAdapter over the owner's notes and names is attached to its
 * RecyclerView. A blank response attaches no adapter, so the list stays empty.
 */
package com.valmeza.android.rws.ess.timecard;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.timecard.adapter.NotesAdapter;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

class NotesLoadCallback extends ApiCallback<String> {
  final TimecardNotesFragment owner;

  NotesLoadCallback(final TimecardNotesFragment owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onSuccess(final String s) {
    try {
      if (!CommonUtils.isBlank(s)) {
        final JSONObject json = new JSONObject(s);
        final Iterator<?> keys = json.keys();
        while (keys.hasNext()) {
          final String key = (String) keys.next();
          String value = "";
          try {
            // If a value cannot be read, the id is still stored with an empty name.
            value = json.get(key).toString();
          } catch (final JSONException e) {
            e.printStackTrace();
          }
          // Existing entries are kept, so a repeated id never overwrites a name that is already
          // known.
          if (!this.owner.employeeNames.containsKey(key)) {
            this.owner.employeeNames.put(key, value);
          }
        }
        final NotesAdapter adapter = new NotesAdapter(this.owner.getActivity(), this.owner.notes, this.owner, this.owner.employeeNames);
        this.owner.notesRecyclerView.setAdapter(adapter);
      }
    } catch (final Exception e) {
      AppLog.error(TimecardNotesFragment.TAG, e);
    }

  }
}
