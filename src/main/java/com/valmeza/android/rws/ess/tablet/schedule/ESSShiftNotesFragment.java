/*
 * Shows either a read-only shift note with its date or a text editor for a note. Which one is
 * decided in onCreateView from the arguments bundle passed to newInstance, under the keys
 * NOTES_DATA, IS_SHIFT_NOTES and TITLE. Back and save first notify the close listener and then
 * save. In edit mode, saving either posts a ShiftNoteRequest on EventBus or stores the text in a
 * static field, depending on the title. Cancel posts a ShiftNoteDraft instead.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSShiftNotesDao;
import com.valmeza.android.rws.ess.tablet.schedule.payload.ShiftNoteDraft;
import com.valmeza.android.rws.ess.tablet.schedule.payload.ShiftNoteRequest;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import org.greenrobot.eventbus.EventBus;

public class ESSShiftNotesFragment extends EssBaseFragment
{

  /**
   * Set only by newInstance, so it is null when the fragment is built through the no-arg
   * constructor.
   */
  private ShiftNotesCloseListener closeListener;
  private static final String logTag = "$" + ESSShiftNotesFragment.class.getSimpleName()
    + "$";
  @Bind(R.id.notesDateTimeTv)
  TextView mNotesDateTimeTv;
  @Bind(R.id.shiftNoteTv)
  TextView mShiftNotesTv;
  @Bind(R.id.noteBackBtn)
  ImageButton mNotesBackBtn;
  @Bind(R.id.captureImgBtn)
  ImageButton mCaptureImgBtn;
  @Bind(R.id.notesTitleTv)
  TextView mNotesTitle;
  @Bind(R.id.buttonsLayout)
  TableRow mButtonLayout;
  @Bind(R.id.editNotesView)
  ScrollView mEditNotesView;
  @Bind(R.id.edt_notes)
  EditText mEdtNotes;
  private ESSShiftNotesDao notesDao;
  private boolean isShiftNotes;
  private String title;
  /**
   * Static, so it is shared by every instance. onCreateView sets it and the close listener
   * receives it.
   */
  public static boolean isAdvertiseNotes = false;
  /**
   * Keeps the last text saved from an "Advertise Shift Notes" editor after this fragment is gone.
   */
  public static String advertiseNotesText = "";

  public ESSShiftNotesFragment()
  {
  }

  public static ESSShiftNotesFragment newInstance(Bundle bundle,
    ShiftNotesCloseListener closeListener)
  {
    ESSShiftNotesFragment shiftnotesFragment = new ESSShiftNotesFragment();
    shiftnotesFragment.setArguments(bundle);
    shiftnotesFragment.closeListener = closeListener;
    return shiftnotesFragment;
  }

  /**
   * Does nothing in read-only mode, and with any title other than the two checked the text is
   * dropped. discardNote reaches only the posted ShiftNoteRequest.
   */
  public void saveNotes(boolean discardNote)
  {
    try
    {
      if (!isShiftNotes)
      {
        // A fresh DAO holding only the typed text, not the notesDao read from the arguments.
        ESSShiftNotesDao essShiftNotesDao = new ESSShiftNotesDao();
        essShiftNotesDao.setNoteText(mEdtNotes.getText().toString());
        if ("Additional Work Notes".equals(title)) {
          EventBus.getDefault().post(
            new ShiftNoteRequest(mEdtNotes.getText().toString(), essShiftNotesDao, discardNote));
        } else if("Advertise Shift Notes".equals(title)){
          advertiseNotesText = mEdtNotes.getText().toString();
        }
      }
    } catch(Exception ex)
    {
      AppLog.error(logTag, ex);
    }

  }

  /**
   * The listener is told before saveNotes runs, so it sees advertiseNotesText as it was before
   * this save.
   */
  @OnClick(R.id.noteBackBtn)
  public void onBackBtnClick()
  {
    hideKeyboard();
    if (closeListener != null)
    {
      closeListener.onClosed(isAdvertiseNotes);
    }
    saveNotes(false);
  }

  /**
   * Does not call saveNotes, so advertiseNotesText keeps its previous value. The draft carries the
   * typed text, a null DAO and true.
   */
  @OnClick(R.id.BTN_notes_cancel)
  public void onCancelClick()
  {
    try
    {
      hideKeyboard();
      closeListener.onClosed(isAdvertiseNotes);
      EventBus.getDefault().post(new ShiftNoteDraft(mEdtNotes.getText().toString(), null, true));
    } catch(Exception ex)
    {
      AppLog.error(logTag, ex);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.ess_shift_notes_fragment, container, false);
    try
    {
      ButterKnife.bind(this, view);
      // With no arguments, isShiftNotes stays false and title stays null, so the editor opens with
      // a null title and isAdvertiseNotes false.
      Bundle data = getArguments();
      if(data != null)
      {
        notesDao = (ESSShiftNotesDao)data
          .getSerializable("NOTES_DATA");
        isShiftNotes = data.getBoolean("IS_SHIFT_NOTES");
        title = data.getString("TITLE");

      }
      // This branch needs notesDao to be non-null. Otherwise the catch below logs the exception
      // and a partly set-up view is returned.
      if(isShiftNotes)
      {
        isAdvertiseNotes = false;
        mNotesTitle.setText(getString(R.string.R_1000000000496));
        mShiftNotesTv.setVisibility(View.VISIBLE);
        mNotesDateTimeTv.setVisibility(View.VISIBLE);
        mEditNotesView.setVisibility(View.GONE);
        mButtonLayout.setVisibility(View.GONE);
        mShiftNotesTv.setText(notesDao.getNoteText());
        // The day value is turned into a string, parsed as eight digits in year, month, day order,
        // and shown in the app-wide date pattern.
        mNotesDateTimeTv.setText(DateTimeUtils.reformatDate(String.valueOf(notesDao.getNoteDay()),
          "yyyyMMdd", AppGlobals.datePattern,
          getActivity()));
      } else
      {
        isAdvertiseNotes = "Advertise Shift Notes".equals(title);
        mNotesTitle.setText(title);
        mShiftNotesTv.setVisibility(View.GONE);
        mNotesDateTimeTv.setVisibility(View.GONE);
        mEditNotesView.setVisibility(View.VISIBLE);
        mButtonLayout.setVisibility(View.VISIBLE);
        mEdtNotes.setCursorVisible(true);
        if(!DateTimeUtils.isPortrait(getActivity()))
        {
          showKeyboard();
          getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        else {
        	getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        // Pre-fills only non-blank text, and setSelection at the text's length puts the cursor
        // after the last character.
        if(notesDao != null && !CommonUtils.isBlank(notesDao.getNoteText()))
        {
          mEdtNotes.setText(notesDao.getNoteText());
          mEdtNotes.setSelection((mEdtNotes.getText().toString().length()));
        }
      }

    } catch(Exception e)
    {
      AppLog.error(logTag, e);
    }
    return view;
  }

  @OnClick(R.id.captureImgBtn)
  public void onCaptureClick()
  {
  }

  @Override public void onDetach()
  {
    super.onDetach();
  }

  interface ShiftNotesCloseListener
  {
    void onClosed(boolean isAdvertiseNotes);
  }

  /**
   * Behaves exactly like the back button. The catch covers exceptions thrown from onBackBtnClick
   * outside saveNotes, such as one from the close listener.
   */
  @OnClick(R.id.BTN_notes_save)
  public void onSaveClick()
  {
    try
    {
      onBackBtnClick();
    } catch(Exception ex)
    {
      AppLog.error(logTag, ex);
    }
  }
}
