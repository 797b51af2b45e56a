/*
 * Gson type token that captures ESSAssociateDetailsDAO as a full generic type, so the PDF download
 * task can pass its getType() to the global-value lookup for associate data.
 */
package com.valmeza.android.rws.ess.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsType extends TypeToken<ESSAssociateDetailsDAO> {

    final com.valmeza.android.rws.ess.schedule.ScheduleDialog.PdfDownloadTask task;

    AssociateDetailsType(com.valmeza.android.rws.ess.schedule.ScheduleDialog.PdfDownloadTask pdfDownloadTask) {
        this.task = pdfDownloadTask;
    }
}
