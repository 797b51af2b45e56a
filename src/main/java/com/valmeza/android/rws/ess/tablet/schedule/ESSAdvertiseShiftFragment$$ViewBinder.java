/*
 * Looks up four views in the source by resource id, stores them in an ESSAdvertiseShiftFragment
 * and gives the notes view and the save button click listeners. unbind later clears the same four
 * fields.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSAdvertiseShiftFragment$$ViewBinder<T extends ESSAdvertiseShiftFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// Each findRequiredView and castView call gets a description naming the field, and the
		// handler where there is one, so a missing view or a view of the wrong type can be traced
		// to what was expected.
		view = finder.findRequiredView(source, R.id.et_my_notes, "field 'mNotesEdt' and method 'onNotesClick'");
		target.mNotesEdt = (TextView) finder.castView(view, R.id.et_my_notes, "field 'mNotesEdt'");
		// The listener is built with both this binder and the target, so the click can reach the
		// fragment that owns the view.
		view.setOnClickListener(new AdvertiseNotesClickListener(this, target));

		view = finder.findRequiredView(source, R.id.BTN_save, "field 'mAdvertiseBtn' and method 'onSaveBtnClick'");
		target.mAdvertiseBtn = (Button) finder.castView(view, R.id.BTN_save, "field 'mAdvertiseBtn'");
		view.setOnClickListener(new AdvertiseSaveClickListener(this, target));

		view = finder.findRequiredView(source, R.id.ll_notes, "field 'mNotesLL'");
		target.mNotesLL = (LinearLayout) finder.castView(view, R.id.ll_notes, "field 'mNotesLL'");

		view = finder.findRequiredView(source, R.id.advertisedParentLayout, "field 'mParentLayout'");
		target.mParentLayout = (LinearLayout) finder.castView(view, R.id.advertisedParentLayout, "field 'mParentLayout'");
	}

	@Override
	public void unbind(T target) {
		// After these fields are cleared, the fragment holds no views from its discarded layout,
		// and bind must run again before they are used.
		target.mNotesEdt = null;
		target.mAdvertiseBtn = null;
		target.mNotesLL = null;
		target.mParentLayout = null;
	}
}
