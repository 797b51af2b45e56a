/*
 * Handles a response row's action button: it records the row position on the fragment as
 * headerCount, then asks the fragment to show a confirmation dialog. The command comes from the
 * button's tag, which must hold an Integer. Command 0 gets one prompt string and every other value
 * gets another, and the request and person numbers are passed as strings.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.reflexisinc.reflexisess42.R;

class ShiftActionClickListener implements View.OnClickListener {

	final ShiftResponseListFragment.ResponseListAdapter.ResponseViewHolder item;
	final int position;
	final ShiftResponseListFragment.ResponseListAdapter owner;

	ShiftActionClickListener(ShiftResponseListFragment.ResponseListAdapter owner, int position, ShiftResponseListFragment.ResponseListAdapter.ResponseViewHolder item) {
		this.owner = owner;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		owner.fragment.headerCount = position;
		int command = (Integer) item.preferenceButton.getTag();
		String requestNo = String.valueOf(item.response.getRequestNo());
		String personId = String.valueOf(item.response.getPersonId());
		if (command == 0) {
			owner.fragment.showConfirmDialog(owner.context, requestNo, personId,
					command, owner.fragment.getString(R.string.R_1000000000545));
		} else {
			owner.fragment.showConfirmDialog(owner.context, requestNo, personId,
					command, owner.fragment.getString(R.string.R_1000000000546));
		}

	}

}
