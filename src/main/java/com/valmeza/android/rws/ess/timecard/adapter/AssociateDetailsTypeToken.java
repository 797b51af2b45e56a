/*
 * Gson type token whose getType() yields ESSAssociateDetailsDAO; NotesAuditAdapter uses it to read
 * the associate details from a global lookup.
 */
package com.valmeza.android.rws.ess.timecard.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final NotesAuditAdapter adapter;

    AssociateDetailsTypeToken(NotesAuditAdapter adapter) {
        this.adapter = adapter;
    }
}
