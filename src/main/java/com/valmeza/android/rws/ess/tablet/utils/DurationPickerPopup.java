/*
 * Shows a grid next to a target TextView for choosing an hour (0–23) and a quarter hour, and
 * writes the choice back as text such as "08:15 h". The constructor parses the target's current
 * text into a Calendar, then runs showPopup, bindViews and selectCurrentTime in that order,
 * because each later step reads views the earlier one created. Tags 0–23 mark hour cells and 24–27
 * the :00, :15, :30 and :45 cells, all routed to onClick. The helper listener classes read and
 * write this object's package-private fields, and the submit listener reports the result to
 * OnDurationSelectedListener. Display and dismissal go through dropDownPopup, and every step
 * catches and logs its own exceptions.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DurationPickerPopup extends PopupWindow implements View.OnClickListener {

    private static final String logTag = "$" + DurationPickerPopup.class.getSimpleName() + "$";
    /**
     * The submit listener calls this without a null check, so it must be non-null before the user
     * can submit.
     */
    OnDurationSelectedListener listener;
    private View													contentView;
    /**
     * The window that is actually shown; the submit and cancel listeners close the picker by
     * dismissing it.
     */
    PopupWindow														dropDownPopup;
    private Context													context;
    /**
     * Source of the initial time and destination of the result, read directly by the listener
     * classes.
     */
    TextView														targetView;
    private TextView	                                            timeLabel					= null;
    /**
     * True while the 12–23 row is visible; it is shared with both drop-down listeners, which flip
     * it on each toggle.
     */
    boolean																showingPm					= false;
    /**
     * Stays empty until the user taps an hour cell; onClick reads this emptiness to decide whether
     * an hour has been chosen in this popup.
     */
    private String														hourText					= "";
    /**
     * Stays empty until the user taps a minute cell; onClick uses it the same way as hourText.
     */
    private String														minuteText					= "";
    /**
     * Includes its own colon, so hourLabel + minuteLabel gives "08:15". It is seeded by
     * selectCurrentTime and replaced by taps.
     */
    String																minuteLabel				    = ":";
    /**
     * Always two digits once set: taps and selectCurrentTime both zero-pad, so 7 becomes "07".
     */
    String																hourLabel					= "";
    private Calendar												calendar					= null;
    LinearLayout	                                                hoursAmLayout;
    LinearLayout	                                                hoursPmLayout;

    /**
     * Nothing in this class reassigns it. When false, the minute cells are hidden and onClick
     * writes whole hours with ":00".
     */
    private boolean													quarterHoursEnabled			= true;

    /**
     * Parses target text such as "08:15 h" back into hour and minute. hourFormat handles text such
     * as "08h", which has no colon.
     */
    private SimpleDateFormat 										timeFormat                  = new SimpleDateFormat("HH:mm' h'",Locale.getDefault());
    private SimpleDateFormat 									    hourFormat                  = new SimpleDateFormat("HH'h'",Locale.getDefault());


    /**
     * The tapped view's tag gives its index and its text gives the value. Tags up to 23 set the
     * hour, 24–27 set the minutes, and higher tags only change the highlight. A missing or
     * non-numeric tag throws, and the catch logs it with no state changed.
     */
    @Override
    public void onClick(View v) {
        try {
            final int hour = Integer.parseInt((String) v.getTag());
            this.highlightHour(hour);
            if (hour <= 23) {
                // The hour comes from the cell's text, not its tag, and is parsed again below for
                // zero-padding: "7" gives hourLabel "07" and "15" stays "15".
                this.hourText = "" + ((TextView) v).getText();
                if (Integer.parseInt(this.hourText) >= 0 && Integer.parseInt(this.hourText) < 10) {
                    this.hourLabel = "0" + this.hourText;
                } else {
                    this.hourLabel = this.hourText;
                }
            } else if (hour <= 27) {
                // Minute cell text is used verbatim as minuteLabel, so it must carry its colon for
                // the result to read like "08:15 h".
                this.minuteText = "" + ((TextView) v).getText();
                this.minuteLabel = this.minuteText;
            }

            // The preview updates on every tap, even when only one part has been picked.
            this.timeLabel.setText(String.format("%s%s", this.hourLabel,this.minuteLabel));

            // Because & binds tighter than ||, this reads as: an hour is tapped, and either a
            // minute is tapped with quarters enabled or quarters are disabled. With quarters
            // enabled, tapping 8 and then ":15" writes "08:15 h" to the target on the second tap.
            // The seeded labels alone never write the target, because hourText and minuteText stay
            // empty until tapped.
            if (!"".equals(this.hourText) && (!"".equals(this.minuteText) & this.quarterHoursEnabled || !this.quarterHoursEnabled)) {
                if (!this.quarterHoursEnabled) {
                    // Without minute cells the duration is whole hours, so any earlier minute
                    // label is overwritten.
                    this.minuteLabel = ":00";
                }
                this.targetView.setText(String.format("%s%s h", this.hourLabel, this.minuteLabel));
            }
        } catch (Exception e) {
            AppLog.error(logTag,e);
        }
    }
    /**
     * A target text containing ':' is parsed with timeFormat, and other text with hourFormat. For
     * example, "08:15 h" gives 08:15 and "08h" gives 08:00. Empty, null-target or unparsable text
     * falls back to 00:00.
     */
    @SuppressLint("ValidFragment")
    public DurationPickerPopup(final Context context, TextView targetView, OnDurationSelectedListener listener) {
        try {
            this.targetView = targetView;
            this.calendar = Calendar.getInstance();
            this.context = context;
            this.listener = listener;
            if (this.targetView != null && !"".equals(this.targetView.getText().toString())) {
                try {
                    this.calendar.setTime(this.targetView.getText().toString().contains(":") ? this.timeFormat.parse(this.targetView.getText()+ "") : this.hourFormat.parse(this.targetView.getText()+""));
                } catch (Exception e) {
                    AppLog.error(logTag,e);
                    this.calendar.set(Calendar.HOUR_OF_DAY, 0);
                    this.calendar.set(Calendar.MINUTE, 0);
                }
            } else {
                this.calendar.set(Calendar.HOUR_OF_DAY, 0);
                this.calendar.set(Calendar.MINUTE, 0);
            }
            // The order is fixed: showPopup inflates contentView, bindViews looks up rows and
            // labels in it, and selectCurrentTime uses those. If an earlier step fails, the later
            // ones hit null views, log, and return.
            showPopup(this.context);
            bindViews();
            selectCurrentTime();
        } catch (Exception e) {
            AppLog.error(logTag,e);
        }
    }

    /**
     * Finds the preview label and both hour rows, and gives the submit, cancel and two drop-down
     * controls listener objects that act on this picker's fields.
     */
    private void bindViews() {
        try {
            this.timeLabel = this.contentView.findViewById(R.id.tv_time);
            hoursAmLayout=contentView.findViewById(R.id.ll_hours_0_11);
            hoursPmLayout=contentView.findViewById(R.id.ll_hours_12_23);
            this.contentView.findViewById(R.id.iv_submit).setOnClickListener(new DurationPopupSubmitClickListener(DurationPickerPopup.this));
            this.contentView.findViewById(R.id.iv_cancel).setOnClickListener(new CancelClickListener(DurationPickerPopup.this));
            // The arrow icon and its whole row both get the same toggle logic, so either one
            // switches hour rows.
            this.contentView.findViewById(R.id.iv_drop_down).setOnClickListener(new DropDownClickListener(DurationPickerPopup.this));
            this.contentView.findViewById(R.id.rl_drop_down).setOnClickListener(new RowDropDownClickListener(DurationPickerPopup.this));
        } catch (Exception e) {
            AppLog.error(logTag,e);
        }
    }

    /**
     * Inflates the picker layout into a separate content-sized PopupWindow and anchors it to
     * targetView. Offsets and gravity depend on where the target sits on screen.
     */
    private void showPopup(Context context) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.ess_duration_picker_fragment,null);

            dropDownPopup = new PopupWindow(context);
            dropDownPopup.setContentView(contentView);
            dropDownPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            dropDownPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

            dropDownPopup.setOutsideTouchable(true);
            dropDownPopup.setFocusable(true);
            Drawable drawable=new BitmapDrawable();
            dropDownPopup.setBackgroundDrawable(drawable);
            // After the call below, location holds the target's x in [0] and y in [1], in window
            // coordinates.
            int[] location = new int[2];
            targetView.getLocationInWindow(location);
            // Place the popup by the quarter of the screen the target view is in
            if(location[1]<=((CommonUtils.getScreenHeight()* 0.87)/2))
            {
                // Upper targets are those with y at or below 0.87 × screen height ÷ 2; on a 2000
                // px screen that is y ≤ 870, which gets a -100 vertical offset. Left-half targets
                // (x ≤ 600 on a 1200 px screen) get END gravity and a positive x offset, and
                // right-half targets get START gravity and -50.
                if(location[0]<=(CommonUtils.getScreenWidth()/2))
                    dropDownPopup.showAsDropDown(targetView,30,-100,Gravity.END |Gravity.BOTTOM);
                else
                    dropDownPopup.showAsDropDown(targetView,-50,-100,Gravity.START |Gravity.BOTTOM);
            }
            else
            {
                // Lower targets get a -350 vertical offset instead; left and right are chosen the
                // same way as in the upper branch.
                if(location[0]<=(CommonUtils.getScreenWidth()/2))
                    dropDownPopup.showAsDropDown(targetView,10,-350,Gravity.END | Gravity.TOP);
                else
                    dropDownPopup.showAsDropDown(targetView,-50,-350,Gravity.START | Gravity.TOP);
            }
        } catch (Exception e) {
            AppLog.error(logTag,e);
        }

    }

    /**
     * Seeds the labels from calendar, highlights the matching hour cell and the quarter containing
     * the minute, wires all 28 cells to onClick, and opens on the row holding the hour. Both
     * lookups assume the layout has a view tagged with that hour.
     */
    @SuppressWarnings("boxing")
    private void selectCurrentTime() {
        try {
            int hour = this.calendar.get(Calendar.HOUR_OF_DAY);
            int minute = this.calendar.get(Calendar.MINUTE);
            if (hour >= 0 && hour < 10) {
                this.hourLabel = "0" + hour;
            } else {
                this.hourLabel = String.valueOf(hour);
            }
            int[] headerAttrs = {R.attr.colorPrimary};
            TypedArray typedArray = context.obtainStyledAttributes(headerAttrs);
            ((TextView) this.contentView.findViewWithTag(hour + "")).setTextColor(Color.BLUE);
            this.contentView.findViewWithTag(hour + "").setBackgroundResource(R.drawable.ess_time_selector);

            // Minutes round down to a quarter: 0–14 selects tag 24 ":00", 15–29 selects 25 ":15",
            // 30–44 selects 26 ":30", and 45–59 selects 27 ":45". For example, 08:40 highlights
            // hour 8 and tag 26, and submitting unchanged writes "08:30 h".
            if (minute < 15) {
                ((TextView) this.contentView.findViewWithTag("24")).setTextColor(typedArray.getColor(0,Color.BLUE));
                this.contentView.findViewWithTag("24").setBackgroundResource(R.drawable.ess_time_selector);
                this.minuteLabel = ":00";
            } else if (minute < 30) {
                ((TextView) this.contentView.findViewWithTag("25")).setTextColor(typedArray.getColor(0,Color.BLUE));
                this.contentView.findViewWithTag("25").setBackgroundResource(R.drawable.ess_time_selector);
                this.minuteLabel = ":15";
            } else if (minute < 45) {
                ((TextView) this.contentView.findViewWithTag("26")).setTextColor(typedArray.getColor(0,Color.BLUE));
                this.contentView.findViewWithTag("26").setBackgroundResource(R.drawable.ess_time_selector);
                this.minuteLabel = ":30";
            } else if (minute < 60) {
                ((TextView) this.contentView.findViewWithTag("27")).setTextColor(typedArray.getColor(0,Color.BLUE));
                this.contentView.findViewWithTag("27").setBackgroundResource(R.drawable.ess_time_selector);
                this.minuteLabel = ":45";
            }

            // Every tag from 0 to 27 must exist, because findViewWithTag returns null for a
            // missing one. The catch then ends the loop and leaves later cells without listeners.
            for (int i = 0; i <= 27; i++) {
                this.contentView.findViewWithTag(i + "").setOnClickListener(this);
            }
            if (!this.quarterHoursEnabled) {
                for (int i = 24; i <= 27; i++) {
                    this.contentView.findViewWithTag(i + "").setVisibility(View.GONE);
                }
            }

            this.timeLabel.setText(String.format("%s%s", this.hourLabel,this.minuteLabel));

            // Hours up to 11 open on the first row; showingPm is kept in step so the drop-down
            // toggles start from the right state.
            if (hour <= 11) {
                this.hoursAmLayout.setVisibility(View.VISIBLE);
                this.hoursPmLayout.setVisibility(View.GONE);
                this.showingPm = false;
            } else {
                this.hoursAmLayout.setVisibility(View.GONE);
                this.hoursPmLayout.setVisibility(View.VISIBLE);
                this.showingPm = true;
            }
            // The TypedArray is only recycled on the normal path; an exception above skips this
            // call.
            typedArray.recycle();
        } catch (Exception e) {
            AppLog.error(logTag,e);
        }
    }

    /**
     * Resets every cell in the tapped group (hours 0–23 or minutes 24–27) to the default color and
     * box background, then marks the tapped cell; the other group keeps its highlight. Attribute
     * index 0 is the default text color (falling back to black) and index 1 is the highlight
     * (falling back to blue).
     */
    private void highlightHour(int hour) {
        try {
            int[] headerAttrs = {R.attr.ess_def_text_color, R.attr.ess_blue_text};
            TypedArray typedArray = context.obtainStyledAttributes(headerAttrs);
            if (hour <= 23) {
                for (int i = 0; i <= 23; i++) {
                    ((TextView) this.contentView.findViewWithTag(i + "")).setTextColor(typedArray.getColor(0,Color.BLACK));
                    this.contentView.findViewWithTag(i + "").setBackgroundResource(R.drawable.ess_hour_box_bg);
                }

                ((TextView) this.contentView.findViewWithTag(hour + "")).setTextColor(typedArray.getColor(1,Color.BLUE));
                this.contentView.findViewWithTag(hour + "").setBackgroundResource(R.drawable.ess_time_selector);
            } else if (hour <= 27) {
                for (int i = 24; i <= 27; i++) {
                    ((TextView) this.contentView.findViewWithTag(i + "")).setTextColor(typedArray.getColor(0,Color.BLACK));
                    this.contentView.findViewWithTag(i + "").setBackgroundResource(R.drawable.ess_hour_box_bg);
                }

                ((TextView) this.contentView.findViewWithTag(hour + "")).setTextColor(typedArray.getColor(1,Color.BLUE));
                this.contentView.findViewWithTag(hour + "").setBackgroundResource(R.drawable.ess_time_selector);
            }
            typedArray.recycle();
        } catch (Exception e) {
            AppLog.error(logTag,e);
        }
    }

    /**
     * Receives the final text, such as "08:15 h", and the view it was written into.
     */
    public interface OnDurationSelectedListener {
        public void onDurationSelected(String duration,TextView targetView);
    }
}
