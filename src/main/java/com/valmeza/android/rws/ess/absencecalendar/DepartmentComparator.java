/*
 * Orders profiles by department name, ignoring case; a profile with a null department comes before
 * any named one, and two nulls compare equal.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import com.valmeza.android.rws.ess.model.EssProfileDetails;

import java.util.Comparator;

class DepartmentComparator implements Comparator<EssProfileDetails> {
    final AbsenceDetailsCallback owner;
    DepartmentComparator(AbsenceDetailsCallback owner){
        this.owner = owner;
    }
    @Override
    public int compare(EssProfileDetails o1, EssProfileDetails o2) {
        if(o1.getDepartment()==null&&o2.getDepartment()==null){
            return 0;
        }
        // Because nulls sort first, profiles without a department collect at the start of a sorted
        // list.
        if(o1.getDepartment()==null){
            return -1;
        }
        if(o2.getDepartment()==null){
            return 1;
        }
        return o1.getDepartment().compareToIgnoreCase(o2.getDepartment());
    }
}
