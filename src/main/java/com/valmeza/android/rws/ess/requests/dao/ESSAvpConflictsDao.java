package com.valmeza.android.rws.ess.requests.dao;

import java.io.Serializable;

/**
 * A balance conflict of a request: the dates (first) and what the balance lacks (second), as the
 * server words them.
 */
public class ESSAvpConflictsDao implements Serializable {

    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
