/*
 * Switches the week-details activity into edit mode. It sets the editing flag and title, and shows
 * or hides the rotation controls depending on the type code and the rotation settings. It then
 * clears both the all-available and all-unavailable toggles and redraws the selected rotation's
 * week with its non-working-day flags.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;
import com.reflexisinc.reflexisess42.R;

import java.util.HashMap;

class EditClickListener implements View.OnClickListener {
    final ESSWeekAvailDetialsActivity activity;
    EditClickListener(ESSWeekAvailDetialsActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.editing = true;
        activity.titleText.setText(activity.getString(R.string.R_1000000000363));

        // Rotation controls are shown for one type code only, and only when employee and staff
        // rotation are both enabled and rotation names exist. The second known code hides them,
        // and any other code leaves them as they are.
        if (activity.getString(R.string.R_1000000000204).equals(activity.typeCode)) {
            if (activity.empRotationEnabled && activity.staffRotationEnabled && activity.rotationNames != null) {
                activity.rotationsLayout.setVisibility(View.VISIBLE);
                activity.rotationsText.setClickable(true);
                activity.rotationsText.setText(String.valueOf(activity.rotationCount));
                activity.rotationsText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        activity.getResources().getDrawable(R.drawable.ess_arrow_down_grey), null);
                // Per-rotation buttons are built only for more than one rotation. With one or
                // fewer, the button row is emptied and both it and its divider are removed from
                // the layout with GONE.
                if (activity.rotationCount > 1) {
                    activity.buildRotationButtons();
                } else {
                    activity.rotationButtonsLayout.removeAllViews();
                    activity.rotationButtonsLayout.setVisibility(View.GONE);
                    activity.rotationDivider.setVisibility(View.GONE);
                }
            } else {
                activity.rotationsLayout.setVisibility(View.GONE);
            }
        } else if (activity.getString(R.string.R_1000000000205).equals(activity.typeCode)) {
            activity.rotationsLayout.setVisibility(View.GONE);
        }
        activity.allAvailToggle.setChecked(false);
        activity.allUnavailToggle.setChecked(false);
        // selectedRotation indexes both the week model and its non-working-day flags; the cast
        // expects the flags to be stored as a HashMap from Integer to Boolean.
        final ESSAvailWeekModel model = activity.rotationModels.get(activity.selectedRotation);
        final HashMap<Integer, Boolean> mapBool = (HashMap<Integer, Boolean>) activity.nonWorkingMap.get(activity.selectedRotation);
        activity.showWeek(model, mapBool);
    }
}
