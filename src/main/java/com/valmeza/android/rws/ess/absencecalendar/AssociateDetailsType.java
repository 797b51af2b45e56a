/*
 * A Gson TypeToken subclass fixing the type argument as ESSAssociateDetailsDAO; it also stores the
 * fragment passed in.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsType extends TypeToken<ESSAssociateDetailsDAO>{
    final  AbsenceCalendarFragment fragment ;

    AssociateDetailsType(AbsenceCalendarFragment fragment){this.fragment =fragment;}
}
