/*
 * Saves whether corporate credentials are required, and shows the username and password rows only
 * while the owner's corpSwitch is on.
 */
package com.valmeza.android.rws.ess.settings;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

class CorpCredentialsToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final SettingsFragment owner;
    private final SharedPreferences.Editor editor;

    CorpCredentialsToggleListener(SettingsFragment owner, SharedPreferences.Editor editor) {
        this.owner = owner;
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (owner.corpSwitch.isChecked()) {
            editor.putBoolean("isCorpCredentailsReqd", true);
            owner.corpUsernameLayout.setVisibility(View.VISIBLE);
            owner.corpPasswordLayout.setVisibility(View.VISIBLE);
        } else {
            editor.putBoolean("isCorpCredentailsReqd", false);
            owner.corpUsernameLayout.setVisibility(View.GONE);
            owner.corpPasswordLayout.setVisibility(View.GONE);
        }
        // commit writes synchronously, so the flag is stored before the rows' new visibility is
        // seen.
        editor.commit();
    }
}
