package com.valmeza.android.rws.ess.shiftrequest;

import android.widget.RadioGroup;

import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.reflexisinc.reflexisess42.R;

class RadioStoreCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final SwapShiftRequestFragment fragment;
    final ESSUnitBasicDetailsDAO dao;

    RadioStoreCheckedListener(SwapShiftRequestFragment swapshiftrequestfragment, ESSUnitBasicDetailsDAO essunitbasicdetailsdao)
    {
        fragment = swapshiftrequestfragment;
        dao = essunitbasicdetailsdao;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        // Ignored unless the fragment is attached to an activity. The switch reads the group's
        // checked id, not the i argument.
        if(fragment.isAdded() && fragment.getActivity() != null)
            switch(radiogroup.getCheckedRadioButtonId())
            {
            default:
                break;

            // Non-home store: the store field becomes an editable picker with a down arrow.
            // Employee, shift, department, role and notes are cleared and hidden.
            case R.id.rb_non_home_store: 
                fragment.storeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ess_arrow_down_grey, 0);
                fragment.emptyText.setVisibility(8);
                fragment.loadDefaults();
                fragment.resetSelection();
                fragment.showHomeStoreLayout();
                // Set only after loadDefaults, resetSelection and showHomeStoreLayout, so those
                // calls still see the previous value.
                fragment.nonHomeStoreSelected = true;
                fragment.employeeLayout.setVisibility(8);
                fragment.storeText.setEnabled(true);
                fragment.storeText.setText("");
                fragment.employeeText.setText("");
                fragment.selectShiftText.setText("");
                fragment.notesText.setText("");
                fragment.shiftDetailsContainer.removeAllViews();
                fragment.selectShiftLayout.setVisibility(8);
                fragment.shiftDetailsLayout.setVisibility(8);
                fragment.departmentLayout.setVisibility(8);
                fragment.roleLayout.setVisibility(8);
                fragment.notesLayout.setVisibility(8);
                break;

            // Home store: the store field is fixed to dao with no arrow and cannot be edited, and
            // the employee choice is shown.
            case R.id.rb_home_store: 
                fragment.storeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                fragment.emptyText.setVisibility(8);
                // Set before loadDefaults and resetSelection run, unlike in the non-home branch.
                fragment.nonHomeStoreSelected = false;
                fragment.storeText.setEnabled(false);
                fragment.employeeLayout.setVisibility(0);
                fragment.employeeText.setText("");
                fragment.loadDefaults();
                fragment.resetSelection();
                fragment.showHomeUnit(dao);
                fragment.selectShiftText.setText("");
                fragment.shiftDetailsContainer.removeAllViews();
                // Hidden here, while the non-home branch calls showHomeStoreLayout.
                fragment.homeStoreLayout.setVisibility(8);
                fragment.notesLayout.setVisibility(8);
                break;
            }
    }
}
