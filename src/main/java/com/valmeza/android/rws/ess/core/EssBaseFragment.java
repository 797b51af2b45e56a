/*
 * A base fragment that keeps a handle on its host and offers shared helpers for subclasses.
 * onAttach stores the context, and onCreateView later stores the activity and the global
 * properties. The helpers show dialogs, hide or show the soft keyboard, and start or stop the
 * host's progress bar. The dialog and progress helpers catch any exception and log it under
 * logTag, so a failure never reaches the caller.
 */
package com.valmeza.android.rws.ess.core;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.res.MessageDialog;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.util.Properties;

public class EssBaseFragment extends Fragment{

    /**
     * This field is set in onAttach and is never cleared here. showAlertDialogWithIcon,
     * showProgress and hideProgress read it, so they only work after the fragment has been
     * attached.
     */
    public Context context = null;
    // main activity that called this fragment
    public FragmentActivity activity = null;
    // global properties
    protected Properties properties = null;
    /**
     * This stays null unless the attached context is a FragmentActivity.
     */
    protected FragmentActivity fragmentActivity = null;

    private static final String logTag = "$" + CommonUtils.class.getSimpleName() + "$";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity)context;
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activity is only filled in once the view is created, and onDestroy clears it. It is
        // therefore null before onCreateView and after onDestroy.
        activity = getActivity();
        // get global properties
        properties = AppGlobals.properties;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only activity is cleared here. context and fragmentActivity keep their values.
        activity = null;
    }
    /**
     * Builds a dialog on the current activity with one positive button, whose listener is given
     * this fragment. If building or showing the dialog throws, the error is logged and the call
     * returns normally.
     */
    public void showAlertDialog(String title, String message) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new OwnerDismissListener(this));
            alertDialog.show();
        } catch(Exception e) {
            AppLog.error(logTag,e);
        }
    }
    public void showAlertDialogWithIcon(String title, String message, int icon) {
        try {
            // This uses the context field instead of getActivity(), so it depends on onAttach
            // having run.
            MessageDialog alertDialog = new MessageDialog(context);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setRightButton(getString(R.string.R_1000000000117), new DismissButtonCallback(this));
            // The icon argument is passed to the dialog as its type.
            alertDialog.setType(icon);
            alertDialog.show();
        } catch (Exception e){
            AppLog.error(logTag, e);
        }
    }

    @Nullable
    public void hideKeyboard() {
        // Nothing happens unless a view in the host activity currently has focus. That view's
        // window token is what identifies the keyboard to hide.
        if (getActivity().getCurrentFocus()!=null){
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
    @Nullable
    public void showKeyboard() {
        if (getActivity().getCurrentFocus()!=null){
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(getActivity().getCurrentFocus(),2);
            // Besides asking for the keyboard, this sets the window's soft-input state to visible.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }
    public void showProgress(){
        try {
            // This only has an effect when the host context is a BaseActivity. For any other host
            // it does nothing.
            if(context instanceof BaseActivity){
                (((BaseActivity)context)).showProgressBar("");
            }
        } catch (Exception e){
            AppLog.error(logTag, e);
        }
    }
    /**
     * This mirrors showProgress: it stops the bar only on a BaseActivity host and logs any
     * exception.
     */
    public void hideProgress(){
        try {
            if(context instanceof BaseActivity){
                (((BaseActivity)context)).stopProgressBar();
            }
        } catch (Exception e){
            AppLog.error(logTag,e);
        }
    }
}
