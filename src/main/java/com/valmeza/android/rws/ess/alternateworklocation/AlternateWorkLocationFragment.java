/*
 * Shows the associate's alternate work location requests as a scrolling list grouped by share
 * group. Each onResume calls loadData, which reads the associate record from the global lookups
 * and asks the server for the request context. EligibilityCallback then sets the add button and
 * empty view and hands the requests to showRequests. showRequests rebuilds the list from scratch:
 * a clickable header per group, a row per unit with status text, icon and date range, then a
 * divider. Header and row clicks go through HeaderClickListener and DetailClickListener to
 * openDetails, which starts the details activity.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.commons.DrawerController;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSEmployeeShareRequestsData;
import com.valmeza.android.rws.ess.model.ESSShareRequestDetailsData;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class AlternateWorkLocationFragment extends EssBaseFragment implements View.OnClickListener
{
    /**
     * Simple class name wrapped in dollar signs, giving "$AlternateWorkLocationFragment$".
     */
    private static final String logTag = "$" + AlternateWorkLocationFragment.class.getSimpleName() + "$";
    private View rootView;
    private ESSApplication app;

    /**
     * Package-visible so EligibilityCallback can show, hide or clear these views directly after
     * each load.
     */
    ImageButton addButton;
    LinearLayout requestsList;
    NestedScrollView scrollView;
    TextView emptyView;

    /**
     * Static, so one value is shared by every instance and outlives any single fragment.
     * EligibilityCallback sets it for an eligible associate, and sets it to null when that
     * associate has no eligible units. It is left untouched when the response is null or the
     * associate is not eligible.
     */
    protected static Map<String, String> eligibleUnits;

    private SwipeRefreshLayout refreshLayout;

    /**
     * Finds the views inside rootView and wires their clicks, so it must run after rootView is
     * inflated. When the fragment is detached, the guard skips everything and the fields stay
     * null. An exception is logged, not thrown, so a missing view id leaves the later fields
     * unset.
     */
    private void initViews()
    {
        try
        {
            if (isAdded() && getActivity() != null)
            {
                // Cast to ESSApplication; an application of any other class throws
                // ClassCastException, which the catch below logs.
                this.app = (ESSApplication) getActivity().getApplicationContext();
                final ImageButton imageButtonDrawer = rootView.findViewById(R.id.ib_nav_lines);
                this.addButton = rootView.findViewById(R.id.btn_add_share_request);
                this.requestsList = this.rootView.findViewById(R.id.ll_share_requests_list);
                this.scrollView = this.rootView.findViewById(R.id.sv_share_request);
                this.emptyView = this.rootView.findViewById(R.id.empty);
                this.refreshLayout = this.rootView.findViewById(R.id.swipe);

                imageButtonDrawer.setOnClickListener(this);
                this.addButton.setOnClickListener(this);
                // Swipe-to-refresh gestures are handed to a RefreshListener that holds this
                // fragment.
                this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
            }
        }
        catch (final Exception e)
        {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Starts an asynchronous fetch of the request context. The result arrives in
     * EligibilityCallback, which updates the views, so this method itself changes nothing on
     * screen. If the associate record is missing, getPersonId throws; the exception is logged and
     * no request is sent.
     */
    public void loadData()
    {
        try
        {
            // Looked up by the key "ASSOCIATE_DATA" together with the type from RefreshDaoToken.
            // The result is cast, so a stored value of another class throws and is logged.
            final ESSAssociateDetailsDAO employeeDetailsData = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new RefreshDaoToken(this).getType(), "ASSOCIATE_DATA");

            // The service is built for the server URL that RwsNetUtil gives for the current
            // activity.
            AlternateWorkLocationApi apiService = ApiUtils.createRxService(AlternateWorkLocationApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            apiService.getShareRequestContext(employeeDetailsData.getPersonId()).execute(getActivity(), new EligibilityCallback(this));
        }
        catch (final Exception e)
        {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Handles only the drawer button and the add button; clicks from any other view are ignored.
     * Nothing runs while the fragment is detached.
     */
    @Override
    public void onClick(final View v)
    {
        try
        {

            if (isAdded() && getActivity() != null)
            {
                if (v.getId() == R.id.ib_nav_lines)
                {
                    // The drawer toggle has its own try, so a host activity that is not a
                    // DrawerController logs only a warning.
                    try
                    {
                        ((DrawerController) getActivity()).toggleDrawer(v);
                    } catch (final Exception e)
                    {
                        AppLog.warn(logTag, e);
                    }
                }
                else if (v.getId() == R.id.btn_add_share_request)
                {
                    // Starts the add-request screen with request code 100. When that screen
                    // closes, onResume runs again and reloads the list.
                    final Intent intent = new Intent(this.activity, ESSAddAlternateWorkLocationRequestActivity.class);
                    this.startActivityForResult(intent, 100);
                    // Called right after the start call so the slide animation applies to that
                    // launch.
                    this.activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
            }
        }
        catch (final Exception e)
        {
            AppLog.error(logTag, e);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // rootView must be assigned before initViews, which finds every view through it.
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.ess_fragment_alternate_work_location, container, false);
        initViews();

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Reloads on every resume, including the first one after onCreateView and each return from the
     * add or details screens. The list therefore reflects the server state after changes made
     * there.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        try
        {
            loadData();
        }
        catch(final Exception e)
        {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Rebuilds requestsList only when the fragment is attached and the map is non-empty; a null or
     * empty map leaves the current rows in place. Groups are ordered by share group description,
     * and units within each group by unit name. For example, groups "North" and "East", where East
     * holds units "B" and "A", render as: East header, A, B, divider, North header, North's rows,
     * divider. Exceptions are logged as warnings, which can leave a partly built list.
     */
    final void showRequests(final Map<Integer, ESSEmployeeShareRequestsData> dataValueMap)
    {
        try
        {
            if(this.isAdded() && this.getActivity()!=null)
            {
                if(dataValueMap!=null && dataValueMap.size()>0)
                {
                    // Clears rows from the previous load before adding new ones, so a reload does
                    // not duplicate rows.
                    this.requestsList.removeAllViews();
                    // The TreeMap orders entries by key. The stable sort by description below
                    // replaces that order, so keys decide only between groups with equal
                    // descriptions.
                    final Map<Integer, ESSEmployeeShareRequestsData> sortedMap = new TreeMap<>(dataValueMap);
                    final Collection<ESSEmployeeShareRequestsData> requestsDataList = sortedMap.values();
                    final List<ESSEmployeeShareRequestsData> sortedRequestList = new ArrayList<>(requestsDataList);

                    if(!CommonUtils.isListEmpty(sortedRequestList))
                    {
                        Collections.sort(sortedRequestList, new ShareGroupComparator());
                        int particularShareRequestSize;
                        ESSEmployeeShareRequestsData particularShareRequestData;
                        ESSShareRequestDetailsData particularShareRequestDetailsData;
                        View requestView;

                        for(int index=0; index<sortedRequestList.size(); index++)
                        {
                            particularShareRequestData = sortedRequestList.get(index);
                            final View headerView = createHeaderView(R.layout.ess_alternate_request_header, particularShareRequestData.getShareGroupDesc());
                            headerView.setOnClickListener(new HeaderClickListener(this, particularShareRequestData));
                            this.requestsList.addView(headerView);

                            if(!CommonUtils.isListEmpty(particularShareRequestData.getShareRequestDetailsMap()))
                            {
                                // Sorts the group's own detail list in place, so the model object
                                // handed to the click listeners, and later to the details screen,
                                // carries the sorted order.
                                Collections.sort(particularShareRequestData.getShareRequestDetailsMap(), new UnitNameComparator());
                                particularShareRequestSize = particularShareRequestData.getShareRequestDetailsMap().size();

                                for(int subIndex=0; subIndex<particularShareRequestSize; subIndex++)
                                {
                                    particularShareRequestDetailsData = particularShareRequestData.getShareRequestDetailsMap().get(subIndex);
                                    // subIndex and size let createDetailView tell the last row of
                                    // the group from the others.
                                    requestView = createDetailView(R.layout.ess_alternate_request_list_item, particularShareRequestDetailsData, subIndex, particularShareRequestSize);
                                    requestView.setOnClickListener(new DetailClickListener(this, particularShareRequestDetailsData, particularShareRequestData));

                                    this.requestsList.addView(requestView);
                                }
                            }

                            // Separator line after each share group
                            final View divider = new View(getActivity());
                            // The line is 1 raw pixel high, not 1 dp, and spans the full width.
                            divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                            divider.setBackgroundColor(Color.DKGRAY);
                            this.requestsList.addView(divider);
                        }
                    }
                }
            }
        }
        catch(final Exception e)
        {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Inflates with no parent, so the caller must add the view to requestsList; attributes on the
     * layout's root that need a parent are not applied. The view is returned even when setting its
     * text fails.
     */
    private View createHeaderView(final int viewRes, final String header)
    {
        final LayoutInflater inflater = LayoutInflater.from(this.activity);
        final LinearLayout mainLayout = (LinearLayout) inflater.inflate(viewRes, null, false);

        try
        {
            ((TextView)mainLayout.findViewById(R.id.tv_share_request_header)).setText(header);
        }
        catch (final Exception e)
        {
            AppLog.warn(logTag, e);
        }

        return mainLayout;
    }

    /**
     * Fills one unit row from its detail data. A failure partway through, such as an unparseable
     * date key, is logged and the partly filled row is still returned.
     */
    private View createDetailView(final int viewRes, final ESSShareRequestDetailsData particularShareRequestDetailsData, final int index, final int size)
    {
        final LayoutInflater inflater = LayoutInflater.from(this.activity);
        final LinearLayout mainLayout = (LinearLayout) inflater.inflate(viewRes, null, false);

        try
        {
            // Default label when the status is none of "N", "W", "A" or "D"; it is the same text
            // shown for "N".
            String status = this.getString(R.string.R_1000000000931);
            final TextView tvUnitName = mainLayout.findViewById(R.id.tv_unit_name);
            final TextView tvStatus = mainLayout.findViewById(R.id.tv_status);
            final TextView tvDate = mainLayout.findViewById(R.id.tv_request_date);
            final ImageView statusImage = mainLayout.findViewById(R.id.iv_status);
            final View rowView = mainLayout.findViewById(R.id.row_view);

            tvUnitName.setText(particularShareRequestDetailsData.getUnitName());

            if ("N".equals(particularShareRequestDetailsData.getSourceStoreStatus()))
            {
                status = this.getString(R.string.R_1000000000931);
            } else if ("W".equals(particularShareRequestDetailsData.getSourceStoreStatus()))
            {
                status = this.getString(R.string.R_1000000000932);
            } else if ("A".equals(particularShareRequestDetailsData.getSourceStoreStatus()))
            {
                status = this.getString(R.string.R_1000000000258);
            } else if ("D".equals(particularShareRequestDetailsData.getSourceStoreStatus()))
            {
                status = this.getString(R.string.R_1000000000255);
            }

            tvStatus.setText(status);

            // A zero date key is never parsed and stays at epoch time 0, which is then formatted
            // like any other date.
            Date firstDate = new Date(0);
            Date secondDate = new Date(0);

            if(particularShareRequestDetailsData.getEffDateSkey()!=0)
            {
                // Date keys are integers written as yyyyMMdd; the number is turned into text
                // before parsing.
                final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                firstDate = dateFormat.parse(String.valueOf(particularShareRequestDetailsData.getEffDateSkey()));
            }

            if(particularShareRequestDetailsData.getEndDateSkey()!=0)
            {
                final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                secondDate = dateFormat.parse(String.valueOf(particularShareRequestDetailsData.getEndDateSkey()));
            }

            // Display uses AppGlobals.datePattern in the device locale, separate from the fixed
            // US-locale parse pattern above.
            final String firstDateStr = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(firstDate);
            final String secondDateStr = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(secondDate);

            tvDate.setText(firstDateStr+" - "+secondDateStr);

            // The icon uses its own status check, which also covers "C" and "R". A status with no
            // match gets the same icon as "R" and "N".
            if ("A".equals(particularShareRequestDetailsData.getSourceStoreStatus()))
            {
                statusImage.setImageResource(R.drawable.ess_aqua_blue_check);
            }
            else if("W".equals(particularShareRequestDetailsData.getSourceStoreStatus()) || "D".equals(particularShareRequestDetailsData.getSourceStoreStatus()))
            {
                statusImage.setImageResource(R.drawable.ess_rejected);
            }
            else if("C".equals(particularShareRequestDetailsData.getSourceStoreStatus()))
            {
                statusImage.setImageResource(R.drawable.ess_cancel_status);
            }
            else if("R".equals(particularShareRequestDetailsData.getSourceStoreStatus()) || "N".equals(particularShareRequestDetailsData.getSourceStoreStatus()))
            {
                statusImage.setImageResource(R.drawable.ess_pending);
            }
            else
            {
                statusImage.setImageResource(R.drawable.ess_pending);
            }

            // Hide the row separator on the last item of the group
            if(index==size-1)
            {
                // INVISIBLE keeps the separator's space, so the last row stays as tall as the
                // others.
                rowView.setVisibility(View.INVISIBLE);
            }
            else rowView.setVisibility(View.VISIBLE);

        }
        catch(final Exception e)
        {
            AppLog.warn(logTag, e);
        }

        return mainLayout;
    }

    /**
     * Starts the details activity with the whole group. A mappingNo of -1 comes from a header
     * click, and then no MAPPING_NO extra is added. A row click passes the unit's own mapping
     * number. Nothing happens while the fragment is detached.
     */
    void openDetails(final int mappingNo, final ESSEmployeeShareRequestsData requestData)
    {
        try
        {
            if(this.isAdded() && this.getActivity()!=null)
            {
                final Intent intent = new Intent(this.getActivity(), ESSAlternateWorkLocationRequestDetailsActivity.class);
                intent.putExtra("EMPLOYEE_SHARE_REQUEST_DATA", requestData);
                if(mappingNo!=-1) intent.putExtra("MAPPING_NO", mappingNo);
                this.getActivity().startActivity(intent);
                this.getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        }
        catch(final Exception e)
        {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Compares with String.compareTo, so the order is case-sensitive and all uppercase letters
     * sort before lowercase.
     */
    private class ShareGroupComparator implements Comparator<ESSEmployeeShareRequestsData>
    {
        @Override
        public int compare(final ESSEmployeeShareRequestsData dataOne, final ESSEmployeeShareRequestsData dataTwo)
        {
            return dataOne.getShareGroupDesc().compareTo(dataTwo.getShareGroupDesc());
        }
    }

    /**
     * Same case-sensitive String.compareTo rule, applied to unit names within one group.
     */
    private class UnitNameComparator implements Comparator<ESSShareRequestDetailsData>
    {
        @Override
        public int compare(final ESSShareRequestDetailsData dataOne, final ESSShareRequestDetailsData dataTwo)
        {
            return dataOne.getUnitName().compareTo(dataTwo.getUnitName());
        }
    }
}
