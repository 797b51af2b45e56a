/*
 * Shows a 24-hour time picker as a popup anchored to a text field, with hour cells tagged 0-23 in
 * two rows, only one visible at a time, and quarter-hour cells tagged 24-27. The constructor
 * parses the field's "HH:mm" text and calls showAt, which positions the popup, binds the submit,
 * cancel and row-toggle buttons and preselects the time. Cell taps only update the labels and
 * preview; nothing is reported until the submit button writes and reports the time or cancel
 * clears it. The listener classes read and change the package-private labels, rows, isPm, popup
 * and listener fields.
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
import android.widget.LinearLayout;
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

public class TimePicker24Popup extends PopupWindow implements View.OnClickListener {
    private static final String logTag = "$" + TimePicker24Popup.class.getSimpleName() + "$";

    private TextView timeLabel = null;
    private Calendar calendar = null;
    /**
     * Read for the start time, used as the anchor, and written by the submit and cancel listeners.
     */
    TextView timeField = null;

    private Date selectedDate = null;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Raw texts of tapped cells, empty until a tap in that group.
     */
    private String hourText = "";
    private String minuteText = "";
    private String pendingText = "";

    /**
     * Joined for the preview and the submitted value; initSelection sets hourLabel without
     * padding, and taps copy the cell text as is.
     */
    String minuteLabel = ":";
    String hourLabel = "";
    LinearLayout hours0To11Layout;
    LinearLayout hours12To23Layout;
    private String placeholderText = "";
    private boolean minutesEnabled = true;
    /**
     * True while the 12-23 row is visible; set by initSelection and flipped by the drop-down
     * listener.
     */
    boolean isPm = false;

    private View rootView;

    PopupWindow popup;
    TimeSelectCallback24 listener;

    private Context context;

    @SuppressLint("ValidFragment")
    public TimePicker24Popup(final Context context, TextView timeField, TimeSelectCallback24 listener) {
        this.timeField = timeField;
        selectedDate = new Date();
        this.context = context;

        this.listener = listener;

        // Empty or unparsable text leaves selectedDate at the current time.
        if (timeField != null && !"".equals(timeField.getText().toString())) {
            try {
                selectedDate = timeFormat.parse("" + timeField.getText());
            } catch (Exception ex) {
                AppLog.error(logTag, ex);
            }
        }

        calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);

        // The popup opens as part of construction.
        showAt(this.context);

    }

    /**
     * The rows and timeLabel are looked up before the popup is shown; buttons are bound and the
     * time preselected after it is shown, still before the constructor returns.
     */
    private void showAt(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.ess_24hr_timepicker, null);

        hours0To11Layout = rootView.findViewById(R.id.ll_hours_0_11);
        hours12To23Layout = rootView.findViewById(R.id.ll_hours_12_23);
        timeLabel = rootView.findViewById(R.id.tv_time);

        popup = this;
        popup.setContentView(rootView);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        BubbleBackground.attachToPopup(popup, rootView, timeField, context);

        // Picks one of four placements: a field above the line at 43.5% of the screen height gets
        // the popup below it, otherwise above. For example, on a 2000 px tall screen the line is
        // at 870 px, so a field at y 900 on the right half uses offsets -50 and -350.
        int[] location=new int[2];
        timeField.getLocationInWindow(location);

        int screenHeight = CommonUtils.getScreenHeight();
        int screenWidth = CommonUtils.getScreenWidth();

        if (location[1] <= ((0.87 * screenHeight)/2)) {
            if (location[0] <= (screenWidth/2)) {
                popup.showAsDropDown(timeField, 30, -100, Gravity.BOTTOM|Gravity.RIGHT);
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

        // These run after showAsDropDown; both only touch views inside rootView.
        bindButtons();

        initSelection();
    }

    private void bindButtons() {
        rootView.findViewById(R.id.iv_submit).setOnClickListener(new Time24SubmitListener(this));

        rootView.findViewById(R.id.iv_cancel).setOnClickListener(new Time24CancelListener(this));

        rootView.findViewById(R.id.iv_drop_down).setOnClickListener(new Time24DropDownListener(this));
    }

    // Tags 0-23 are the hour cells, tags 24-27 the quarter-hour cells.
    @Override
    public void onClick(View v) {
        View view = v;
        // The numeric String tag selects the group: up to 23 is an hour, 24-27 a minute.
        int selectedIndex = Integer.parseInt((String) view.getTag());
        highlightTag(selectedIndex);
        if(selectedIndex<=23){
            hourText = "" + ((TextView)view).getText();
            // The cell text is copied unchanged, unlike the 12-hour popup and the dialog, which
            // pad it to two digits.
            hourLabel = hourText;
        }else if(selectedIndex<=27){
            minuteText = "" + ((TextView)view).getText();
            minuteLabel = minuteText;
        }

        timeLabel.setText(hourLabel + minuteLabel);

        // This check never reports or closes; the popup stays open until submit or cancel.
        if( !"".equals(hourText) )
            if( (!"".equals(minuteText) & minutesEnabled) || !minutesEnabled) {
                if (!minutesEnabled) {
                    minuteLabel = ":00";
                }
            }
    }

    /**
     * Receives the field's text after submit or cancel, along with the field itself.
     */
    public interface TimeSelectCallback24 {
        void onTimeSelected(String time, TextView calledFrom);
    }

    /**
     * HOUR_OF_DAY matches the 0-23 hour tags directly, and the hour label is not padded, so 9:20
     * shows "9:15" and highlights tags 9 and 25.
     */
    private void initSelection(){
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        hourLabel = "" + hour;
        int[] attrs = {R.attr.ess_blue_text};
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs);

        ((TextView)rootView.findViewWithTag(""+hour)).setTextColor(styledAttrs.getColor(0, 0xFF0000FF));
        rootView.findViewWithTag(""+hour).setBackgroundResource(R.drawable.ess_time_selector);

        // Minutes round down to the quarter hour; exactly one branch runs for 0-59.
        if(minute<15){
            ((TextView)rootView.findViewWithTag("24")).setTextColor(styledAttrs.getColor(0, 0xFF0000FF));
            rootView.findViewWithTag("24").setBackgroundResource(R.drawable.ess_time_selector);
            minuteLabel = ":00";
        }else if(minute<30){
            ((TextView)rootView.findViewWithTag("25")).setTextColor(styledAttrs.getColor(0, 0xFF0000FF));
            rootView.findViewWithTag("25").setBackgroundResource(R.drawable.ess_time_selector);
            minuteLabel = ":15";
        }else if(minute<45){
            ((TextView)rootView.findViewWithTag("26")).setTextColor(styledAttrs.getColor(0, 0xFF0000FF));
            rootView.findViewWithTag("26").setBackgroundResource(R.drawable.ess_time_selector);
            minuteLabel = ":30";
        }else if(minute<60){
            ((TextView)rootView.findViewWithTag("27")).setTextColor(styledAttrs.getColor(0, 0xFF0000FF));
            rootView.findViewWithTag("27").setBackgroundResource(R.drawable.ess_time_selector);
            minuteLabel = ":45";
        }

        // All 28 cells get the tap handler here, after the popup is already showing.
        for(int i=0;i<=27;i++){
            rootView.findViewWithTag(""+i).setOnClickListener(this);
        }

        if(!minutesEnabled){
            for(int i=24;i<=27;i++){
                rootView.findViewWithTag(""+i).setVisibility(View.GONE);
            }
        }
        timeLabel.setText(hourLabel + minuteLabel);

        // Showing the row that holds the preselected hour and setting isPm to match lets the
        // drop-down toggle start from the right state.
        if (hour < 12) {
            hours0To11Layout.setVisibility(View.VISIBLE);
            hours12To23Layout.setVisibility(View.GONE);
            isPm = false;
        } else {
            hours0To11Layout.setVisibility(View.GONE);
            hours12To23Layout.setVisibility(View.VISIBLE);
            isPm = true;
        }

        styledAttrs.recycle();
    }

    /**
     * Resets the tapped cell's group to the hour box background and marks the tapped cell with the
     * selector background; text in the group is set to black throughout, so only the background
     * shows the selection.
     */
    private void highlightTag(int selectedTag){
        int[] attrs = {R.attr.ess_def_text_color, R.attr.ess_blue_text};
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs);

        if(selectedTag<=23){
            for(int i=0;i<=23;i++){
                ((TextView)rootView.findViewWithTag(""+i)).setTextColor(0xFF000000);
                rootView.findViewWithTag(""+i).setBackgroundResource(R.drawable.ess_hour_box_bg);
            }

            ((TextView)rootView.findViewWithTag(""+selectedTag)).setTextColor(0xFF000000);
            rootView.findViewWithTag(""+selectedTag).setBackgroundResource(R.drawable.ess_time_selector);

        }else if(selectedTag<=27) {
            for(int i=24;i<=27;i++){
                ((TextView)rootView.findViewWithTag(""+i)).setTextColor(0xFF000000);
                rootView.findViewWithTag(""+i).setBackgroundResource(R.drawable.ess_hour_box_bg);
            }

            ((TextView)rootView.findViewWithTag(""+selectedTag)).setTextColor(0xFF000000);
            rootView.findViewWithTag(""+selectedTag).setBackgroundResource(R.drawable.ess_time_selector);
        }

        styledAttrs.recycle();
    }

    /**
     * Builds an empty popup: no field, listener or layout is set and nothing is shown.
     */
    public TimePicker24Popup() {
    }
}
