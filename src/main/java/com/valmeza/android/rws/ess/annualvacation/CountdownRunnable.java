/*
 * Runnable posted by the preference screen's handler. Each run refreshes the countdown, and that
 * refresh schedules the next run.
 */
package com.valmeza.android.rws.ess.annualvacation;

class CountdownRunnable implements Runnable {
	final ESSEnterVacationPreferenceActivity activity;

	CountdownRunnable(ESSEnterVacationPreferenceActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.updateCountdown();
	}
}
