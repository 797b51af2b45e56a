/*
 * A themed dialog that picks a 12-hour time from hour, quarter-hour minute and am/pm buttons and
 * writes it into a target TextView. The constructor reads any existing target text as hh:mm a to
 * choose the starting buttons; onCreateView places the window beside or above the target,
 * setupViews rotates and retags the hour buttons, and highlightCurrentTime marks the start and
 * wires clicks. Buttons are found by string tags: 1 to 12 hours, 13 to 16 minutes, 17 am, 18 pm. A
 * full set of taps, or SubmitListener, fills the target, notifies the host activity and dismisses.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.valmeza.android.rws.ess.tablet.availability.ESSAddAvailabilitySelectHoursFragment;
import com.reflexisinc.reflexisess42.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerFragment extends ThemedDialogFragment implements View.OnClickListener {

    /**
     * Built from CommonUtils' simple name, so entries read $CommonUtils$; SubmitListener also logs
     * under this tag.
     */
    static final String LOG_TAG = "$" + CommonUtils.class.getSimpleName() + "$";
    TextView targetView = null;
    /**
     * Starts as midnight today or the time parsed from targetView and seeds calendar;
     * SubmitListener overwrites it with the submitted time.
     */
    Date selectedDate = null;
    /**
     * minimumTime, durationSourceView and durationView are package fields that SubmitListener
     * reads to validate a submitted time and show a duration.
     */
    Date minimumTime;
    TextView durationSourceView;
    TextView durationView;
    private Calendar calendar = null;
    private View rootView;
    private TextView timeDisplayView = null;
    /**
     * Shared with SubmitListener; the am/pm symbols the constructor may set here also apply to
     * submit parsing.
     */
    SimpleDateFormat parser12h = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    SimpleDateFormat displayFormat = new SimpleDateFormat ("HH\\h mm\\m", Locale.getDefault());
    /**
     * Raw texts of the last tapped hour, minute and am/pm buttons; they stay empty until tapped,
     * so the pre-highlighted starting time alone never completes a pick in onClick.
     */
    private String hourText = "";
    private String minuteText = "";
    private String amPmText = "";
    /**
     * Carries the colon with the minutes, e.g. ":30", because display and parsing join hourLabel +
     * minuteSeparator + " " + amPmLabel as hh:mm a; the bare ":" lasts only until
     * highlightCurrentTime sets a quarter.
     */
    String minuteSeparator = ":";
    String amPmLabel = "";
    String hourLabel = "";
    private ESSApplication application;
    /**
     * When false, the minute buttons are hidden and a completed pick uses :00.
     */
    private boolean minutesEnabled=true;
    /**
     * Whole hours of this value rotate the hour buttons in setupViews; it falls back to 60 when
     * zero or unparsable.
     */
    private int minuteInterval;

    /**
     * The framework recreates fragments through this constructor, leaving targetView null;
     * onCreateView dismisses such restored instances.
     */
    public TimePickerFragment() {
        this(null);
    }

    @SuppressLint("ValidFragment")
    public TimePickerFragment(TextView targetView) {
        this.targetView = targetView;
        this.selectedDate = new Date();
        selectedDate.setHours(0);
        selectedDate.setMinutes(0);
        selectedDate.setSeconds(0);

        if (this.targetView != null && !"".equals(this.targetView.getText().toString())) {
            try {
                // Sets the am/pm symbols to "am" and "pm" so target text such as "08:30 pm"
                // parses; on failure the midnight default stays.
                DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
                dfs.setAmPmStrings(new String[]{"am", "pm"});
                parser12h.setDateFormatSymbols(dfs);
                this.selectedDate = parser12h.parse("" + this.targetView.getText());
            } catch (Exception e) {
                AppLog.error(LOG_TAG, e);
            }
        }
        // calendar keeps this starting time for highlightCurrentTime; e.g. 08:30 pm yields HOUR 8,
        // MINUTE 30, AM_PM 1.
        calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
    }

    @Override
    public void onClick(View v) {
        // The tag value picks the group; setupViews retags hour buttons with their shown hour, so
        // every hour tag still falls in 1 to 12.
        final int textViewTag = Integer.parseInt((String) v.getTag());
        highlightSelected(textViewTag);
        if (textViewTag <= 12) {
            hourText = "" + ((TextView) v).getText();
            // Pads single-digit hours to fit hh, e.g. 7 becomes 07.
            if(Integer.parseInt(hourText)>=0 && Integer.parseInt(hourText)<10) {
                hourLabel = "0"+hourText;
            }else {
                hourLabel = hourText;
            }
        } else if (textViewTag <= 16) {
            minuteText = "" + ((TextView) v).getText();
            minuteSeparator = minuteText;
        }  else {
            amPmText = "" + ((TextView) v).getText();
            amPmLabel = amPmText;
        }
        timeDisplayView.setText(hourLabel + minuteSeparator + " " + amPmLabel);

        // Completes only after an hour tap and an am/pm tap, plus a minute tap unless minutes are
        // disabled; until then only the preview text changes.
        if (!"".equals(hourText) && ((!"".equals(minuteText) && minutesEnabled) || !minutesEnabled) && !"".equals(amPmText)) {
            if (!minutesEnabled) {
                minuteText = ":00";
            }

            // Uses the tapped texts rather than the labels, so the written value matches the
            // buttons pressed this session.
            targetView.setText(hourLabel + minuteText + " " + amPmText );
            ((BaseActivity) activity).onDurationPickerCallback(targetView);
            if (getParentFragment() instanceof ESSAddAvailabilitySelectHoursFragment)
                ((ESSAddAvailabilitySelectHoursFragment) getParentFragment()).onDurationPickerCallback(targetView);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A dialog restored by the system has no target view to write to, so it closes.
        if (savedInstanceState != null && targetView == null) {
            dismissAllowingStateLoss();
            return null;
        }

        rootView = inflater.inflate(R.layout.ess_fragment_time_picker12_dialog, container, false);

        application = ((ESSApplication) getActivity().getApplicationContext());

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Position the dialog relative to the target view
        Window window = getDialog().getWindow();
        int[] location = new int[2];
        targetView.getLocationInWindow(location);
        int height = CommonUtils.getScreenHeight();
        int width = CommonUtils.getScreenWidth();
        int x = location[0];
        int y = location[1];
        WindowManager.LayoutParams wmlp = window.getAttributes();

        // Targets low on the screen open the dialog above them: with a height of 1000, any y of
        // 565 or more satisfies 1000 - y <= 435.
        if (height - y <= height * 0.87 / 2) {

            if (x <= width / 2) {
                // With RIGHT or BOTTOM gravity the window manager counts x or y from the right or
                // bottom edge, so these offsets are measured inward from that edge.
                wmlp.x = x + 0;
                wmlp.y = y - CommonUtils.dpToPixelsWithContext(400f, getActivity());
                window.setAttributes(wmlp);
                window.setGravity(Gravity.TOP | Gravity.RIGHT);
            } else {
                wmlp.x = x + CommonUtils.dpToPixelsWithContext(50f, getActivity()); // x position
                wmlp.y = y - CommonUtils.dpToPixelsWithContext(400f, getActivity()); // y position
                window.setAttributes(wmlp);
                window.setGravity(Gravity.TOP | Gravity.LEFT);
            }

        } else {

            if (x <= width / 2) {

                // offset by the target view's width plus a 20 dp margin
                if(null != targetView && (targetView.getWidth()!=-1 && targetView.getWidth()!=0)){
                    wmlp.x = x + targetView.getWidth() + CommonUtils.dpToPixelsWithContext(20f, getActivity());
                }
                else {
                    wmlp.x = x + CommonUtils.dpToPixelsWithContext(100f, getActivity());
                }
                wmlp.y = y + CommonUtils.dpToPixelsWithContext(100f, getActivity());
                window.setAttributes(wmlp);
                window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            } else {
                wmlp.x = x - CommonUtils.dpToPixelsWithContext(360f, getActivity());
                wmlp.y = y + CommonUtils.dpToPixelsWithContext(100f, getActivity());
                window.setAttributes(wmlp);
                window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            }
        }

        // setupViews must run first: it sets timeDisplayView and retags the hour buttons that
        // highlightCurrentTime looks up by hour.
        setupViews();
        highlightCurrentTime();
        return rootView;
    }

    private void highlightCurrentTime() {
        int hour_of_day = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int am_pm = calendar.get(Calendar.AM_PM);  // am = 0 and pm = 1

        // Calendar.HOUR gives 0 for noon and midnight, which the buttons show as 12.
        if(hour_of_day==0)
            hour_of_day = 12;

        if(hour_of_day < 10)
            hourLabel = "0"+hour_of_day;
        else
            hourLabel = hour_of_day+"";

        int[] colorAttr = new int[]{R.attr.ess_blue_text};
        // Theme colour for the highlight, falling back to Color.BLUE when ess_blue_text is unset;
        // the TypedArray is recycled at the end.
        TypedArray colors = activity.obtainStyledAttributes(colorAttr);

        // Relies on setupViews having retagged each hour button with its shown number, so the tag
        // is the hour itself.
        TextView hourTxtView = (TextView) rootView.findViewWithTag(hour_of_day + "");
        hourTxtView.setTextColor(colors.getColor(0, Color.BLUE));
        rootView.findViewWithTag(hour_of_day + "").setBackgroundResource(R.drawable.ess_time_selector);

        if (am_pm == 0) {
            TextView amTxtView = (TextView) rootView.findViewWithTag(17 + "");
            amTxtView.setTextColor(colors.getColor(0, Color.BLUE));
            rootView.findViewWithTag(17 + "").setBackgroundResource(R.drawable.ess_time_selector);
            amPmLabel = (String) amTxtView.getText();
        }

        if (am_pm == 1) {
            TextView pmTxtView = (TextView) rootView.findViewWithTag(18 + "");
            pmTxtView.setTextColor(colors.getColor(0, Color.BLUE));
            rootView.findViewWithTag(18 + "").setBackgroundResource(R.drawable.ess_time_selector);
            amPmLabel = (String) pmTxtView.getText();
        }

        // Minutes round down to a quarter: 37 falls in 30 to 44, which highlights tag 15 and sets
        // :30.
        if (minute < 15) {
            TextView minTxtView = (TextView) rootView.findViewWithTag(13 + "");
            minTxtView.setTextColor(colors.getColor(0, Color.BLUE));
            rootView.findViewWithTag(13 + "").setBackgroundResource(R.drawable.ess_time_selector);
            minuteSeparator = ":00";

        } else if (minute < 30) {
            TextView minTxtView = (TextView) rootView.findViewWithTag(14 + "");
            minTxtView.setTextColor(colors.getColor(0, Color.BLUE));
            rootView.findViewWithTag(14 + "").setBackgroundResource(R.drawable.ess_time_selector);
            minuteSeparator = ":15";

        } else if (minute < 45) {
            TextView minTxtView = (TextView) rootView.findViewWithTag(15 + "");
            minTxtView.setTextColor(colors.getColor(0, Color.BLUE));
            rootView.findViewWithTag(15 + "").setBackgroundResource(R.drawable.ess_time_selector);
            minuteSeparator = ":30";

        } else if (minute < 60) {
            TextView minTxtView = (TextView) rootView.findViewWithTag(16 + "");
            minTxtView.setTextColor(colors.getColor(0, Color.BLUE));
            rootView.findViewWithTag(16 + "").setBackgroundResource(R.drawable.ess_time_selector);
            minuteSeparator = ":45";
        }

        for (int i = 1; i <= 18; i++)
            rootView.findViewWithTag(i + "").setOnClickListener(this);

        if (!minutesEnabled) {
            for (int i = 13; i <= 16; i++) {
                rootView.findViewWithTag(i + "").setVisibility(View.GONE);
            }
        }

        timeDisplayView.setText(hourLabel + minuteSeparator + " " + amPmLabel);

        colors.recycle();

    }

    private void setupViews() {

        try {
            // Non-numeric values reach the catch, and zero is replaced; both give 60, which shifts
            // the hours by one so position 0 shows 1.
            minuteInterval = Integer.parseInt(ESSDataLookups.getDayStartTime());
            if(minuteInterval==0)
                minuteInterval=60;
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
            minuteInterval=60;
        }

        timeDisplayView = rootView.findViewById(R.id.tv_time);
        rootView.findViewById(R.id.iv_submit).setOnClickListener(new SubmitListener(this));
        rootView.findViewById(R.id.iv_cancel).setOnClickListener(new CancelListener(this));

        // All twelve hour buttons are fetched before any retagging; retagging inside the lookup
        // loop could let a later findViewWithTag hit a button already given that tag.
        ArrayList<TextView> hourLabels = new ArrayList<>(12);
        for (int i = 1; i <= 12; i++)
            hourLabels.add((TextView) rootView.findViewWithTag(i + ""));

        for (int i = 0; i < 12; i++) {
            TextView tv = hourLabels.get(i);
            // Rotates the hour labels by whole hours of minuteInterval. With 480, position 0 shows
            // 8 and position 5 wraps to 1. Below 60, position 0 shows 12.
            tv.setText(((i + 11 + minuteInterval / 60) % 12) + 1 + "");
            hourLabels.get(i).setTag(((i + 11 + minuteInterval / 60) % 12) + 1 + "");

        }
    }

    private void highlightSelected(int tag) {

        int[] colorAttr = new int[]{R.attr.ess_def_text_color, R.attr.ess_blue_text};
        // Index 0 is the default text colour with a black fallback; index 1 is the highlight with
        // a blue fallback.
        TypedArray colors = activity.obtainStyledAttributes(colorAttr);

        // Each group is reset before the tapped button is marked, so only one button per group
        // stays highlighted; hours and am/pm share ess_hour_box_bg, while minutes use
        // ess_minute_box_bg.
        if (tag <= 12) {
            for (int i = 1; i <= 12; i++) {
                TextView textView = (TextView) rootView.findViewWithTag(i + "");
                textView.setTextColor(colors.getColor(0, Color.BLACK));
                rootView.findViewWithTag(i + "").setBackgroundResource(R.drawable.ess_hour_box_bg);
            }
            TextView textView = (TextView) rootView.findViewWithTag(tag + "");
            textView.setTextColor(colors.getColor(1, Color.BLUE));
            rootView.findViewWithTag(tag + "").setBackgroundResource(R.drawable.ess_time_selector);

        } else if (tag <= 16) {
            for (int i = 13; i <= 16; i++) {
                TextView textView = (TextView) rootView.findViewWithTag(i + "");
                textView.setTextColor(colors.getColor(0, Color.BLACK));
                rootView.findViewWithTag(i + "").setBackgroundResource(R.drawable.ess_minute_box_bg);
            }

            TextView textView = (TextView) rootView.findViewWithTag(tag + "");
            textView.setTextColor(colors.getColor(1, Color.BLUE));
            rootView.findViewWithTag(tag + "").setBackgroundResource(R.drawable.ess_time_selector);

        } else if (tag <= 18) {
            for (int i = 17; i <= 18; i++) {
                TextView textView = (TextView) rootView.findViewWithTag(i + "");
                textView.setTextColor(colors.getColor(0, Color.BLACK));
                rootView.findViewWithTag(i + "").setBackgroundResource(R.drawable.ess_hour_box_bg);
            }

            TextView textView = (TextView) rootView.findViewWithTag(tag + "");
            textView.setTextColor(colors.getColor(1, Color.BLUE));
            rootView.findViewWithTag(tag + "").setBackgroundResource(R.drawable.ess_time_selector);
        }
        colors.recycle();
    }

}
