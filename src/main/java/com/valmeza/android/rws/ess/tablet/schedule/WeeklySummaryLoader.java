/*
 * Decides what ESSScheduleFragment shows for a chosen day, using the weekly advertised summary
 * cached under SCH_WEEKLY_ADV_SUMMARY_OBJ. It picks a request type from whichever response lists
 * are present. It records in PAST_DATED_SHIFT whether today is on or after the summary's start
 * date. It then either shows the shift details or removes the detail pane, showing an alert in
 * some cases. Any exception, including a missing cached summary, is only logged.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.res.Configuration;
import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class WeeklySummaryLoader implements Runnable {
  final ESSScheduleFragment fragment;
  
  final ESSMeetingTaskBODao dao;
  
  final boolean showDialogs;
  
  WeeklySummaryLoader(ESSScheduleFragment fragment, ESSMeetingTaskBODao dao, boolean showDialogs) {
    this.fragment = fragment;
    this.dao = dao;
    this.showDialogs = showDialogs;
  }
  
  @Override
  public void run() {
    try {
      String requestType = "";
      ESSAdvSummaryDao advSummary = (ESSAdvSummaryDao)ESSGlobalData.getInstance().get((new AdvSummaryTypeToken2(this)).getType(), "SCH_WEEKLY_ADV_SUMMARY_OBJ");
      // Swap-shift responses take priority over extra-work responses; when neither list has
      // entries, requestType stays empty.
      if (!CollectionUtil.isEmpty(advSummary.getResponsesToSwapShiftRequests())) {
        requestType = "MySWO";
      } else if (!CollectionUtil.isEmpty(advSummary.getResponsesToExtraWorkRequests())) {
        requestType = "MyEWO";
      } 
      // Today is on or after the start date of the summary
      if (Integer.parseInt((new SimpleDateFormat("yyyyMMdd", Locale.US)).format(new Date())) >= advSummary.getStartDate()) {
        ESSGlobalData.getInstance().setBoolean("PAST_DATED_SHIFT", true);
        // A nonzero getGenShiftId shows the details whatever showDialogs is. With zero, a day off
        // and other days differ only in the alert text, and when showDialogs is false only the
        // pane is removed.
        if (this.dao.getGenShiftId() != 0) {
          this.fragment.mSchErrMonthTv.setVisibility(View.GONE);
          this.fragment.showShiftDetails(advSummary, this.dao, requestType);
        } else if (advSummary.isDayOff() && this.showDialogs) {
					this.fragment.removeDetailFragment();
					this.fragment.showAlertDialogWithIcon(this.fragment.getString(R.string.R_1000000000417),
							this.fragment.getString(R.string.R_1000000000442), 1);
        } else if (this.showDialogs) {
					this.fragment.removeDetailFragment();
					this.fragment.showAlertDialogWithIcon(this.fragment.getString(R.string.R_1000000000417),
							this.fragment.getString(R.string.R_1000000000441), 1);
        } else {
            this.fragment.removeDetailFragment();
        } 
      } else {
        ESSGlobalData.getInstance().setBoolean("PAST_DATED_SHIFT", false);
        // In this branch a day off always raises the alert, without checking showDialogs.
        if (advSummary.isDayOff()) {
          this.fragment.removeDetailFragment();
          this.fragment.showAlertDialogWithIcon(this.fragment.getString(R.string.R_1000000000417), this.fragment.getString(R.string.R_1000000000442), 1);
        } else {
          // In landscape, the error text is hidden only when the option label equals the
          // R_1000000001040 string.
          if (this.fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            String optionText = this.fragment.mScheduleOptTv.getText().toString();
            String matchingOption = this.fragment.getString(R.string.R_1000000001040);
            if (matchingOption.equals(optionText))
              this.fragment.mSchErrMonthTv.setVisibility(View.GONE); 
          } 
          this.fragment.showShiftDetails(advSummary, this.dao, requestType);
        } 
      } 
    } catch (Exception exception) {
      AppLog.error(ESSScheduleFragment.TAG, exception);
    } 
  }
}
