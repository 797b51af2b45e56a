/*
 * Fragment that inflates the notes dialog layout, sets the host window to resize when the soft
 * keyboard opens, binds the title and parent layout, and then empties the parent layout so it
 * starts with no children.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.reflexisinc.reflexisess42.R;

public class ESSNotesDialogFragment extends TextValueHolder {

    private static final String logTag = "$"+ESSNotesDialogFragment.class.getSimpleName()+"$";

    @Bind(R.id.notesTitle)
    TextView mNotesTitle;

    @Bind(R.id.parentLayout)
    LinearLayout mParentLayout;

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because attachToRoot is false, this returns the root of the inflated layout, not the
        // container; the fragment manager adds it to the container.
        View view = inflater.inflate(R.layout.ess_notes_dialog_fragment, container,false);

        // getActivity must be non-null here; the resize mode applies to the whole activity window,
        // not only this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ButterKnife.bind(this, view);

        // Removes every child declared for this layout in the XML, so the parent layout starts
        // empty each time the view is created.
        mParentLayout.removeAllViews();

        return view;
    }
}
