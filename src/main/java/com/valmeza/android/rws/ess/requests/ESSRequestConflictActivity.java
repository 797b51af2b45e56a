/*
 * Shows the conflicts found for a request in two sections, one for shift conflicts and one for avp
 * conflicts. onCreate reads both lists, a submit flag and the request type from the intent extras,
 * then calls init. init hides each section whose list is empty and otherwise fills it through
 * showShiftConflicts or showAvpConflicts. Each filled section holds a header, a grey column-title
 * row and one row per conflict, all built by getNewView in one two-column layout. After a submit
 * with avp conflicts, that section is outlined in red and an alert is raised.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.requests.dao.ESSAvpConflictsDao;
import com.valmeza.android.rws.ess.requests.dao.ESSShiftConflictsDao;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.util.List;

public class ESSRequestConflictActivity extends BaseActivity {

    private static final String TAG = "$" + ESSRequestConflictActivity.class.getSimpleName() + "$";

    private LinearLayout shiftConflictLayout, avpConflictLayout;
    /**
     * Both lists stay null when the matching extra is absent. They are tested with
     * CommonUtils.isListEmpty before use.
     */
    private List<ESSShiftConflictsDao> shiftConflicts;
    private List<ESSAvpConflictsDao> avpConflicts;
    /**
     * Set from IS_SUBMIT_CLICKED. It decides the red outline on the avp section and whether init
     * raises the alert.
     */
    private boolean submitClicked = false;
    private String requestType;

    private ImageButton homeButton;

    /**
     * Inflates layoutId without a parent and fills tv_date and tv_shift from date and shift by
     * index, so srcViwesId and srcValues must keep the same length and order. The LinearLayout
     * cast is outside the try, so the layout root must be a LinearLayout. A failure while setting
     * texts is only logged, and the view returns partly filled.
     */
    private View getNewView(int layoutId, String date, String shift) {
        View view = null;

        int srcViwesId[] = {R.id.tv_date, R.id.tv_shift};
        String[] srcValues = {date, shift};

        LayoutInflater layoutInflater = LayoutInflater.from(ESSRequestConflictActivity.this);
        view = (LinearLayout) layoutInflater.inflate(layoutId, null, false);

        try {
            for (int i = 0; i < srcViwesId.length; i++) {
                TextView srcView = view.findViewById(srcViwesId[i]);
                srcView.setText(srcValues[i]);
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

        return view;
    }

    private void init() {
        try {
            homeButton.setOnClickListener(new BackPressClickListener(ESSRequestConflictActivity.this));

            // Each section is hidden whenever its own list is empty. When both are empty, the
            // outer else gives the same result directly.
            if (!CommonUtils.isListEmpty(avpConflicts) || !CommonUtils.isListEmpty(shiftConflicts)) {
                if (!CommonUtils.isListEmpty(avpConflicts)) {
                    showAvpConflicts();
                } else {
                    avpConflictLayout.setVisibility(View.GONE);
                }

                if (!CommonUtils.isListEmpty(shiftConflicts)) {
                    showShiftConflicts();
                } else
                    shiftConflictLayout.setVisibility(View.GONE);

            } else {
                avpConflictLayout.setVisibility(View.GONE);
                shiftConflictLayout.setVisibility(View.GONE);
            }

            // The alert needs a non-empty avp list and a submit. A blank type uses
            // R_1000000000417, "D" uses R_1000000000184 and "T" uses R_1000000000185, with the
            // same second string in all three. Any other type raises no alert.
            if (!CommonUtils.isListEmpty(avpConflicts) && submitClicked) {
                if (CommonUtils.isBlank(requestType)) {
                    showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000353));
                } else {
                    if ("D".equals(requestType)) {
                        showAlert(getString(R.string.R_1000000000184), getString(R.string.R_1000000000353));
                    } else if ("T".equals(requestType)) {
                        showAlert(getString(R.string.R_1000000000185), getString(R.string.R_1000000000353));
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Views are appended and never cleared, so every call adds another header and row set. init
     * calls it once per onCreate.
     */
    private void showShiftConflicts() {
        try {
            if (!CommonUtils.isListEmpty(shiftConflicts)) {
                shiftConflictLayout.setVisibility(View.VISIBLE);

                LayoutInflater inflater = LayoutInflater.from(ESSRequestConflictActivity.this);
                View header = inflater.inflate(R.layout.ess_hdr_layout, null, false);
                TextView shiftConflictHdr = header.findViewById(R.id.tv_hdr);
                shiftConflictHdr.setText(getString(R.string.R_1000000000210));
                shiftConflictLayout.addView(header);

                View headerView = getNewView(R.layout.ess_accrual_conflict_details_item, getString(R.string.R_1000000000236),
                        getString(R.string.R_1000000000207));
                headerView.setBackgroundColor(getResources().getColor(R.color.ess_lighter_grey));
                shiftConflictLayout.addView(headerView);

                for (int i = 0; i < shiftConflicts.size(); i++) {
                    ESSShiftConflictsDao shiftConflict = shiftConflicts.get(i);

                    // The start date's decimal string must be in yyyyMMdd form for reformatDate to
                    // convert it to AppGlobals.datePattern.
                    String date = String.valueOf(shiftConflict.getStartDate());
                    String conflictDate = DateTimeUtils.reformatDate(date, "yyyyMMdd", AppGlobals.datePattern, ESSRequestConflictActivity.this);

                    int startTime = shiftConflict.getStartTime();
                    // The end is start plus duration in the same units, so start 100 and duration
                    // 50 give 150.
                    int endTime = shiftConflict.getStartTime() + shiftConflict.getDuration();
                    String conflictShift = DateTimeUtils.formatTimeRange(startTime, endTime, ESSRequestConflictActivity.this);

                    View convertView = getNewView(R.layout.ess_accrual_conflict_details_item, conflictDate, conflictShift);

                    if (convertView != null) {
                        shiftConflictLayout.addView(convertView);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    private void showAvpConflicts() {
        try {
            if (!CommonUtils.isListEmpty(avpConflicts)) {

                avpConflictLayout.setVisibility(View.VISIBLE);

                LayoutInflater inflater = LayoutInflater.from(ESSRequestConflictActivity.this);
                View header = inflater.inflate(R.layout.ess_hdr_layout, null, false);
                TextView accrualConflictHdr = header.findViewById(R.id.tv_hdr);
                accrualConflictHdr.setText(getString(R.string.R_1000000000209));
                avpConflictLayout.addView(header);

                View headerView = getNewView(R.layout.ess_accrual_conflict_details_item, getString(R.string.R_1000000000236),
                        getString(R.string.R_1000000000207));

                if (headerView != null) {
                    headerView.setBackgroundColor(getResources().getColor(R.color.ess_lighter_grey));
                    avpConflictLayout.addView(headerView);
                }

                for (int i = 0; i < avpConflicts.size(); i++) {
                    ESSAvpConflictsDao avpConflict = avpConflicts.get(i);
                    // Html.fromHtml parses any markup, and String.valueOf keeps only its text, so
                    // tags never show in the row.
                    String date = String.valueOf(Html.fromHtml(avpConflict.getFirst()));
                    String balance = String.valueOf(Html.fromHtml(avpConflict.getSecond()));

                    View convertView = getNewView(R.layout.ess_accrual_conflict_details_item, String.valueOf(date), String.valueOf(balance));

                    if (convertView != null) {
                        avpConflictLayout.addView(convertView);
                    }
                }
                // The one-pixel padding keeps the children off the red border. Without a submit,
                // resource 0 removes any background and the padding returns to zero.
                if (submitClicked) {
                    avpConflictLayout.setBackgroundResource(R.drawable.ess_red_border);
                    avpConflictLayout.setPadding(1, 1, 1, 1);
                } else {
                    avpConflictLayout.setBackgroundResource(0);
                    avpConflictLayout.setPadding(0, 0, 0, 0);
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before the findViewById calls below.
        setContentView(R.layout.ess_request_conflict_activity);
        try {
            shiftConflictLayout = findViewById(R.id.ll_shift_conflict_details);
            avpConflictLayout = (LinearLayout) findViewById(R.id.ll_avp_conflict_details);
            homeButton = findViewById(R.id.btn_home);

            Intent intent = getIntent();
            Bundle extra = intent.getExtras();

            if (extra != null) {
                if (extra.containsKey("SHIFT_CONFLICT_DATA")) {
                    // The casts expect a serializable List of the matching DAO under each key. A
                    // value that is not a List fails inside the try, so init is skipped and the
                    // error is logged.
                    shiftConflicts = (List<ESSShiftConflictsDao>) extra.getSerializable("SHIFT_CONFLICT_DATA");
                }

                if (extra.containsKey("AVP_CONFLICT_DATA")) {
                    avpConflicts = (List<ESSAvpConflictsDao>) extra.getSerializable("AVP_CONFLICT_DATA");
                }

                if (extra.containsKey("IS_SUBMIT_CLICKED")) {
                    submitClicked = extra.getBoolean("IS_SUBMIT_CLICKED");
                }

                if (extra.containsKey("REQUEST_TYPE")) {
                    requestType = extra.getString("REQUEST_TYPE");
                }
            }
            init();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

}
