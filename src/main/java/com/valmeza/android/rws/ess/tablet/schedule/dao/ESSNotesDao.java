package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.valmeza.android.rws.ess.advancetimecard.model.TimecardNotes;

import java.io.Serializable;

/**
 * Request body that carries one note text under the JSON key notes.
 */
public class ESSNotesDao extends TimecardNotes implements Serializable {

    public ESSNotesDao() {
    }

    public ESSNotesDao(String notes) {
        setNotes(notes);
    }
}
