/*
 * Saves the chosen theme name under the AppTheme key and restarts the hosting activity with its
 * own intent so the theme takes effect.
 */
package com.valmeza.android.rws.ess.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.reflexisinc.reflexisess42.R;

class ThemeChangeListener implements RadioGroup.OnCheckedChangeListener {

    private final SettingsFragment owner;

    ThemeChangeListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        SharedPreferences.Editor editor = owner.prefs.edit();
        // Any id other than the two radios writes nothing, but the commit and restart still
        // happen.
        if (i == R.id.radio_white) {
            editor.putString(owner.getString(R.string.AppTheme), "ThemeWhite");
        } else if (i == R.id.radio_black) {
            editor.putString(owner.getString(R.string.AppTheme), "ThemeBlack");
        }
        // commit is synchronous, so the value is stored before the restarted activity reads it.
        editor.commit();
        owner.activity.finish();
        Intent cIntent = owner.activity.getIntent();
        owner.activity.startActivity(cIntent);
    }
}
