/*
 * Fills the shift-notes section of ESSShiftDetailsFragment for its current meeting task. It looks
 * up the weekly summary whose key is the task's start date turned into a string. If that summary
 * holds notes, it shows the section, adds a divider and a layout manager, and binds a
 * ShiftNotesAdapter; otherwise it hides the section. Any exception, such as no summary for that
 * date, is logged and leaves the section as it was.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import androidx.recyclerview.widget.DividerItemDecoration;
import android.view.View;

import com.valmeza.android.commons.ESSLayoutManager;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSShiftNotesDao;

import app.collections.CollectionUtil;

import java.util.List;
import java.util.Map;

class ShiftNotesRunnable implements Runnable {
  final ESSShiftDetailsFragment fragment;
  
  ShiftNotesRunnable(ESSShiftDetailsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void run() {
    try {
      // String.valueOf turns the start date into the exact text form used as the map key, so the
      // stored keys must have that same form.
      Map<String, List<ESSShiftNotesDao>> map = this.fragment.weeklySummaryMap.get(String.valueOf(this.fragment.meetingTask.getStartDate())).getNotes();
      if (!CollectionUtil.isEmptyMap(map)) {
        this.fragment.mShiftNotesLayout.setVisibility(View.VISIBLE);
        // Only the notes of the last key are shown
        List<ESSShiftNotesDao> list = null;
        for (String dateKey : map.keySet())
          list = map.get(dateKey); 
        ESSLayoutManager layoutManager = new ESSLayoutManager(this.fragment.getActivity());
        this.fragment.mShiftNotesList.addItemDecoration(new ListDividerDecoration(this.fragment.getActivity(), DividerItemDecoration.VERTICAL));
        this.fragment.mShiftNotesList.setLayoutManager(layoutManager);
        // ShiftNotesAdapter is an inner class, so it has to be created through the fragment
        // instance.
        ESSShiftDetailsFragment.ShiftNotesAdapter shiftNotesAdapter = this.fragment.new ShiftNotesAdapter(list);
        this.fragment.mShiftNotesList.setAdapter(shiftNotesAdapter);
      } else {
        this.fragment.mShiftNotesLayout.setVisibility(View.GONE);
      } 
    } catch (Exception exception) {
      AppLog.error(ESSShiftDetailsFragment.TAG, exception);
    } 
  }
}
