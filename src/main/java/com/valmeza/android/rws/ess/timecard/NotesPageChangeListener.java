/*
 * Toggles the activity's save button as the user pages. It is visible only on page 0, for a user
 * with self-edit permission, while the timecard is not released. Otherwise it is set INVISIBLE,
 * which keeps its layout space. The released check uses isPayrollReleased when
 * TimecardTabsFragment.dataLoaded is true, and isReleased otherwise.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.reflexisinc.reflexisess42.R;

class NotesPageChangeListener implements ViewPager.OnPageChangeListener {
  final ESSAddTimecardNotesActivity activity;

  NotesPageChangeListener(final ESSAddTimecardNotesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(final int state) {
  }

  @Override
  public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(final int position) {
    // The lock flag is chosen by TimecardTabsFragment.dataLoaded, the same way as in
    // AddTimecardNotesFragment.
    if(TimecardTabsFragment.dataLoaded){
      if(ESSDataLookups.isResourceAuthorized(this.activity.getString(R.string.ALLOW_TIMECARD_TC_SELF_EDIT)) && position == 0 && !TimecardTabsFragment.timecardData.isPayrollReleased()){
        this.activity.saveButton.setVisibility(View.VISIBLE);
      }else{
        this.activity.saveButton.setVisibility(View.INVISIBLE);
      }
    }else{
      if(ESSDataLookups.isResourceAuthorized(this.activity.getString(R.string.ALLOW_TIMECARD_TC_SELF_EDIT)) && position == 0 && !TimecardTabsFragment.timecardData.isReleased()){
        this.activity.saveButton.setVisibility(View.VISIBLE);
      }else{
        this.activity.saveButton.setVisibility(View.INVISIBLE);
      }
    }
  }
}
