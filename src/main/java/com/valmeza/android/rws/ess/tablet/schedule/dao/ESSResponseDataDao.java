package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.valmeza.android.rws.ess.model.ESSStandardResponse;

import java.io.Serializable;

/**
 * Error body of a refused call; it carries the same statusCode and message as a standard response.
 */
public class ESSResponseDataDao extends ESSStandardResponse implements Serializable {
}
