/*
 * Picker callback that writes the selected text unchanged into the given view. The view must be a
 * TextView, or the cast throws ClassCastException.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;
import android.widget.TextView;

import com.valmeza.android.rws.ess.util.DatePickerPopup;

class TextViewSetter implements DatePickerPopup.DateSelectionListener {
  final ESSRequestPaneHolderFragment fragment;
  
  final View view;
  
  TextViewSetter(ESSRequestPaneHolderFragment holder, View target) {
    fragment = holder;
    view = target;
  }
  
  @Override
  public void onDateSelected(String text) {
    ((TextView)view).setText(text);
  }
}
