/*
 * Runnable that ESSSettingsView posts two seconds after a back press; it clears backPressedOnce,
 * which ends the exit window.
 */
package com.valmeza.android.rws.ess.settings;

class ResetBackPressTask implements Runnable {
		final ESSSettingsView view;
		ResetBackPressTask(ESSSettingsView view) {
			this.view=view;
		}
		
		@Override
		public void run() {
			view.backPressedOnce = false;
		}
	}
