/*
 * Runnable that asks its ScheduleDialog to show the schedule dialog again each time it runs.
 */
package com.valmeza.android.rws.ess.schedule;

class ReloadScheduleTask implements Runnable {
		final ScheduleDialog fragment;
		ReloadScheduleTask(ScheduleDialog fragment) {
			this.fragment = fragment;
		}
		@Override
		public void run() {
			this.fragment.showScheduleDialog();
		}
	}
