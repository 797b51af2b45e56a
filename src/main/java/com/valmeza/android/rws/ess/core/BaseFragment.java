package com.valmeza.android.rws.ess.core;

import android.app.AlertDialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valmeza.android.commons.CommonUtils;
import com.reflexisinc.reflexisess42.R;

/**
 * BaseFragment is a base fragment that provides alert and keyboard helpers.
 */
public class BaseFragment extends Fragment {
    private static final String LOG_TAG = "$" + CommonUtils.class.getSimpleName() + "$";
    public Context context;

    /**
     * Responsible to show an alert dialog box with title and message
     *
     * @param title String representation of title of the whole page
     * @param alert String representation of message which should be displayed
     */
    public void showAlert(String title, String alert) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(alert);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117),
                new DialogDismissListener(this));
        alertDialog.show();
    }

    /**
     * Hides android on screen keyboard
     */
    @Nullable
    public void hideKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    /**
     * Called when the fragment is first associated with its activity.
     *
     * @param context Context passed from its activity
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

}
