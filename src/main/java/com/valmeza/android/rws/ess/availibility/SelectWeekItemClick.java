/*
 * Handles a tap on a week in the week selection list. A tap is accepted when no week offset is
 * set, or when the tapped position comes before selectedPosition. The week's date is cut from the
 * row text, parsed with AppGlobals.datePattern and compared with the activity's todayText. A week
 * before today shows an alert. Otherwise the date and isStartWeek are returned as the activity
 * result and the screen finishes.
 */
package com.valmeza.android.rws.ess.availibility;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class SelectWeekItemClick implements AdapterView.OnItemClickListener {

    final ESSSelectWeekActivity activity;

    SelectWeekItemClick(ESSSelectWeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, with weekOffset set and selectedPosition 3, positions 0 to 2 are accepted
        // and 3 or later are ignored.
        boolean valid = CommonUtils.isBlank(activity.weekOffset) || position < activity.selectedPosition;
        if (valid) {
            TextView textView = view.findViewById(R.id.TV_text);
            String text = "" + textView.getText();
            // Skip the label prefix and the separator after it to get the date text
            String selectedWeek = text.substring(activity.getString(R.string.R_1000000000076).length() + 1);
            try {
                // Both texts are parsed with the same pattern and default locale, so dates are
                // compared as values, not as strings.
                Date selectedDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(selectedWeek);
                Date todayDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(activity.todayText);
                // A week equal to today passes; only a date strictly before today is rejected.
                if (!selectedDate.after(todayDate) && !selectedDate.equals(todayDate)) {
                    activity.showAlert(activity.getString(R.string.R_1000000000360),
                            activity.getString(R.string.R_1000000000397));
                    return;
                }
                Intent i = new Intent();
                i.putExtra("SEL_WEEK", selectedWeek);
                i.putExtra("isStartWeek", activity.isStartWeek);
                activity.setResult(Activity.RESULT_OK, i);
                activity.finish();
            } catch (ParseException e) {
                AppLog.error(ESSSelectWeekActivity.TAG, e);
            }
        }
    }
}
