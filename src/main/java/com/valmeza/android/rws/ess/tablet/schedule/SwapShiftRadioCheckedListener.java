/*
 * Forwards check changes of a compound button to the swap shift request fragment's onCheckChanged,
 * with no checked flag, so it runs on both check and uncheck. Butter Knife's castParam casts the
 * button to RadioButton and, if that cast fails, throws an error naming the listener and method.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.ButterKnife;

class SwapShiftRadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ESSSwapShiftRequestFragment$$ViewBinder binder;
    final ESSSwapShiftRequestFragment fragment;
    final ButterKnife.Finder finder;

    SwapShiftRadioCheckedListener(ESSSwapShiftRequestFragment$$ViewBinder binder, ESSSwapShiftRequestFragment fragment, ButterKnife.Finder finder) {
        this.binder = binder;
        this.fragment = fragment;
        this.finder = finder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        fragment.onCheckChanged((RadioButton) finder.castParam(button, "onCheckedChanged", 0, "onCheckChanged", 0));
    }
}
