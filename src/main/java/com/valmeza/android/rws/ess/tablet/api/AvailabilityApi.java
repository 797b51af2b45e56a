/*
 * Retrofit service for availability records: a GET lists the records between two date path
 * segments, and a DELETE removes one record by its request number and returns the server's reply
 * as a String.
 */
package com.valmeza.android.rws.ess.tablet.api;

import java.util.List;

import com.valmeza.android.rws.ess.tablet.availability.model.AvailabilityRecord;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AvailabilityApi {

    @GET("controller/ess/list/availability/{startDate}/{endDate}.json")
    Call<List<AvailabilityRecord>> listAvailability(@Path("startDate") String startDate,
                                                    @Path("endDate") String endDate);

    @DELETE("controller/ess/availability/delete/{requestNo}.json")
    Call<String> deleteAvailability(@Path("requestNo") String requestNo);
}
