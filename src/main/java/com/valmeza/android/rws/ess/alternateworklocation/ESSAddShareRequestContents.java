/*
 * Provides a text editor for request notes. It reads MY_CONTENTS and IS_MY_NOTES from the
 * launching intent, prefills the EditText, and picks the title according to IS_MY_NOTES. The
 * keyboard is forced visible and a ShareKeypadLayoutListener watches layout changes of the
 * window's content view. Cancel and Done go to ShareBackClickListener and
 * ShareSubmitClickListener. finishWithNotes returns the edited text under MY_CONTENTS with
 * RESULT_OK, the shape that ESSAddAlternateWorkLocationRequestActivity reads for request code 10.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.reflexisinc.reflexisess42.R;

public class ESSAddShareRequestContents extends BaseActivity {
	static final String TAG = "$" + ESSAddShareRequestContents.class.getSimpleName() + "$";
	private boolean isMyNotes = false;
	private String myContents = "";

	EditText notesField;
	View contentView;

	private void init() {
		try {
			TextView titleView = findViewById(R.id.tv_title);
			Button cancelButton = findViewById(R.id.btn_cancel);
			Button doneButton = findViewById(R.id.btn_done);
			notesField = findViewById(R.id.et_my_notes);

			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				if (extras.containsKey("MY_CONTENTS")) {
					myContents = extras.getString("MY_CONTENTS");
				}
				if (extras.containsKey("IS_MY_NOTES")) {
					isMyNotes = extras.getBoolean("IS_MY_NOTES");
				}
			}

			// Blank incoming text leaves the field as laid out; otherwise the cursor is moved to
			// the start of the prefilled text.
			if (!CommonUtils.isBlank(myContents)) {
				notesField.setText(myContents);
				notesField.setSelection(0);
			}

			if (isMyNotes) {
				titleView.setText(getString(R.string.R_1000000000234));
			} else {
				titleView.setText(getString(R.string.R_1000000000623));
			}

			showKeyboard();
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			// Kept in a field so the content view can be reached after init returns.
			contentView = getWindow().findViewById(android.R.id.content);
			contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ShareKeypadLayoutListener(this));
			
			cancelButton.setOnClickListener(new ShareBackClickListener(this));
			doneButton.setOnClickListener(new ShareSubmitClickListener(this));
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
	}
	
	/**
	 * Builds a result intent holding the current text and closes the screen. If an exception
	 * occurs it is only logged, and the screen stays open.
	 */
	final void finishWithNotes() {
		try {
			Intent intent = new Intent();
			intent.putExtra("MY_CONTENTS", notesField.getText().toString());
			setResult(Activity.RESULT_OK, intent);
			finish();
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ess_add_my_notes);
		try {
			init();
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
	}
}
