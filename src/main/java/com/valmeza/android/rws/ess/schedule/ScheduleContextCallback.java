/*
 * Callback for the schedule-context request. On start it reports events as not loaded. On success
 * it stores the returned context directly in the fragment's scheduleContext field, then reports
 * events as loaded.
 */
package com.valmeza.android.rws.ess.schedule;

import com.valmeza.android.rws.ess.model.ESSScheduleContextData;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

class ScheduleContextCallback extends ApiCallback<ESSScheduleContextData>  {

   final ScheduleCalendarFragment fragment;

   ScheduleContextCallback(ScheduleCalendarFragment scheduleCalendarFragment) {
       this.fragment = scheduleCalendarFragment;
   }

   @Override
   public void onSuccess(ESSScheduleContextData body) {
       // The field is assigned before onEventsLoaded(true) is called, so the fragment can read the
       // new context when it reacts to that signal.
       this.fragment.scheduleContext = body;
       this.fragment.onEventsLoaded(true);
   }

   @Override
   public void onStart() {
       this.fragment.onEventsLoaded(false);
   }
}
