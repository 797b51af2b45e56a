/*
 * Shows a 24-hour time picker as a dialog fragment and writes the picked time straight into a text
 * field. The constructor parses the field's "HH:mm" text, or defaults to midnight, into a
 * Calendar; onCreateView inflates the layout, binds the views and buttons and preselects that
 * time. Hour cells are tagged 0-23 and split into two rows, only one visible at a time, and
 * quarter-hour cells are tagged 24-27. Once both an hour and a minute have been tapped, onClick
 * writes the field, notifies the host activity and a matching parent fragment, and dismisses.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.valmeza.android.rws.ess.tablet.availability.ESSAddAvailabilitySelectHoursFragment;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePicker24Dialog extends ThemedDialogFragment implements View.OnClickListener {

    private static final String logTag = "$" + CommonUtils.class.getSimpleName() + "$";

    /**
     * Stays null after the no-argument constructor, which onCreateView treats as a restored
     * dialog.
     */
    TextView timeField = null;

    private Date selectedDate = null;
    private Calendar calendar = null;

    private TextView timeLabel = null;

    /**
     * Parses 24-hour text such as "14:30" with the device's default locale.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Raw tapped texts, empty until their group is tapped in this dialog; onClick's closing check
     * depends on that.
     */
    private String hourText = "";
    private String minuteText = "";

    /**
     * Displayed parts of the time, seeded by initSelection; hourLabel is two digits and
     * minuteLabel holds its colon, e.g. "07" and ":45".
     */
    String minuteLabel = ":";
    String hourLabel = "";
    LinearLayout hours0To11Layout;
    LinearLayout hours12To23Layout;
    private boolean minutesEnabled = true;
    /**
     * True when the 12-23 hour row is the visible one.
     */
    boolean isPm = false;
    private View rootView;

    /**
     * Fragments need a public no-argument constructor for re-creation; this one leaves timeField
     * null.
     */
    public TimePicker24Dialog() {
        this(null);
    }

    @SuppressLint("ValidFragment")
    public TimePicker24Dialog(TextView timeField) {
        this.timeField = timeField;
        selectedDate = new Date();
        // Defaults to midnight so an empty or unparsable field opens on 00:00.
        selectedDate.setHours(0);
        selectedDate.setMinutes(0);
        selectedDate.setSeconds(0);
        if (timeField != null && !"".equals(timeField.getText().toString())) {
            try {
                selectedDate = timeFormat.parse("" + timeField.getText());
            } catch (Exception ex) {
                AppLog.error(logTag, ex);
            }
        }

        calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
    }

    // Tags 0-23 are the hour cells, tags 24-27 the quarter-hour cells.
    private void initSelection() {
        // HOUR_OF_DAY runs 0-23 and matches the hour tags one to one, so 14:37 highlights tags 14
        // and 26 and shows "14:30".
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        if (hour < 10)
            hourLabel = "0" + hour;
        else
            hourLabel = "" + hour;

        int[] attrs = {R.attr.ess_blue_text};
        // Falls back to opaque blue if the theme lacks the attribute.
        TypedArray styledAttrs = activity.obtainStyledAttributes(attrs);

        ((TextView) rootView.findViewWithTag("" + hour)).setTextColor(styledAttrs.getColor(0, 0xFF0000FF));
        rootView.findViewWithTag("" + hour).setBackgroundResource(R.drawable.ess_time_selector);


        if (minute < 15) {
            ((TextView) rootView.findViewWithTag("24")).setTextColor(styledAttrs.getColor(0, 0xFF0000FF));
            rootView.findViewWithTag("24").setBackgroundResource(R.drawable.ess_time_selector);
            minuteLabel = ":00";
        } else if (minute < 30) {
            ((TextView) rootView.findViewWithTag("25")).setTextColor(styledAttrs.getColor(0, 0xFF0000FF));
            rootView.findViewWithTag("25").setBackgroundResource(R.drawable.ess_time_selector);
            minuteLabel = ":15";
        } else if (minute < 45) {
            ((TextView) rootView.findViewWithTag("26")).setTextColor(styledAttrs.getColor(0, 0xFF0000FF));
            rootView.findViewWithTag("26").setBackgroundResource(R.drawable.ess_time_selector);
            minuteLabel = ":30";
        } else if (minute < 60) {
            ((TextView) rootView.findViewWithTag("27")).setTextColor(styledAttrs.getColor(0, 0xFF0000FF));
            rootView.findViewWithTag("27").setBackgroundResource(R.drawable.ess_time_selector);
            minuteLabel = ":45";
        }

        // Binds all 28 cells here, so cells only respond after initSelection.
        for (int i = 0; i <= 27; i++) {
            rootView.findViewWithTag("" + i).setOnClickListener(this);
        }

        if (!minutesEnabled) {
            for (int i = 24; i <= 27; i++) {
                rootView.findViewWithTag("" + i).setVisibility(View.GONE);
            }
        }
        timeLabel.setText(hourLabel + minuteLabel);

        // Shows the row holding the preselected hour so its highlight is visible, and sets isPm to
        // match.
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
     * Must run before initSelection, which needs timeLabel and both hour rows.
     */
    private void bindViews() {
        timeLabel = rootView.findViewById(R.id.tv_time);
        hours0To11Layout = rootView.findViewById(R.id.ll_hours_0_11);
        hours12To23Layout = rootView.findViewById(R.id.ll_hours_12_23);
        rootView.findViewById(R.id.iv_submit).setOnClickListener(new ConfirmListener(this));
        rootView.findViewById(R.id.iv_cancel).setOnClickListener(new ClearListener(this));
        rootView.findViewById(R.id.iv_drop_down).setOnClickListener(new ToggleListener(this));
    }

    @Override
    public void onClick(View v) {

        View view = v;
        // Cells must carry numeric String tags; 0-23 selects an hour and 24-27 a minute.
        int selectedIndex = Integer.parseInt((String) view.getTag());
        highlightTag(selectedIndex);
        if (selectedIndex <= 23) {
            hourText = "" + ((TextView) view).getText();
            // Pads single-digit hours, so "7" becomes "07" while "18" stays as is.
            if (Integer.parseInt(hourText) >= 0 && Integer.parseInt(hourText) < 10)
                hourLabel = "0" + hourText;
            else
                hourLabel = hourText;
        } else if (selectedIndex <= 27) {
            minuteText = "" + ((TextView) view).getText();
            minuteLabel = minuteText;
        }

        timeLabel.setText(hourLabel + minuteLabel);

        // Closes only after an hour and a minute were both tapped in this dialog, or just an hour
        // when minute cells are hidden; the preselected time alone never closes it.
        if (!"".equals(hourText))
            if ((!"".equals(minuteText) & minutesEnabled) || !minutesEnabled) {
                if (!minutesEnabled) {
                    minuteLabel = ":00";
                }
                // The field is written before the callbacks so they read the new text, e.g.
                // "07:45".
                timeField.setText(hourLabel + minuteLabel);
                ((BaseActivity) activity).onDurationPickerCallback(timeField);
                // The parent fragment is notified in addition to the activity, and only when it is
                // the availability hours fragment.
                if (getParentFragment() instanceof ESSAddAvailabilitySelectHoursFragment)
                    ((ESSAddAvailabilitySelectHoursFragment) getParentFragment()).onDurationPickerCallback(timeField);
                // dismissAllowingStateLoss avoids the exception a plain dismiss raises once the
                // host's state has been saved.
                dismissAllowingStateLoss();
            }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A dialog restored by the system has no target view to write to, so it closes.
        if (savedInstanceState != null && timeField == null) {
            dismissAllowingStateLoss();
        }
        rootView = inflater.inflate(R.layout.ess_fragment_time_picker24_dialog, container, false);

        // A transparent window background and top-left gravity leave only the layout's own drawing
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
        bindViews();
        initSelection();
        return rootView;
    }

    /**
     * Resets the tapped cell's group, hours or minutes, to the default color and box background,
     * then marks the tapped cell; the other group keeps its highlight.
     */
    private void highlightTag(int selectedTag) {
        int[] attrs = {R.attr.ess_def_text_color, R.attr.ess_blue_text};
        TypedArray styledAttrs = activity.obtainStyledAttributes(attrs);

        if (selectedTag <= 23) {
            for (int i = 0; i <= 23; i++) {
                ((TextView) rootView.findViewWithTag("" + i)).setTextColor(styledAttrs.getColor(0, 0xFF000000));
                rootView.findViewWithTag("" + i).setBackgroundResource(R.drawable.ess_hour_box_bg);
            }

            ((TextView) rootView.findViewWithTag("" + selectedTag)).setTextColor(styledAttrs.getColor(1, 0xFF0000FF));
            rootView.findViewWithTag("" + selectedTag).setBackgroundResource(R.drawable.ess_time_selector);

        } else if (selectedTag <= 27) {
            for (int i = 24; i <= 27; i++) {
                ((TextView) rootView.findViewWithTag("" + i)).setTextColor(styledAttrs.getColor(0, 0xFF000000));
                rootView.findViewWithTag("" + i).setBackgroundResource(R.drawable.ess_hour_box_bg);
            }

            ((TextView) rootView.findViewWithTag("" + selectedTag)).setTextColor(styledAttrs.getColor(1, 0xFF0000FF));
            rootView.findViewWithTag("" + selectedTag).setBackgroundResource(R.drawable.ess_time_selector);
        }

        styledAttrs.recycle();
    }

}
