/*
 * A dialog fragment showing the absence calendar legend, placed at the top right of the window.
 * Its top margin is a fraction of the window height: 0.05 on tablets and 0.1 on other devices.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.reflexisinc.reflexisess42.R;

public class LegendPopup extends ThemedDialogFragment {
    private View legendView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        legendView = inflater.inflate(R.layout.ess_absencecalendar_legend_popup,container,false);
        WindowManager.LayoutParams lPos = getDialog().getWindow().getAttributes();
        lPos.gravity = Gravity.TOP | Gravity.RIGHT;
        if(getResources().getBoolean(R.bool.is_tablet)){
            lPos.verticalMargin = 0.05f;
        } else {
            lPos.verticalMargin = 0.1f;
        }
        // The changed gravity and margin take effect only when the attributes are written back to
        // the window.
        getDialog().getWindow().setAttributes(lPos);

        return legendView;
    }



}
