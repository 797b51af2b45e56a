/*
 * Collects a delegation filter made of a start date, an end date and a function, and returns it to
 * the caller as result extras. onCreate reads any earlier filter from the EFF_DATE, END_DATE and
 * FUNCTION extras, and restoreFilterState puts it into the views. Apply returns the two date texts
 * and functionId with IS_FILTER_APPLIED set to true, while Reset returns only IS_FILTER_APPLIED
 * set to false. A DateRangeWatcher on both date views keeps the end date from falling before the
 * start date.
 */
package com.valmeza.android.rws.ess.delegation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.model.ESSDelegationFunctionData;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;
import com.reflexisinc.reflexisess42.R;
import app.collections.CollectionUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * To help users apply filters on delegation data by date range and function.
 */
public class ESSDelegationFilterActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = '$' + ESSDelegationFilterActivity.class.getSimpleName() + '$';

    private TextView startDateView;
    private TextView endDateView;
    private TextView functionView;

    private String startDate;
    private String endDate;
    /**
     * These keys are used in both directions: read from the incoming intent and written into the
     * result.
     */
    final static String EFF_DATE = "EFF_DATE";
    final static String END_DATE = "END_DATE";
    final static String FUNCTION = "FUNCTION";
    final static String IS_FILTER_APPLIED = "IS_FILTER_APPLIED";
    /**
     * Comes from the incoming extras or from the function selector, and is sent on Apply even when
     * null.
     */
    private String functionId;

    private String selectedFunctionName;

    /**
     * Launch function selector.
     */
    private void launchFunctionSelector() {
        try {
            Intent launchScreen = new Intent(this, ESSFunctionSelectorActivity.class);
            startActivityForResult(launchScreen, 100);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Reset filter.
     */
    private void resetFilter() {
        // Reset still finishes with RESULT_OK; the caller tells it apart from Apply only by the
        // IS_FILTER_APPLIED flag.
        Intent intentCancel;
        try {
            intentCancel = new Intent();
            intentCancel.putExtra(IS_FILTER_APPLIED, false);
            setResult(RESULT_OK, intentCancel);
            finish();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Apply filter
     */
    private void applyFilter() {
        try {
            Intent intentCancel = new Intent();
            // The dates come from the view text rather than from the fields, so dates picked on
            // this screen are included.
            intentCancel.putExtra(EFF_DATE, startDateView.getText().toString());
            intentCancel.putExtra(END_DATE, endDateView.getText().toString());
            intentCancel.putExtra(FUNCTION, functionId);
            intentCancel.putExtra(IS_FILTER_APPLIED, true);
            setResult(RESULT_OK, intentCancel);
            finish();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    public void restoreFilterState() {
        try {
            // A blank value leaves the view with its layout text.
            if (!CommonUtils.isBlank(startDate)) {
                startDateView.setText(startDate);
            }

            if (!CommonUtils.isBlank(endDate)) {
                endDateView.setText(endDate);
            }
            // The function text is restored only when a function id was passed in.
            if (!(CommonUtils.isBlank(functionId))) {

                // Shows the function's description when DELEGATION_MAP holds the id, and otherwise
                // the raw id.
                Map<String, ESSDelegationFunctionData> functionMap =
                        (Map<String, ESSDelegationFunctionData>)ESSGlobalData.getInstance()
                                .get(new FunctionMapTypeToken(this).getType(),
                                        "DELEGATION_MAP");
                if (!CollectionUtil.isEmptyMap(functionMap)) {
                    if (functionMap.containsKey(functionId)) {
                        ESSDelegationFunctionData functionData = functionMap.get(functionId);
                        functionView.setText(functionData.getDescription());
                    } else {
                        functionView.setText(functionId);
                    }

                } else {
                    functionView.setText(functionId);
                }

            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 100 matches launchFunctionSelector. SEL_ITEM is the display name and SEL_ITEM_CODE
        // the id; a missing name leaves the view showing the previous selectedFunctionName.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            try {
                Bundle extras = data.getExtras();
                if (extras != null && extras.containsKey("SEL_ITEM")) {
                    selectedFunctionName = extras.getString("SEL_ITEM");
                }
                if (extras != null && extras.containsKey("SEL_ITEM_CODE")) {
                    functionId = extras.getString("SEL_ITEM_CODE");
                }
                functionView.setText(selectedFunctionName);
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }
    }

    @Override
    public void onClick(View arg0) {

        try {
            if (arg0.getId() == R.id.ll_start_dt) {
                showDatePicker(startDateView, true);
            } else if (arg0.getId() == R.id.ll_end_dt) {
                // When a start date is set, the end-date picker is opened through
                // showDatePickerFrom with that start text; otherwise it uses the plain picker.
                String startDateText = startDateView.getText().toString();
                if (!CommonUtils.isBlank(startDateText)) {
                    showDatePickerFrom(endDateView, false,
                            startDateText);
                } else {
                    showDatePicker(endDateView, false);
                }
            } else if (arg0.getId() == R.id.ll_function) {
                launchFunctionSelector();
            } else if (arg0.getId() == R.id.BTN_apply) {
                applyFilter();
            } else if (arg0.getId() == R.id.BTN_reset) {
                resetFilter();
            } else if (arg0.getId() == R.id.btn_home) {
                // Closes the screen without setting a result.
                onBackPressed();
                finish();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // sets the content for the corresponding layout file
        setContentView(R.layout.ess_delegation_filter);

        try {

            startDateView = findViewById(R.id.tv_start_dt);
            endDateView = findViewById(R.id.tv_end);
            functionView = findViewById(R.id.tv_function);

            LinearLayout startDateLayout = findViewById(R.id.ll_start_dt);
            LinearLayout endDateLayout = findViewById(R.id.ll_end_dt);
            LinearLayout funcView = findViewById(R.id.ll_function);

            Button btnApply = findViewById(R.id.BTN_apply);
            Button btnReset = findViewById(R.id.BTN_reset);
            Button close = findViewById(R.id.btn_home);

            // sets the onClickListener

            startDateLayout.setOnClickListener(this);
            endDateLayout.setOnClickListener(this);
            funcView.setOnClickListener(this);
            btnApply.setOnClickListener(this);
            btnReset.setOnClickListener(this);
            close.setOnClickListener(this);

            // Each date view gets its own watcher, so a change to either date re-checks the range.
            startDateView.addTextChangedListener(new DateRangeWatcher());
            endDateView.addTextChangedListener(new DateRangeWatcher());

            Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey(EFF_DATE)) {
                    startDate = extras.getString(EFF_DATE);
                }

                if (extras.containsKey(END_DATE)) {
                    endDate = extras.getString(END_DATE);
                }
                if (extras.containsKey(FUNCTION)) {
                    functionId = extras.getString(FUNCTION);
                }
                // Restoring happens only when extras exist; with no extras, every view keeps its
                // layout text.
                restoreFilterState();

            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * This creates date filed date picker. When user clicks on start date text field or icon, this
     * method is called from onClick().
     *
     * @param view the view
     * @param isFrom whether the picker is for the start date
     */
    public void showDatePicker(final View view, boolean isFrom) {
        // The popup writes the picked date into the given TextView and reports back through
        // StartDateSelectedListener.
        new DatePickerPopup(this,
                (TextView)view, 2,
                new StartDateSelectedListener(this));

    }

    /**
     * This method creates date picker for end date. When user clicks on the end date text field or
     * icon, this method is called from onClick().
     *
     * @param view the view
     * @param isFrom whether the picker is for the start date
     * @param fromDate the from date
     */
    public void showDatePickerFrom(final View view, boolean isFrom, String fromDate) {
        // The same popup setup as showDatePicker, except that the picked date is reported through
        // EndDateSelectedListener.
        new DatePickerPopup(this,
                (TextView)view, 2,
                new EndDateSelectedListener(this));

    }

    /**
     * Parses both dates with AppGlobals.datePattern in the default locale. When the start is later
     * than the end, it copies the start text into the end view. That copy fires the watcher again,
     * but the two dates are then equal, so it stops. For example, a start of the 10th and an end
     * of the 5th leave both on the 10th.
     */
    private class DateRangeWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            String startDt = startDateView.getText().toString();
            String endDt = endDateView.getText().toString();
            try {
                // The check runs only when both dates are non-blank; a parse failure is caught and
                // logged, and the texts stay as they are.
                if (!(CommonUtils.isBlank(startDt)
                        || CommonUtils.isBlank(endDt))) {
                    SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern,
                            Locale.getDefault());
                    Date startDate = sdf.parse(startDt);
                    Date endDate = sdf.parse(endDt);
                    if (startDate.after(endDate)) {
                        endDateView.setText(startDt);
                    }
                }

            } catch (Exception e) {
                AppLog.error(TAG, e);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
