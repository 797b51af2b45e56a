/*
 * Connects ESSShiftRespondFragment's view fields to views in its inflated layout and detaches them
 * again. bind finds each id with findRequiredView, casts the view to the field's type with
 * castView, and attaches the accept button's click handler. unbind sets to null every field that
 * bind assigned. bind must run before the fragment reads any of these fields.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSShiftRespondFragment$$ViewBinder<T extends ESSShiftRespondFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // The description string names the field in the error raised when the id is absent from
        // the layout.
        target.mResponseStatus = finder.castView((View) finder
                .findRequiredView(source, R.id.tv_response_status, "field 'mResponseStatus'"), R.id.tv_response_status,
                "field 'mResponseStatus'");
        target.mApprovalStatus = finder.castView((View) finder
                .findRequiredView(source, R.id.tv_approval_status, "field 'mApprovalStatus'"), R.id.tv_approval_status,
                "field 'mApprovalStatus'");
        target.mApprovalStatusLayout = finder.castView((View) finder
                .findRequiredView(source, R.id.ll_approval_status, "field 'mApprovalStatusLayout'"), R.id.ll_approval_status,
                "field 'mApprovalStatusLayout'");
        target.mNotesLL=finder.castView((View) finder
                .findRequiredView(source, R.id.ll_my_notes, "field 'mNotesLL'"), R.id.ll_my_notes,
                "field 'mNotesLL'");
        target.mNotesEdt=finder.castView((View) finder
                        .findRequiredView(source, R.id.tv_my_notes, "field 'mNotesEdt'"), R.id.tv_my_notes,
                "field 'mNotesEdt'");
        // The accept button is looked up once and serves both as the field and as the click
        // target, which is why its description mentions both the field and onAcceptClick.
        View view = finder
                .findRequiredView(source, R.id.BTN_accept, "field 'mAcceptBtn' and method 'onAcceptClick'");
        target.mAcceptBtn = finder.castView(view, R.id.BTN_accept, "field 'mAcceptBtn'");
        // Button clicks go to a ShiftRespondAcceptClickListener that holds both this binder and
        // the target fragment.
        view.setOnClickListener(new ShiftRespondAcceptClickListener(this, target));

    }

    @Override
    public void unbind(final T target) {

        // Clearing all six references lets the view hierarchy be released while the fragment
        // object lives on.
        target.mResponseStatus = null;
        target.mApprovalStatus = null;
        target.mApprovalStatusLayout = null;
        target.mNotesLL=null;
        target.mNotesEdt=null;
        target.mAcceptBtn=null;
    }
}
