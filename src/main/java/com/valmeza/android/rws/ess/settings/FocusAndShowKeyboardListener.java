/*
 * Click handler that focuses the owner's server URL field and asks for the soft keyboard.
 */
package com.valmeza.android.rws.ess.settings;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FocusAndShowKeyboardListener implements View.OnClickListener {
    private final SettingsFragment owner;

    FocusAndShowKeyboardListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.serverUrlField.requestFocus();
        InputMethodManager this_imm = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this_imm != null) {
            // toggleSoftInput flips the keyboard's visibility, so a click while the keyboard is
            // already shown can hide it.
            this_imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
