/*
 * Presents a small dialog of schedule-sharing options for one schedule date: summary or detailed
 * PDF print, email, text message and calendar sync. On creation it binds its views and pins the
 * window to the top-end corner. It then pulls the associate record, that date's advanced summary
 * and the schedule context from global data, and hides options the UIC map turns off. Print taps
 * build a report URL and run PdfDownloadTask, which saves the PDF to the external cache and opens
 * it in a viewer; email and text taps enqueue a ShiftTradeApi request. showLoading and hideLoading
 * share the single progressDialog field across these paths.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseDialogFragment;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.api.ShiftTradeApi;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSPrintData;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSScheduleContextDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.PermissionUtil;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class ESSScheduleShareFragment extends BaseDialogFragment {
	
	static final String LOG_TAG = "$" + ESSScheduleShareFragment.class.getSimpleName() + "$";
	
	@Bind (R.id.print_summary_text) TextView mPrintSummaryText;
	@Bind (R.id.print_detailed_text) TextView mPrintDetailedText;
	@Bind (R.id.email_text) TextView mEmailText;
	@Bind (R.id.phn_text) TextView mSMSText;
	@Bind (R.id.sync_schedule_text) TextView mSyncCalendarText;
	@Bind (R.id.print_summary_LL) LinearLayout mPrintSummaryLayout;
	@Bind (R.id.print_detailed_LL) LinearLayout mDetailedLayout;
	@Bind (R.id.email_LL) LinearLayout mEmailLayout;
	@Bind (R.id.sms_LL) LinearLayout mSMSLayout;
	@Bind (R.id.sync_schedule_LL) LinearLayout mSyncCalendarLayout;
	public Dialog progressDialog;
	private String scheduleDate, associateName;
	private ESSAssociateDetailsDAO associateDetails;
	private ESSAdvSummaryDao advSummaryDao;
	private ESSScheduleContextDao scheduleContextDao;
	private ESSApplication application;

	/**
	 * scheduleDate keys the weekly summary lookup in onCreateView and is sent with print requests;
	 * both values are handed on to CalendarSyncFragment.
	 */
	@SuppressLint("ValidFragment")
	public ESSScheduleShareFragment(String scheduleDate, String associateName) {
		this.scheduleDate = scheduleDate;
		this.associateName = associateName;
	}
	
	/**
	 * When READ_CALENDAR is missing, this asks for it under request code 115 and returns. The
	 * grant arrives in onRequestPermissionsResult, which posts ShareSyncRunnable after 3 s instead
	 * of opening the dialog here. If the permission is already held, the sync dialog opens at
	 * once.
	 */
	final void checkCalendarPermission() {
		try {
			if (!PermissionUtil.hasReadCalendarPermission(getActivity())) {
				requestPermissions(new String[] { Manifest.permission.READ_CALENDAR }, 115);
				return;
			}
			showScheduleShareDialog();
		} catch (Exception ex) {
			AppLog.warn(LOG_TAG, ex);
		}
	}

	/**
	 * Runs only on API 23 (M) and above; on older versions the method does nothing. The sync
	 * dialog opens directly only when both read and write calendar permission are held. Otherwise
	 * a non-cancelable alert appears, which the user leaves through its positive button, and the
	 * dismiss listener is told whether write access was already present.
	 */
	private void ensureCalendarSyncAccess() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				boolean isWriteEnabled;
				boolean isReadEnabled;
				isWriteEnabled = PermissionUtil.hasWriteCalendarPermission(getActivity());
				isReadEnabled = PermissionUtil.hasReadCalendarPermission(getActivity());
				if (!isWriteEnabled || !isReadEnabled) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle(R.string.R_1000000000877);
					builder.setMessage(R.string.R_1000000000879);
					builder.setPositiveButton(getString(R.string.R_1000000000117),
							new ShareDialogDismissListener(this));
					builder.setOnDismissListener(new ShareCalendarPermissionDismissListener(this, isWriteEnabled));
					builder.setCancelable(false);
					builder.create().show();
				} else {
					showScheduleShareDialog();
				}
			}
		} catch (Exception exception) {
			AppLog.warn(LOG_TAG, exception);
		}
	}
	
	/**
	 * Any fragment tagged "dialog" is removed in the same transaction that shows the new
	 * CalendarSyncFragment under that tag, so at most one such dialog is left on screen.
	 */
	final void showScheduleShareDialog() {
		try {
			final FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
			Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
			if (prev != null) {
				fragmentTransaction.remove(prev);
			}
			CalendarSyncFragment newFragment = new CalendarSyncFragment(scheduleDate, associateName);
			newFragment.show(fragmentTransaction, "dialog");
		} catch (Exception exception) {
			AppLog.warn(LOG_TAG, exception);
		}
	}
	
	/**
	 * Reads flags from the UIC_MAP global: email and text rows come from the
	 * emailTextScheduleOptions map, and calendar sync from the syncCal map. If the UIC object or
	 * one of its maps cannot be read, the outer catch logs the error, and rows not yet set keep
	 * their layout visibility.
	 */
	private void updateOptionVisibility() {
		try {
			ESSUicDao uicMapObj = (ESSUicDao) ESSGlobalData.getInstance().get(new ShareUicTypeToken(this).getType(), "UIC_MAP");
			boolean validateEmail = ESSDataLookups.getBooleanFromMap(uicMapObj.getEmailTextScheduleOptions(), "showEmailOption");
			boolean validateSMS = ESSDataLookups.getBooleanFromMap(uicMapObj.getEmailTextScheduleOptions(), "showTextOption");
			boolean showSynCal = ESSDataLookups.getBooleanFromMap(uicMapObj.getSyncCalOption(), "showSyncCalOption");
			
			if (validateEmail)
				mEmailLayout.setVisibility(View.VISIBLE);
			else
				mEmailLayout.setVisibility(View.GONE);

			if (validateSMS)
				mSMSLayout.setVisibility(View.VISIBLE);
			else
				mSMSLayout.setVisibility(View.GONE);
			
			// The print flags sit one level deeper, under PDF_REPORTS in the print options. A
			// missing map or key fails the cast or the Boolean unboxing, and the catch then shows
			// both print rows rather than hiding them.
			try {
				boolean isWeekPlanScheduleVisible = (Boolean) ((Map) uicMapObj.getPrintOptions().get("PDF_REPORTS")).get("weekplanScheduleSummaryPdfReport");
				boolean isDetailedWeekPlanScheduleVisible = (Boolean) ((Map) uicMapObj.getPrintOptions().get("PDF_REPORTS")).get("weekplanScheduleDetailPdfReport");

				if (isWeekPlanScheduleVisible)
					mPrintSummaryLayout.setVisibility(View.VISIBLE);
				else
					mPrintSummaryLayout.setVisibility(View.GONE);

				if (isDetailedWeekPlanScheduleVisible)
					mDetailedLayout.setVisibility(View.VISIBLE);
				else
					mDetailedLayout.setVisibility(View.GONE);
				
			} catch (Exception e) {
				AppLog.warn(LOG_TAG, e);
				mPrintSummaryLayout.setVisibility(View.VISIBLE);
				mDetailedLayout.setVisibility(View.VISIBLE);
			}
			boolean developerMode = false;
			SharedPreferences prefs = ESSApplication.getInstance().getPreferences();
			if (prefs.contains(getString(R.string.SHARED_DEV))) {
				developerMode = prefs.getBoolean(getString(R.string.SHARED_DEV), false);
			}
			if (showSynCal && !developerMode)
				mSyncCalendarLayout.setVisibility(View.GONE);//Currently removed this option
			else
				mSyncCalendarLayout.setVisibility(View.GONE);

		} catch (Exception e) {
			AppLog.error(LOG_TAG, e);
		}
	}
	
	/**
	 * Builds the progress dialog lazily on the shared context, with no title, no dimming and a
	 * transparent window. It is non-cancelable, so the user cannot close it while work runs. Later
	 * calls reuse it and only show it if it is hidden.
	 */
	void showLoading () {
		try {
			if (progressDialog == null) {
				progressDialog = new Dialog(context);
				progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				progressDialog.setContentView(R.layout.ess_progress_dialog);
				Window window = progressDialog.getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				progressDialog.setCancelable(false);
			}
	
			TextView mTitleText = progressDialog.findViewById(R.id.textMessage);
			mTitleText.setText(getString(R.string.LOADING_TITLE));
			if (!progressDialog.isShowing())
				progressDialog.show();
	
		} catch (Exception ex) {
	
		}

	}

	/**
	 * Drops the reference after dismissing, so the next showLoading builds a fresh dialog; when
	 * progressDialog is already null, the resulting exception is only logged.
	 */
	void hideLoading () {
		try {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			AppLog.error(LOG_TAG, e);
		}

	}
	
	@Override
	public void onAttach(Context activity) {
		super.onAttach(context);
		context = activity;
	}

	/**
	 * Content comes from ess_schedule_share_fragment. Binding must happen before
	 * updateOptionVisibility, which reads the bound layouts.
	 */
	@Override
	public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ess_schedule_share_fragment, container, false);
		try {
			ButterKnife.bind(this, view);
			// Anchors the dialog window to the top-end corner and moves it 45 pixels down from the
			// top edge.
			WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
			params.gravity = Gravity.TOP | Gravity.END;
			params.y = 45;
			getDialog().getWindow().setAttributes(params);
			application = (ESSApplication) getActivity().getApplicationContext();
	
			associateDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new AssociateDetailsTypeToken2(this).getType(), "ASSOCIATE_DATA");
			// The weekly advanced-summary global is a map keyed by schedule date. If this date has
			// no entry, advSummaryDao stays null, and later share requests fail inside the catch
			// in sendShareRequest.
			advSummaryDao = ((Map<String, ESSAdvSummaryDao>)(ESSGlobalData.getInstance().get(new AdvSummaryMapTypeToken(this).getType(), "SCH_WEEKLY_ADV_SUMMARY"))).get(scheduleDate);
			scheduleContextDao = (ESSScheduleContextDao)(ESSGlobalData.getInstance().get(new ShareContextTypeToken(this).getType(), "SCHEDULE_CONTEXT_DATA"));
	
			updateOptionVisibility();
		} catch (Exception exception) {
			AppLog.error(LOG_TAG, exception);
		}
		return view;
	}
	
	@OnClick (R.id.print_summary_text)
	public void onSummaryClick() {
		// Summary and detailed prints pass identical arguments except the fifth ("N" here, "Y" in
		// onDetailedClick). The dialog is dismissed right away while the download task keeps
		// running against the activity context.
		ESSPrintData printData = new ESSPrintData("ess/ess_schedule_report_pdf.jsp?", "Y", String.valueOf(associateDetails.getPersonId()), scheduleDate, "N", "A4", "Y", ESSGlobalData.getInstance().getString("AUTH_TOKEN"));
		downloadPdf(printData);
		dismissAllowingStateLoss();
	}
	
	@OnClick (R.id.print_detailed_text)
	public void onDetailedClick() {
		ESSPrintData printData = new ESSPrintData("ess/ess_schedule_report_pdf.jsp?", "Y", String.valueOf(associateDetails.getPersonId()), scheduleDate, "Y", "A4", "Y", ESSGlobalData.getInstance().getString("AUTH_TOKEN"));
		downloadPdf(printData);
		dismissAllowingStateLoss();
	}
	
	@OnClick (R.id.email_text)
	public void onEmailClick() {
		sendShareRequest(true);
	}
	
	@OnClick (R.id.phn_text)
	public void onPhoneClick() {
		sendShareRequest(false);
	}
	
	@OnClick (R.id.sync_schedule_text)
	public void onSyncCalendarClick() {
		ensureCalendarSyncAccess();
	}
	
	/**
	 * Joins the server base URL from RwsNetUtil, the report path (which ends in "?") and the query
	 * string. It then downloads to one fixed file name, so each print replaces the last saved PDF.
	 */
	void downloadPdf(ESSPrintData printData) {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("personId", printData.getPersonId());
			params.put("fromESS", printData.getFromESS());
			params.put("scheduleDate", printData.getScheduleDate());
			params.put("showDetailedView", printData.getShowDetailedView());
			params.put("pageSize", printData.getPageSize());
			params.put("displayPageFooter", printData.getDisplayPageFooter());
			params.put("authToken", printData.getAuthToken());
			String queryString = RwsNetUtil.getRwsUrl(context) + printData.getDownloadUrl() + buildQueryString(params);
			PdfDownloadTask task = new PdfDownloadTask(getActivity(), "ess_schedule" + ".pdf");
			task.execute(new String[] { queryString });
		} catch (Exception ex) {
			AppLog.error(LOG_TAG, ex);
		}
	}

	/**
	 * Shows the progress dialog before enqueueing. Email sends the generic shift id together with
	 * the associate's email id; text sends only the id. This method hides the dialog only when
	 * building or enqueueing the call throws.
	 */
	public void sendShareRequest(boolean isEmail) {
		try {
			showLoading();
			ShiftTradeApi shiftTradeApi = ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(context), context);
			final int genericId = advSummaryDao.getGenShiftId();
			(isEmail ? shiftTradeApi.emailSchedule(genericId, associateDetails.getEmailId())
					: shiftTradeApi.sendScheduleSms(genericId)).enqueue(new ShareResponseCallback(this));
		} catch (Exception exception) {
			AppLog.error(LOG_TAG, exception);
			hideLoading();
		}
	}

	/**
	 * Appends key=value& for each entry and trims the last &. For example, {pageSize=A4,
	 * fromESS=Y} gives "pageSize=A4&fromESS=Y", in the map's iteration order. An empty map makes
	 * substring(0, -1) throw StringIndexOutOfBoundsException.
	 */
	public static String buildQueryString(Map<String, String> parameters) {
		StringBuilder result = new StringBuilder();
		for (Map.Entry<String, String> parameter : parameters.entrySet()) {
			result.append(parameter.getKey()).append("=").append(parameter.getValue()).append("&");
		}
		return result.substring(0, result.length() - 1);
	}

	/**
	 * Runs the download off the main thread, while onPreExecute and onPostExecute run on the main
	 * thread and drive the fragment's progress dialog. doInBackground returns "Success" only when
	 * its whole body finished without an exception, and null otherwise; that result selects the
	 * toast in onPostExecute.
	 */
	class PdfDownloadTask extends AsyncTask<String, Void, String> {
		private Context context;
		private String fileName;

		PdfDownloadTask(Context context, String fileName) {
			this.context = context;
			this.fileName = fileName;
		}

		@Override
		protected String doInBackground(String... arg0) {
			FileOutputStream output = null;
			InputStream input = null;
			try {
				URL url = new URL(arg0[0]);
				// Sends only the part of the stored APP_COOKIE before the first ";", so "SID=abc;
				// Path=/" becomes "SID=abc". A cookie with no ";" makes indexOf return -1,
				// substring throws, and the task reports failure. Setting a new default
				// CookieManager replaces the process-wide cookie handler on every download.
				String cookie = ESSGlobalData.getInstance().getString("APP_COOKIE");
				CookieHandler.setDefault(new CookieManager());
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				String parsedPOMCookie = cookie.substring(0, cookie.indexOf(";"));
				connection.addRequestProperty("Cookie", parsedPOMCookie);
				connection.addRequestProperty("Referer", arg0[0]);
				connection.setDoInput(true);
				connection.setChunkedStreamingMode(0);
				connection.connect();
				// Downloading file
				input = new BufferedInputStream(connection.getInputStream());

				// mkdir creates only one directory level, under the app's external cache. The file
				// is then written there in 1 KB chunks until read returns -1.
				File directory = new File(context.getApplicationContext().getExternalCacheDir() + "/ESS");
				if (!directory.exists()) {
					// create the directory if it doesn't exist
					directory.mkdir();
				}

				output = new FileOutputStream(context.getApplicationContext().getExternalCacheDir() + "/ESS/" + fileName);
				byte data[] = new byte[1024];
				int count;
				while ((count = input.read(data)) != -1) {
					output.write(data, 0, count);
				}
				output.flush();
				output.close();
				input.close();

			} catch (Exception e) {
				AppLog.error(LOG_TAG, e);
				return null;

			} finally {
				try {
					if (input != null) {
						input.close();
					}
				} catch (IOException e) {
					AppLog.error(LOG_TAG, e);
				}

				try {
					if (output != null) {
						output.close();
					}
				} catch (IOException e) {
					AppLog.error(LOG_TAG, e);
				}
			}
			return "Success";
		}

		@Override
		protected void onPreExecute() {
			showLoading();
		}

		@Override
		protected void onPostExecute(String result) {
			hideLoading();
			if ("Success".equalsIgnoreCase(result)) {
				dismissAllowingStateLoss();
				Toast.makeText(context, context.getString(R.string.R_1000000003412), Toast.LENGTH_SHORT).show();

				File sdCardDir = new File(context.getApplicationContext().getExternalCacheDir() + "/ESS/" + fileName);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// FileProvider turns the cached file into a content URI, and the authority string
				// must match a provider declared in the manifest. FLAG_GRANT_READ_URI_PERMISSION
				// lets the chosen viewer read the file. If no viewer exists, the error is logged
				// instead of crashing.
				intent.setDataAndType(FileProvider.getUriForFile(context, "com.reflexisinc.reflexisess42", sdCardDir), "application/pdf");
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				Intent target = Intent.createChooser(intent, "Open File");
				try {
					context.startActivity(target);
				} catch (ActivityNotFoundException e) {
					AppLog.error(LOG_TAG, e);
				}
			} else {
				Toast.makeText(context, context.getString(R.string.R_1000000003416), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Only the first grant result is checked. Code 115 matches the READ_CALENDAR request from
	 * checkCalendarPermission, and code 114 posts ShareRefreshRunnable after 3.5 s. A denial for
	 * either code shows the same long toast.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResult) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResult);
		switch (requestCode) {
			case 114: {
				try {
					if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
						new Handler().postDelayed(new ShareRefreshRunnable(this), 3500);
					} else {
						Toast.makeText(getActivity(),
								getString(R.string.R_1000000003415), Toast.LENGTH_LONG).show();
					}
				} catch (Exception exception) {
					AppLog.warn(LOG_TAG, exception);
				}
				break;
			}
			case 115: {
				try {
					if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
						new Handler().postDelayed(new ShareSyncRunnable(this), 3000);
					} else {
						Toast.makeText(getActivity(),
								getString(R.string.R_1000000003415), Toast.LENGTH_LONG).show();
					}
				} catch (Exception exception) {
					AppLog.warn(LOG_TAG, exception);
				}
				break;
			}
		}
	}	
}
