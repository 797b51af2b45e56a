/*
 * Dialog fragment that inflates the request status popup layout and pins its dialog window to the
 * top-right corner. onCreateView positions the window while inflating, and onDestroy releases the
 * held view.
 */
package com.valmeza.android.rws.ess.requests;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.reflexisinc.reflexisess42.R;

/**
 * Request status popup.
 */
public class RequestStatusPopupFragment extends ThemedDialogFragment {

    private static final String TAG = "$" + RequestStatusPopupFragment.class.getSimpleName() + "$";
    private View popupView;

    /**
     * Gravity RIGHT | TOP anchors the window to that corner and verticalMargin 0.10f offsets it by
     * a tenth of the container height; without a dialog or window nothing changes.
     */
    private void positionPopup() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams windowAttrs = window.getAttributes();
            windowAttrs.gravity = Gravity.RIGHT | Gravity.TOP;
            windowAttrs.verticalMargin = 0.10f;
            window.setAttributes(windowAttrs);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        popupView = inflater.inflate(R.layout.ess_thm2_111_req_status_popup, container, false);
        // A positioning failure is logged and the view is still returned, so the popup shows at
        // its default placement.
        try {
            positionPopup();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return popupView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        popupView = null;
    }
}
