/*
 * Copies the text chosen in the date picker popup straight into the given view, which must be a
 * TextView or the cast throws ClassCastException.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;
import android.widget.TextView;

import com.valmeza.android.rws.ess.util.DatePickerPopup.DateSelectionListener;

class TextSetterCallback
        implements DateSelectionListener
{
    final ESSRequestDisplayListFragment fragment;

    final View view;

    TextSetterCallback(ESSRequestDisplayListFragment fragment, View view)
    {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onDateSelected(String text)
    {
        ((TextView)this.view).setText(text);
    }
}
