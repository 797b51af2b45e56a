/*
 * Saves the native calendar sync switch's state under "nativecalenderstatus" each time it changes.
 */
package com.valmeza.android.rws.ess.settings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class CalendarSyncToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final SettingsFragment owner;
    private final SharedPreferences.Editor editor;

    CalendarSyncToggleListener(SettingsFragment owner, SharedPreferences.Editor editor) {
        this.owner = owner;
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The state is read from the owner's nativeCalendarToggle rather than from isChecked;
        // apply writes asynchronously.
        if (owner.nativeCalendarToggle.isChecked()) {
            editor.putBoolean("nativecalenderstatus", true);
            editor.apply();
        } else {
            editor.putBoolean("nativecalenderstatus", false);
            editor.apply();
        }
    }
}
