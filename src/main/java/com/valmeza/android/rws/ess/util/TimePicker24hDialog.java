/*
 * Dialog for picking a time as a zero-padded hour and a quarter-hour minute, written into a
 * TextView supplied by the caller. The constructor parses the field's current text into a
 * Calendar. onCreateView inflates the layout, wires the buttons, then preselects the matching hour
 * and quarter. Tapping a tagged view updates selectedHour, minuteSuffix and the live label, and
 * once an hour and a minute have both been tapped the result is committed automatically. The three
 * click listeners read and write the package-private fields directly, and every commit path calls
 * onDurationPickerCallback on the host activity, cast to BaseActivity.
 */
package com.valmeza.android.rws.ess.util;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

public class TimePicker24hDialog extends ThemedDialogFragment implements View.OnClickListener {
    private static final String TAG = ("$" + CommonUtils.class.getSimpleName() + "$");
    /**
     * Receives the committed text; null when built through the no-argument constructor.
     */
    TextView timeField = null;
    private View rootView;
    LinearLayout hoursAmLayout;
    LinearLayout hoursPmLayout;
    /**
     * Starts as today at midnight and is replaced only by a successful parse of timeField.
     */
    private Date initialTime = null;
    private Calendar calendar = null;
    private TextView timeLabel = null;
    /**
     * Only text in HH:mm form such as "14:30" parses, using the default locale.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * hourText and minuteText stay empty until the user taps an hour or a minute, and onClick
     * checks them to decide when to commit.
     */
    private String hourText = "";
    private String minuteText = "";
    /**
     * Appended after selectedHour; initTimeSelection replaces the bare colon with one of :00, :15,
     * :30 or :45.
     */
    String minuteSuffix = ":";
    String selectedHour = "";
    /**
     * When false, the minute views are hidden and a commit uses :00.
     */
    private boolean minutesEnabled = true;
    /**
     * Tracks which hour layout is visible, and DropDownClickListener flips it.
     */
    boolean isPm = false;

    public TimePicker24hDialog() {
        // With no field, the initial time stays at midnight.
        this(null);
    }

    @SuppressLint({"ValidFragment"})
    public TimePicker24hDialog(TextView helpTextView) {
        this.timeField = helpTextView;
        // The deprecated Date setters zero the time of day but keep today's date.
        this.initialTime = new Date();
        this.initialTime.setHours(0);
        this.initialTime.setMinutes(0);
        this.initialTime.setSeconds(0);
        // Only non-empty text is parsed; a parse failure is logged and midnight stays.
        if (!(this.timeField == null || "".equals(this.timeField.getText().toString()))) {
            try {
                this.initialTime = this.timeFormat.parse(new StringBuilder(String.valueOf(this.timeField.getText())).toString());
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }
        // Gives initTimeSelection the hour and minute in the default time zone.
        this.calendar = Calendar.getInstance();
        this.calendar.setTime(this.initialTime);
    }

    // Views tagged "0".."23" are hours, "24".."27" are the quarter-hour minute options.
    private void initTimeSelection() {
        // For example, 9:40 gives selectedHour "09", minute tag "26", suffix ":30" and the layout
        // for hours below 12.
        int hour = this.calendar.get(Calendar.HOUR_OF_DAY);
        int minute = this.calendar.get(Calendar.MINUTE);
        if (hour < 10) {
            this.selectedHour = "0" + hour;
        } else {
            this.selectedHour = new StringBuilder(String.valueOf(hour)).toString();
        }
        // Highlight colour from the theme, with the literal as fallback when the attribute is
        // unset; recycled at the end of the method.
        TypedArray a = this.activity.obtainStyledAttributes(new int[]{R.attr.ess_blue_text});
        ((TextView) this.rootView.findViewWithTag(new StringBuilder(String.valueOf(hour)).toString())).setTextColor(a.getColor(0, -16776961));
        this.rootView.findViewWithTag(new StringBuilder(String.valueOf(hour)).toString()).setBackgroundResource(R.drawable.ess_time_selector);
        // Minutes round down to the quarter hour, and because MINUTE is always 0–59 one branch
        // always replaces the bare ":" suffix.
        if (minute < 15) {
            ((TextView) this.rootView.findViewWithTag("24")).setTextColor(a.getColor(0, -16776961));
            this.rootView.findViewWithTag("24").setBackgroundResource(R.drawable.ess_time_selector);
            this.minuteSuffix = ":00";
        } else if (minute < 30) {
            ((TextView) this.rootView.findViewWithTag("25")).setTextColor(a.getColor(0, -16776961));
            this.rootView.findViewWithTag("25").setBackgroundResource(R.drawable.ess_time_selector);
            this.minuteSuffix = ":15";
        } else if (minute < 45) {
            ((TextView) this.rootView.findViewWithTag("26")).setTextColor(a.getColor(0, -16776961));
            this.rootView.findViewWithTag("26").setBackgroundResource(R.drawable.ess_time_selector);
            this.minuteSuffix = ":30";
        } else if (minute < 60) {
            ((TextView) this.rootView.findViewWithTag("27")).setTextColor(a.getColor(0, -16776961));
            this.rootView.findViewWithTag("27").setBackgroundResource(R.drawable.ess_time_selector);
            this.minuteSuffix = ":45";
        }
        // Every hour and minute view sends taps to onClick, which parses the tag back to this
        // index.
        for (int i = 0; i <= 27; i++) {
            this.rootView.findViewWithTag(new StringBuilder(String.valueOf(i)).toString()).setOnClickListener(this);
        }
        // The minute views are registered above, but they are hidden when minutes are disabled.
        if (!this.minutesEnabled) {
            for (int i = 24; i <= 27; i++) {
                this.rootView.findViewWithTag(new StringBuilder(String.valueOf(i)).toString()).setVisibility(View.GONE);
            }
        }
        // The label shows the preselection before any tap.
        this.timeLabel.setText(new StringBuilder(String.valueOf(this.selectedHour)).append(this.minuteSuffix).toString());
        // Hours 12–23 open on the second layout, keeping isPm consistent for the drop-down toggle.
        if (hour < 12) {
            this.hoursAmLayout.setVisibility(View.VISIBLE);
            this.hoursPmLayout.setVisibility(View.GONE);
            this.isPm = false;
        } else {
            this.hoursAmLayout.setVisibility(View.GONE);
            this.hoursPmLayout.setVisibility(View.VISIBLE);
            this.isPm = true;
        }
        a.recycle();
    }

    private void initViews() {
        Window window = getDialog().getWindow();
        // A colour of 0 makes the window background transparent, so only the inflated layout
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Must run before initTimeSelection, which writes to timeLabel and to both hour layouts.
        this.timeLabel = this.rootView.findViewById(R.id.tv_time);
        this.hoursAmLayout = this.rootView.findViewById(R.id.ll_hours_0_11);
        this.hoursPmLayout = this.rootView.findViewById(R.id.ll_hours_12_23);
        this.rootView.findViewById(R.id.iv_submit).setOnClickListener(new SubmitClickListener(this));
        this.rootView.findViewById(R.id.iv_cancel).setOnClickListener(new CancelClickListener(this));
        this.rootView.findViewById(R.id.iv_drop_down).setOnClickListener(new DropDownClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Tags 0–23 are hours and 24–27 are minutes, matching initTimeSelection.
        int index = Integer.parseInt((String) v.getTag());
        highlightSelection(index);
        if (index <= 23) {
            // The hour comes from the view's text, not its tag, and a single digit gets a leading
            // zero, so "7" becomes "07".
            this.hourText = new StringBuilder(String.valueOf(((TextView) v).getText())).toString();
            if (Integer.parseInt(this.hourText) < 0 || Integer.parseInt(this.hourText) >= 10) {
                this.selectedHour = this.hourText;
            } else {
                this.selectedHour = new StringBuilder("0").append(this.hourText).toString();
            }
        } else if (index <= 27) {
            this.minuteText = new StringBuilder(String.valueOf(((TextView) v).getText())).toString();
            // The minute view's text is used as the suffix exactly as it stands, appended directly
            // after the hour.
            this.minuteSuffix = this.minuteText;
        }
        this.timeLabel.setText(new StringBuilder(String.valueOf(this.selectedHour)).append(this.minuteSuffix).toString());
        // Commits only after an hour tap in this dialog and, when minutes are enabled, a minute
        // tap as well, so tapping 14 and then the :30 view writes "14:30"; preselected values
        // alone never auto-commit.
        if (!"".equals(this.hourText)) {
            boolean minuteChosen = !"".equals(this.minuteText);
            if ((minuteChosen & this.minutesEnabled) || !this.minutesEnabled) {
                // Forces :00 when minutes are disabled, overriding any suffix.
                if (!this.minutesEnabled) {
                    this.minuteSuffix = ":00";
                }
                // Writes the target field, after which the host is notified and the dialog closes.
                this.timeField.setText(new StringBuilder(String.valueOf(this.selectedHour)).append(this.minuteSuffix).toString());
                ((BaseActivity) this.activity).onDurationPickerCallback(this.timeField);
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A dialog restored by the system has no target view to write to, so it closes.
        if (savedInstanceState != null && timeField == null) {
            dismissAllowingStateLoss();
        }
        this.rootView = inflater.inflate(R.layout.ess_time_picker_24_new, container, false);
        // Views are inflated first, then wired, then preselected, because the preselection needs
        // the views that initViews finds.
        initViews();
        initTimeSelection();
        return this.rootView;
    }

    /**
     * Resets only the group that the index falls in, giving it the index-0 text colour and the
     * plain box background, then marks the tapped view with the index-1 colour, so an hour
     * highlight survives minute taps.
     */
    private void highlightSelection(int index) {
        TypedArray a = this.activity.obtainStyledAttributes(new int[]{R.attr.ess_def_text_color, R.attr.ess_blue_text});
        int i;
        if (index <= 23) {
            for (i = 0; i <= 23; i++) {
                ((TextView) this.rootView.findViewWithTag(new StringBuilder(String.valueOf(i)).toString())).setTextColor(a.getColor(0, -16777216));
                this.rootView.findViewWithTag(new StringBuilder(String.valueOf(i)).toString()).setBackgroundResource(R.drawable.ess_hour_box_bg);
            }
            ((TextView) this.rootView.findViewWithTag(new StringBuilder(String.valueOf(index)).toString())).setTextColor(a.getColor(1, -16776961));
            this.rootView.findViewWithTag(new StringBuilder(String.valueOf(index)).toString()).setBackgroundResource(R.drawable.ess_time_selector);
        } else if (index <= 27) {
            for (i = 24; i <= 27; i++) {
                ((TextView) this.rootView.findViewWithTag(new StringBuilder(String.valueOf(i)).toString())).setTextColor(a.getColor(0, -16777216));
                this.rootView.findViewWithTag(new StringBuilder(String.valueOf(i)).toString()).setBackgroundResource(R.drawable.ess_hour_box_bg);
            }
            ((TextView) this.rootView.findViewWithTag(new StringBuilder(String.valueOf(index)).toString())).setTextColor(a.getColor(1, -16776961));
            this.rootView.findViewWithTag(new StringBuilder(String.valueOf(index)).toString()).setBackgroundResource(R.drawable.ess_time_selector);
        }
        // Recycled after both groups have been handled.
        a.recycle();
    }
}
