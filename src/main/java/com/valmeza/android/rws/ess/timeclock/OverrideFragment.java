/*
 * Dialog fragment that lets the user pick a date and a time, then hands them back. Tapping the
 * date or time text opens a picker through showDatePicker or showTimePicker. The display format of
 * the time depends on the USE_24HR_FMT property, and formatTime24 parses it back with the same
 * rule. submitOverride converts both values, stores them in AppGlobals.pendingDate and
 * pendingTime, dismisses the dialog and reports result code 2222 to the target fragment, so a
 * target fragment must be set before it is submitted.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class OverrideFragment extends ThemedDialogFragment {
	String overrideTime;
	/**
	 * The tag is built from CommonUtils, so this fragment's log lines appear under
	 * "$CommonUtils$".
	 */
	private static final String TAG = "$" + CommonUtils.class.getSimpleName() + "$";
	private View rootView;
	private Button cancelButton;
	private Button okButton;
	private TextView dateText;
	private TextView timeText;
	/**
	 * Last hour (0-23, from Calendar.HOUR_OF_DAY) and minute that showTimePicker used to seed the
	 * picker.
	 */
	private int hourOfDay, minute;

	/**
	 * Parses timeText in the display format that USE_24HR_FMT selects and writes it back as
	 * HHmmss, so "02:30 PM" in 12-hour mode becomes "143000". On any failure it logs the error and
	 * returns an empty string; this covers an empty field, text that doesn't parse, and
	 * AppGlobals.properties being null.
	 */
	private String formatTime24() {
		String ret = "";
		try {
			Date timeDate = null;
			if("Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT))))
				timeDate = new SimpleDateFormat("KK:mm", Locale.getDefault()).parse(timeText.getText().toString());
			else
				timeDate = new SimpleDateFormat("hh:mm a", Locale.getDefault()).parse(timeText.getText().toString());
			// The seconds are always 00, because neither input pattern carries seconds.
			ret = new SimpleDateFormat("HHmmss", Locale.getDefault()).format(timeDate);
		}catch (Exception ex){
			AppLog.error(TAG, ex);
		}
		return ret;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.ess_manager_override_popup, container, false);
		try {
			cancelButton = rootView.findViewById(R.id.btn_override_cancel);
			okButton = rootView.findViewById(R.id.btn_override_ok);
			dateText = rootView.findViewById(R.id.tv_override_date);
			timeText = rootView.findViewById(R.id.tv_override_time);
			// getDialog() is null when the fragment is not shown as a dialog; the exception is
			// then caught after the views are found, so the date is not prefilled and no click
			// listeners are set.
			final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
			params.gravity = Gravity.CENTER;
			getDialog().getWindow().setAttributes(params);
			// FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window pass through to the
			// windows behind it.
			getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
					WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
			Date today = new Date();
			// The date field starts at today in AppGlobals.datePattern, the same pattern
			// submitOverride parses it back with; the two have to match or submission fails.
			dateText.setText(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(today));

			cancelButton.setOnClickListener(new DialogCloseClickListener(this));
			okButton.setOnClickListener(new DialogActionClickListener(this));

			dateText.setOnClickListener(new DialogViewClickListener(this));
			timeText.setOnClickListener(new DialogTextClickListener(this));
		}catch (Exception ex){
			AppLog.error(TAG, ex);
		}
		return rootView;

	}

	/**
	 * Opens a DatePickerPopup bound to the clicked view, with a ViewTextSetter for this fragment
	 * and that view; if the popup can't be built, the error is logged and no picker appears.
	 */
	public void showDatePicker(View v, boolean b) {
		try {
			new DatePickerPopup(getContext(), (TextView) v,
					2, new ViewTextSetter(this, v));
		} catch (Exception ex) {
			AppLog.error(TAG, ex);
		}
	}


	/**
	 * Seeds a time picker from the text already in the view and opens it in 24-hour or AM/PM mode
	 * according to USE_24HR_FMT. If AppGlobals.properties is null, it falls back to AM/PM mode.
	 */
	public void showTimePicker(TextView view) {
		try {
			boolean use24Hr = false;
			if (AppGlobals.properties != null) {
				use24Hr = "Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)));
			}
			final Calendar c = Calendar.getInstance();
			final String timeStr = view.getText().toString();
			// Blank text, or text that fails to parse, leaves c at the current time, so the picker
			// opens on now.
			if (!CommonUtils.isBlank(timeStr)) {
				try {
					if(use24Hr)
						c.setTime(new SimpleDateFormat("HH:mm", Locale.getDefault()).parse(timeStr));
					else
						c.setTime(new SimpleDateFormat("hh:mm a", Locale.getDefault()).parse(timeStr));
				} catch (Exception ex) {
					AppLog.error(TAG, ex);
				}
			}
			// HOUR_OF_DAY is 0-23 in both modes, so the text "09:15 PM" seeds hour 21 and minute
			// 15; the is24HourView flag only changes how the picker shows the hour.
			hourOfDay = c.get(Calendar.HOUR_OF_DAY);
			minute = c.get(Calendar.MINUTE);
			// The picker mode and its listener class are chosen together from the same use24Hr
			// flag.
			if(use24Hr) {
				new TimePickerDialog(getContext(), new TimeSetListener(this, view), hourOfDay, minute, true).show();
			}else {
				new TimePickerDialog(getContext(), new AmPmTimeSetListener(this, view), hourOfDay, minute, false).show();
			}
		} catch (Exception ex) {
			AppLog.error(TAG, ex);
		}
	}

	/**
	 * Parses the shown date with AppGlobals.datePattern and reformats it as yyyyMMdd; Locale.US
	 * keeps the digits ASCII. If the date doesn't parse, nothing is stored and the dialog stays
	 * open. A time that doesn't parse does not stop submission; pendingTime just becomes empty.
	 */
	final void submitOverride() {
		try {

			Date overTimeDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(dateText.getText().toString());

			String overrideDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(overTimeDate);

			String time = formatTime24();

			// The globals are set before the target's onActivityResult runs, so the target can
			// read them during that call.
			AppGlobals.pendingDate = overrideDate;
			AppGlobals.pendingTime = time;

			dismiss();

			Intent intent  = getActivity().getIntent();
			// If there is no target fragment or activity, the call throws and the error is logged;
			// the values already stored in AppGlobals stay set even though the dialog has been
			// dismissed.
			getTargetFragment().onActivityResult(getTargetRequestCode(), 2222, intent);
		} catch (Exception ex) {
			AppLog.error(TAG, ex);
		}
	}


}
