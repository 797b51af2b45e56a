/*
 * Popup dialog that shows the schedule legend layout, anchored as a bubble to a button when one is
 * given, and pinned to the top right of the screen with a light dim behind it.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.reflexisinc.reflexisess42.R;

import app.res.BubbleBackground;

@SuppressLint("ValidFragment")
public class LegendsDialogFragment extends ThemedDialogFragment {
    private ImageButton mLegendsButton;

    /**
     * Used when the system recreates the fragment; the button stays null, so the bubble attachment
     * is skipped.
     */
    public LegendsDialogFragment() {
    }

    @SuppressLint("ValidFragment")
    public LegendsDialogFragment(ImageButton mLegendsButton) {
        this.mLegendsButton = mLegendsButton;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.ess_sch_legends_fragment, container, false);
        if (mLegendsButton != null) {
            BubbleBackground.attachToDialog(this.getDialog(), mView, mLegendsButton, getActivity());
        }
        WindowManager.LayoutParams params = this.getDialog().getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        // With TOP gravity, y is a downward offset in pixels; dimAmount runs from 0 (no dim) to 1
        // (fully dark).
        params.y = 50;
        params.dimAmount = 0.075f;
        this.getDialog().getWindow().setAttributes(params);
        return mView;
    }
}
