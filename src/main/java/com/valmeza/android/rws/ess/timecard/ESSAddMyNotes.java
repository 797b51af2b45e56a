/*
 * Screen for viewing or editing free-text notes. Existing text arrives in the MY_NOTES extra, and
 * returnNotes sends the edited text back in a MY_NOTES result extra with RESULT_OK. onCreate sets
 * the layout and calls init, which fills the field, attaches a layout listener and button
 * handlers, and picks read-only or editable mode from the static
 * TimecardTabsFragment.timecardData. Read-only mode shows only the back button and blocks focus;
 * editable mode shows cancel and done and raises the keyboard.
 */
package com.valmeza.android.rws.ess.timecard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.reflexisinc.reflexisess42.R;

/*******************************************************************************
 *  "Add my Notes" screen .
*******************************************************************************/

public class ESSAddMyNotes extends BaseActivity {

	static final String TAG    = "$"+CommonUtils.class.getSimpleName()+"$";
	View rootView;
	EditText notesEdit;

	/* 
	 * Initialize the contents for UI
	 * Fill in the notes passed in the MY_NOTES extra, if any
	 */
	private void init() {
		
		try { 
			Button cancelBtn   = this.findViewById(R.id.btn_cancel);
			ImageButton backBtn = this.findViewById(R.id.btn_home);
			Button doneBtn     = this.findViewById(R.id.btn_done);

			notesEdit = this.findViewById(R.id.et_my_notes);
			
			// A missing bundle or key leaves myNotes empty, and blank text is not put into the
			// field.
			Bundle bundle   = getIntent().getExtras();
			String myNotes = "";
			if (bundle != null) {
				if(bundle.containsKey("MY_NOTES")) {
					myNotes = bundle.getString("MY_NOTES"); 
				}
			}
			if(!CommonUtils.isBlank(myNotes)) {
				notesEdit.setText(myNotes);
				// The cursor starts at the beginning of the existing text.
				notesEdit.setSelection(0);
			}

			rootView = getWindow().findViewById(android.R.id.content);
			rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeypadLayoutListener(ESSAddMyNotes.this));

			backBtn.setOnClickListener(new NotesBackClickListener(ESSAddMyNotes.this));
			cancelBtn.setOnClickListener(new NotesCloseClickListener(ESSAddMyNotes.this));
			doneBtn.setOnClickListener(new NotesSaveClickListener(ESSAddMyNotes.this));
			
			
			// Both branches read TimecardTabsFragment.timecardData, so it must be non-null even when
			// dataLoaded is false. Otherwise the catch leaves the buttons as the layout sets them.
			if(TimecardTabsFragment.dataLoaded) {
				if(TimecardTabsFragment.timecardData.isPayrollReleased()) { // Notes are read-only
					
					this.hideKeyboard();
					
					backBtn.setVisibility(View.VISIBLE);
					cancelBtn.setVisibility(View.GONE);
					// INVISIBLE rather than GONE keeps the done button's space in the layout, so
					// the header does not shift.
					doneBtn.setVisibility(View.INVISIBLE);
					
					// Clearing touch-mode focusability as well blocks the cursor and keyboard from
					// reaching the field.
					notesEdit.setClickable(false);
					notesEdit.setFocusable(false);
					notesEdit.setFocusableInTouchMode(false);
				}
				else { // Notes are editable
					backBtn.setVisibility(View.GONE);
					cancelBtn.setVisibility(View.VISIBLE);
					doneBtn.setVisibility(View.VISIBLE);
					
					notesEdit.setClickable(true);
					notesEdit.setFocusable(true);
					notesEdit.setFocusableInTouchMode(true);
					// Asks for the keyboard when the window gains focus, and also shows it
					// immediately.
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
					this.showKeyboard();
				}

			}
			else {
				// When data is not loaded, the isReleased flag decides read-only mode instead of
				// isPayrollReleased.
				if(TimecardTabsFragment.timecardData.isReleased()) { // Notes are read-only
					
					this.hideKeyboard();
					
					backBtn.setVisibility(View.VISIBLE);
					cancelBtn.setVisibility(View.GONE);
					doneBtn.setVisibility(View.INVISIBLE);
					
					notesEdit.setClickable(false);
					notesEdit.setFocusable(false);
					notesEdit.setFocusableInTouchMode(false);
				}
				else { // Notes are editable
					
					backBtn.setVisibility(View.GONE);
					cancelBtn.setVisibility(View.VISIBLE);
					doneBtn.setVisibility(View.VISIBLE);
					
					notesEdit.setClickable(true);
					notesEdit.setFocusable(true);
					notesEdit.setFocusableInTouchMode(true);
					
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
					this.showKeyboard();
				}
				
			}
			

		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}

	}
	
	
	/*
	 * Returns the entered notes to the caller
	 * Notes is passed as a parameter in the bundle
	 */
	final void returnNotes() {

		try {
			// Once the activity is finishing, repeated calls do nothing, so the result is set at
			// most once.
			if(!isFinishing()) {

				Intent intent = new Intent();
				intent.putExtra("MY_NOTES", notesEdit.getText().toString());
				setResult(Activity.RESULT_OK, intent);
				
				finish();
			}
			
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
		
	}

	/*
	* Handle Hardware  back key
	* */
	@Override
	public void onBackPressed() {
		// Unlike returnNotes, this sets no result, so the caller gets RESULT_CANCELED unless a
		// result was set earlier.
		super.onBackPressed();

		finish();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before init, which looks up its views by id.
		this.setContentView(R.layout.ess_add_my_notes);
		
		try {
			this.init();
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}

	}



}
