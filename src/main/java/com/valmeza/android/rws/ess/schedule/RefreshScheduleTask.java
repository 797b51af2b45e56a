/*
 * Runnable that reruns the ScheduleDialog's calendar permission check each time it is executed.
 */
package com.valmeza.android.rws.ess.schedule;

class RefreshScheduleTask implements Runnable {
		final ScheduleDialog fragment;
		RefreshScheduleTask(ScheduleDialog fragment) {
			this.fragment = fragment;
		}
		@Override
		public void run() {
			fragment.checkCalendarPermission();
		}
	}
