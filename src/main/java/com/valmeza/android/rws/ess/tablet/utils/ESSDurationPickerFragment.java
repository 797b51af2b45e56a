/*
 * Duration picker dialog that writes an hours-and-minutes text such as "08h 30m" into a TextView.
 * The constructor parses the field's text into a Calendar, using midnight if the text is blank or
 * does not parse. onCreateView inflates the layout, initViews binds the views and actions, and
 * updateSelection marks the parsed hour and quarter-hour. Cells are found by string tag: "0" to
 * "23" are hours and "24" to "27" are minute cells. The submit, clear and toggle listeners read
 * and change hourText, minuteText, targetView and the two hour rows.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ESSDurationPickerFragment extends ThemedDialogFragment implements View.OnClickListener {

  private final static String TAG = "$" + CommonUtils.class.getSimpleName() + "$";

  LinearLayout hours0To11;
  LinearLayout hours12To23;
  TextView targetView = null;

  private Date selectedTime = null;
  private Calendar calendar = null;

  private View rootView;
  private TextView timeText = null;
  private SimpleDateFormat timeFormat =
      new SimpleDateFormat("HH'h' mm'm'", Locale.getDefault());
  private SimpleDateFormat hourFormat =
      new SimpleDateFormat("HH'h'", Locale.getDefault());

  /**
   * Both stay empty until a cell is tapped in this dialog; onClick closes the dialog only once the
   * needed ones are set.
   */
  private String selectedHour = "", selectedMinute = "";
  /**
   * Together these build the shown and submitted text; updateSelection replaces the starting ":"
   * before anything is displayed.
   */
  String minuteText = ":", hourText = "";

  /**
   * When false, minute cells are hidden and an hour tap alone completes the pick with "00m".
   */
  private boolean minutesAllowed = true;

  /**
   * True while the 12–23 hour row is the one on screen.
   */
  boolean showingLaterHours = false;

  public ESSDurationPickerFragment() {
    // A null target leaves the calendar at midnight; onCreateView closes such a dialog when it is
    // restored from saved state.
    this(null);
  }

  @SuppressLint("ValidFragment") public ESSDurationPickerFragment(TextView view) {
    // if the picker was summoned by pressing a textView, then that textView will contain its initial
    // value.
    this.targetView = view;

    // apply the default selectedDate and calendar
    this.selectedTime = new Date();
    this.calendar = Calendar.getInstance();

    // update selectedDate and validate it.
    if (this.targetView != null && !"".equals(this.targetView.getText().toString())) {
      try {

        // Text containing "m" is read with minutes, as in "08h 30m"; any other text is read as
        // hours only, as in "08h".
        if (this.targetView.getText().toString().contains("m")) {
          selectedTime = timeFormat.parse("" + this.targetView.getText());
        } else {
          selectedTime = hourFormat.parse("" + this.targetView.getText());
        }
        calendar.setTime(selectedTime);
      } catch (Exception e) {
        AppLog.error(TAG, e);
        // default to midnight if parsing doesn't work
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
      }
    } else {
      // default to midnight if there's no input to parse
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
    }
  }

  /**
   * Only HOUR_OF_DAY and MINUTE of the calendar are used. hourText is not zero-padded here, so
   * hour 8 shows as "8h ".
   */
  private void updateSelection() {
    int hour, minute;
    hour = calendar.get(Calendar.HOUR_OF_DAY);
    minute = calendar.get(Calendar.MINUTE);
    hourText = hour + "h ";

    int[] attrs = new int[] { R.attr.ess_blue_text };
    TypedArray typedArray = activity.obtainStyledAttributes(attrs);

    ((TextView) rootView.findViewWithTag("" + hour)).setTextColor(typedArray.getColor(0, Color.BLUE));
    rootView.findViewWithTag("" + hour).setBackgroundResource(R.drawable.ess_time_selector);
    // Rounds the minute down to a quarter: 40 minutes falls under 45, so cell "26" is marked and
    // minuteText becomes "30m".
    if (minute < 15) {
      ((TextView) rootView.findViewWithTag("24")).setTextColor(typedArray.getColor(0, Color.BLUE));
      rootView.findViewWithTag("24").setBackgroundResource(R.drawable.ess_time_selector);
      minuteText = "00m";
    } else if (minute < 30) {
      ((TextView) rootView.findViewWithTag("25")).setTextColor(typedArray.getColor(0, Color.BLUE));
      rootView.findViewWithTag("25").setBackgroundResource(R.drawable.ess_time_selector);
      minuteText = "15m";
    } else if (minute < 45) {
      ((TextView) rootView.findViewWithTag("26")).setTextColor(typedArray.getColor(0, Color.BLUE));
      rootView.findViewWithTag("26").setBackgroundResource(R.drawable.ess_time_selector);
      minuteText = "30m";
    } else if (minute < 60) {
      ((TextView) rootView.findViewWithTag("27")).setTextColor(typedArray.getColor(0, Color.BLUE));
      rootView.findViewWithTag("27").setBackgroundResource(R.drawable.ess_time_selector);
      minuteText = "45m";
    }

    // Set Listeners with tag id for better search according to id
    for (int i = 0; i <= 27; i++) {
      rootView.findViewWithTag("" + i).setOnClickListener(this);
    }

    if (!minutesAllowed) {
      for (int k = 24; k <= 27; k++) {
        rootView.findViewWithTag("" + k).setVisibility(View.GONE);
      }
    }

    timeText.setText(hourText + minuteText);
    // Shows the row that holds the current hour and sets showingLaterHours to match, so the toggle
    // starts from the right state.
    if (hour <= 11) {
      hours0To11.setVisibility(View.VISIBLE);
      hours12To23.setVisibility(View.GONE);
      showingLaterHours = false;
    } else {
      hours0To11.setVisibility(View.GONE);
      hours12To23.setVisibility(View.VISIBLE);
      showingLaterHours = true;
    }

    typedArray.recycle();
  }

  private void initViews() {
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    timeText = rootView.findViewById(R.id.tv_time);
    hours0To11 = rootView.findViewById(R.id.ll_hours_0_11);
    hours12To23 = rootView.findViewById(R.id.ll_hours_12_23);
    rootView.findViewById(R.id.iv_submit).setOnClickListener(new SubmitClickListener(this));

    rootView.findViewById(R.id.iv_cancel).setOnClickListener(new ClearClickListener(this));

    rootView.findViewById(R.id.iv_drop_down).setOnClickListener(new ToggleHoursClickListener(this));
  }

  @Override public void onClick(View v) {
    // The tag gives the cell kind. The hour text comes from the cell's label, and hours 0 to 9 get
    // a leading zero, so "7" becomes "07h ".
    int id = Integer.parseInt((String) v.getTag());
    highlightHour(id);

    if (id <= 23) {
      selectedHour = "" + ((TextView) v).getText();
      if (Integer.parseInt(selectedHour) >= 0 && Integer.parseInt(selectedHour) < 10) {
        hourText = "0" + selectedHour + "h ";
      } else {
        hourText = selectedHour + "h ";
      }
    } else if (id <= 27) {
      selectedMinute = "" + ((TextView) v).getText();
      // Any colon in the minute label is dropped before "m" is appended.
      minuteText = selectedMinute.replace(":", "") + "m";
    }
    timeText.setText(hourText + minuteText);

    // Uses non-short-circuit & and reads as: an hour was tapped, and either a minute was tapped
    // with minutes allowed, or minutes are not allowed.
    if (!"".equals(selectedHour) & ((!"".equals(selectedMinute)) & minutesAllowed
        || !minutesAllowed)) {

      if (!minutesAllowed) {
        minuteText = "00m";
      }
      targetView.setText(hourText + minuteText);
      ((BaseActivity) activity).onDurationPickerCallback(targetView);
      dismissAllowingStateLoss();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    // A dialog restored by the system has no target view to write to, so it closes.
    if (savedInstanceState != null && targetView == null) {
      dismissAllowingStateLoss();
    }

    rootView =
        inflater.inflate(R.layout.ess_duration_picker_dialog_fragment, container, false);

    // initViews must come first, because updateSelection uses timeText and the hour rows it binds.
    initViews();
    updateSelection();
    return rootView;
  }

  /**
   * Resets only the tapped cell's group (hours 0–23 or minutes 24–27) to the default color and
   * box, then marks the tapped cell. The fallback colors apply when the theme lacks an attribute.
   */
  private void highlightHour(int id) {

    int[] attrs = new int[] { R.attr.ess_def_text_color, R.attr.ess_blue_text };
    TypedArray typedArray = activity.obtainStyledAttributes(attrs);

    if (id <= 23) {
      for (int i = 0; i <= 23; i++) {
        ((TextView) rootView.findViewWithTag("" + i)).setTextColor(typedArray.getColor(0, Color.BLACK));
        rootView.findViewWithTag("" + i).setBackgroundResource(R.drawable.ess_hour_box_bg);
      }
      ((TextView) rootView.findViewWithTag("" + id)).setTextColor(typedArray.getColor(1, Color.BLUE));
      rootView.findViewWithTag("" + id).setBackgroundResource(R.drawable.ess_time_selector);
    } else if (id <= 27) {
      for (int j = 24; j <= 27; j++) {
        ((TextView) rootView.findViewWithTag("" + j)).setTextColor(
            typedArray.getColor(0, Color.BLACK));
        rootView.findViewWithTag("" + j).setBackgroundResource(R.drawable.ess_hour_box_bg);
      }
      ((TextView) rootView.findViewWithTag("" + id)).setTextColor(typedArray.getColor(1, Color.BLUE));
      rootView.findViewWithTag("" + id).setBackgroundResource(R.drawable.ess_time_selector);
    }
    typedArray.recycle();
  }
}
