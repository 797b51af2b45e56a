/*
 * Labor-transfer popup that sets itself up from its fragment arguments and the shared clock
 * context. Arguments supply the geo store id, badge id, location and transaction type. The
 * context, read from ESSGlobalData, decides whether the activity-code row shows and whether it
 * carries the mandatory dot. The transaction type picks the title and whether the department
 * selector appears. Department and activity pickers report back through onActivityResult, which
 * stores each choice's display name and code. The submit listener receives the same context
 * object.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData;
import com.valmeza.android.rws.ess.model.ESSTimeClockUicDao;
import com.reflexisinc.reflexisess42.R;

public class LaborTransferDialog extends ThemedDialogFragment {
    /**
     * The tag is built from CommonUtils' simple name wrapped in dollar signs, not from this
     * class's name.
     */
    private static final String LOG_TAG = "$" + CommonUtils.class.getSimpleName() + "$";
    private View rootView;
    private TextView departmentText, activityCodeText, titleText;
    private ImageView mandatoryIcon;
    /**
     * The field stays 0 when TXSTYPEID is absent, and 0 falls through to the switch's default
     * branch.
     */
    private int txsTypeId;
    private String selectedItemName, selectedActivityName;
    LinearLayout departmentSelectorLayout;
    private LinearLayout activityCodeLayout;
    private Button cancelButton, submitButton;
    /**
     * These start as empty strings, so a department or activity never picked leaves "" rather than
     * null. They, along with departmentSelectorLayout, are package-private.
     */
    String selectedItemCode = "", selectedActivityCode = "", geoStoreId = "";
    private ESSApplication app;
    private String badgeId = "";
    private Location location;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ess_labour_tarnsfer_popup, container, false);
        // Every lookup and wiring step sits in one try. Any exception is logged, and the partly
        // set-up rootView is still returned, possibly without click listeners.
        try {
            cancelButton = rootView.findViewById(R.id.btn_labor_cancel);
            submitButton = rootView.findViewById(R.id.btn_labor_submit);

            departmentText = rootView.findViewById(R.id.tv_labor_dept);

            activityCodeLayout = rootView.findViewById(R.id.activityCodeLL);
            departmentSelectorLayout = rootView.findViewById(R.id.ll_dept_selector);
            activityCodeText = rootView.findViewById(R.id.tv_activity_code);
            mandatoryIcon = rootView.findViewById(R.id.mandatoryIV);
            titleText = rootView.findViewById(R.id.tv_popup_title);
            // The window is centered. FLAG_NOT_TOUCH_MODAL lets touches outside the dialog's
            // window reach the windows behind it.
            WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
            wmlp.gravity = Gravity.CENTER;
            getDialog().getWindow().setAttributes(wmlp);
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

            app = (ESSApplication) getContext().getApplicationContext();
            ESSGlobalData data = ESSGlobalData.getInstance();
            ESSTimeClockContextData timeClockContextData = null;
            // The context is stored under the key "TIMECLOCK_CONTEXT". If this returns null, the
            // later getProductFeatures or getClockUIOptionsMap call throws, and the catch below
            // leaves the buttons unwired.
            timeClockContextData = data.get(new DialogContextTypeToken(this).getType(), "TIMECLOCK_CONTEXT");
            Bundle args = getArguments();
            // Each argument is optional, and a missing key keeps the field's default. With no
            // Bundle at all, the activity-code row keeps its layout visibility.
            if (args != null) {
                if (args.containsKey("GEO_STORE_ID")) {
                    geoStoreId = args.getString("GEO_STORE_ID");
                }
                if (args.containsKey("BADGE_ID")) {
                    badgeId = args.getString("BADGE_ID");
                }
                if (args.containsKey("LOCATION")) {
                    location = args.getParcelable("LOCATION");

                }
                if (args.containsKey("TXSTYPEID")) {
                    txsTypeId = args.getInt("TXSTYPEID");
                }
                // Only the exact value "Y" shows the activity-code row; a missing key or any other
                // value hides it.
                if ("Y".equals(timeClockContextData.getProductFeatures().get("SEND_ACTIVITY_CODES_TO_CLK"))) {
                    activityCodeLayout.setVisibility(View.VISIBLE);
                } else {
                    activityCodeLayout.setVisibility(View.GONE);
                }

            }
            // Types 1 and 4 hide the department selector and each set their own title. Type 9 and
            // every other value show it under the same title.
            switch (txsTypeId) {
                case 1:
                    titleText.setText(getString(R.string.R_1000000000774));
                    departmentSelectorLayout.setVisibility(View.GONE);

                    break;
                case 4:
                    titleText.setText(getString(R.string.R_1000000000631));
                    departmentSelectorLayout.setVisibility(View.GONE);
                    break;
                case 9:
                    titleText.setText(getString(R.string.R_1000000000778));
                    departmentSelectorLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    titleText.setText(getString(R.string.R_1000000000778));
                    departmentSelectorLayout.setVisibility(View.VISIBLE);
                    break;
            }
            // The mandatory flag from the "clockUIOptions" entry adds a red dot at the start of
            // the activity text. The down arrow at the end is set in both cases.
            ESSTimeClockUicDao essTimeClockUicDao = timeClockContextData.getClockUIOptionsMap().get("clockUIOptions");
            if (essTimeClockUicDao.isACTIVITY_SELECTION_MANDATORY()) {
                activityCodeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ess_red_dot, 0, R.drawable.ess_arrow_down_grey_1, 0);
            } else {
                activityCodeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ess_arrow_down_grey_1, 0);
            }
            departmentText.setOnClickListener(new LaborDeptClickListener(this));
            activityCodeText.setOnClickListener(new ActivityCodeClickListener(this));
            cancelButton.setOnClickListener(new CloseClickListener(this));
            // The submit listener receives the context object read above, so it does not have to
            // look it up again.
            submitButton.setOnClickListener(new LaborTransferConfirmListener(this, timeClockContextData));
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 carries a department pick (SEL_ITEM and SEL_ITEM_CODE), and 101 carries
        // an activity pick. Non-OK results and any other codes leave the earlier selection as it
        // was.
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // A null Intent throws here, and the exception is only logged. If a key is
                        // missing, its field keeps its previous value.
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            if (extras.containsKey("SEL_ITEM"))
                                selectedItemName = extras.getString("SEL_ITEM");
                        }
                        if (extras != null) {
                            if (extras.containsKey("SEL_ITEM_CODE"))
                                selectedItemCode = extras.getString("SEL_ITEM_CODE");
                        }
                        // Only the name is displayed, while the code is kept in selectedItemCode.
                        // If SEL_ITEM was absent, the earlier name, or null on a first pick, is
                        // shown.
                        departmentText.setText(selectedItemName);
                    } catch (Exception e) {
                        try {
                            AppLog.error(LOG_TAG, e);
                        } catch (Exception e1) {
                            AppLog.error(LOG_TAG, e1);
                        }
                    }
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // This mirrors the department branch, filling the activity name and code
                        // from the SEL_ACTIVITY keys.
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            if (extras.containsKey("SEL_ACTIVITY"))
                                selectedActivityName = extras.getString("SEL_ACTIVITY");
                        }
                        if (extras != null) {
                            if (extras.containsKey("SEL_ACTIVITY_CODE"))
                                selectedActivityCode = extras.getString("SEL_ACTIVITY_CODE");
                        }
                        activityCodeText.setText(selectedActivityName);
                    } catch (Exception e) {
                        try {
                            AppLog.error(LOG_TAG, e);
                        } catch (Exception e1) {
                            AppLog.error(LOG_TAG, e1);
                        }
                    }
                }
                break;
        }
    }

}
