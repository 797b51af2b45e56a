/*
 * An empty PopupWindow subclass adding no fields or behaviour.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.widget.PopupWindow;

public class ESSTimePickerActivity extends PopupWindow {
}
