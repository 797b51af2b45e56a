/*
 * Radio-group listener that switches SwapShiftRequestFragment between individual and multiple
 * associate modes.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.reflexisinc.reflexisess42.R;

class ShiftTypeCheckListener
            implements RadioGroup.OnCheckedChangeListener {
        ShiftTypeCheckListener(SwapShiftRequestFragment associateListFragment, RadioButton radioButton) {
            this.fragment = associateListFragment;
            this.multipleButton = radioButton;
        }

        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // Changes are ignored unless the fragment is attached and has an activity, so
            // callbacks arriving after detach do nothing.
            if (fragment.isAdded() && fragment.getActivity() != null) {
                final int checkId = radioGroup.getCheckedRadioButtonId();
                // Reads the group's checked id instead of the checkedId argument; any other id,
                // such as -1 for a cleared group, falls through with no action.
                switch (checkId) {
                    case R.id.rb_ind_associates:
                        fragment.selectIndAssociatesMode();
                        break;
                    case R.id.rb_multiple_associates:
                        fragment.selectMultipleAssociatesMode(this.multipleButton);
                        break;
                }

            }
        }

        final SwapShiftRequestFragment fragment;
        final RadioButton multipleButton;
    }
