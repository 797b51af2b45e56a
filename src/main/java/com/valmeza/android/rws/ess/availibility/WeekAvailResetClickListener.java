/*
 * Discards edits on the week availability details screen and returns it to view mode. It rebuilds
 * rotationModels from availWeeks, keeping only the weeks whose requested-on value matches the
 * activity's, keyed by rotation value. It then rebuilds nonWorkingMap from each kept week and
 * nulls their JSON entries. The rotation controls are set from the type code and rotation flags,
 * submit and cancel are hidden, and delete and edit are shown according to status and
 * authorization. Finally rotation 1's week is shown again, with every result written into activity
 * fields that its other methods read.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;
import com.reflexisinc.reflexisess42.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class WeekAvailResetClickListener implements View.OnClickListener {
    final ESSWeekAvailDetialsActivity activity;

    WeekAvailResetClickListener(ESSWeekAvailDetialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editing = false;
        activity.titleText.setText(activity.getString(R.string.R_1000000000361));
        // A fresh map ensures that rotations edited but not in the saved data do not survive the
        // reset.
        activity.rotationModels = new HashMap<Integer, ESSAvailWeekModel>();

        for (int i = 0; i < activity.availWeeks.size(); i++) {
            ESSAvailWeekModel week = activity.availWeeks.get(i);
            // Weeks from other requests are dropped; if two kept weeks share a rotation value, the
            // later one in the list replaces the earlier.
            if (week.getRequestedOn().equals(activity.requestedOn)) {
                activity.rotationModels.put(week.getRotationValue(), week);
            }
        }


        activity.nonWorkingMap = new HashMap<>();
        Set<Map.Entry<Integer, ESSAvailWeekModel>> entry_set = activity.rotationModels.entrySet();
        for (Map.Entry<Integer, ESSAvailWeekModel> entry : entry_set) {
            ESSAvailWeekModel week = entry.getValue();

            // Copying into a new HashMap means later edits to nonWorkingMap do not change the week
            // model's own map.
            HashMap<Integer, Boolean> nonWorkingDays = new HashMap<Integer, Boolean>(week.getNonWorkDayMap());
            activity.nonWorkingMap.put(week.getRotationValue(), nonWorkingDays);
            // Cached JSON is nulled for each reloaded rotation; rotationJsonMap itself is not
            // recreated, so entries for other rotations stay.
            activity.rotationJsonMap.put(week.getRotationValue(), null);
        }

        if (activity.getString(R.string.R_1000000000204).equals(activity.typeCode)) { // view type
            //check for rotations
            if (activity.staffRotationEnabled && activity.empRotationEnabled && activity.rotationNames != null) {

                // The count equals the number of distinct rotations loaded; for example, weeks for
                // rotations 1 and 2 give 2 and build buttons, while a single rotation hides the
                // button strip.
                activity.rotationCount = activity.rotationModels.size();
                activity.selectedRotation = 1;
                activity.rotationsLayout.setVisibility(View.VISIBLE);
                //remove rotations drop-down option
                activity.rotationsText.setClickable(false);
                activity.rotationsText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                activity.rotationsText.setText(String.valueOf(activity.rotationCount));

                if (activity.rotationCount > 1) {
                    activity.buildRotationButtons();
                } else {
                    activity.rotationButtonsLayout.removeAllViews();
                    activity.rotationButtonsLayout.setVisibility(View.GONE);
                    activity.rotationDivider.setVisibility(View.GONE);
                }
            } else {
                // Without all three rotation conditions, the screen uses a single rotation 1 and
                // hides the rotation row.
                activity.rotationCount = 1;
                activity.selectedRotation = 1;
                activity.rotationsLayout.setVisibility(View.GONE);
            }
        } else {
            activity.rotationCount = 1;
            activity.selectedRotation = 1;
            activity.rotationsLayout.setVisibility(View.GONE);
        }
        //hide submit and cancel buttons
        activity.submitButton.setVisibility(View.GONE);
        activity.cancelButton.setVisibility(View.GONE);

        // Display restarts from rotation 1, matching the selectedRotation of 1 set in every branch
        // above.
        ESSAvailWeekModel rotationWeek = activity.rotationModels.get(1);

        // A status containing "A" anywhere, or exactly "D", "C" or "E", hides both delete and
        // edit; any other status decides each button by its authorization flag.
        if (rotationWeek.getStatus().contains("A") || "D".equals(rotationWeek.getStatus())
                || "C".equals(rotationWeek.getStatus()) || "E".equals(rotationWeek.getStatus())) {
            activity.deleteButton.setVisibility(View.GONE);
            activity.editButton.setVisibility(View.GONE);
        } else {
            // Each button is shown only when its authorization entry is exactly "Y"; a missing
            // entry hides it.
            String deleteAutho = activity.authorizationMap.get(activity.getString(R.string.ALLOW_ESSAVAIL_DELETE));
            if ("Y".equals(deleteAutho)) {
                activity.deleteButton.setVisibility(View.VISIBLE);
            } else {
                activity.deleteButton.setVisibility(View.GONE);
            }

            String editAutho = activity.authorizationMap.get(activity.getString(R.string.ALLOW_ESSAVAIL_EDIT));
            if ("Y".equals(editAutho)) {
                activity.editButton.setVisibility(View.VISIBLE);
            } else {
                activity.editButton.setVisibility(View.GONE);
            }
        }
        // The row hides when none of submit, cancel and delete is visible; since submit and cancel
        // were just hidden, in practice this depends on delete.
        if (View.VISIBLE != (activity.submitButton.getVisibility()) && View.VISIBLE != (activity.cancelButton.getVisibility())
                && View.VISIBLE != (activity.deleteButton.getVisibility())) {
            activity.buttonsRow.setVisibility(View.GONE);
        } else {
            activity.buttonsRow.setVisibility(View.VISIBLE);
        }


        // Rotation 1's non-working-day map is passed along with its week so the rows reflect the
        // saved days.
        Object obj = activity.nonWorkingMap.get(activity.selectedRotation);

        activity.showWeek(rotationWeek, (HashMap<Integer, Boolean>) obj);

    }
}
