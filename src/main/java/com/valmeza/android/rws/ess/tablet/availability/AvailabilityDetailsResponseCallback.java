/*
 * Handles the result of the availability-records request for the details screen and fills that
 * fragment's fields and views. AvailWeekModelBuilder groups a successful body into week models.
 * Weeks whose requested-on value equals fragment.availKey are stored by rotation in
 * fragment.weekModels, and their non-working-day maps are copied into fragment.nonWorkingDays.
 * Rotation 1 supplies the dates, status, reason and type shown. When several rotations exist, the
 * rotation matching fragment.weekStartDate is chosen before showWeekDetails draws the week. With
 * no matching weeks, a non-cancelable alert is shown instead.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModelList;
import com.valmeza.android.rws.ess.tablet.availability.model.AvailabilityRecord;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.collections.CollectionUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AvailabilityDetailsResponseCallback
		implements Callback<List<AvailabilityRecord>>
{
	final ESSAvailabilityDetailsFragment fragment;

	AvailabilityDetailsResponseCallback(
			final ESSAvailabilityDetailsFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * Network or conversion failure: the progress dialog is closed and the message is logged. No
	 * view changes.
	 */
	@Override
	public void onFailure(
			final Call<List<AvailabilityRecord>> call,
			final Throwable t)
	{
		fragment.app.dismissProgressDialog();
		AppLog.error(ESSAvailabilityDetailsFragment.logTag, t.getMessage());
	}

	@Override
	public void onResponse(
			final Call<List<AvailabilityRecord>> call,
			final Response<List<AvailabilityRecord>> response)
	{
		// When ApiUtils reports an error response, the progress dialog is closed and nothing else
		// is updated.
		if (ApiUtils.handleResponseError(fragment.getActivity(), response))
		{
			fragment.app.dismissProgressDialog();
			return;
		}
		AppLog.info(ESSAvailabilityDetailsFragment.logTag,
				response.body()
						.toString());

		try
		{
			// A body CollectionUtil does not count as non-empty leaves fragment.weeks as it was,
			// so the filter below runs over whatever list the fragment already held.
			if (!CollectionUtil.isNotEmpty(response.body()))
			{
				// Do nothing
			}
			else
			{
				ESSAvailWeekModelList weekModelList = AvailWeekModelBuilder.buildWeekModels(response.body(), fragment.getActivity());
				fragment.weeks = weekModelList.getAvailWeekModelList();
			}

			// Weeks are matched only when availKey is not blank. Each week whose requested-on text
			// equals it is stored under its rotation value, and a repeated rotation value
			// overwrites the earlier week.
			if (fragment.weeks != null && fragment.weeks.size() > 0 && !CommonUtils.isBlank(fragment.availKey))
			{
				for (int i = 0; i < fragment.weeks.size(); i++)
				{
					ESSAvailWeekModel weekModel = fragment.weeks.get(i);
					if (weekModel.getRequestedOn()
								  .equals(fragment.availKey))
					{
						fragment.weekModels.put(weekModel.getRotationValue(), weekModel);
					}
				}
			}
		}
		catch (Exception e)
		{
			AppLog.error(ESSAvailabilityDetailsFragment.logTag, e);
			// Any failure while building or filtering discards the matches, which sends control to
			// the error dialog below.
			fragment.weekModels = new HashMap<>();
		}

		if (!CollectionUtil.isEmptyMap(fragment.weekModels))
		{

			// Counts the distinct rotation values matched, not the highest rotation value.
			fragment.rotationCount = fragment.weekModels.size();

			// If no week has rotation value 1, this is null and the whole display block is
			// skipped, leaving the views as they were.
			ESSAvailWeekModel essAvailWeekModel = fragment.weekModels.get(1); //start with rotation 1 if present
			// collect the non-working days of each rotation
			Set set = fragment.weekModels.entrySet();
			Iterator weekI = set.iterator();
			while (weekI.hasNext())
			{
				Map.Entry weekPair = (Map.Entry) weekI.next();
				ESSAvailWeekModel week = (ESSAvailWeekModel) weekPair.getValue();
				// Copied into a new HashMap so changes to fragment.nonWorkingDays entries do not
				// reach the week model's own map.
				HashMap<Integer, Boolean> nonWorkingDays = new HashMap<>(week.getNonWorkDayMap());
				fragment.nonWorkingDays.put(week.getRotationValue(), nonWorkingDays);
			}

			// Rotation 1's non-working days are shown unless the rotation calculation below picks
			// another rotation.
			HashMap<Integer, Boolean> nonWorkingDays = (HashMap<Integer, Boolean>) fragment.nonWorkingDays.get(1);

			if (essAvailWeekModel != null)
			{
				// Both keys are digit strings, parsed as yyyyMMdd below.
				String keyRequestedOn = "" + essAvailWeekModel.getEffDateSkey();
				String keyEndDate = "" + essAvailWeekModel.getEndDateSkey();

				// The fragment fields dayLabel, rotationLabel and dateText receive the reason
				// code, status and type, and the code below reads them with those meanings.
				fragment.dayLabel = essAvailWeekModel.getReasonCd();
				fragment.rotationLabel = essAvailWeekModel.getStatus();
				fragment.dateText = essAvailWeekModel.getType();

				try
				{
					// Dates are written only when weekStartDate is set. With a non-blank availKey,
					// the week's effective and end dates are shown; otherwise both labels show
					// weekStartDate. A parse failure is logged and the labels keep their text.
					if (fragment.weekStartDate != null)
					{
						if (!CommonUtils.isBlank(fragment.availKey))
						{
							Date startDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(keyRequestedOn);
							Date endDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(keyEndDate);
							fragment.weekStartTV.setText(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(startDate));
							fragment.weekEndTV.setText(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(endDate));
						}
						else
						{
							fragment.weekStartTV.setText(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(fragment.weekStartDate));
							fragment.weekEndTV.setText(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(fragment.weekStartDate));
						}
					}
				}
				catch (Exception e1)
				{
					AppLog.error(ESSAvailabilityDetailsFragment.logTag, e1);
				}

				// Each known single-letter status selects one resource string. Any other status
				// leaves statusTV unchanged.
				if ("A".equals(fragment.rotationLabel))
				{
					fragment.statusTV.setText(fragment.getString(R.string.R_1000000000258));
				}
				else if ("P".equals(fragment.rotationLabel))
				{
					fragment.statusTV.setText(fragment.getString(R.string.R_1000000000425));
				}
				else if ("R".equals(fragment.rotationLabel))
				{
					fragment.statusTV.setText(fragment.getString(R.string.R_1000000000429));
				}
				else if ("O".equals(fragment.rotationLabel))
				{
					fragment.statusTV.setText(fragment.getString(R.string.R_1000000000428));
				}
				else if ("C".equals(fragment.rotationLabel))
				{
					fragment.statusTV.setText(fragment.getString(R.string.R_1000000000426));
				}
				else if ("E".equals(fragment.rotationLabel))
				{
					fragment.statusTV.setText(fragment.getString(R.string.R_1000000000427));
				}
				else if ("D".equals(fragment.rotationLabel))
				{
					fragment.statusTV.setText(fragment.getString(R.string.R_1000000000257));
				}

				if (!CommonUtils.isBlank(fragment.dayLabel))
				{
					fragment.reasonTV.setText(ESSDataLookups.getAvailabilityDenialReason(fragment.dayLabel));
				}

				//get availability type
				try
				{
					// The type is compared with the text of resource strings, so it is recognised
					// only when it equals the current localized text.
					if (fragment.getString(R.string.R_1000000000204).equals(fragment.dateText))
					{
						fragment.typeTV.setText(fragment.getString(R.string.R_1000000000372));
						// The rotation row shows only when both empRotationEnabled and
						// staffRotationEnabled are true and rotationLabels is not null.
						if (!fragment.empRotationEnabled || !fragment.staffRotationEnabled)
						{
							fragment.rotationValueLayout.setVisibility(View.GONE);
						}
						else
						{
							//show rotation layout
							if (fragment.rotationLabels != null)
							{
								fragment.rotationValueLayout.setVisibility(View.VISIBLE);
								fragment.rotationValueTV.setClickable(false);
								fragment.rotationValueTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
								fragment.rotationValueTV.setText(String.valueOf(fragment.rotationCount));

								//get correct rotation to display for the current week
								if (fragment.rotationCount > 1)
								{
									Date requestedOndDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(essAvailWeekModel.getEffDateSkey()));
									TimeZone tz = TimeZone.getDefault();
									// Each time gets its zone offset added, so the difference is
									// in local wall-clock time. A daylight-saving shift then
									// cannot cut a span of whole days short by an hour and lose a
									// day in toDays.
									long weekStartDiffDays = (fragment.weekStartDate.getTime() + tz.getOffset(fragment.weekStartDate.getTime()))
											- (requestedOndDate.getTime() + tz.getOffset(requestedOndDate.getTime())); //local wall-clock millis
									// Counts weeks from the effective date, the first week being
									// 1. With two rotations, weekStartDate 14 days later gives
									// 14/7+1 = 3, and 3 % 2 = 1 selects rotation 1.
									int weeksDiff = (int) (TimeUnit.MILLISECONDS.toDays(weekStartDiffDays) / 7 + 1);

									// Rotations are numbered 1 to rotationCount, so a zero
									// remainder means the last one: 7 days later gives 2, and 2 %
									// 2 = 0 selects rotation 2.
									if (weeksDiff % fragment.rotationCount == 0)
									{
										fragment.selectedRotation = fragment.rotationCount;
									}
									else
									{
										fragment.selectedRotation = weeksDiff % fragment.rotationCount;
									}

									// The selected rotation's week and non-working days replace
									// rotation 1's for display.
									essAvailWeekModel = fragment.weekModels.get(fragment.selectedRotation);

									nonWorkingDays = new HashMap<>();
									nonWorkingDays = (HashMap<Integer, Boolean>) fragment.nonWorkingDays.get(fragment.selectedRotation);

									fragment.buildRotationButtons();
								}
								else
								{
									// With a single rotation there is nothing to switch between,
									// so the buttons are removed and their layouts hidden.
									fragment.rotationButtonLayout.removeAllViews();
									fragment.rotationButtonLayout.setVisibility(View.GONE);
									fragment.rotationView.setVisibility(View.GONE);
								}
							}
							else
							{
								//hide rotation layout when there are no rotation labels
								fragment.rotationValueLayout.setVisibility(View.GONE);
							}
						}
					}
					else if (fragment.getString(R.string.R_1000000000205).equals(fragment.dateText))
					{
						fragment.typeTV.setText(fragment.getString(R.string.R_1000000000373));
						//hide rotation layout
						fragment.rotationValueLayout.setVisibility(View.GONE);
					}
					else
					{
						AppLog.error(ESSAvailabilityDetailsFragment.logTag, "Un-implemented type :" + essAvailWeekModel.getType());
					}
				}
				catch (Exception e1)
				{
					// A failure anywhere in the type handling is logged, and the week model chosen
					// by then is still shown below.
					AppLog.error(ESSAvailabilityDetailsFragment.logTag, e1);
				}

				// show the availability, unavailability
				fragment.showWeekDetails(essAvailWeekModel, nonWorkingDays);

			}
		}
		else
		{
			//Display error dialog
			final AlertDialog alert = new AlertDialog.Builder(fragment.getActivity()).create();
			// The alert's only button dismisses it and calls onCancelClick on
			// ESSAvailabilityDetailsFragment.listener.
			alert.setTitle(fragment.getString(R.string.R_1000000000417));
			alert.setMessage(fragment.getString(R.string.R_1000000000430));
			alert.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.R_1000000000117), new AvailabilityDetailsDialogListener(this));
			alert.show();

			// Set after show. Back presses and outside taps then do not close the alert, so the
			// button is the way out.
			alert.setCancelable(false);
		}

		// Reached on both the display path and the error-dialog path.
		fragment.app.dismissProgressDialog();

	}
}
