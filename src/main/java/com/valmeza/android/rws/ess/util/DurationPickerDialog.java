/*
 * Shows a dialog for choosing a duration in hours and quarter hours, and writes the choice as text
 * like "07:30 h" into a TextView supplied by the caller. The constructor parses that field's
 * current text into calendar. onCreateView then inflates the layout, bindViews wires the label,
 * the two hour rows and the submit, cancel and drop-down listeners, and updateSelection marks the
 * starting cells and attaches onClick to the 28 tagged cells. Tags 0–23 are hours and 24–27 are
 * minute cells. The package-private fields hourText, minuteSuffix, timeField, pmShown and the hour
 * rows are read and written by the three listener classes.
 */
package com.valmeza.android.rws.ess.util;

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

@SuppressLint("ValidFragment")
public class DurationPickerDialog extends ThemedDialogFragment implements View.OnClickListener {
    private static final String TAG = "$" + CommonUtils.class.getSimpleName() + "$";

    TextView timeField = null;
    private Date parsedTime = null;
    private Calendar calendar = null;
    private View rootView = null;
    private TextView timeLabel = null;
    /**
     * Parses text that contains a colon, such as "07:30 h". Only the hour and minute are read
     * back, so the date part of the result does not matter.
     */
    private SimpleDateFormat fullFormat = new SimpleDateFormat("HH:mm' h'", Locale.getDefault());
    /**
     * Parses hour-only text such as "07h".
     */
    private SimpleDateFormat shortFormat = new SimpleDateFormat("HH'h'", Locale.getDefault());
    /**
     * Both stay empty until a cell is tapped in this dialog, so the close test in onClick needs a
     * fresh hour tap even when the field already held a time.
     */
    private String selectedHour = "";
    private String selectedMinute = "";
    /**
     * updateSelection replaces this with the starting quarter, e.g. ":30", before any tap.
     */
    String minuteSuffix = ":";
    /**
     * Always a two-digit hour once set, e.g. "07".
     */
    String hourText = "";
    /**
     * When false, the minute cells are hidden and onClick completes on the hour alone, using
     * ":00".
     */
    private boolean minutesEnabled = true;

    LinearLayout hours0to11;
    LinearLayout hours12to23;
    /**
     * True while the 12–23 row is visible. updateSelection sets it from the starting hour and the
     * drop-down listener flips it.
     */
    boolean pmShown = false;

    /**
     * The no-argument form is the one the system uses to recreate the fragment; timeField then
     * stays null.
     */
    public DurationPickerDialog() {
        this(null);
    }

    public DurationPickerDialog(TextView timeField) {
        this.timeField = timeField;
        this.parsedTime = new Date();
        this.calendar = Calendar.getInstance();
        // An absent or empty field starts at 00:00.
        if (this.timeField == null || "".equals(this.timeField.getText().toString())) {
            this.calendar.set(Calendar.HOUR_OF_DAY, 0);
            this.calendar.set(Calendar.MINUTE, 0);
        } else {
            try {
                // The colon picks the format: "07:30 h" goes through fullFormat and "07h" through
                // shortFormat.
                if (this.timeField.getText().toString().contains(":")) {
                    this.parsedTime = fullFormat.parse(this.timeField.getText() + "");
                } else {
                    this.parsedTime = shortFormat.parse(this.timeField.getText() + "");
                }
                this.calendar.setTime(this.parsedTime);
            } catch (Exception ex) {
                AppLog.error(TAG, ex);
                this.calendar.set(Calendar.HOUR_OF_DAY, 0);
                this.calendar.set(Calendar.MINUTE, 0);
            }
        }
    }


    /**
     * Shows calendar in the view. It zero-pads the hour into hourText, marks the hour cell and the
     * quarter cell at or below the minute, sets minuteSuffix, attaches onClick to every cell and
     * shows the row that holds the starting hour. bindViews must run first so that timeLabel and
     * the rows exist.
     */
    private void updateSelection() {
        int tempHour = this.calendar.get(Calendar.HOUR_OF_DAY);
        int tempMinute = this.calendar.get(Calendar.MINUTE);
        // Hour 7 becomes "07"; hour 14 stays "14".
        if(tempHour>=0&&tempHour<10){
            hourText ="0" +tempHour;
        }else{
            hourText = String.valueOf(tempHour);
        }
        int[] textColorCode = {R.attr.ess_blue_text};
        TypedArray styledAttributes = activity.obtainStyledAttributes(textColorCode);
        TextView currentHour = (TextView) rootView.findViewWithTag(tempHour + "");
        currentHour.setTextColor(styledAttributes.getColor(0, Color.BLUE));
        rootView.findViewWithTag(tempHour + "").setBackgroundResource(R.drawable.ess_time_selector);
        // Tags 24 to 27 are the quarter-hour minute cells
        if (tempMinute < 15) {
            // Minutes round down to a quarter, so 14 gives ":00" and 37 gives ":30".
            currentHour = (TextView) rootView.findViewWithTag("24");
            currentHour.setTextColor(styledAttributes.getColor(0, Color.BLUE));
            rootView.findViewWithTag("24").setBackgroundResource(R.drawable.ess_time_selector);
            this.minuteSuffix = ":00";
        } else if (tempMinute < 30) {
            currentHour = (TextView) rootView.findViewWithTag("25");
            currentHour.setTextColor(styledAttributes.getColor(0, Color.BLUE));
            rootView.findViewWithTag("25").setBackgroundResource(R.drawable.ess_time_selector);
            this.minuteSuffix = ":15";
        } else if (tempMinute < 45) {
            currentHour = (TextView) rootView.findViewWithTag("26");
            currentHour.setTextColor(styledAttributes.getColor(0, Color.BLUE));
            rootView.findViewWithTag("26").setBackgroundResource(R.drawable.ess_time_selector);
            this.minuteSuffix = ":30";
        } else if (tempMinute < 60) {
            currentHour = (TextView) rootView.findViewWithTag("27");
            currentHour.setTextColor(styledAttributes.getColor(0, Color.BLUE));
            rootView.findViewWithTag("27").setBackgroundResource(R.drawable.ess_time_selector);
            this.minuteSuffix = ":45";
        }
        // findViewWithTag matches string tags, so the layout must carry the tags "0" to "27".
        for (int index = 0; index <= 27; index++) {
            rootView.findViewWithTag(index + "").setOnClickListener(this);
        }
        if (!this.minutesEnabled) {
            for (int index = 24; index <= 27; index++) {
                rootView.findViewWithTag(index + "").setVisibility(View.GONE);
            }
        }
        timeLabel.setText(this.hourText + this.minuteSuffix + " " + "h");
        // Starting hours 0–11 show the first row; 12–23 show the second.
        if(tempHour<=11){
            this.hours0to11.setVisibility(View.VISIBLE);
            this.hours12to23.setVisibility(View.GONE);
            pmShown = false;
        } else{
            this.hours0to11.setVisibility(View.GONE);
            this.hours12to23.setVisibility(View.VISIBLE);
            pmShown = true;
        }
        // Releases the TypedArray; no color may be read from it after this.
        styledAttributes.recycle();
    }

    /**
     * Looks up the label and the hour rows and gives each of the three buttons a listener that
     * holds this dialog. getDialog() must already exist, which is the case when this is called
     * from onCreateView.
     */
    private void bindViews() {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        timeLabel = rootView.findViewById(R.id.tv_time);
        this.hours0to11 = rootView.findViewById(R.id.ll_hours_0_11);
        this.hours12to23 = rootView.findViewById(R.id.ll_hours_12_23);
        rootView.findViewById(R.id.iv_submit).setOnClickListener(new DurationPickerSubmitListener(this));
        rootView.findViewById(R.id.iv_cancel).setOnClickListener(new DurationPickerCancelListener(this));
        rootView.findViewById(R.id.iv_drop_down).setOnClickListener(new DurationPickerDropDownListener(this));
    }

    /**
     * Handles taps on the 28 tagged cells. It re-marks the tapped group, stores the hour or minute
     * text and refreshes the label. Once the selection is complete, it writes timeField, notifies
     * the activity and closes.
     */
    @Override
    public void onClick(View targetView) {
        // Tags are strings, so the tag "14" parses to 14.
        int clickedTag = Integer.parseInt((String) targetView.getTag());
        this.highlightHour(clickedTag);
        if (clickedTag <= 23) {
            this.selectedHour = "" + ((TextView) targetView).getText();
            // Tapping the cell "7" gives hourText "07".
            if(Integer.parseInt(this.selectedHour)>=0&& Integer.parseInt(this.selectedHour)<10){
                this.hourText = "0"+selectedHour;
            }else{
                this.hourText = this.selectedHour;
            }
        } else if (clickedTag <= 27) {
            this.selectedMinute = "" + ((TextView) targetView).getText();
            // The minute cell's text is appended after the hour exactly as it stands.
            this.minuteSuffix = this.selectedMinute;
        }
        timeLabel.setText(this.hourText + this.minuteSuffix + " " + "h");
        // Completes only when an hour was tapped and either a minute was tapped or minutes are
        // disabled. A minute tapped first only updates the label until an hour follows.
        if (!"".equals(this.selectedHour) && (!"".equals(this.selectedMinute) & this.minutesEnabled || !this.minutesEnabled)) {
            if (!this.minutesEnabled) {
                this.minuteSuffix = ":00";
            }
            this.timeField.setText(this.hourText + this.minuteSuffix + " " + "h");
            ((BaseActivity) this.activity).onDurationPickerCallback(this.timeField);
            dismissAllowingStateLoss();
        }
    }

    /**
     * The order matters: the layout is inflated before bindViews looks up views, and bindViews
     * sets timeLabel and the hour rows before updateSelection uses them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A dialog restored by the system has no target view to write to, so it closes.
        if (savedInstanceState != null && timeField == null) {
            dismissAllowingStateLoss();
        }
        this.rootView = inflater.inflate(R.layout.ess_duration_picker_new, container, false);
        bindViews();
        updateSelection();
        return rootView;
    }

    /**
     * Resets only the group the tag falls in (hours 0–23 or minutes 24–27) to the default color
     * and box, then marks the tapped cell. The other group's mark stays, and a tag above 27
     * changes nothing.
     */
    private void highlightHour(int hour) {
        // Index 0 is the default text color and index 1 the blue color, with black and blue as
        // fallbacks.
        TypedArray styledAttributes = activity.obtainStyledAttributes(new int[]{R.attr.ess_def_text_color, R.attr.ess_blue_text});
        if (hour <= 23) {
            for (int index = 0; index <= 23; index++) {
                ((TextView) rootView.findViewWithTag(index + "")).setTextColor(styledAttributes.getColor(0, Color.BLACK));
                rootView.findViewWithTag(index + "").setBackgroundResource(R.drawable.ess_hour_box_bg);
            }
            ((TextView) rootView.findViewWithTag(hour + "")).setTextColor(styledAttributes.getColor(1, Color.BLUE));
            rootView.findViewWithTag(hour + "").setBackgroundResource(R.drawable.ess_time_selector);
        } else if (hour <= 27) {
            for (int index = 24; index <= 27; index++) {
                ((TextView) rootView.findViewWithTag(index + "")).setTextColor(styledAttributes.getColor(0, Color.BLACK));
                rootView.findViewWithTag(index + "").setBackgroundResource(R.drawable.ess_hour_box_bg);
            }
            ((TextView) rootView.findViewWithTag(hour + "")).setTextColor(styledAttributes.getColor(1, Color.BLUE));
            rootView.findViewWithTag(hour + "").setBackgroundResource(R.drawable.ess_time_selector);
        }
        styledAttributes.recycle();
    }
}
