package com.valmeza.android.rws.ess.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * BaseDialogFragment represents a dialog box which is used to interact with the user.
 * A Dialog is always created and displayed as part of a fragment.
 */
public class BaseDialogFragment extends DialogFragment {
    //context related classes

    public Context context;
    protected FragmentActivity fragmentActivity;
    protected FragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;

        if (context instanceof FragmentActivity) {
            this.fragmentActivity = (FragmentActivity) context;
        }
    }

    /**
     * Called to do initial creation of BaseDialogFragment.
     * Similar to onCreate of Activity.
     * Initialize non-graphic components here.
     *
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // cancel the dialog when it is touched outside its window
        dialog.setCanceledOnTouchOutside(true);

        // frameless style with the default theme
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);

        // retain this fragment when activity is recreated
        setRetainInstance(true);

        return dialog;
    }

    @Override
    public void onDestroy() {
        Dialog dialog = getDialog();

        // keep a retained dialog from sending its dismiss message after destruction
        if ((dialog != null) && getRetainInstance())
            dialog.setDismissMessage(null);

        // release reference
        activity = null;

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
