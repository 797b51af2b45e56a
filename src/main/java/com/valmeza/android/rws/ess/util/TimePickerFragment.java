/*
 * Runs a tile-based time picker dialog whose hour tiles are relabeled from a configured day start
 * time. The constructor parses the target view's current text into cal. onCreateView then calls
 * setupViews, which relabels the hours and wires submit and clear, and then initSelectedTime,
 * which highlights the tiles matching cal and routes clicks on tags 1 to 18 to onClick. Tile
 * clicks update hourText, minuteSeparator and amPmText, which TimePickerSubmitListener later
 * reads; once hour, AM/PM and, when shown, minute tiles have all been clicked, onClick writes the
 * result itself and closes. Results go back through the hosting BaseActivity's
 * onDurationPickerCallback.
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
import android.widget.TextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.reflexisinc.reflexisess42.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Dialog that picks a time from hour, minute and AM/PM tiles
 * and writes it into the target text view.
 */
public class TimePickerFragment extends ThemedDialogFragment implements View.OnClickListener {

    /**
     * Uses CommonUtils' name. TimePickerSubmitListener logs with it too.
     */
    final static String logTag = "$" + CommonUtils.class.getSimpleName() + "$";
    /**
     * Inflated in onCreateView, and every tile lookup by tag goes through it, so setupViews and
     * initSelectedTime must run after inflation.
     */
    private View rootView;
    /**
     * Read for the initial time and written with the result. It stays null after the no-argument
     * constructor.
     */
    TextView targetTextView = null;
    /**
     * Start point that TimePickerSubmitListener compares the submitted time against, and subtracts
     * from it, when durationContainer is set.
     */
    Date referenceTime;
    /**
     * Today at 00:00:00 by default, replaced by the parsed preselected text;
     * TimePickerSubmitListener overwrites it with the submitted time.
     */
    Date selectedTime = null;
    /**
     * Built only in the TimePickerFragment(TextView) constructor; initSelectedTime reads the hour,
     * minute and AM/PM from it.
     */
    private Calendar cal = null;
    private TextView timeDisplay = null;
    /**
     * When non-null, TimePickerSubmitListener validates against referenceTime and fills
     * durationView; when null, it only writes the time.
     */
    TextView durationContainer = null;
    TextView durationView = null;

    /**
     * Parses and formats 12-hour text such as '09:15 pm'. When the target already has text, the
     * TextView constructor installs am/pm symbols on this instance, and TimePickerSubmitListener
     * parses with the same instance.
     */
    SimpleDateFormat amPmTimeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    SimpleDateFormat durationFormat = new SimpleDateFormat("HH\\h mm\\m", Locale.getDefault());
    /**
     * The three selected fields are set only by tile clicks, never by initSelectedTime, so onClick
     * finishes only after the user has actually touched the tiles.
     */
    private String selectedHour = "";
    private String selectedMinute = "";
    private String selectedAmPm = "";
    /**
     * Holds the colon and the minutes together: ':00', ':15', ':30' or ':45' from
     * initSelectedTime, or the text of a clicked minute tile.
     */
    String minuteSeparator = ":";
    String amPmText = "";
    /**
     * Zero-padded to two digits, so hour 7 becomes '07'. Together with minuteSeparator and
     * amPmText it forms the text that is shown and submitted.
     */
    String hourText = "";
    /**
     * When false, minute tiles 13 to 16 are hidden and onClick fills in ':00'.
     */
    private boolean minutesEnabled = true;
    /**
     * Day start in minutes, read in setupViews, and 60 when the lookup fails or yields 0. Only its
     * whole hours (dayStartTime / 60) shift the hour labels.
     */
    private int dayStartTime;

    /**
     * Leaves targetTextView and cal null.
     */
    public TimePickerFragment() {
    }

    /**
     * Starts from today at 00:00:00 and, if the target view has text, parses it with
     * amPmTimeFormat. 'a. m.' and 'p. m.' are first rewritten to 'am' and 'pm' to match the
     * symbols installed here, so '09:30 p. m.' parses as 21:30. A parse failure is logged and
     * leaves the midnight default, so cal always holds a time.
     */
    @SuppressLint("ValidFragment")
    public TimePickerFragment(TextView targetTextView) {
        this.targetTextView = targetTextView;
        this.selectedTime = new Date();
        selectedTime.setHours(0);
        selectedTime.setMinutes(0);
        selectedTime.setSeconds(0);

        String preSelectedText = this.targetTextView.getText().toString();
        if (preSelectedText.contains("a. m.")) {
            preSelectedText = preSelectedText.replace("a. m.", "am");
        }
        if (preSelectedText.contains("p. m.")) {
            preSelectedText = preSelectedText.replace("p. m.", "pm");
        }
        if (this.targetTextView != null && !"".equals(preSelectedText)) {
            try {
                DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
                symbols.setAmPmStrings(new String[]{"am", "pm"});
                amPmTimeFormat.setDateFormatSymbols(symbols);
                this.selectedTime = amPmTimeFormat.parse(preSelectedText + "");
            } catch (Exception e) {
                AppLog.error(logTag, e);
            }
        }
        cal = Calendar.getInstance();
        cal.setTime(this.selectedTime);
    }

    @Override
    public void onClick(View v) {
        // Tags are numeric strings: 1 to 12 for the hour tiles, 13 to 16 for the minute tiles, and
        // 17 and 18 for AM and PM, so the id decides which part of the time a click sets.
        int selectedId = Integer.parseInt((String) v.getTag());
        this.highlightSelection(selectedId);

        if (selectedId <= 12) {
            this.selectedHour = "" + ((TextView) v).getText();
            // Pads single-digit hours, turning '7' into '07', the same way initSelectedTime does.
            if (Integer.parseInt(this.selectedHour) >= 0 && Integer.parseInt(this.selectedHour) < 10) {
                this.hourText = "0" + this.selectedHour;
            } else {
                this.hourText = this.selectedHour;
            }
        } else if (selectedId <= 16) {
            this.selectedMinute = "" + ((TextView) v).getText();
            // The minute tile's text replaces minuteSeparator whole, so the display keeps the
            // ':15' form only if the tile's text carries its colon.
            this.minuteSeparator = this.selectedMinute;
        } else {
            this.selectedAmPm = "" + ((TextView) v).getText();
            this.amPmText = this.selectedAmPm;
        }
        // The header updates on every click, mixing the clicked parts with those preset by
        // initSelectedTime.
        timeDisplay.setText(hourText + minuteSeparator + " " + amPmText);


        if (!"".equals(this.selectedHour)) {
            // Goes on only when a minute was clicked or minutes are hidden; otherwise it waits for
            // more clicks.
            if (!"".equals(this.selectedMinute) & this.minutesEnabled || !this.minutesEnabled) {

            } else {
                return;
            }
            if ("".equals(this.selectedAmPm)) {
                return;
            }

            if (!this.minutesEnabled) {
                // With minutes hidden, the written text becomes '07:00 ' followed by the AM/PM
                // tile's text for hour 7.
                this.selectedMinute = ":00";
            }
            // Writes the clicked values; while minutes are shown these equal minuteSeparator and
            // amPmText, because both were copied from the same clicks.
            this.targetTextView.setText(hourText + selectedMinute + " " + selectedAmPm);
            ((BaseActivity) this.activity).onDurationPickerCallback(this.targetTextView);

            this.dismissAllowingStateLoss();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A dialog restored by the system has no target view to write to, so it closes.
        if (savedInstanceState != null && targetTextView == null) {
            dismissAllowingStateLoss();
            return null;
        }

        // The layout must contain tiles tagged "1" to "18" plus tv_time, iv_submit and iv_cancel.
        // setupViews runs first because it retags the hour tiles that initSelectedTime then looks
        // up by tag.
        this.rootView = inflater.inflate(R.layout.ess_time_picker_new, container, false);
        setupViews();
        this.initSelectedTime();
        return this.rootView;
    }

    /**
     * Highlights the tiles for cal's hour, AM/PM and minute bucket, and presets hourText, amPmText
     * and minuteSeparator without setting the selected fields. Submit can therefore use these
     * presets, but onClick's automatic finish cannot.
     */
    private void initSelectedTime() {
        int selectedId = 1;
        int shiftTimeMin = cal.get(Calendar.HOUR);
        int currentMin = cal.get(Calendar.MINUTE);
        int currentAmPm = cal.get(Calendar.AM_PM);
        // Calendar.HOUR reports 12 o'clock as 0, and the matching tile is 12.
        if (shiftTimeMin == 0) {
            shiftTimeMin = 12;
        }
        if (shiftTimeMin < 10) {
            this.hourText = "0" + shiftTimeMin;
        } else {
            this.hourText = shiftTimeMin + "";
        }

        // The highlight color comes from the theme's ess_blue_text attribute; Color.BLUE is only
        // the fallback when the theme lacks it.
        int[] attrs = new int[]{
                R.attr.ess_blue_text
        };
        TypedArray ta = this.activity.obtainStyledAttributes(attrs);

        ((TextView) rootView.findViewWithTag(shiftTimeMin + "")).setTextColor(ta.getColor(0, Color.BLUE));
        rootView.findViewWithTag(shiftTimeMin + "").setBackgroundResource(R.drawable.ess_time_selector);
        if (currentAmPm == 0) {// AM

            ((TextView) rootView.findViewWithTag(17 + "")).setTextColor(ta.getColor(0, Color.BLUE));
            rootView.findViewWithTag(17 + "").setBackgroundResource(R.drawable.ess_time_selector);
            amPmText = (String) ((TextView) rootView.findViewWithTag(17 + "")).getText();
        }
        if (currentAmPm == 1) {// PM
            ((TextView) rootView.findViewWithTag(18 + "")).setTextColor(ta.getColor(0, Color.BLUE));
            rootView.findViewWithTag(18 + "").setBackgroundResource(R.drawable.ess_time_selector);
            amPmText = (String) ((TextView) rootView.findViewWithTag(18 + "")).getText();
        }
        // Minutes round down to the quarter hour: 0 to 14 gives ':00', 15 to 29 gives ':15', 30 to
        // 44 gives ':30' and 45 to 59 gives ':45', so 10:37 preselects the ':30' tile.
        if (currentMin < 15) {// 0 min
            ((TextView) rootView.findViewWithTag(13 + "")).setTextColor(ta.getColor(0, Color.BLUE));
            rootView.findViewWithTag(13 + "").setBackgroundResource(R.drawable.ess_time_selector);
            minuteSeparator = ":00";
        } else if (currentMin < 30) {// 15 min
            ((TextView) rootView.findViewWithTag(14 + "")).setTextColor(ta.getColor(0, Color.BLUE));
            rootView.findViewWithTag(14 + "").setBackgroundResource(R.drawable.ess_time_selector);
            minuteSeparator = ":15";
        } else if (currentMin < 45) {// 30 min
            ((TextView) rootView.findViewWithTag(15 + "")).setTextColor(ta.getColor(0, Color.BLUE));
            rootView.findViewWithTag(15    + "").setBackgroundResource(R.drawable.ess_time_selector);
            minuteSeparator = ":30";
        } else if (currentMin < 60) {// 45 min
            ((TextView) rootView.findViewWithTag(16 + "")).setTextColor(ta.getColor(0, Color.BLUE));
            rootView.findViewWithTag(16 + "").setBackgroundResource(R.drawable.ess_time_selector);
            minuteSeparator = ":45";
        }
        // Routes all 18 tiles to onClick after setupViews has retagged the hours, so the tag that
        // onClick reads is the relabeled hour.
        for (selectedId = 1; selectedId <= 18; selectedId++) {
            rootView.findViewWithTag(selectedId + "").setOnClickListener(this);
        }
        if (!minutesEnabled) {
            for (selectedId = 13; selectedId <= 16; selectedId++) {
                rootView.findViewWithTag(selectedId + "").setVisibility(View.GONE);
            }
        }
        timeDisplay.setText(hourText + minuteSeparator + " " + amPmText);
        ta.recycle();
    }

    /**
     * Takes the day start from the first entry of the DAY_START_TIME map in the
     * CODE_SET_ID_VALUE_VS_DESC_MAP lookup and parses its key as minutes. A missing map, an empty
     * map or a non-numeric key throws, which logs a warning and falls back to 60.
     */
    private void setupViews() {
        try {
            ESSApplication globActivity = (ESSApplication) getActivity().getApplicationContext();
            Map<String, String> dayStartTimeIdMap = (Map<String, String>) ESSDataLookups.getGlobalMap("CODE_SET_ID_VALUE_VS_DESC_MAP").get("DAY_START_TIME");
            Map.Entry<String, String> entry = dayStartTimeIdMap.entrySet().iterator().next();
            dayStartTime = Integer.parseInt(entry.getKey());
            if (dayStartTime == 0) {
                dayStartTime = 60;
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
            dayStartTime = 60;
        }
        // Gives the dialog window a fully transparent background, so only the inflated layout is
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        timeDisplay = rootView.findViewById(R.id.tv_time);
        rootView.findViewById(R.id.iv_submit).setOnClickListener(new TimePickerSubmitListener(this));
        rootView.findViewById(R.id.iv_cancel).setOnClickListener(new ClearClickListener(this));
        // Collects the hour tiles by their original tags before any retagging, because after the
        // loop below the tags no longer match positions.
        List<TextView> viewList = new ArrayList<TextView>(12);
        for (int loop = 1; loop <= 12; loop++) {
            viewList.add((TextView) rootView.findViewWithTag(loop + ""));
        }
        // Relabel the hour tiles so they start from the configured day start hour
        for (int loop = 0; loop < 12; loop++) {
            // With dayStartTime 360, position 0 gets ((0 - 1) + 6) % 12 + 1 = 6 and position 11
            // gets (10 + 6) % 12 + 1 = 5, so the tiles read 6 to 12 and then 1 to 5; the 60-minute
            // default leaves them as 1 to 12.
            viewList.get(loop).setText((((loop - 1) + (dayStartTime / 60)) % 12) + 1 + "");
            // The tag becomes the same new label, so later lookups by tag find a tile by the hour
            // it shows.
            viewList.get(loop).setTag((((loop - 1) + (dayStartTime / 60)) % 12) + 1 + "");
        }
    }

    /**
     * Resets every tile in the clicked group to the default text color and its group's box
     * background, then marks the clicked tile. Hours and AM/PM share ess_hour_box_bg, while
     * minutes use ess_minute_box_bg.
     */
    private void highlightSelection(int id) {
        int[] attrs = new int[]{
                R.attr.ess_def_text_color,
                R.attr.ess_blue_text
        };
        TypedArray ta = this.activity.obtainStyledAttributes(attrs);

        if (id <= 12) {
            for (int i = 1; i <= 12; i++) {
                ((TextView) rootView.findViewWithTag(i + "")).setTextColor(ta.getColor(0, Color.BLACK));
                rootView.findViewWithTag(i + "").setBackgroundResource(R.drawable.ess_hour_box_bg);
            }
            ((TextView) rootView.findViewWithTag(id + "")).setTextColor(ta.getColor(1, Color.BLUE));
            rootView.findViewWithTag(id + "").setBackgroundResource(R.drawable.ess_time_selector);
        } else if (id <= 16) {
            for (int i = 13; i <= 16; i++) {
                ((TextView) rootView.findViewWithTag(i + "")).setTextColor(ta.getColor(0, Color.BLACK));
                rootView.findViewWithTag(i + "").setBackgroundResource(R.drawable.ess_minute_box_bg);
            }
            ((TextView) rootView.findViewWithTag(id + "")).setTextColor(ta.getColor(1, Color.BLUE));
            rootView.findViewWithTag(id + "").setBackgroundResource(R.drawable.ess_time_selector);
        } else if (id <= 18) {
            for (int i = 17; i <= 18; i++) {
                ((TextView) rootView.findViewWithTag(i + "")).setTextColor(ta.getColor(0, Color.BLACK));
                rootView.findViewWithTag(i + "").setBackgroundResource(R.drawable.ess_hour_box_bg);
            }
            ((TextView) rootView.findViewWithTag(id + "")).setTextColor(ta.getColor(1, Color.BLUE));
            rootView.findViewWithTag(id + "").setBackgroundResource(R.drawable.ess_time_selector);
        }
        ta.recycle();
    }
}
