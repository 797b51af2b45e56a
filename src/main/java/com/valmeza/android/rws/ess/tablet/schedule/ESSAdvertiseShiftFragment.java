/*
 * A fragment for advertising a shift with optional notes. onActivityCreated reads the associate,
 * meeting task and weekly summary objects from global stores. onCreateView inflates and binds the
 * layout, then applies preferences that show or hide the notes block and pre-fill the notes text.
 * Tapping the notes clears the parent layout and hands the text to a listener that opens a notes
 * editor. Save posts the notes with the meeting task's unit, shift and sequence ids, and an
 * asynchronous callback handles the reply; every step logs its exceptions instead of rethrowing
 * them.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.api.ShiftTradeApi;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNotesDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSShiftNotesDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.util.Locale;
import java.util.Map;

public class ESSAdvertiseShiftFragment extends TextValueHolder {

    static final String LOG_TAG = "$" + ESSAdvertiseShiftFragment.class.getSimpleName() + "$";

    /*Butterknife binding for UI components*/
    @Bind(R.id.et_my_notes)
    TextView mNotesEdt;
    @Bind(R.id.BTN_save)
    Button mAdvertiseBtn;
    @Bind(R.id.ll_notes)
    LinearLayout mNotesLL;
    @Bind(R.id.advertisedParentLayout)
    LinearLayout mParentLayout;

    private ESSAssociateDetailsDAO associate;
    private ESSAdvSummaryDao advSummary;

    private ESSApplication app;
    private ESSMeetingTaskBODao meetingTask;

    /**
     * Set only in newInstance. If it is null, onNotesClick throws, and its catch logs the
     * exception.
     */
    private ESSShiftDetailsFragment.ShiftNotesListener listener;
    /**
     * Stays false unless PRODUCT_FEATURES maps CHK_VIOLATIONS_WHILE_ADD_REQUEST to "Y" or "y".
     */
    private boolean violationsCheck;

    /**
     * This methods creates new instance of the Fragment
     *
     * @param myArgs value stored through setValue
     * @param chooseTeamListener listener that opens the notes screen
     * @return ESSAdvertiseShiftFragment
     */
    public static ESSAdvertiseShiftFragment newInstance(String myArgs, ESSShiftDetailsFragment.ShiftNotesListener chooseTeamListener) {
        ESSAdvertiseShiftFragment fragment = new ESSAdvertiseShiftFragment();

        Bundle args = new Bundle();

        // The listener and the value are kept on the instance itself, and the arguments bundle
        // stays empty.
        fragment.listener = chooseTeamListener;
        fragment.setValue(myArgs);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Shows progress and queues the post. The catch covers only failures before the call is
     * queued, for example a null meetingTask after a failed lookup in onActivityCreated; the
     * asynchronous result goes to AdvertiseShiftResponseCallback.
     */
    private void saveNotes() {
        try {
            showProgress();
            ESSNotesDao notesDao = new ESSNotesDao();
            notesDao.setNotes(mNotesEdt.getText().toString());

            // A service is built on each save from the activity's RWS URL. If the fragment is
            // detached, getActivity() is null, and the call throws into the catch.
            ShiftTradeApi shiftService = ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(getActivity()),
                    getActivity());
            shiftService.postAdvertisedShift(meetingTask.getUnitId(),
                    meetingTask.getGenShiftId(),
                    meetingTask.getShiftSeqNo(),
                    notesDao).enqueue(new AdvertiseShiftResponseCallback(this));

        } catch (Exception e) {
            hideProgress();
            AppLog.error(LOG_TAG, e);
        }
    }

    private void applyPreferences() {
        try {
            // Show notes only if reading advertised shift comments is allowed
            if (ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_ADVSHIFT_COMMENTS_READ))) {
                mNotesLL.setVisibility(View.VISIBLE);
            } else {
                mNotesLL.setVisibility(View.GONE);
            }
            // The notes text is shared through a static field of ESSShiftNotesFragment. It is
            // copied only when non-blank, so an empty shared value leaves the view's current text
            // in place.
            if (!CommonUtils.isBlank(ESSShiftNotesFragment.advertiseNotesText)) {
                mNotesEdt.setText(ESSShiftNotesFragment.advertiseNotesText);
            }

            // Violations should be checked only if product features lookup value for CHK_VIOLATIONS_WHILE_ADD_REQUEST is Y
            Map<String, String> prodFeatures = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
            if (!CollectionUtil.isEmptyMap(prodFeatures)) {
                if (prodFeatures.containsKey("CHK_VIOLATIONS_WHILE_ADD_REQUEST")) {
                    String check = prodFeatures.get("CHK_VIOLATIONS_WHILE_ADD_REQUEST");
                    // The value is upper-cased before the comparison, so "y" also enables the
                    // check. A null value throws, and the catch leaves violationsCheck as it was.
                    violationsCheck = check.toUpperCase(Locale.getDefault()).equals("Y");
                }
            }
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Each lookup passes a type from a token object and a string key. If one lookup
            // throws, the later ones are skipped and their fields stay null.
            associate = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new AdvertiseShiftDetailsToken(this).getType(), "ASSOCIATE_DATA");

            meetingTask = (ESSMeetingTaskBODao) ESSGlobalData.getInstance().get(
                    new AdvertiseShiftMeetingTaskToken(this).getType(), "SCH_MEETING_TASK_BO_OBJ");

            advSummary = (ESSAdvSummaryDao) ESSGlobalData.getInstance().get(
                    new AdvertiseShiftSummaryToken(this).getType(),
                    "SCH_WEEKLY_ADV_SUMMARY_OBJ");

        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View globalView = inflater.inflate(R.layout.ess_advertise_fragment, container, false);
        try {
            // Binding has to come first, because applyPreferences then reads and writes mNotesLL
            // and mNotesEdt.
            ButterKnife.bind(this, globalView);

            // ADJUST_RESIZE shrinks the window when the soft keyboard appears, so the notes and
            // the button stay reachable.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            app = (ESSApplication) getActivity().getApplicationContext();

            // Apply preferences
            applyPreferences();

        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
        return globalView;
    }

    @SuppressWarnings("unchecked")
    @OnClick(R.id.et_my_notes)
    public void onNotesClick() {
        try {
            // Clears the advertise form from the parent layout before the notes screen opens.
            mParentLayout.removeAllViews();

            ESSShiftNotesDao shiftNotesDao = null;
            // Blank notes send null, so the editor opens with no prior text; otherwise the current
            // text is wrapped in an ESSShiftNotesDao.
            if (!CommonUtils.isBlank(mNotesEdt.getText().toString())) {
                shiftNotesDao = new ESSShiftNotesDao();
                shiftNotesDao.setNoteText(mNotesEdt.getText().toString());
            }
            listener.openNotes("Advertise Shift Notes", false, shiftNotesDao);
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    @SuppressWarnings("unchecked")
    @OnClick(R.id.BTN_save)
    public void onSaveBtnClick() {
        try {
            // saveNotes already catches its own exceptions, so this catch only covers whatever
            // escapes it.
            saveNotes();
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

}
