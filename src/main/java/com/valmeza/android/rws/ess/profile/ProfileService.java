/*
 * Declares the profile REST endpoints as a Retrofit interface. ProfileTabsFragment gets an
 * implementation from ApiUtils.createRxService with the RWS base URL, then enqueues the returned
 * ApiCall with a callback, as saveContactInfo does for updateContactInfo. Paths are relative to
 * that base URL, and the {emailId} and {personId} placeholders are filled from the String
 * arguments. Responses become the declared model types, except getAssociateContext, which returns
 * a raw Gson JsonObject.
 */
package com.valmeza.android.rws.ess.profile;

import com.google.gson.JsonObject;
import com.valmeza.android.rws.ess.model.ESSContactInfoData;
import com.valmeza.android.rws.ess.model.ESSProfileData;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.model.ESSUpdateContactInfoDao;
import com.valmeza.android.rws.ess.util.ApiCall;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ProfileService {

	@GET("controller/ess/associate/contact.json")
	ApiCall<ESSContactInfoData> getContactInfo();

	@POST("controller/ess/employeeInfo/update/contactInfo.json")
	ApiCall<ESSStandardResponse> updateContactInfo(@Body ESSUpdateContactInfoDao contactInfoDao);

	/**
	 * The part carries its own headers, so the caller builds the file part with its form field
	 * name and media type.
	 */
	@Multipart
	@POST("controller/ess/profileImage/add.json")
	ApiCall<ESSStandardResponse> uploadProfileImage(@Part MultipartBody.Part file);

	@GET("controller/ess/mobile/emailMyMobilePass/{emailId}.json")
	ApiCall<ESSStandardResponse> emailMyMobilePass(@Path("emailId") String emailId);

	@GET("controller/ess/profiledetails.json")
	ApiCall<ESSProfileData> getProfileDetails();

	@GET("controller/ess/list/associate/context/{personId}.json")
	ApiCall<JsonObject> getAssociateContext(@Path("personId") String personId);

	@DELETE("controller/rws/associate/attachment/profileimage/delete/{personId}.json")
	ApiCall<ESSStandardResponse> deleteProfileImage(@Path("personId") String personId);
}
