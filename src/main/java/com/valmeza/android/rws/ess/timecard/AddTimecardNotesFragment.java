/*
 * Builds the form for viewing, adding or deleting one timecard note and keeps the note being
 * edited in AppGlobals.selectedTimecard. onCreateView reads the bundle (personId, noteValue,
 * noteType, dateSkey or weekStartDate, editNote, actionType). A non-blank noteType opens an
 * existing note with a fixed type. Without one, the user picks a daily or weekly type and a date.
 * All view clicks go through onClick. Note text is edited in ESSAddMyNotes and comes back through
 * onActivityResult with request code 10. The lock state is read from the static
 * TimecardTabsFragment.dataLoaded and timecardData, both in newInstance and when deciding whether
 * to offer delete.
 */
package com.valmeza.android.rws.ess.timecard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.EssValueFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNotesDao;
import com.valmeza.android.rws.ess.timecard.model.TimecardNote;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.TimecardDatePickerPopup;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.rws.ess.views.MyTextView;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddTimecardNotesFragment extends EssValueFragment implements View.OnClickListener{
	static final String TAG = "$" + AddTimecardNotesFragment.class.getSimpleName() + "$";
	private RadioButton dailyNotesRadio,weeklyNotesRadio;
	private MyTextView noteText;
	private LinearLayout dateLayout;
	MyTextView dateText;
	String noteType;
	/**
	 * dateSkey is an eight-digit yyyyMMdd integer. It is parsed and formatted with
	 * SimpleDateFormat throughout; 0 means no date was supplied.
	 */
	private int personId,dateSkey;
	private String noteValue;
	public Bundle arguments;
	/**
	 * These bound the date picker and are derived from dateSkey at the end of onCreateView. They
	 * stay 0 if that parse fails.
	 */
	private int startSkey=0,endSkey=0;
	private String displayDate;
	private boolean editable = false;
	String formattedDate;
	Date date;
	/**
	 * Taken from AppGlobals.timecardList. It is only read by selectNoteType, to detect an existing
	 * weekly note.
	 */
	public ArrayList<TimecardNote> existingNotes;
	/**
	 * This is the note under edit. After each change it is re-published to
	 * AppGlobals.selectedTimecard, so other code sees the same object.
	 */
	TimecardNote currentNote=new TimecardNote();
	/**
	 * Holds the position in existingNotes of the first weekly note found by selectNoteType.
	 */
	int selectedNoteIndex;
	private boolean editNote=false;
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bundle is cached here and read later in onCreateView.
		arguments = getArguments();
	}
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.add_notes_frag, container, false);
		LinearLayout buttonsLayout;
		Button deleteBtn;
		TextView noteTypeTextView;
		RadioGroup noteTypeRadioGrp;
		try{
			if(isAdded() &&  getActivity()!= null){

				noteText = rootView.findViewById(R.id.tv_add_note_text);
				dailyNotesRadio = rootView.findViewById(R.id.rb_daily_notes);
				weeklyNotesRadio = rootView.findViewById(R.id.rb_weekly_notes);
				dateText = rootView.findViewById(R.id.tv_add_note_date);
				dateLayout = rootView.findViewById(R.id.addNoteDateLL);
				buttonsLayout = rootView.findViewById(R.id.buttons);
				deleteBtn = rootView.findViewById(R.id.BTN_delete);
				noteTypeTextView = rootView.findViewById(R.id.tv_note_type);
				noteTypeRadioGrp = rootView.findViewById(R.id.rg_notes_type);

				// Without self-edit permission the delete button is hidden here, so it stays
				// hidden even if the buttons layout is shown further down.
				if(!ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_TIMECARD_TC_SELF_EDIT))){
					deleteBtn.setVisibility(View.GONE);
				}
				// The type defaults to daily and may be replaced by the bundle's noteType or the
				// checked radio button.
				noteType="D";
				TypeToken<ESSAssociateDetailsDAO> token = new AssociateDetailsTypeToken3(this);
				ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(token.getType(), "ASSOCIATE_DATA");
				existingNotes=AppGlobals.timecardList;
				try {
					if(arguments != null){
						if( !CommonUtils.isBlank( arguments.getString("actionType") ) &&
								arguments.getString("actionType").equals( getString(R.string.R_1000000000808)) ){
							// editable only becomes true when actionType matches that string
							// resource; otherwise it keeps its false default.
							editable = arguments.getString("actionType").equals( getString(R.string.R_1000000000808) );
						}
						// getInt returns 0 for a missing key, so both an absent and a zero
						// personId fall back to the logged-in associate's id. A failure there is
						// printed, and personId stays 0.
						if(arguments.getInt("personId") != 0){
							personId = arguments.getInt("personId");
						}else{
							try{
								personId = associateDetailsDAO.getPersonId();
							}catch (Exception e){
								e.printStackTrace();
							}
						}
						if(!CommonUtils.isBlank(arguments.getString("noteValue"))){
							noteValue= arguments.getString("noteValue");
						}
						if(arguments.containsKey("editNote")){
							// Only the exact string "Y" turns edit mode on. "N", any other value
							// or an absent key gives false.
							editNote=("Y".equals(arguments.getString("editNote")) ? true : false);
						}else{
							editNote=false;
						}
						try {
							// An explicit dateSkey wins over weekStartDate. Parsing and
							// re-formatting with the same pattern yields the same eight-digit
							// text. A parse failure skips the rest of the branch and leaves the
							// earlier values.
							if( arguments.getInt("dateSkey" ) != 0 ){
								dateSkey = arguments.getInt("dateSkey");
								formattedDate = new SimpleDateFormat("yyyyMMdd",Locale.US).format(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(dateSkey)));
								displayDate = DateTimeUtils.reformatDate(String.valueOf(dateSkey), "yyyyMMdd", AppGlobals.datePattern, getActivity());
								dateText.setText(displayDate);
							} else if( !CommonUtils.isBlank( arguments.getString("weekStartDate") ) ){
								// The week start must also be yyyyMMdd text. It becomes dateSkey,
								// but dateText is not filled in this branch.
								formattedDate = new SimpleDateFormat("yyyyMMdd",Locale.US).format(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(arguments.getString("weekStartDate")));
								dateSkey=Integer.parseInt(formattedDate);
								displayDate = DateTimeUtils.reformatDate(arguments.getString("weekStartDate"), "yyyyMMdd", AppGlobals.datePattern, getActivity());
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
					// A non-blank noteType means an existing note is being shown. The type becomes
					// a fixed label instead of radio buttons, and the stored text is shown.
					if( !CommonUtils.isBlank( arguments.getString("noteType") ) ){
						noteType= arguments.getString("noteType");
						noteText.setText(noteValue);
						noteTypeRadioGrp.setVisibility(View.GONE);
						noteTypeTextView.setVisibility(View.VISIBLE);
						// Weekly notes hide the date row. Daily notes show the date but disable it
						// and remove the dropdown arrow, so it cannot be changed.
						if("W".equals(noteType)){
							noteTypeTextView.setText(getString(R.string.R_1000000000710));
							dateLayout.setVisibility(View.GONE);
						}else {
							noteTypeTextView.setText(getString(R.string.R_1000000000709));
							dateText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
							dateText.setEnabled(false);
							dateLayout.setVisibility(View.VISIBLE);
						}

						if(ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_TIMECARD_TC_SELF_EDIT))){
							noteText.setOnClickListener(this);
						}

						// Delete is offered only for an existing note on an unlocked timecard
						if(TimecardTabsFragment.dataLoaded){
							// The empty branches deliberately show nothing: no delete when not in
							// edit mode or when the timecard is released. Which release flag is
							// checked depends on dataLoaded.
							if(!editNote || TimecardTabsFragment.timecardData.isPayrollReleased()){
							}else{
								buttonsLayout.setVisibility(View.VISIBLE);
								deleteBtn.setOnClickListener(this);
							}
						}else {
							if(!editNote || TimecardTabsFragment.timecardData.isReleased()){
							}else{
								buttonsLayout.setVisibility(View.VISIBLE);
								deleteBtn.setOnClickListener(this);
							}
						}

						// currentNote is swapped for the shared selected note, so text returned in
						// onActivityResult updates that same object.
						currentNote=AppGlobals.selectedTimecard;
					}else{
						// New-note path: the date row gets a dropdown arrow and becomes clickable,
						// and both type radios are wired to onClick.
						Drawable drawable = getResources().getDrawable(R.drawable.ess_arrow_down_grey_1);
						dateText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
						dateText.setEnabled(true);
						dateLayout.setVisibility(View.VISIBLE);
						noteTypeRadioGrp.setVisibility(View.VISIBLE);
						noteTypeTextView.setVisibility(View.GONE);

						dailyNotesRadio.setClickable(true);
						weeklyNotesRadio.setClickable(true);
						dailyNotesRadio.setOnClickListener(this);
						weeklyNotesRadio.setOnClickListener(this);
						dateText.setOnClickListener(this);

						if(ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_TIMECARD_TC_SELF_EDIT))){
							noteText.setOnClickListener(this);
						}
						buttonsLayout.setVisibility(View.GONE);
						// The starting type follows whichever radio the layout has checked. Only
						// weekly copies dateSkey into the note now; for daily, selectNoteType
						// later clears the date to 0.
						if(dailyNotesRadio.isChecked()){
							noteType="D";
						}else{
							noteType="W";
							currentNote.setDateSkey(dateSkey);
						}
						currentNote.setNoteType(noteType);
						currentNote.setPersonId(personId);
						AppGlobals.selectedTimecard=currentNote;
					}
					// Date picker range: from the note date to the end of its week
					Calendar cal = Calendar.getInstance();
					try {
						// For example, a note date mid-week gives startSkey equal to dateSkey and
						// endSkey equal to the yyyyMMdd form of DateTimeUtils.endOfWeek of that
						// date.
						Date noteDate = new SimpleDateFormat("yyyyMMdd",Locale.US).parse(String.valueOf(dateSkey) );
						cal.setTime( noteDate );
						Date start = cal.getTime();
						startSkey=Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(start));
						cal.setTime(DateTimeUtils.endOfWeek(noteDate));
						Date end = cal.getTime();
						endSkey=Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(end));

					} catch (ParseException e) {
						e.printStackTrace();
					}
				}catch (Exception e){
					AppLog.error(TAG, e);
				}
			}
		}
		catch (Exception e){
			AppLog.error(TAG, e);
		}
		return rootView;
	}

	/**
	 * Sends saveTimecardNotes with an empty notes body, keyed by the selected note's personId,
	 * dateSkey and noteType. The reply goes to StandardResponseCallback.
	 */
	final void loadNotes(){
		try {
			Context ctx = getActivity();
			ESSNotesDao dao = new ESSNotesDao();
			dao.setNotes("");
			ApiUtils.<TimecardApi>createRxService(TimecardApi.class,
				RwsNetUtil.getRwsUrl(getActivity()), ctx).saveTimecardNotes(String.valueOf(AppGlobals.selectedTimecard.getPersonId()),
					String.valueOf(AppGlobals.selectedTimecard.getDateSkey()), AppGlobals.selectedTimecard.getNoteType(), dao)
					.execute(getContext(), new StandardResponseCallback(this));
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Yes/no dialog: the positive button goes to ConfirmDateClickListener and the negative to
	 * DismissDialogListener. selectNoteType uses it when a weekly note already exists.
	 */
	final void showConfirmDialog(final String title, final String message){
    	try{
			if (isAdded() && getActivity() != null) {
				AlertDialog ad_save = new AlertDialog.Builder(getActivity()).create();
				ad_save.setTitle(title);
				ad_save.setMessage(message);
				ad_save.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000118), new ConfirmDateClickListener(this));
				ad_save.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.R_1000000000127), new DismissDialogListener(this));
				ad_save.show();
			}
    	}
    	catch (Exception e){
            AppLog.error(TAG, e);
        }
	}

	/**
	 * Single-button dialog that passes its message on to ConfirmExitClickListener.
	 */
	final void showNoteDialog(final String title, final String message){
		try{
			if (isAdded() && getActivity() != null) {
				AlertDialog ad_save = new AlertDialog.Builder(getActivity()).create();
				ad_save.setTitle(title);
				ad_save.setMessage(message);
				ad_save.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new ConfirmExitClickListener(this, message));
				ad_save.show();

			}
		}
		catch (Exception e){
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Single-button alert whose button is handled by CancelDialogListener.
	 */
	public void showAlert(final String title, final String message){
		try{
			if (isAdded() && getActivity() != null) {
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(title);
				alertDialog.setMessage(message);
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new CancelDialogListener(this));
				alertDialog.show();

			}
		}
		catch (Exception e){
            AppLog.error(TAG, e);
        }
	}
	/**
	 * The title is chosen in order. It starts as the given title; with a bundle, editNote "Y" or
	 * "N" plus self-edit permission picks an edit or add title, and anything else picks the
	 * view-only title. Finally, a released timecard forces the view-only title whatever the bundle
	 * says.
	 */
	public static AddTimecardNotesFragment newInstance(String title, Bundle bundle, Context context) {
		AddTimecardNotesFragment addNotesFragment = new AddTimecardNotesFragment();
		addNotesFragment.setValue(title);
		addNotesFragment.setArguments(bundle);
		if(bundle != null){
			if( "Y".equals(bundle.getString("editNote")) && ESSDataLookups.isResourceAuthorized(context.getString(R.string.ALLOW_TIMECARD_TC_SELF_EDIT)) ){
				addNotesFragment.setValue( context.getString(R.string.R_1000000000809) );
			} else if( "N".equals(bundle.getString("editNote")) && ESSDataLookups.isResourceAuthorized(context.getString(R.string.ALLOW_TIMECARD_TC_SELF_EDIT)) ){
				addNotesFragment.setValue( context.getString(R.string.R_1000000000808) );
			} else{
				addNotesFragment.setValue( context.getString(R.string.R_1000000000607) );
			}
		}

		// This uses the same dataLoaded rule as onCreateView: isPayrollReleased when loaded,
		// isReleased otherwise.
		if(TimecardTabsFragment.dataLoaded){
			if(TimecardTabsFragment.timecardData.isPayrollReleased()){
				addNotesFragment.setValue(context.getString(R.string.R_1000000000607));
			}
		}else{
			if(TimecardTabsFragment.timecardData.isReleased()){
				addNotesFragment.setValue(context.getString(R.string.R_1000000000607));
			}
		}
		
		return addNotesFragment;
	}

	@Override
	public void onClick(View view){
		try{
			if (isAdded() && getActivity() != null) {
				switch (view.getId()) {
					case R.id.tv_add_note_text:
						openAddNoteScreen();
						break;
					case R.id.rb_daily_notes:
						selectNoteType(1);
						break;
					case R.id.rb_weekly_notes:
						selectNoteType(2);
						break;
					case R.id.tv_add_note_date:
						// displayDate is still null when the bundle gave neither dateSkey nor
						// weekStartDate. It is then rebuilt from the current dateSkey before
						// opening the picker.
						if(displayDate==null){
							displayDate = DateTimeUtils.reformatDate(String.valueOf(dateSkey), "yyyyMMdd",
									AppGlobals.datePattern, getActivity());
						}
						showDatePicker(displayDate);
						break;
					case R.id.BTN_delete:
						showDeleteDialog(getString(R.string.R_1000000000123), getString(R.string.R_1000000000680));
						break;
					default:
						break;
				}
			}
		}catch (Exception e){
            AppLog.error(TAG, e);
        }

	}

	/**
	 * Confirmation for delete: the positive button goes to DismissAndRefreshListener and the
	 * negative to DismissClickListener.
	 */
	private void showDeleteDialog(final String title, final String message){
		try{
			if (isAdded() && getActivity() != null) {
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(title);
				alertDialog.setMessage(message);
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new DismissAndRefreshListener(this));
				alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.R_1000000000127), new DismissClickListener(this));
				alertDialog.show();
			}
		}
		catch (Exception e){
            AppLog.error(TAG, e);
        }
	}

	/**
	 * The picker is limited to startSkey..endSkey, and the chosen date is handed to
	 * DateSelectionCallback.
	 */
	void showDatePicker(String defaultDate){
		try{
			new TimecardDatePickerPopup(getActivity(),defaultDate, AppGlobals.datePattern,true,startSkey,
					endSkey, new DateSelectionCallback(this));
		}catch(Exception e){
            AppLog.error(TAG, e);
		}
	}

	private void openAddNoteScreen(){
		try{
			if (isAdded() && getActivity() != null) {
				Intent addMyNotes = new Intent(getActivity(), ESSAddMyNotes.class);
				addMyNotes.putExtra("MY_NOTES", noteText.getText().toString());
				// Request code 10 must match the check in onActivityResult, or the edited text is
				// ignored.
				startActivityForResult(addMyNotes, 10);
			}
		}
		catch (Exception e){
            AppLog.error(TAG, e);
        }
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bundle b;
		try{
			if (isAdded() && getActivity() != null) {
				// Only a successful result for request 10 is applied. A missing MY_NOTES extra
				// leaves enteredNote empty, which clears the shown text and the note value.
				if(requestCode == 10 && resultCode == Activity.RESULT_OK){
					String enteredNote = "";
					b = data.getExtras();

					if(b != null && b.containsKey("MY_NOTES")){

						enteredNote = b.getString("MY_NOTES");
					}
					noteText.setText(enteredNote);
					currentNote.setNoteValue(enteredNote);
					AppGlobals.selectedTimecard=currentNote;

				}
			}
		}
		catch (Exception e){
            AppLog.error(TAG, e);
        }
	}

	/**
	 * position 1 selects daily; every other value selects weekly.
	 */
	void selectNoteType(final int position){
		try{
			if (isAdded() && getActivity() != null) {
				if(position == 1){
					weeklyNotesRadio.setChecked(false);
					dateLayout.setVisibility(View.VISIBLE);
					dateText.setVisibility(View.VISIBLE);
					noteType="D";
					dateText.setText("");
					// Switching to daily clears the date so one must be picked again; the note's
					// dateSkey becomes 0.
					currentNote.setDateSkey(0);
				}else{
					dailyNotesRadio.setChecked(false);
					dateLayout.setVisibility(View.GONE);
					dateText.setVisibility(View.GONE);
					noteType="W";
					// Only the first existing weekly note is recorded and confirmed, because the
					// loop breaks after showing the dialog.
					if(!CommonUtils.isListEmpty(existingNotes)){
						for(int i=0;i<existingNotes.size();i++){
							TimecardNote timecardNote=existingNotes.get(i);
							if("W".equals( timecardNote.getNoteType())){
								selectedNoteIndex=i;
								showConfirmDialog(getString(R.string.R_1000000000810),getString(R.string.R_1000000000812));
								break;
							}
						}
					}
					// A weekly note uses the fragment's dateSkey, which is the note or week-start
					// date from the bundle.
					currentNote.setDateSkey(dateSkey);
				}
				currentNote.setNoteType(noteType);
				AppGlobals.selectedTimecard=currentNote;
			}
		}
		catch (Exception e){

            AppLog.error(TAG, e);
        }

	}

	public interface OnNoteEditListener {
		public void onNoteEdit(boolean editNote);
	}
}
