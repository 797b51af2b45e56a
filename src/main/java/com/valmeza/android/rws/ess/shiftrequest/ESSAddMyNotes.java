/*
 * Lets the user edit a request's notes text and returns it to the caller. init fills the editor
 * from the MY_NOTES extra, shows the keyboard and attaches the layout and button listeners.
 * saveAndClose puts the current text back under MY_NOTES with RESULT_OK and finishes.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.commons.CommonUtils;

public class ESSAddMyNotes extends BaseActivity {

	static final String TAG = "$" + ESSAddMyNotes.class.getSimpleName() + "$";

	EditText notesEdit;
	View rootView;

	private void init() {
		try {
			Button backBtn = findViewById(R.id.btn_cancel);
			Button doneBtn = findViewById(R.id.btn_done);
			notesEdit = findViewById(R.id.et_my_notes);
			String myNotes = "";
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				if (bundle.containsKey("MY_NOTES"))
					myNotes = bundle.getString("MY_NOTES");
				bundle.getString("REQUEST_TYPE");
			}
			// Blank notes leave the editor empty; otherwise the cursor is put at the start of the
			// text.
			if (!CommonUtils.isBlank(myNotes)) {
				notesEdit.setText(myNotes);
				notesEdit.setSelection(0);
			}
			showKeyboard();
			// Asks for the keyboard to be visible when the window opens.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			rootView = getWindow().findViewById(android.R.id.content);
			rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeypadLayoutListener(this));
			backBtn.setOnClickListener(new NotesSaveBackListener(this));
			doneBtn.setOnClickListener(new NotesSaveListener(this));
		} catch (Exception ex) {
			AppLog.warn(TAG, ex);
		}
	}

	/**
	 * MY_NOTES is the key ESSAddExtraWorkRequest reads in onActivityResult.
	 */
	final void saveAndClose(){
		try {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("MY_NOTES", notesEdit.getText().toString());
			setResult(RESULT_OK, resultIntent);
			finish();
		} catch (Exception ex) {
			AppLog.warn(TAG, ex);
		}
	}

	/**
	 * No result is set in this method, and the caller copies notes only on RESULT_OK.
	 */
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
		} catch (Exception ex) {
			AppLog.warn(TAG, ex);
		}
	}
}
