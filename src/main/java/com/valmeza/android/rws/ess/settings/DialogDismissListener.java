/*
 * Button handler that closes the clicked dialog whichever button was pressed; it is built with an
 * AboutFragment.
 */
package com.valmeza.android.rws.ess.settings;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final AboutFragment owner;
	DialogDismissListener(AboutFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();

	}
}
