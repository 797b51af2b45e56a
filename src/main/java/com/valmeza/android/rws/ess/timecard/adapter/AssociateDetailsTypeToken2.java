/*
 * Gives Gson the full generic type ESSAssociateDetailsDAO through getType(), which NotesAdapter
 * passes to the global lookup.
 */
package com.valmeza.android.rws.ess.timecard.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken2 extends TypeToken<ESSAssociateDetailsDAO> {
    final NotesAdapter adapter;

    AssociateDetailsTypeToken2(NotesAdapter adapter) {
        this.adapter = adapter;
    }
}
