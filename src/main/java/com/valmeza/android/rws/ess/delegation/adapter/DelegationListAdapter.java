package com.valmeza.android.rws.ess.delegation.adapter;

import app.collections.CollectionUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSAssociateDelegationData;
import com.valmeza.android.rws.ess.model.ESSAssociateList;
import com.valmeza.android.rws.ess.model.ESSUserProfileListDAO;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Renders the delegation list: header rows and delegation rows
 */
public class DelegationListAdapter extends RecyclerView.Adapter<DelegationListAdapter.DelegationViewHolder> {
	private static final String LOG_TAG = "$" + DelegationListAdapter.class.getSimpleName() + "$";

	private final LayoutInflater inflater;
	private List<Map<String,Object>> items;

	private Context context;
	private Map<String, ESSUserProfileListDAO> userProfiles;
	private Map<String, ESSAssociateList> associateMap;

	public DelegationListAdapter(Context context, List<Map<String, Object>> items) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);;
		this.items = items;

		// Unchecked cast. The map may be null or empty, and binding then shows the raw delegatee
		// id.
		userProfiles = (Map<String, ESSUserProfileListDAO>) ESSDataLookups.getGlobalMap("USER_PROFILE_LIST");
		// Associates keyed by delegatee id. An empty or missing map falls back to the raw id.
		associateMap = ESSGlobalData.getInstance().get(new AdapterAssociateMapTypeToken(this).getType(), "DELEGATION_ASSOCIATE_MAP");
	}

	/**
	 * Returns the view type of the item at position for the purposes of view recycling.
	 *
	 * @param position position to query
	 * @return integer value identifying the type of the view needed to represent the item at
	 * position.
	 * Type codes need not be contiguous.
	 */
	@Override
	public int getItemViewType(int position) {
		// Header rows are type 0 and delegation rows type 1. IS_HEADER must be a non-null Boolean.
		return !(boolean)items.get(position).get("IS_HEADER")?1:0;
	}

	/**
	 * viewType parameter can be used to differentiate between different kind of views
	 * for the reusability (Use case: separator view)
	 * Create a new view and wrap up in a view holder by inflating and adding a layout
	 * @param parent parent viewgroup where this view will be inflated
	 * @param viewType type of the view as per the adapter's overridden getViewType method
	 * @return new DelegationViewHolder for a header or delegation item view
	 */
	@NonNull
	@Override
	public DelegationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = null;
		switch (viewType) {
			case 0:
				// Inflated without a parent, so the XML root's layout params are not applied.
				view = inflater.inflate(R.layout.ess_delegation_list_header,null);
				break;
			case 1:
				view = inflater.inflate(R.layout.ess_delegation_list_item,null);
				break;
		}

		// getItemViewType only yields 0 or 1; any other type would leave view null here.
		return new DelegationViewHolder(view);
	}

	/**
	 * This method gets invoked by the Layout manager to display the data at the specified position
	 * This method should update the contents of the DataViewHolder.getItemView() to reflect the item at
	 * the given position.
	 * header rows show the delegation id
	 * delegation rows show the date range, the reason and the delegatee
	 * @param holder view holder for this item
	 * @param position position of the item in the list
	 */
	@Override
	public void onBindViewHolder(@NonNull DelegationViewHolder holder, int position) {
		// Both date strings stay empty if parsing fails, so the row can show "-" or "start-".
		String endDate = "";
		int RECYCLE_TAG = getItemViewType(position);
		Map<String, Object> item = items.get(position);
		try {
			String startData = "";

			switch (RECYCLE_TAG) {
				case 0:
					holder.deptText.setText((String)item.get("DELEGATION_ID"));
					break;
				case 1:
					boolean isTwentyFourHrFormat = "Y".equals(AppGlobals.properties.getProperty(context.getString(R.string.USE_24HR_FMT)));

					ESSAssociateDelegationData delegationData = (ESSAssociateDelegationData) item.get("DELEGATION_DATA");
					Date result = new Date();

					try {

						// Dates are stored as numbers whose decimal digits read yyyyMMdd, then
						// reformatted for display.
						result = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(delegationData.getEffectiveDate()));
						startData = new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault()).format(result);

						result = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(delegationData.getEndDate()));
						endDate = new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault()).format(result);

					} catch(ParseException e) {
						AppLog.error(LOG_TAG, e);
					}

					holder.dateText.setText(startData + "-" + endDate);

					String reason = delegationData.getReason();
					// The first call replaces real newline characters, the second the
					// two-character text backslash-n. A null reason throws into the outer catch.
					reason = reason.replaceAll("\\n", " ");
					reason = reason.replaceAll("\\\\n", " ");

					holder.reasonText.setText(reason);

					// Zero delegatees and several delegatees each get a fixed label. Only a single
					// delegatee is resolved to a name.
					if(delegationData.getDelegateeDetails() == null || delegationData.getDelegateeDetails().size() == 0) {
						holder.typeText.setText(context.getString(R.string.R_1000000000822));
					} else if(delegationData.getDelegateeDetails() != null && delegationData.getDelegateeDetails().size() > 1) {
						holder.typeText.setText(context.getString(R.string.R_1000000000821));
					} else if(delegationData.getDelegateeDetails() != null && delegationData.getDelegateeDetails().size() == 1) {
						// Type "O" is looked up in user profiles, other types in the associate
						// map. Every miss falls back to the raw id.
						if(delegationData.getDelegateeDetails().get(0).getDelegateeType().equals("O")) {
							if (userProfiles != null && userProfiles.size() > 0) {
								if (userProfiles.containsKey(delegationData.getDelegateeDetails().get(0).getDelegateeId())) {
									ESSUserProfileListDAO profile = userProfiles.get(delegationData.getDelegateeDetails().get(0).getDelegateeId());
									holder.typeText.setText(profile.getProfileName());
								} else {
									holder.typeText.setText(delegationData.getDelegateeDetails().get(0).getDelegateeId());
								}
							} else {
								holder.typeText.setText(delegationData.getDelegateeDetails().get(0).getDelegateeId());
							}
						} else if(!CollectionUtil.isEmptyMap(associateMap) && associateMap.containsKey(delegationData.getDelegateeDetails().get(0).getDelegateeId())) {
							ESSAssociateList associate = associateMap.get(delegationData.getDelegateeDetails().get(0).getDelegateeId());
							// A blank display name falls back to the id.
							if (!CommonUtils.isBlank(associate.getDispName())) {
								holder.typeText.setText(associate.getDispName());
							} else {
								holder.typeText.setText(delegationData.getDelegateeDetails().get(0).getDelegateeId());
							}
						} else {
							holder.typeText.setText(delegationData.getDelegateeDetails().get(0).getDelegateeId());
						}
					}
					break;
			}
			// Recycling is turned off only when binding completes without an exception.
			holder.setIsRecyclable(false);
		} catch (Exception e) {
			// Any failure leaves this row partly bound instead of crashing the list.
			AppLog.error(LOG_TAG, e);
		}
	}

	/**
	 * just return the size of list it has
	 * @return size of DataList
	 */
	@Override
	public int getItemCount() {
		return items.size();
	}

    /**
     * One holder serves both layouts. Views missing from the inflated layout are null, and header
     * rows use only deptText.
     */
    class DelegationViewHolder extends RecyclerView.ViewHolder
    {
        TextView typeText;
        TextView reasonText;
        TextView dateText;
        TextView deptText;
        RelativeLayout mainLayout;

        DelegationViewHolder(View view)
        {
            super(view);
            deptText = view.findViewById(R.id.TV_dept);
            typeText = view.findViewById(R.id.TV_delegation_type);
            dateText = view.findViewById(R.id.TV_delegation_date);
            reasonText = view.findViewById(R.id.TV_delegation_reason);
            mainLayout = view.findViewById(R.id.mainRL);
        }
    }
}
