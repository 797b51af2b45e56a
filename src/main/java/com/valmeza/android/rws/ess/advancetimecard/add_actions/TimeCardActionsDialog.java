/*
 * Small menu dialog with five entries, each of which opens ESSAddActionActivity for one kind of
 * timecard action. The week start date comes in through the fragment arguments under
 * "weekStartDate" and goes out in each launch intent, along with an actionType string that each
 * entry takes from its own resource. onCreateView inflates the menu, pins the window to the top
 * right and wires the entries to onClick. onClick builds the intent, starts the activity and
 * dismisses the dialog.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.valmeza.android.rws.ess.views.MyTextView;
import com.reflexisinc.reflexisess42.R;

public class TimeCardActionsDialog extends ThemedDialogFragment implements View.OnClickListener {

    private static final String TAG = "$" + TimeCardActionsDialog.class.getSimpleName() + "$";
    /**
     * The five menu entries; onClick tells them apart by view id.
     */
    private MyTextView lunchView, clockView, shiftView, specialPayView, notesView;
    /**
     * Read back from the arguments in onCreateView, then copied into every launch intent.
     */
    private String weekStartDate;

    /**
     * Puts the date in the new fragment's arguments, which onCreateView reads; arguments are
     * restored when the system recreates the fragment, while plain fields are not.
     */
    public TimeCardActionsDialog newInstance(String weekStartDate) {
        TimeCardActionsDialog fragment = new TimeCardActionsDialog();
        this.weekStartDate = weekStartDate;
        Bundle args = new Bundle();
        args.putString("weekStartDate", weekStartDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.timecard_details_actions_popup_fragment, container, false);
        try {
            lunchView = contextView.findViewById(R.id.tv_add_lunch);
            clockView = contextView.findViewById(R.id.tv_add_clock);
            shiftView = contextView.findViewById(R.id.tv_add_shift);
            specialPayView = contextView.findViewById(R.id.tv_add_special_pay);
            notesView = contextView.findViewById(R.id.tv_add_notes);

            // Moving the window needs a shown dialog. If getDialog() returns null, the exception
            // is caught and logged, and the entries below get no click listeners.
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // TOP|RIGHT anchors the popup in the top-right corner. verticalMargin is a fraction of
            // the screen height, so 0.08f drops the popup about 8% below the top edge.
            params.gravity = Gravity.TOP | Gravity.RIGHT;
            params.verticalMargin = 0.08f;
            getDialog().getWindow().setAttributes(params);

            Bundle b = getArguments();
            // With no arguments, weekStartDate keeps whatever value the field already holds.
            if (b != null) weekStartDate = b.getString("weekStartDate");
            lunchView.setOnClickListener(this);
            clockView.setOnClickListener(this);
            shiftView.setOnClickListener(this);
            specialPayView.setOnClickListener(this);
            notesView.setOnClickListener(this);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return contextView;
    }

    @Override
    public void onClick(View view) {
        Intent progressIntent;
        Bundle b;
        // Each case runs the same steps and differs only in the actionType resource that is sent.
        switch (view.getId()) {
            case R.id.tv_add_lunch:
                try {
                    progressIntent = new Intent(getActivity(), ESSAddActionActivity.class);
                    b = new Bundle();
                    b.putString("actionType", getString(R.string.R_1000000000994));
                    b.putString("weekStartDate", weekStartDate);
                    progressIntent.putExtras(b);
                    // The activity is started without a request code, so nothing comes back to
                    // this dialog. dismissAllowingStateLoss closes the dialog even if its state
                    // has already been saved.
                    getActivity().startActivity(progressIntent);
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
                break;
            // Like the lunch case, but the context comes from the activity field and not from
            // getActivity().
            case R.id.tv_add_clock:
                try {
                    progressIntent = new Intent(activity, ESSAddActionActivity.class);
                    b = new Bundle();
                    b.putString("actionType", getString(R.string.R_1000000000993));
                    b.putString("weekStartDate", weekStartDate);
                    progressIntent.putExtras(b);
                    progressIntent.putExtras(b);
                    getActivity().startActivity(progressIntent);
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
                break;
            // The shift entry sends its own actionType resource; the other steps repeat the lunch
            // case.
            case R.id.tv_add_shift:
                try {
                    progressIntent = new Intent(activity, ESSAddActionActivity.class);
                    b = new Bundle();
                    b.putString("actionType", getString(R.string.R_1000000000992));
                    b.putString("weekStartDate", weekStartDate);
                    progressIntent.putExtras(b);
                    progressIntent.putExtras(b);
                    getActivity().startActivity(progressIntent);
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
                break;
            // The special pay entry follows the same steps as the lunch case.
            case R.id.tv_add_special_pay:
                try {
                    progressIntent = new Intent(activity, ESSAddActionActivity.class);
                    b = new Bundle();
                    b.putString("actionType", getString(R.string.R_1000000000995));
                    b.putString("weekStartDate", weekStartDate);
                    progressIntent.putExtras(b);
                    progressIntent.putExtras(b);
                    getActivity().startActivity(progressIntent);
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
                break;
            // The notes entry also opens ESSAddActionActivity and differs only in the actionType
            // it sends.
            case R.id.tv_add_notes:
                try {
                    progressIntent = new Intent(activity, ESSAddActionActivity.class);
                    b = new Bundle();
                    b.putString("actionType", getString(R.string.R_1000000000808));
                    b.putString("weekStartDate", weekStartDate);
                    progressIntent.putExtras(b);
                    progressIntent.putExtras(b);
                    getActivity().startActivity(progressIntent);
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
                break;
        }
    }
}
