/*
 * A Gson TypeToken subclass whose generic superclass fixes the captured type to Integer; it also
 * holds the fragment it was created for.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;

class AddHoursIntegerTypeToken
		extends TypeToken<Integer>
{
	final ESSAddAvailabilityHoursFragment fragment;

	AddHoursIntegerTypeToken(
			final ESSAddAvailabilityHoursFragment fragment)
	{
		this.fragment = fragment;
	}
}
