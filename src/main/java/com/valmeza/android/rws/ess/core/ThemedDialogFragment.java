package com.valmeza.android.rws.ess.core;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.util.Properties;

/**
 * ThemedDialogFragment represents a dialog box which is used to interact with the user
 * and follows the theme chosen in the user preferences.
 * A Dialog is always created and displayed as part of a fragment.
 */
public class ThemedDialogFragment extends DialogFragment {
    private Properties properties;

    // Activity object to get fragment context
    public FragmentActivity activity;

    /**
     * Selects the dialog fragment theme which should be used according to the user preferences.
     */
    private void applyTheme() {
        ESSApplication esa = ESSApplication.getInstance();
        SharedPreferences prefs = esa.getPreferences();
        String appTheme = prefs.getString(getString(R.string.AppTheme), "ThemeWhite");
        if (appTheme.equals("ThemeBlack")) {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ThemeBlackDialog);
        } else {
            if (appTheme.equals("ThemeWhite")) {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ThemeWhiteDialog);
            }
        }
    }

    /**
     * Called to do initial creation of ThemedDialogFragment.
     * Similar to onCreate of Activity.
     * Initialize non-graphic components here.
     *
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        this.properties = AppGlobals.properties;
        applyTheme();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        properties = null;
        activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        applyTheme();
    }
}
