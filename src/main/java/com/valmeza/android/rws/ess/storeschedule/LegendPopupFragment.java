package com.valmeza.android.rws.ess.storeschedule;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.reflexisinc.reflexisess42.R;

/**
 * Dialog that shows the store schedule legend.
 */
public class LegendPopupFragment extends ThemedDialogFragment {

    private static final String logTag = "$" + LegendPopupFragment.class.getSimpleName() + "$";

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ess_store_schedule_legend_popup, container, false);

        // The window and resources are only touched while the fragment is attached to an activity.
        // Otherwise the inflated view is returned with the default placement.
        if (isAdded() && getActivity() != null) {
            try {

                // Gravity END|TOP pins the dialog to the top end corner. verticalMargin is a
                // fraction of the screen height, so 0.09f on a 2000 px tall phone moves the dialog
                // down by about 180 px.
                if (getDialog() != null && getDialog().getWindow() != null) {
                    // Get the layout parameters of the current Window
                    WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();

                    // Set the gravity to the desired gravity
                    lp.gravity = Gravity.END | Gravity.TOP;

                    // Set the vertical margin as a proportion of the screen height
                    if (getResources().getBoolean(R.bool.is_tablet)) {
                        lp.verticalMargin = 0.05f; // 5% of the screen height for tablets
                    } else {
                        lp.verticalMargin = 0.09f; // 9% of the screen height for mobile
                    }

                    // Apply the layout parameters to the current Window
                    getDialog().getWindow().setAttributes(lp);
                }

                // A DAY_START_TIME of 0 turns the day-flip marker off. ScheduleAdapter hides
                // dayFlipView under the same test, so the legend drops that entry to match.
                if (ESSGlobalData.getInstance().getInt("DAY_START_TIME") == 0) {
                    v.findViewById(R.id.ll_day_flip).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Failures are logged, and the view is still returned with whatever was applied
                // before the error.
                AppLog.error(logTag, e);
            }

        }

        return v;
    }
}
