/*
 * Turns horizontal swipes on the schedule calendar into month navigation. Each touch first
 * re-reads two resources, a swipe-enable flag and a comma-separated list of swipe actions, and
 * then the base SwipeDetector classifies the gesture. A left swipe moves to the next month and a
 * right swipe to the previous one. This happens only if the flag is on and an entry starts with
 * 'W'. Entries starting with 'T' or any other character do nothing.
 */
package com.valmeza.android.rws.ess.schedule;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.valmeza.android.commons.SwipeDetector;
import com.reflexisinc.reflexisess42.R;

class SwipeMonthNavTouchListener extends SwipeDetector {
		final ScheduleCalendarFragment fragment;
		private boolean swipeEnabled;
		private String[] swipeActions;

		SwipeMonthNavTouchListener(ScheduleCalendarFragment fragment, Context context) {
			super(context);
			this.fragment = fragment;
		}

		@Override
		public void onSwipeLeft() {
			boolean swiped = false;
			// swipeActions is filled in onTouch, so swipe callbacks depend on a touch having been
			// seen first. The loop stops after the first move, so a repeated 'W' entry cannot skip
			// two months.
			for (String swipeAction : swipeActions) {
				// Only the first character is read, so each entry must be non-empty. With "T, W"
				// the second entry starts with a space and nothing moves.
				char Id = swipeAction.charAt(0);
				switch (Id) {
					case 'T':
						break;
					case 'W':
						if (swipeEnabled) {
							// Clearing the anchor, empty view and day views before moving lets
							// refreshCalendar rebuild from the new month alone.
							fragment.weekAnchorDate = null;
							fragment.emptyView.setVisibility(View.GONE);
							this.fragment.container.removeAllViews();
							fragment.moveToNextMonth();
							this.fragment.refreshCalendar();
							swiped = true;
						}
						break;
				}
				if (swiped) {
					break;
				}
			}
		}

		@Override
		public void onSwipeRight() {
			boolean swiped = false;
			for (String swipeAction : swipeActions) {
				char Id = swipeAction.charAt(0);
				switch (Id) {
					case 'T':
						break;
					case 'W':
						if (swipeEnabled) {
							fragment.weekAnchorDate = null;
							fragment.emptyView.setVisibility(View.GONE);
							this.fragment.container.removeAllViews();
							fragment.moveToPreviousMonth();
							this.fragment.refreshCalendar();
							swiped = true;
						}
						break;
				}
				if (swiped) {
					break;
				}
			}
		}

		@Override
		public void onSwipeUp() {
		}

		@Override
		public void onSwipeDown() {
		}

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// Read on every touch, so the current resource values always apply. getResources needs
			// the fragment to be attached.
			this.swipeEnabled = fragment.getResources().getBoolean(R.bool.ESS_ENABLE_SWIPE_MONTH_NAV);
			String swipeActions = fragment.getResources().getString(R.string.ESS_SWIPE_PREFERENCE);
			this.swipeActions = swipeActions.split(",");
			return super.onTouch(view, motionEvent);
		}
	}
