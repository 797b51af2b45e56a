/*
 * Shows a timecard note and its audit trail in tabs, and saves edits to the note through the
 * timecard web API. onCreate runs initViews, which picks the buttons to show from the edit
 * permission and the release state. It then either builds the tabs at once or first requests user
 * names for the audit entries through NotesJsonCallback. setupTabs and setupPager build a notes
 * fragment and an audit fragment from AppGlobals.selectedTimecard, the note arguments and
 * TimecardTabsFragment's static state, and onNoteEdit rebuilds the arguments and calls setupTabs
 * again. Save runs validateNotes, saveNotes, submitNotes and sendNotes, NotesResponseCallback
 * handles the reply, and leaving the screen resets the shared globals.
 */
package com.valmeza.android.rws.ess.timecard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.EssValueFragment;
import com.valmeza.android.rws.ess.advancetimecard.model.NoteAudit;
import com.valmeza.android.rws.ess.advancetimecard.model.TimecardNotes;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ScreenPagerAdapter;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNotesDao;
import com.valmeza.android.rws.ess.timecard.model.TimecardNote;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.rws.ess.views.MyButton;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.commons.CommonUtils;
import app.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * @Screen-description This activity is to add timecard notes along with the
 *                     timecard audits details.
 */
public class ESSAddTimecardNotesActivity extends BaseActivity implements View.OnClickListener, AddTimecardNotesFragment.OnNoteEditListener {
    static final String TAG = "$" + ESSAddTimecardNotesActivity.class.getSimpleName() + "$";
    MyButton saveButton;
    /**
     * Created empty in initViews and passed to NotesAuditFragment when the pager is built; nothing
     * in this class adds entries to it.
     */
    HashMap<String, String> noteValues;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Starts as the launching intent's extras and is replaced by onNoteEdit; setupPager reads its
     * editNote key and passes the whole bundle to the notes fragment.
     */
    private Bundle noteArgs;
    private ESSApplication app;
    private LayoutInflater inflater;
    /**
     * Kept so setupTabs can remove the previous listener before it adds a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Fetch the user names for the audit entries of the selected note.
     */
    private void loadAssociateNotes() {
        try {
            // Sends the distinct audit user ids of the selected note, and NotesJsonCallback
            // handles the reply with this activity. initViews calls this in place of setupTabs, so
            // on this path the tabs are not built here. If building or sending the request throws,
            // the progress dialog is dismissed and the error is logged.
            ApiUtils.createRxService(TimecardApi.class, RwsNetUtil.getRwsUrl(this), this)
                    .getUserNames(collectEmployeeIds(AppGlobals.selectedTimecard))
                    .execute(this, new NotesJsonCallback(this));
        } catch (Exception e) {
            app.dismissProgressDialog();
            AppLog.error(TAG, e);

        }
    }

    /**
     * Display the timecard notes
     */
    private void initViews() {
        try {
            MyButton cancelButton = findViewById(R.id.btn_add_action_cancel);
            ImageButton homeBtn = findViewById(R.id.btn_home);
            saveButton = findViewById(R.id.btn_add_action_save);

            tabLayout = findViewById(R.id.add_notes_tabs);
            viewPager = findViewById(R.id.tcViewPager);

            noteArgs = getIntent().getExtras();
            cancelButton.setOnClickListener(this);
            homeBtn.setOnClickListener(this);

            saveButton.setVisibility(Button.VISIBLE);
            saveButton.setOnClickListener(this);

            // Read from the global lookup store; only its employee id is used, to tell the
            // associate's own audit entries apart from those of other users.
            ESSAssociateDetailsDAO associateDetailRespModel = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(
                    new AssociateDetailsTypeToken5(this).getType(), "ASSOCIATE_DATA");

            // When TimecardTabsFragment.dataLoaded is set, editing depends on the payroll release;
            // otherwise it depends on the release. An editable timecard shows save and cancel
            // and hides home. A read-only one shows home in place of cancel and makes save
            // INVISIBLE, so save still takes its layout space.
            if (TimecardTabsFragment.dataLoaded) {
                if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_TIMECARD_TC_SELF_EDIT))
                        && !TimecardTabsFragment.timecardData.isPayrollReleased()) {
                    saveButton.setVisibility(Button.VISIBLE);
                    cancelButton.setVisibility(Button.VISIBLE);
                    homeBtn.setVisibility(Button.GONE);
                } else {
                    homeBtn.setVisibility(Button.VISIBLE);
                    cancelButton.setVisibility(Button.GONE);
                    saveButton.setVisibility(Button.INVISIBLE);

                }
            } else {
                if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_TIMECARD_TC_SELF_EDIT))
                        && !TimecardTabsFragment.timecardData.isReleased()) {
                    saveButton.setVisibility(Button.VISIBLE);
                    cancelButton.setVisibility(Button.VISIBLE);
                    homeBtn.setVisibility(Button.GONE);
                } else {
                    homeBtn.setVisibility(Button.VISIBLE);
                    cancelButton.setVisibility(Button.GONE);
                    saveButton.setVisibility(Button.INVISIBLE);
                }
            }

            noteValues = new HashMap<>();

            String empId = associateDetailRespModel.getEmployeeId();

            // Set when any audit entry has a non-blank user id that differs from the associate's.
            // For example, with employee id E1 and audit users E1, blank and M7, M7 sets the flag
            // and names are fetched first; with only E1 and E1 the tabs are built at once.
            boolean ismgrExist = false;
            if (AppGlobals.selectedTimecard != null && !CollectionUtil.isEmpty(AppGlobals.selectedTimecard.getAuditDetails())) {
                ArrayList<NoteAudit> auditNoteResp = (ArrayList<NoteAudit>) AppGlobals.selectedTimecard.getAuditDetails();
                for (int i = 0; i < auditNoteResp.size(); i++) {
                    String auditUserId = auditNoteResp.get(i).getAuditUserId();
                    if (!CommonUtils.isBlank(auditUserId) && !auditUserId.equals(empId)) {
                        ismgrExist = true;
                    }
                }
                if (ismgrExist) {
                    loadAssociateNotes();
                } else
                    setupTabs();
            } else
                setupTabs();


        } catch (Exception e) {
            AppLog.error(TAG, e);

        }
    }

    /**
     * validating notes which is added by the associate.
     *
     * @return true if the notes can be saved
     */
    private boolean validateNotes() {
        try {
            boolean isValidated = true;
            String msg;
            // The date check runs first, so a note with a date key of 0 or -1 and empty text shows
            // only the first alert. Each failing case shows one alert and returns false, and an
            // exception also returns false.
            if (AppGlobals.selectedTimecard.getDateSkey() == 0 || AppGlobals.selectedTimecard.getDateSkey() == -1) {
                msg = getString(R.string.R_1000000000293);
                showAlert(getString(R.string.R_1000000000808), msg);
                isValidated = false;
            } else if (CommonUtils.isBlank(AppGlobals.selectedTimecard.getNoteValue())) {
                msg = getString(R.string.R_1000000000681);
                showAlert(getString(R.string.R_1000000000808), msg);
                isValidated = false;
            }

            return isValidated;

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return false;
    }

    /**
     * save the notes to the timecard
     */
    private void saveNotes() {
        try {
            // Only the note text goes into the request body; sendNotes reads the person id, date
            // key and note type again from AppGlobals.selectedTimecard.
            TimecardNotes timeCardNotes = new TimecardNotes();
            timeCardNotes.setNotes(AppGlobals.selectedTimecard.getNoteValue());
            submitNotes(timeCardNotes);
        } catch (Exception e) {
            AppLog.error(TAG, e);
            // Dismisses the progress that onClick shows before it calls saveNotes.
            app.dismissProgressDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, and then the shared list and the selected note are replaced with empty
        // objects. Cancel and home both come through here, so they reset these globals too.
        super.onBackPressed();
        AppGlobals.timecardList = new ArrayList<TimecardNote>();
        AppGlobals.selectedTimecard = new TimecardNote();

    }

    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {
                case R.id.btn_add_action_cancel:
                    onBackPressed();
                    break;
                case R.id.btn_add_action_save:
                    // Progress is shown only after validation passes, so a failed check shows its
                    // alert without a spinner.
                    if (validateNotes()) {
                        app.showProgress(this);
                        saveNotes();
                    }
                    break;

                case R.id.btn_home:
                    onBackPressed();
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_add_notes);
        try {
            app = (ESSApplication) getApplicationContext();
            inflater = getLayoutInflater();
            initViews();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * @param title
     * @param message
     * @Description : displays the alert dialog.
     */
    final void showErrorDialog(String title, String message) {
        try {
            // Skipped while the activity is finishing, because a finishing activity may no longer
            // have a window to attach the dialog to.
            if (!isFinishing()) {
                AlertDialog dlg = new AlertDialog.Builder(this).create();
                dlg.setTitle(title);
                dlg.setMessage(message);
                dlg.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117),
                        new DiscardConfirmListener(this, message));
                dlg.show();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * @param viewPager
     * @description Adds the notes and audit fragments to the view pager.
     */
    private void setupPager(ViewPager viewPager) {
        try {
            List<EssValueFragment> fragmentList = new ArrayList<>();

            // status is true only when editNote is "N", which onNoteEdit sets for a note with
            // blank text. The notes tab is added for such a note on a timecard that is not yet
            // released, or whenever the note already has text. For example, "N" on an unreleased
            // timecard that has audit entries gives two tabs, notes then audits. The release flag
            // checked follows the same dataLoaded rule as initViews.
            boolean status = "N".equals(noteArgs.getString("editNote"));
            if (TimecardTabsFragment.dataLoaded) {
                if ((status && !TimecardTabsFragment.timecardData.isPayrollReleased())
                        || (!CommonUtils.isBlank(AppGlobals.selectedTimecard.getNoteValue())))
                    fragmentList.add(AddTimecardNotesFragment.newInstance(getResources().getString(R.string.R_1000000000808), noteArgs,
                            this));
            } else {
                if ((status && !TimecardTabsFragment.timecardData.isReleased())
                        || (!CommonUtils.isBlank(AppGlobals.selectedTimecard.getNoteValue())))
                    fragmentList.add(AddTimecardNotesFragment.newInstance(getResources().getString(R.string.R_1000000000808), noteArgs,
                            this));
            }
            // The audit tab is added after the notes tab whenever the selected note has audit
            // entries, so notes always comes first when both exist.
            if (AppGlobals.selectedTimecard != null && !CollectionUtil.isEmpty(
                    AppGlobals.selectedTimecard.getAuditDetails())) {
                fragmentList.add(NotesAuditFragment.newInstance(getResources().getString(R.string.R_1000000000191), this.noteValues));
            }

            // Setting a new adapter is what refreshes the pages when setupTabs runs again.
            viewPager.setAdapter(new ScreenPagerAdapter(getSupportFragmentManager(), fragmentList));


        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * @param timecardNotes
     * @Description This function is used to send the timecard notes object to send to web-api.
     */
    private void submitNotes(TimecardNotes timecardNotes) {
        sendNotes(timecardNotes);

    }

    /**
     * viewpager & tablayout setup.
     */
    final void setupTabs() {
        try {
            // Old pages and tabs are cleared first because onNoteEdit calls setupTabs again on the
            // same pager and tab layout.
            if (viewPager != null && viewPager.getChildCount() > 0) {
                viewPager.removeAllViews();
            }
            if (tabLayout != null && tabLayout.getTabCount() > 0) {
                tabLayout.removeAllTabs();
            }
            setupPager(viewPager);
            // setupWithViewPager creates one tab per adapter page from the page titles, and the
            // loop below replaces each tab's view with a custom one that keeps that title.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < tabLayout.getTabCount(); ++i) {
                TabLayout.Tab currentTab = tabLayout.getTabAt(i);
                View tabtCustomView = inflater.inflate(R.layout.ess_timecard_notes_tab_layout, tabLayout, false);
                TextView tabTitle = tabtCustomView.findViewById(R.id.tab_title);
                View tabV = tabtCustomView.findViewById(R.id.tab_view);
                tabTitle.setTextSize(16);
                // The tab_view part of the custom layout is hidden when there is just one tab and
                // shown when there are two or more.
                if (tabLayout.getTabCount() == 1) {
                    tabV.setVisibility(View.GONE);
                } else {
                    tabV.setVisibility(View.VISIBLE);
                }
                if (currentTab != null) {
                    tabTitle.setText(currentTab.getText());
                    currentTab.setCustomView(tabtCustomView);
                }
            }
            // Removing the old listener before adding the new one keeps repeated calls from
            // stacking listeners on the pager.
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new NotesPageChangeListener(this);
            viewPager.addOnPageChangeListener(pageChangeListener);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Rebuilds the note arguments from the selected note and refreshes the tabs.
     *
     * @param editNote
     */
    @Override
    public void onNoteEdit(boolean editNote) {
        try {
            noteArgs = new Bundle();
            TimecardNote selectedNote = AppGlobals.selectedTimecard;
            // The new arguments carry the note's current text, type, date key and person id.
            // editNote is "Y" when the text is non-blank and "N" otherwise, and setupPager uses it
            // to decide on the notes tab.
            noteArgs.putString("noteValue", selectedNote.getNoteValue());
            noteArgs.putString("noteType", selectedNote.getNoteType());
            noteArgs.putInt("dateSkey", selectedNote.getDateSkey());
            noteArgs.putInt("personId", selectedNote.getPersonId());
            if (!CommonUtils.isBlank(selectedNote.getNoteValue()))
                noteArgs.putString("editNote", "Y");
            else
                noteArgs.putString("editNote", "N");

            setupTabs();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    /**
     * @param selectedNote
     * @return the distinct audit user ids of the selected note
     */
    private ArrayList<String> collectEmployeeIds(TimecardNote selectedNote) {
        // The ids pass through a HashSet, so duplicates are dropped and the list order need not
        // follow the audit order. A null note or an empty audit list gives an empty list, and an
        // exception is logged and the list is returned as it stands.
        ArrayList<String> ids = new ArrayList<>();
        if (selectedNote != null) {
            HashSet<String> employeeIds = new HashSet<>();
            try {
                if (!CollectionUtil.isEmpty(selectedNote.getAuditDetails())) {

                    for (NoteAudit noteOverview : selectedNote.getAuditDetails()) {
                        employeeIds.add(noteOverview.getAuditUserId());
                    }
                    if (!CollectionUtil.isEmpty(employeeIds)) {
                        ids.addAll(employeeIds);
                    }
                }
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }
        return ids;
    }

    /**
     * @param timecardNotes
     * @Description This function is used to send the  request object to web-api.
     */
    private void sendNotes(TimecardNotes timecardNotes) {
        try {
            ESSNotesDao notesDao = new ESSNotesDao();
            notesDao.setNotes(timecardNotes.getNotes());

            // The person id and date key are sent as strings together with the note type and the
            // body, and NotesResponseCallback handles the reply with this activity.
            ApiUtils.createRxService(TimecardApi.class, RwsNetUtil.getRwsUrl(this), this)
                    .saveTimecardNotes(String.valueOf(AppGlobals.selectedTimecard.getPersonId()),
                            String.valueOf(AppGlobals.selectedTimecard.getDateSkey()), AppGlobals.selectedTimecard.getNoteType(), notesDao)
                    .execute(this, new NotesResponseCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }
}
