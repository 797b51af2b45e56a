/*
 * Dialog fragment that shows the request legend layout and places its window in the top-right
 * corner, with a larger top margin on phones than on tablets. The log tag is built once in a
 * static block. The inflated view is held only until onDestroy.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.reflexisinc.reflexisess42.R;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;

public class LegendDialogFragment extends ThemedDialogFragment {
    private static final String logTag;
    private View legendView;

    static {
        // Builds the tag as the simple class name enclosed in dollar signs.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("$");
        stringBuilder.append(LegendDialogFragment.class.getSimpleName());
        stringBuilder.append("$");
        logTag = stringBuilder.toString();
    }

    // Anchors the dialog to the top-right corner with a small vertical offset
    private void applyDialogPosition() {
        // If the dialog or its window is missing, the exception is caught in onCreateView and the
        // dialog keeps its default position.
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.gravity = Gravity.TOP | Gravity.RIGHT;
        if (getResources().getBoolean(R.bool.is_tablet)) {
            // verticalMargin is a fraction of the screen height: 0.05 on tablets, 0.1 otherwise.
            attributes.verticalMargin = 0.05f;
        } else {
            attributes.verticalMargin = 0.1f;
        }
        // The changed params take effect only once they are set back on the window.
        getDialog().getWindow().setAttributes(attributes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call's return value is ignored; the legend layout is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        this.legendView = inflater.inflate(R.layout.ess_request_legend_dialog_fragment, container, false);
        try {
            applyDialogPosition();
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return this.legendView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference lets the view be collected after destruction.
        this.legendView = null;
    }
}
