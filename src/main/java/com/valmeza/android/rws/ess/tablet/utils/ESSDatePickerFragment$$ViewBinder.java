/*
 * Wires ESSDatePickerFragment's seven weekday header fields to their TextViews and releases them
 * again. bind looks up each id in source through the Finder and stores the cast view in the
 * matching package-visible field; unbind sets the same seven fields back to null.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSDatePickerFragment$$ViewBinder<T extends ESSDatePickerFragment> implements butterknife.ButterKnife.ViewBinder<T> {

	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails on a missing id and names the quoted field in its error, so the
		// layout must contain all seven ids.
		view = finder.findRequiredView(source, R.id.tvDayFirst, "field 'mDayFirstTV'");
		target.mDayFirstTV = finder.castView(view, R.id.tvDayFirst, "field 'mDayFirstTV'");

		view = finder.findRequiredView(source, R.id.tvDaySecond, "field 'mDaySecondTV'");
		target.mDaySecondTV = finder.castView(view, R.id.tvDaySecond, "field 'mDaySecondTV'");

		view = finder.findRequiredView(source, R.id.tvDayThird, "field 'mDayThirdTV'");
		target.mDayThirdTV = finder.castView(view, R.id.tvDayThird, "field 'mDayThirdTV'");

		// The id reads tvDayFourth while the field is mDayForthTV; renaming either one means
		// updating it here too.
		view = finder.findRequiredView(source, R.id.tvDayFourth, "field 'mDayForthTV'");
		target.mDayForthTV = finder.castView(view, R.id.tvDayFourth, "field 'mDayForthTV'");

		view = finder.findRequiredView(source, R.id.tvDayFifth, "field 'mDayFifthTV'");
		target.mDayFifthTV = finder.castView(view, R.id.tvDayFifth, "field 'mDayFifthTV'");

		view = finder.findRequiredView(source, R.id.tvDaySixth, "field 'mDaySixthTV'");
		target.mDaySixthTV = finder.castView(view, R.id.tvDaySixth, "field 'mDaySixthTV'");

		view = finder.findRequiredView(source, R.id.tvDaySeven, "field 'mDaySevenTV'");
		target.mDaySevenTV = finder.castView(view, R.id.tvDaySeven, "field 'mDaySevenTV'");
	}

	@Override public void unbind(T target) {
		target.mDayFirstTV = null;
		target.mDaySecondTV = null;
		target.mDayThirdTV = null;
		target.mDayForthTV = null;
		target.mDayFifthTV = null;
		target.mDaySixthTV = null;
		target.mDaySevenTV = null;
	}
}
