/*
 * Looks up six views of an ESSExtraWorkDetailsFragment by resource id: the shift length, the
 * requested-on and notes texts, the withdraw and update buttons, and the notes layout. Click
 * listeners go on the notes text and both buttons, each listener built with this binder and the
 * target fragment. unbind nulls the same six fields, so the fragment keeps no views after its
 * layout is discarded. Each lookup passes a description of the field, and of the handler where
 * there is one, for use in the error raised when a view is missing or has the wrong type.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSExtraWorkDetailsFragment$$ViewBinder<T extends ESSExtraWorkDetailsFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view = finder.findRequiredView(source, R.id.extraWorkShiftLength, "field 'mExtraWorkShiftLengthTv'");
		target.mExtraWorkShiftLengthTv = (TextView) finder.castView(view, R.id.extraWorkShiftLength, "field 'mExtraWorkShiftLengthTv'");

		view = finder.findRequiredView(source, R.id.extraWorkReqOnTv, "field 'mExtraWorkReqOnTv'");
		target.mExtraWorkReqOnTv = (TextView) finder.castView(view, R.id.extraWorkReqOnTv, "field 'mExtraWorkReqOnTv'");

		view = finder.findRequiredView(source, R.id.extraWorkNotesTv, "field 'mExtraWorkNotesTv' and method 'onNotesClick'");
		target.mExtraWorkNotesTv = (TextView) finder.castView(view, R.id.extraWorkNotesTv, "field 'mExtraWorkNotesTv'");
		// The notes text is both a displayed value and a tap target that leads to the notes
		// editor.
		view.setOnClickListener(new ExtraWorkNotesClickListener(this, target));

		view = finder.findRequiredView(source, R.id.BTN_withdraw, "field 'mWithdrawBtn' and method 'onWithdrawClick'");
		target.mWithdrawBtn = (Button) finder.castView(view, R.id.BTN_withdraw, "field 'mWithdrawBtn'");
		// The withdraw button gets its own listener; the fragment confirms with a dialog before
		// sending anything.
		view.setOnClickListener(new ExtraWorkWithdrawClickListener(this, target));

		view = finder.findRequiredView(source, R.id.BTN_update, "field 'mUpdateBtn' and method 'onUpdateClick'");
		target.mUpdateBtn = (Button) finder.castView(view, R.id.BTN_update, "field 'mUpdateBtn'");
		// The update button's listener routes to the fragment, which posts the edited notes.
		view.setOnClickListener(new ExtraWorkUpdateClickListener(this, target));

		view = finder.findRequiredView(source, R.id.linearLayout4, "field 'mNotesLayout'");
		// linearLayout4 is bound as the notes layout, which the fragment hides along with the
		// update button when comment reading is not allowed.
		target.mNotesLayout = (LinearLayout) finder.castView(view, R.id.linearLayout4, "field 'mNotesLayout'");
	}

	@Override
	public void unbind(T target) {
		target.mExtraWorkShiftLengthTv = null;
		target.mExtraWorkReqOnTv = null;
		target.mExtraWorkNotesTv = null;
		target.mWithdrawBtn = null;
		target.mUpdateBtn = null;
		target.mNotesLayout = null;
	}
}
