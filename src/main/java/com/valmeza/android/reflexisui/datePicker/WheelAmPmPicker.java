/*
 * A two-item wheel picker for AM or PM, with the localized labels at index 0 for AM and index 1
 * for PM. isAm, findIndexOfDate and getDefaultItem all rely on that order. The default item
 * follows the current hour, and each selection is passed to an optional AmPmListener as a boolean.
 */
package com.valmeza.android.reflexisui.datePicker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reflexisinc.reflexisess42.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelAmPmPicker extends WheelPicker<String> {
    @Nullable
    private AmPmListener amPmListener;

    public WheelAmPmPicker(Context context) {
        super(context);
    }

    public WheelAmPmPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<String> generateItems() {
        return Arrays.asList(new String[]{getLocalizedString(R.string.picker_am), getLocalizedString(R.string.picker_pm)});
    }

    @Override
    protected String getDefaultItem() {
        // Hours 12 to 23 give PM and 0 to 11 give AM, so noon yields PM.
        int hours = PickerUtils.getHour(PickerUtils.now(), true);

        if (hours >= 12) {
            return getLocalizedString(R.string.picker_pm);
        }

        return getLocalizedString(R.string.picker_am);
    }

    /**
     * Checks whether am or pm is selected
     *
     * @return true if am is selected
     */
    public boolean isAm() {
        return getCurrentItemPosition() == 0;
    }

    /**
     * Register a callback to be invoked when the selected am/pm value is changed.
     *
     * @param listener the AmPmListener
     */
    public void setAmPmListener(@Nullable AmPmListener listener) {
        this.amPmListener = listener;
    }

    /**
     * Always disables cyclical scrolling, whatever value is passed.
     */
    @Override
    public void setCyclic(boolean isCyclic) {
        super.setCyclic(false);
    }

    @Override
    public int findIndexOfDate(@NonNull Date date) {
        // Same split using Date's deprecated local hour: 12:30 gives 1 (PM) and 0:15 gives 0 (AM).
        return date.getHours() >= 12 ? 1 : 0;
    }

    @Override
    protected void onItemSelected(int index, String item) {
        // The base handling runs first, so the listener sees the new position through isAm.
        super.onItemSelected(index, item);

        if (amPmListener != null) {
            amPmListener.onAmPmChanged(this, isAm());
        }
    }

    @Override
    protected String getFormattedItem(Object item) {
        // Dates are labelled from Calendar's AM_PM field in the default time zone. Any other value
        // is printed with String.valueOf.
        if (item instanceof Date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime((Date) item);
            return getLocalizedString(calendar.get(Calendar.AM_PM) == Calendar.PM ? R.string.picker_pm : R.string.picker_am);
        } else {
            return String.valueOf(item);
        }
    }

    @Override
    protected void init() {
        // nothing to do for the am/pm picker
    }

    public interface AmPmListener {
        void onAmPmChanged(WheelAmPmPicker picker, boolean amSelected);
    }
}
