/*
 * Switches the swap shift request form between non-home-store and home-store modes when the store
 * radio group changes. Each branch writes directly to the fragment's views and to its
 * nonHomeStoreSelected flag. The home-store branch also passes the dao captured at construction to
 * showHomeUnit.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;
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
        // Changes are ignored once the fragment is detached or has no activity, because both
        // branches touch its views and call its methods.
        if(fragment.isAdded() && fragment.getActivity() != null)
            switch(radiogroup.getCheckedRadioButtonId())
            {
            default:
                break;

            // Non-home store: the store field gets a down arrow, becomes editable and is emptied,
            // the flag is set to true, and the employee, shift, department, role and notes
            // sections are cleared or hidden until a store is chosen.
            case R.id.rb_non_home_store: 
                fragment.storeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ess_arrow_down_grey, 0);
                fragment.emptyText.setVisibility(View.GONE);
                fragment.loadDefaults();
                fragment.resetSelection();
                fragment.showHomeStoreLayout();
                fragment.nonHomeStoreSelected = true;
                fragment.employeeLayout.setVisibility(View.GONE);
                fragment.storeText.setEnabled(true);
                fragment.storeText.setText("");
                fragment.employeeText.setText("");
                fragment.selectShiftText.setText("");
                fragment.notesText.setText("");
                fragment.shiftDetailsContainer.removeAllViews();
                fragment.selectShiftLayout.setVisibility(View.GONE);
                fragment.shiftDetailsLayout.setVisibility(View.GONE);
                fragment.departmentLayout.setVisibility(View.GONE);
                fragment.roleLayout.setVisibility(View.GONE);
                fragment.notesLayout.setVisibility(View.GONE);
                break;

            // Home store: the store field loses its arrow and is disabled, the employee section is
            // shown, and showHomeUnit receives dao only after loadDefaults and resetSelection have
            // run.
            case R.id.rb_home_store: 
                fragment.storeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                fragment.emptyText.setVisibility(View.GONE);
                fragment.nonHomeStoreSelected = false;
                fragment.storeText.setEnabled(false);
                fragment.employeeLayout.setVisibility(View.VISIBLE);
                fragment.employeeText.setText("");
                fragment.loadDefaults();
                fragment.resetSelection();
                fragment.showHomeUnit(dao);
                fragment.selectShiftText.setText("");
                fragment.shiftDetailsContainer.removeAllViews();
                fragment.homeStoreLayout.setVisibility(View.GONE);
                fragment.notesLayout.setVisibility(View.GONE);
                break;
            }
    }
}
