/*
 * Shows a 12-hour time picker as a popup anchored to a text field, with 12 hour cells, four
 * quarter-hour cells and two AM/PM cells, each found by its string tag. The constructor parses the
 * field's current text and calls showAt, which inflates the layout, binds the submit and cancel
 * buttons, preselects the parsed time in initSelection and positions the popup. Each cell tap runs
 * onClick, which highlights the cell, updates the hour, minute or AM/PM label and the preview
 * text, and reports the time and closes once every group has been tapped. The submit and cancel
 * listeners read the package-private labels, popup and listener fields directly.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.res.BubbleBackground;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePicker12Popup extends PopupWindow implements View.OnClickListener {

    private static final String logTag = "$" + TimePicker12Popup.class.getSimpleName() + "$";

    /**
     * Source of the starting time, anchor for positioning, and the field handed back to the
     * listener.
     */
    TextView timeField;

    private TextView timeLabel = null;
    private Calendar calendar = null;

    private Date selectedDate = null;
    /**
     * Matches the "02:30 PM" form built from the labels, so such a value written back to the field
     * can be parsed on the next open.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);

    /**
     * Raw cell texts from taps in this popup; each stays empty until its group is tapped, which is
     * what onClick's closing check tests.
     */
    private String hourText = "";
    private String minuteText = "";
    private String amPmText = "";

    /**
     * Display parts of the time, seeded by initSelection and replaced by taps; hourLabel is two
     * digits and minuteLabel carries its own colon.
     */
    String minuteLabel = ":";
    String hourLabel = "";
    String amPmLabel = "";
    private boolean minutesEnabled = true;
    private boolean isPm = false;

    private View rootView;

    /**
     * Points at this instance once showAt runs; the listeners dismiss through it.
     */
    PopupWindow popup;

    private Context context;

    TimeSelectCallback12 listener;

    @SuppressLint("ValidFragment")
    public TimePicker12Popup(final Context context, TextView timeField, TimeSelectCallback12 listener) {
        this.timeField = timeField;
        selectedDate = new Date();
        this.context = context;

        this.listener = listener;

        // Empty or unparsable text leaves selectedDate at the current time, so the picker opens on
        // now.
        if (timeField != null && !"".equals(timeField.getText().toString())) {
            try {
                selectedDate = timeFormat.parse("" + timeField.getText());
            } catch (Exception ex) {
                AppLog.error(logTag, ex);
            }
        }

        calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);

        // The popup opens as part of construction, so creating the object is enough to show it.
        showAt(this.context);
    }

    // Tags 1-12 are the hour cells, 13-16 the quarter-hour cells, 17-18 AM/PM.
    @Override
    public void onClick(View v) {

        View view = v;
        // The numeric String tag picks the group: 1-12 hour, 13-16 minute, anything higher AM/PM.
        int selectedIndex = Integer.parseInt((String) view.getTag());
        highlightTag(selectedIndex);
        if (selectedIndex <= 12) {
            hourText = "" + ((TextView) view).getText();
            // Pads single-digit hours, so cell text "9" becomes "09" while "11" stays as is.
            if (Integer.parseInt(hourText) < 10)
                hourLabel = "0" + hourText;
            else
                hourLabel = "" + hourText;
        } else if (selectedIndex <= 16) {
            minuteText = "" + ((TextView) view).getText();
            minuteLabel = minuteText;
        } else {
            amPmText = "" + ((TextView) view).getText();
            amPmLabel = amPmText;
        }

        // The preview updates on every tap, whether or not the time is complete yet.
        timeLabel.setText(hourLabel + minuteLabel + " " + amPmLabel);

        // Closes only after hour, minute (unless hidden) and AM/PM were all tapped this session.
        // It reports the shown time to the listener before closing.
        if (!"".equals(hourText))
            if ((!"".equals(minuteText) & minutesEnabled) || !minutesEnabled)
                if (!"".equals(amPmText)) {

                    if (!minutesEnabled) {
                        minuteText = ":00";
                    }
                    // Reports the preview text, e.g. "09:15 AM", rather than the raw cell texts.
                    listener.onTimeSelected(timeLabel.getText().toString(), timeField);
                    dismiss();
                }
    }

    /**
     * bindButtons must run before initSelection because initSelection writes to timeLabel, which
     * bindButtons looks up.
     */
    private void showAt(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.ess_12hr_timepicker, null);
        bindButtons();
        initSelection();
        popup = this;
        popup.setContentView(rootView);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With both outside touch and focus enabled, a tap outside the popup dismisses it.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        BubbleBackground.attachToPopup(popup, rootView, timeField, context);

        // Picks one of four placements from the field's window position: above or below a line at
        // 43.5% of the screen height, and left or right of the middle. For example, on a 1600 px
        // tall, 2560 px wide screen a field at (400, 600) is under the 696 px line and left of
        // 1280, so the popup drops below with offsets 30 and -50.
        int[] location=new int[2];
        timeField.getLocationInWindow(location);
        int screenHeight = CommonUtils.getScreenHeight();
        int screenWidth = CommonUtils.getScreenWidth();
        if (location[1] <= ((0.87 * screenHeight)/2)) {
            if (location[0] <= (screenWidth/2)) {
                popup.showAsDropDown(timeField, 30, -50, Gravity.BOTTOM|Gravity.RIGHT);
            } else {
                popup.showAsDropDown(timeField, -50, -100, Gravity.BOTTOM|Gravity.LEFT);
            }
        } else {
            if (location[0] <= (screenWidth/2)) {
                popup.showAsDropDown(timeField, 10, -350, Gravity.TOP|Gravity.RIGHT);
            } else {
                popup.showAsDropDown(timeField, -50, -350, Gravity.TOP|Gravity.LEFT);
            }
        }
    }

    /**
     * Receives the formatted time together with the field it was picked for.
     */
    public interface TimeSelectCallback12 {
        void onTimeSelected(String time, TextView calledFrom);
    }

    private void bindButtons() {
        timeLabel = rootView.findViewById(R.id.tv_time);
        rootView.findViewById(R.id.iv_submit).setOnClickListener(new Time12SubmitListener(this));
        rootView.findViewById(R.id.iv_cancel).setOnClickListener(new Time12CancelListener(this));
    }

    /**
     * Calendar.HOUR runs 0-11, so midnight and noon map to the 12 cell; minutes round down to a
     * quarter, e.g. 2:37 PM highlights tags 2, 15 and 18 and shows "02:30 PM".
     */
    private void initSelection() {
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int amPm = calendar.get(Calendar.AM_PM);

        if (hour == 0) hour = 12;

        if (hour < 10)
            hourLabel = "0" + hour;
        else
            hourLabel = "" + hour;

        int[] attrs = {R.attr.ess_blue_text};
        // Falls back to opaque blue when the theme lacks the attribute; the array is recycled at
        // the end.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs);

        ((TextView) rootView.findViewWithTag("" + hour)).setTextColor(styledAttrs.getColor(0, 0xFF0000FF));
        rootView.findViewWithTag("" + hour).setBackgroundResource(R.drawable.ess_time_selector);

        if (amPm == 0) {
            ((TextView) rootView.findViewWithTag("17")).setTextColor(styledAttrs.getColor(0, 0xFF0000FF));
            rootView.findViewWithTag("17").setBackgroundResource(R.drawable.ess_time_selector);
            // The AM/PM label takes the cell's own text, so its wording comes from the layout.
            amPmLabel = (String)((TextView) rootView.findViewWithTag("17")).getText();
        }
        if (amPm == 1) {
            ((TextView) rootView.findViewWithTag("18")).setTextColor(styledAttrs.getColor(0, 0xFF0000FF));
            rootView.findViewWithTag("18").setBackgroundResource(R.drawable.ess_time_selector);
            amPmLabel = (String)((TextView) rootView.findViewWithTag("18")).getText();
        }

        // Minute is always 0-59, so exactly one of these branches runs.
        if (minute < 15) {
            ((TextView) rootView.findViewWithTag("13")).setTextColor(styledAttrs.getColor(0, 0xFF0000FF));
            rootView.findViewWithTag("13").setBackgroundResource(R.drawable.ess_time_selector);
            minuteLabel = ":00";
        } else if (minute < 30) {
            ((TextView) rootView.findViewWithTag("14")).setTextColor(styledAttrs.getColor(0, 0xFF0000FF));
            rootView.findViewWithTag("14").setBackgroundResource(R.drawable.ess_time_selector);
            minuteLabel = ":15";
        } else if (minute < 45) {
            ((TextView) rootView.findViewWithTag("15")).setTextColor(styledAttrs.getColor(0, 0xFF0000FF));
            rootView.findViewWithTag("15").setBackgroundResource(R.drawable.ess_time_selector);
            minuteLabel = ":30";
        } else if (minute < 60) {
            ((TextView) rootView.findViewWithTag("16")).setTextColor(styledAttrs.getColor(0, 0xFF0000FF));
            rootView.findViewWithTag("16").setBackgroundResource(R.drawable.ess_time_selector);
            minuteLabel = ":45";
        }

        // Only here do the 18 cells get their click handler, so taps do nothing before
        // initSelection runs.
        for (int i = 1; i <= 18; i++) {
            rootView.findViewWithTag("" + i).setOnClickListener(this);
        }

        // With minute cells hidden, onClick can close after an hour and an AM/PM tap alone.
        if (!minutesEnabled) {
            for (int i = 13; i <= 16; i++) {
                rootView.findViewWithTag("" + i).setVisibility(View.GONE);
            }
        }
        timeLabel.setText(hourLabel + minuteLabel + " " + amPmLabel);

        styledAttrs.recycle();
    }

    /**
     * Resets every cell in the tapped cell's group to the default color and box background, then
     * marks the tapped cell; the other groups keep their highlight, and tags above 18 change
     * nothing.
     */
    private void highlightTag(int selectedTag) {
        int[] attrs = {R.attr.ess_def_text_color, R.attr.ess_blue_text};
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs);


        if (selectedTag <= 12) {
            for (int i = 1; i <= 12; i++) {
                ((TextView) rootView.findViewWithTag("" + i)).setTextColor(styledAttrs.getColor(0, 0xFF000000));
                rootView.findViewWithTag("" + i).setBackgroundResource(R.drawable.ess_hour_box_bg);
            }
            ((TextView) rootView.findViewWithTag("" + selectedTag)).setTextColor(styledAttrs.getColor(1, 0xFF000000));
            rootView.findViewWithTag("" + selectedTag).setBackgroundResource(R.drawable.ess_time_selector);

        } else if (selectedTag <= 16) {
            for (int i = 13; i <= 16; i++) {
                ((TextView) rootView.findViewWithTag("" + i)).setTextColor(styledAttrs.getColor(0, 0xFF000000));
                rootView.findViewWithTag("" + i).setBackgroundResource(R.drawable.ess_minute_box_bg);
            }
            ((TextView) rootView.findViewWithTag("" + selectedTag)).setTextColor(styledAttrs.getColor(1, 0xFF000000));
            rootView.findViewWithTag("" + selectedTag).setBackgroundResource(R.drawable.ess_time_selector);

        } else if (selectedTag <= 18) {
            for (int i = 17; i <= 18; i++) {
                ((TextView) rootView.findViewWithTag("" + i)).setTextColor(styledAttrs.getColor(0, 0xFF000000));
                rootView.findViewWithTag("" + i).setBackgroundResource(R.drawable.ess_hour_box_bg);
            }
            ((TextView) rootView.findViewWithTag("" + selectedTag)).setTextColor(styledAttrs.getColor(1, 0xFF000000));
            rootView.findViewWithTag("" + selectedTag).setBackgroundResource(R.drawable.ess_time_selector);
        }

        styledAttrs.recycle();
    }
}
