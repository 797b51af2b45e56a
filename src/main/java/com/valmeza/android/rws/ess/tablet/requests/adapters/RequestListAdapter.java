/*
 * RecyclerView adapter that shows one row per RequestSummary. Each row has the requester's name,
 * staff group and avatar, taken from a map of StaffProfiles keyed by person id, followed by
 * status, request type, start day and the requested date and time. Avatars load through Glide into
 * an AvatarImageTarget, which reads the adapter's context and writes into the row's holder. Each
 * position gets its own view type, and its holder is marked not recyclable, so rows are not
 * rebound across positions.
 */
package com.valmeza.android.rws.ess.tablet.requests.adapters;

import app.collections.CollectionUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.tablet.requests.models.RequestSummary;
import com.valmeza.android.rws.ess.tablet.requests.models.StaffProfile;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestListAdapter extends RecyclerView.Adapter<RequestListAdapter.RequestViewHolder>
{
	private static final String TAG = "$"+RequestListAdapter.class.getSimpleName()+"$";

	private final LayoutInflater            inflater;
	private       List<RequestSummary> requests;
	private       HashMap<String, StaffProfile> employeesById;
	private       ESSApplication app;
	Context context;


	/**
	 * The map cast requires a HashMap; any other Map type throws ClassCastException. The request
	 * list is held rather than copied, so the item count follows the caller's list.
	 */
	public RequestListAdapter(Context context,
	                          List<RequestSummary> requestSummarys,
	                          Map<String, StaffProfile> employeeMap)
	{
		this.context = context;
		app = (ESSApplication) context.getApplicationContext();
		inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		requests = requestSummarys;
		employeesById = (HashMap<String, StaffProfile>) employeeMap;
	}


	@Override
	public int getItemCount()
	{
		return requests.size();
	}


	@Override
	public void onBindViewHolder(@NonNull RequestViewHolder holder,
	                             int position)
	{
		final RequestSummary entry = requests.get(position);
		try
		{
			// Profiles are looked up by the person id converted to a string.
			if(!CollectionUtil.isEmptyMap(employeesById) && employeesById.containsKey(String.valueOf(entry.getPersonId())))
			{
				StaffProfile prof = employeesById.get(String.valueOf(entry.getPersonId()));
				// Name fallback order: display name, then "Last,First" joined with a comma and no
				// space, then first name alone, then the employee id.
				if(CommonUtils.isBlank(prof.getDisplayName()))
				{
					 if(!CommonUtils.isBlank(prof.getFirstName()) && !CommonUtils.isBlank(prof.getLastName()))
						 holder.nameView.setText(prof.getLastName()+","+prof.getFirstName());
					 else if(!CommonUtils.isBlank(prof.getFirstName()))
						 holder.nameView.setText(prof.getFirstName());
					 else
						 holder.nameView.setText(prof.getEmployeeId());
				}
				else
					holder.nameView.setText(prof.getDisplayName());
				holder.employeeTypeView.setVisibility(View.VISIBLE);
				String staffGroupName = ESSDataLookups.getStaffGroupNameOrId(prof.getPrimaryStaffGroupId());
				holder.employeeTypeView.setText(staffGroupName);
				if(!CommonUtils.isBlank(prof.getProfileImageUrl()))
				{
					// substring(1) drops the path's first character before it is joined to the
					// base URL, so a profile path "/x" becomes base + "x".
					String profileImgUrl = RwsNetUtil.getRwsUrl(context)+prof.getProfileImageUrl().substring(1);
					String authToken     = ESSGlobalData.getInstance().getString("AUTH_TOKEN");
					String url = profileImgUrl;
					// The token is appended with '&' rather than '?'.
					if(!CommonUtils.isBlank(authToken))
						url = profileImgUrl+"&authToken="+authToken;
					GlideUrl profileImgConn = DateTimeUtils.createConnection(url);
					if(profileImgConn != null)
					{
						BitmapTypeRequest<GlideUrl> options = Glide.with(context).load(profileImgConn).asBitmap();
						options.centerCrop();
						// Disk and memory caches are both bypassed, so each bind downloads the
						// avatar again.
						options.diskCacheStrategy(DiskCacheStrategy.NONE);
						options.skipMemoryCache(true);
						options.into(new AvatarImageTarget(this, holder.photoView, holder, prof));
					}
					else
					{
						// A null connection falls back to the gender default, as the target itself
						// does for a null bitmap.
						if ("F".equals(prof.getGenderCd()))
							holder.photoView.setImageResource(R.drawable.ess_default_profile_female);
						else
							holder.photoView.setImageResource(R.drawable.ess_default_profile_male);
					}
				}
				else
				{
					if ("F".equals(prof.getGenderCd()))
						holder.photoView.setImageResource(R.drawable.ess_default_profile_female);
					else
						holder.photoView.setImageResource(R.drawable.ess_default_profile_male);
				}
			}
			else
			{
				// Without a profile, the row shows only the person id, hides the staff group and
				// uses the male default avatar.
				holder.nameView.setText(entry.getPersonId());
				holder.employeeTypeView.setVisibility(View.GONE);
				holder.photoView.setImageResource(R.drawable.ess_default_profile_male);
			}
			holder.statusView.setText(statusText(entry.getRequestStatus()));
			// Only DO and TO set the type label; any other code leaves the text from the layout.
			if("DO".equals(entry.getRequestType()))
				holder.requestTypeView.setText("Day Off");
			else if("TO".equals(entry.getRequestType()))
				holder.requestTypeView.setText("Time Off");
			// The start day is a yyyyMMdd key and the requested stamp is yyyyMMddHHmmss; the stamp
			// is formatted twice, once as a date and once as a time.
			String requested = DateTimeUtils.reformatDate(String.valueOf(entry.getStartDateSkey()), "yyyyMMdd", AppGlobals.datePattern, context);
			holder.dayView.setText(requested);
			requested = DateTimeUtils.reformatDate(String.valueOf(entry.getRequestedDateTime()), "yyyyMMddHHmmss", AppGlobals.datePattern, context);
			holder.requestedDateView.setText(requested);
			// USE_24HR_FMT set to "Y" picks HH:mm and anything else picks hh:mm a, so a stamp
			// ending 143000 gives 14:30 or 02:30 PM.
			String time = "Y".equals(AppGlobals.properties.getProperty(context.getString(R.string.USE_24HR_FMT))) ? "HH:mm" : "hh:mm a";
			requested = DateTimeUtils.reformatDate(String.valueOf(entry.getRequestedDateTime()), "yyyyMMddHHmmss", time, context);
			holder.requestedTimeView.setText(requested);
			
		}
		catch(Exception e)
		{
			AppLog.error(TAG, e);
		}
		// Together with getItemViewType returning the position, this keeps a bound holder out of
		// the recycled pool, so a late avatar load still lands in the row it was started for.
		holder.setIsRecyclable(false);
	}


	@Override
	@NonNull
	public RequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
	                                            int viewType)
	{
		// Create new views
		View v = inflater.inflate(R.layout.ess_other_request_data_list_item, null);
		RequestViewHolder vh = new RequestViewHolder(v);
		return vh;
	}


	/**
	 * Unknown or null codes fall back to R_1000000000429, the same string used for "R".
	 */
	private String statusText(String statusCd)
	{
		String statusText = context.getString(R.string.R_1000000000429);
		if("A".equals(statusCd))
			statusText = context.getString(R.string.R_1000000000258);
		else if("D".equals(statusCd))
			statusText = context.getString(R.string.R_1000000000255);
		else if("R".equals(statusCd))
			statusText = context.getString(R.string.R_1000000000429);
		else
		if("C".equals(statusCd))
			statusText = context.getString(R.string.R_1000000000259);
		return statusText;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}
	
	/**
	 * Each child view is looked up once at creation; AvatarImageTarget writes to photoView
	 * directly.
	 */
	class RequestViewHolder extends RecyclerView.ViewHolder
	{
		TextView  nameView;
		ImageView photoView;
		TextView  employeeTypeView;
		TextView  requestTypeView;
		TextView  dayView;
		TextView  statusView;
		TextView  requestedDateView;
		TextView  requestedTimeView;

		RequestViewHolder(View v)
		{
			super(v);
			photoView = v.findViewById(R.id.iv_profile_pic);
			nameView = v.findViewById(R.id.tv_name);
			employeeTypeView = v.findViewById(R.id.tv_employee_type);
			requestTypeView  = v.findViewById(R.id.tv_request_type);
			dayView          = v.findViewById(R.id.tv_day);
			statusView = v.findViewById(R.id.tv_status);
			requestedDateView = v.findViewById(R.id.tv_requested_date);
			requestedTimeView = v.findViewById(R.id.tv_requested_time);
		}
	}
}
