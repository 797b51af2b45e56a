/*
 * Gson type token carrying List<ActivityCode>, so Gson keeps the element type when it parses a
 * JSON array of activity codes.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.advancetimecard.model.ActivityCode;

import java.util.List;

class NoteListTypeToken extends TypeToken<List<ActivityCode>> {
    final AdvanceTimecardFragment.ConfigLoadTask owner;

    NoteListTypeToken(AdvanceTimecardFragment.ConfigLoadTask owner) {
        this.owner = owner;
    }
}
