/*
 * Builds the landing screen: a list of shortcut entries filtered by the user's authorizations,
 * valid features, org level and developer mode, each shown in its own row container and tied to a
 * slider page. onCreateView picks the tablet or phone layout and fills rowLayouts with 8 or 7
 * rows. It then loads the entries through loadDashboardItems and draws them with populateListItems
 * on tablets or populateTiles on phones. Row tags hold the entry titles, which getSliderPosition
 * turns back into slider page positions. The view setup also acts once on a pending
 * navigationTarget, opens a pending app update link, and routes the logout and menu buttons
 * through the hosting DrawerController activity.
 */
package com.valmeza.android.rws.ess.dashboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.android.ui.dashboard.model.DashboardItem;
import app.collections.CollectionUtil;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.commons.DrawerController;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSEmpAttrDetailsMap;
import com.valmeza.android.rws.ess.views.ESSImageView;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DashboardFragment extends BaseFragment
  implements View.OnClickListener
{
  private static final String logTag = "$" + DashboardFragment.class.getSimpleName() + "$";
  /**
   * Entries built by loadDashboardItems; the entry at index i is drawn into rowLayouts[i].
   */
  private ArrayList<DashboardItem> dashboardItems;
  private Map<String, String> authorizationControls;
  private ESSApplication app;
  /**
   * The hosting activity, assigned in onCreateView before the button listeners are set and before
   * the navigationTarget switch, both of which call it.
   */
  DrawerController navigator;
  /**
   * One container per entry slot, 8 on tablets and 7 on phones; because loadDashboardItems returns
   * at most 7 entries, every index the populate methods use exists in either size.
   */
  private LinearLayout[] rowLayouts;

  // Builds the dashboard entries the user is allowed to see; at most 7 are added.
  private ArrayList<DashboardItem> loadDashboardItems()
  {
    // Each of the three try blocks ends the build on failure and returns the entries added so far,
    // so a lookup error drops only the entries tested after it.
    ArrayList<DashboardItem> items = new ArrayList<>();
    int unitOrgLevel;
    int maxOrgLevel;
    ESSEmpAttrDetailsMap attrDetailsMap;
    int belowMaxOrgLevel;
    int position;
    boolean overrideGeoFence;
    SharedPreferences preferences;
    try
    {
      // A detached fragment gets an empty list, because the resource and string lookups below need
      // an attached context.
      if ((!isAdded()) || (getActivity() == null))
        return items;
      getResources().obtainTypedArray(R.array.dashboard_icons).recycle();
      getResources().getStringArray(R.array.dashboard_names);
      unitOrgLevel = ESSDataLookups.getUnitBasicDetails().getUnitOrgLevel();
      maxOrgLevel = ESSGlobalData.getInstance().getInt("MAX_ORG_LEVEL");
      position = 0;
      // The flag is 1 when the unit's org level is lower than MAX_ORG_LEVEL, e.g. unit level 3
      // with MAX_ORG_LEVEL 5 gives 1 and hides shift bidding; equal levels give 0 and allow it.
      if (unitOrgLevel < maxOrgLevel)
        belowMaxOrgLevel = 1;
      else
        belowMaxOrgLevel = 0;
    }
    catch (Exception unitException)
    {
      AppLog.error(logTag, unitException);
      return items;
    }
    try
    {
      attrDetailsMap = (ESSEmpAttrDetailsMap)ESSDataLookups.getGlobalValue(new EmpAttrDetailsMapTypeToken(this).getType(), "EMP_ATTR_DETAILS_MAP");
      overrideGeoFence = false;
      // Only the third field of the first OVERRIDE_GEO_FENCE entry counts; "Y" lets the clock
      // entry appear even when ESS_CLOCK is not valid, while a missing map or empty list leaves
      // the override off.
      if ((attrDetailsMap != null) && (!CollectionUtil.isEmpty(attrDetailsMap.getOVERRIDE_GEO_FENCE())))
      {
        List geoFences = attrDetailsMap.getOVERRIDE_GEO_FENCE();
        if (!CollectionUtil.isEmpty(geoFences))
          overrideGeoFence = "Y".equals(((ESSEmpAttrDetailsMap.OverrideGeoFence)geoFences.get(0)).getThird());
      }
    }
    catch (Exception attrException)
    {
      AppLog.error(logTag, attrException);
      return items;
    }
    boolean isDevMode = false;
    try
    {
      preferences = ESSApplication.getInstance().getPreferences();
      // Developer mode is read only when the key is stored; when true it hides the clock entry
      // below.
      if (preferences.contains(getString(R.string.SHARED_DEV)))
        isDevMode = preferences.getBoolean(getString(R.string.SHARED_DEV), false);
      Map productFeatures = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
      // Entries are tested in a fixed order and position counts those already added, so while
      // every addItem succeeds each entry's position equals its list index; e.g. when the schedule
      // entry is not authorized, the request entry gets position 0.
      if ((ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_ESS_SCHEDULEWEEKLY_READ))) && (DateTimeUtils.isValid("ESS_SCHEDULEWEEKLY")))
      {
        addItem(position, getResources().getDrawable(R.drawable.ess_dashboard_schedule2), getString(R.string.R_1000000000161), items);
        position++;
      }
      if ((ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_ESS_STAFF_REQ_CALR_READ))) && (DateTimeUtils.isValid("ESS_STAFF_REQ_CALR")) && (position < 7))
      {
        addItem(position, getResources().getDrawable(R.drawable.ess_dashboard_request), getString(R.string.R_1000000000179), items);
        position++;
      }
      // Shift bidding also needs the org level flag to be 0.
      if ((ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_ESS_SHIFTBIDDING_READ))) && (DateTimeUtils.isValid("ESS_SHIFTBIDDING")) && (belowMaxOrgLevel == 0) && (position < 7))
      {
        addItem(position, getResources().getDrawable(R.drawable.ess_dashboard_shift_request), getString(R.string.R_1000000000156), items);
        position++;
      }
      // The clock entry needs no authorization check: it needs a valid ESS_CLOCK or the geo-fence
      // override, no developer mode, and ENABLE_MOBILE_CLOCK equal to "Y". When the earlier
      // conditions hold and that key is absent, the null value makes equals throw and the catch
      // returns only the entries added before it.
      if (((DateTimeUtils.isValid("ESS_CLOCK")) || (overrideGeoFence)) && (!isDevMode) && (((String)productFeatures.get("ENABLE_MOBILE_CLOCK")).equals("Y")) && (position < 7))
      {
        addItem(position, getResources().getDrawable(R.drawable.ess_dashboard_timeclock), getString(R.string.R_1000000000168), items);
        position++;
      }
      if ((ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_ESS_TIMECARD_READ))) && (DateTimeUtils.isValid("ESS_TIMECARD")) && (position < 7))
      {
        addItem(position, getResources().getDrawable(R.drawable.ess_dashboard_timecard2), getString(R.string.R_1000000000160), items);
        position++;
      }
      if ((ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_ESS_ACCRUAL_BALANCES_READ))) && (DateTimeUtils.isValid("ESS_ACCRUAL_BALANCES")) && (position < 7))
      {
        addItem(position, getResources().getDrawable(R.drawable.ess_dashboard_leave_balance), getString(R.string.R_1000000001236), items);
        position++;
      }
      if ((ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_ESSAVAIL_READ))) && (DateTimeUtils.isValid("ESSAVAIL")) && (position < 7))
      {
        addItem(position, getResources().getDrawable(R.drawable.ess_dashboard_availablity), getString(R.string.R_1000000000360), items);
        position++;
      }
      // Store schedule and delegation depend on authorization alone, with no DateTimeUtils.isValid
      // check.
      if ((ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_ESS_STORE_SCHEDULE_WEEKLY_READ))) && (position < 7))
      {
        addItem(position, getResources().getDrawable(R.drawable.ess_dashboard_store_schedule), getString(R.string.R_1000000000169), items);
        position++;
      }
      if ((ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_ASSOCIATE_DELEGATION_READ))) && (position < 7))
      {
        addItem(position, getResources().getDrawable(R.drawable.ess_dashboard_delegate), getString(R.string.R_1000000000153), items);
        position++;
      }
      // The cross-site entry needs both ENABLE_CROSS_SITE and the employee-share read
      // authorization.
      if ((ESSDataLookups.isResourceAuthorized(getString(R.string.ENABLE_CROSS_SITE))) && (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_EMP_SHARE_ESS_READ))) && (DateTimeUtils.isValid("ESS_EMP_SHARE_ESS")) && (position < 7))
      {
        addItem(position, getResources().getDrawable(R.drawable.ess_dashboard_work_location), getString(R.string.R_1000000000929), items);
        position++;
      }
      // Profile is the last test, so position is not advanced after it.
      if ((ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_ESS_PROFILE_READ))) && (DateTimeUtils.isValid("ESS_PROFILE")) && (position < 7))
        addItem(position, getResources().getDrawable(R.drawable.ess_dashboard_my_profile), getString(R.string.R_1000000000163), items);
    }
    catch (Exception itemsException)
    {
      AppLog.error(logTag, itemsException);
      return items;
    }
    return items;
  }

  /**
   * Phone layout: inflates one tile per entry into the matching row; an exception ends the loop
   * and is logged as a warning, so rows after the failing one stay empty.
   */
  private void populateTiles()
  {
    try
    {
      for (int i = 0; i < this.dashboardItems.size(); i++)
      {
        LinearLayout tile = (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.ess_dashboard_tile, null, false);
        TextView titleView = tile.findViewById(R.id.hdr_text);
        ESSImageView imageView = tile.findViewById(R.id.option_image);
        // Entries from the fourth on (i of 3 or more) get the small text size, given in pixels
        // because unit 0 is TypedValue.COMPLEX_UNIT_PX, and a small square icon.
        if (i >= 3)
        {
          titleView.setTextSize(0, getResources().getDimensionPixelOffset(R.dimen.ess_dashboard_text_size_small));
          ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
          layoutParams.height = getResources().getDimensionPixelSize(R.dimen.ess_dashboard_icon_size_small);
          layoutParams.width = getResources().getDimensionPixelSize(R.dimen.ess_dashboard_icon_size_small);
          tile.findViewById(R.id.option_image).setLayoutParams(layoutParams);
        }
        DashboardItem item = this.dashboardItems.get(i);
        String title = item.getTitle();
        titleView.setText(title);
        imageView.setImageDrawable(item.getIcon());
        LinearLayout row = this.rowLayouts[i];
        row.addView(tile);
        // The row, not the tile, holds the title tag and the click listener; getSliderPosition can
        // map that title back to a slider page.
        this.rowLayouts[i].setTag(title);
        this.rowLayouts[i].setOnClickListener(new TagClickListener(this));
      }
    }
    catch (Exception e)
    {
      AppLog.warn(logTag, e);
    }
  }

  /**
   * Tablet layout: like populateTiles but with list item views, no size change by index, and a
   * listener that also receives the entry's image view; failures are logged as errors.
   */
  private void populateListItems()
  {
    try
    {
      for (int i = 0; i < this.dashboardItems.size(); i++)
      {
        LinearLayout itemLayout = (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.ess_dashboard_item, null, false);
        TextView titleView = itemLayout.findViewById(R.id.tv_dashboard_title);
        ESSImageView imageView = itemLayout.findViewById(R.id.dashboard_img);
        DashboardItem item = this.dashboardItems.get(i);
        String title = item.getTitle();
        titleView.setText(title);
        imageView.setImageDrawable(item.getIcon());
        LinearLayout row = this.rowLayouts[i];
        row.addView(itemLayout);
        this.rowLayouts[i].setTag(title);
        this.rowLayouts[i].setOnClickListener(new ImageClickListener(this, imageView));
      }
    }
    catch (Exception e)
    {
      AppLog.error(logTag, e);
    }
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      // The logout button calls the navigator's onRefresh; the menu button toggles the drawer only
      // while the fragment is attached to an activity.
      if (view.getId() == R.id.btn_logout)
        this.navigator.onRefresh();
      else if ((view.getId() == R.id.ib_nav_lines) && (isAdded()) && (getActivity() != null))
        ((DrawerController)getActivity()).toggleDrawer(view);
    }
    catch (Exception e)
    {
      AppLog.warn(logTag, e);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration configuration)
  {
    super.onConfigurationChanged(configuration);
    // Only landscape (2) and portrait (1) trigger the re-attach; any other value leaves the
    // current view in place.
    if ((configuration.orientation == 2) || (configuration.orientation == 1))
      try
      {
        // Re-attach so the layout for the new orientation is inflated
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // This phone layout is what gets returned when the fragment is not attached or when an
    // exception occurs before the tablet check replaces it.
    View view = inflater.inflate(R.layout.ess_fragment_dashboard, container, false);
    try
    {
      if ((isAdded()) && (getActivity() != null))
      {
        if (ESSDataLookups.isTablet(getActivity()))
          view = inflater.inflate(R.layout.ess_landing_activity, container, false);
        else
          view = inflater.inflate(R.layout.ess_fragment_dashboard, container, false);
        ImageButton logoutButton = view.findViewById(R.id.btn_logout);
        ImageButton navButton = view.findViewById(R.id.ib_nav_lines);
        // isTablet is asked three times and has to give the same answer each time so the row
        // count, layout and populate method match: 8 rows for ess_landing_activity, 7 for
        // ess_fragment_dashboard.
        if (ESSDataLookups.isTablet(getActivity()))
        {
          this.rowLayouts = new LinearLayout[8];
          this.rowLayouts[0] = ((LinearLayout)view.findViewById(R.id.rl_1));
          this.rowLayouts[1] = ((LinearLayout)view.findViewById(R.id.rl_2));
          this.rowLayouts[2] = ((LinearLayout)view.findViewById(R.id.rl_3));
          this.rowLayouts[3] = ((LinearLayout)view.findViewById(R.id.rl_4));
          this.rowLayouts[4] = ((LinearLayout)view.findViewById(R.id.rl_5));
          this.rowLayouts[5] = ((LinearLayout)view.findViewById(R.id.rl_6));
          this.rowLayouts[6] = ((LinearLayout)view.findViewById(R.id.rl_7));
          this.rowLayouts[7] = ((LinearLayout)view.findViewById(R.id.rl_8));
        }
        else
        {
          this.rowLayouts = new LinearLayout[7];
          this.rowLayouts[0] = ((LinearLayout)view.findViewById(R.id.rl_1));
          this.rowLayouts[1] = ((LinearLayout)view.findViewById(R.id.rl_2));
          this.rowLayouts[2] = ((LinearLayout)view.findViewById(R.id.rl_3));
          this.rowLayouts[3] = ((LinearLayout)view.findViewById(R.id.rl_4));
          this.rowLayouts[4] = ((LinearLayout)view.findViewById(R.id.rl_5));
          this.rowLayouts[5] = ((LinearLayout)view.findViewById(R.id.rl_6));
          this.rowLayouts[6] = ((LinearLayout)view.findViewById(R.id.rl_7));
        }
        TextView titleView = view.findViewById(R.id.tv_title);
        titleView.setSelected(true);
        this.app = ((ESSApplication)getActivity().getApplicationContext());
        this.authorizationControls = ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");
        ESSAssociateDetailsDAO associate = (ESSAssociateDetailsDAO)ESSDataLookups.getGlobalValue(new AssociateDetailsTypeToken(this).getType(), "ASSOCIATE_DATA");
        try
        {
          // A missing associate makes this throw; the inner catch keeps the rest of the setup
          // going with the title left unchanged.
          titleView.setText(getString(R.string.R_1000000000005) + " " + associate.getFirstName());
        }
        catch (Exception titleException)
        {
          AppLog.warn(logTag, titleException);
        }
        this.navigator = ((DrawerController)getActivity());
        logoutButton.setOnClickListener(this);
        navButton.setOnClickListener(this);
        // Entries are loaded only after the rows exist, and the populate method chosen must match
        // the layout inflated above.
        this.dashboardItems = loadDashboardItems();
        if (ESSDataLookups.isTablet(getActivity()))
          populateListItems();
        else
          populateTiles();
        boolean isDevMode = false;
        SharedPreferences preferences = ESSApplication.getInstance().getPreferences();
        if (preferences.contains(getString(R.string.SHARED_DEV)))
          isDevMode = preferences.getBoolean(getString(R.string.SHARED_DEV), false);
        // Open the page requested before the dashboard was shown, then clear the request
        if ((!ESSApplication.navigationTarget.equals("")) && (isAdded()) && (getActivity() != null))
        {
          // In developer mode "clock" shows an alert instead of the clock page, matching the clock
          // entry being hidden; a target with no matching case opens nothing.
          switch (ESSApplication.navigationTarget)
          {
          case "clock":
            if (isDevMode)
            {
              if ((isAdded()) && (getActivity() != null))
              {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                AlertDialog alertDialog = builder.create();
                alertDialog.setTitle(getString(R.string.R_1000000000417));
                alertDialog.setMessage(getString(R.string.R_1000000000799));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new NoOpDialogClickListener(this));
                alertDialog.show();
              }
            }
            else
            {
              this.navigator.onPageChanged(ESSSliderActivity.timeClockPosition);
            }
            break;
          case "schedule":
            this.navigator.onPageChanged(ESSSliderActivity.schedulePosition);
            break;
          case "requests":
            this.navigator.onPageChanged(ESSSliderActivity.leaveRequestPosition);
            break;
          }
          ESSApplication.navigationTarget = "";
        }
        AppLog.info(logTag, getString(R.string.R_1000000000981));
      }
      // This runs even when the fragment is not attached; while APP_UPDATE is true, a non-blank
      // APP_UPDATE_LINK is opened with an ACTION_VIEW intent.
      if (ESSGlobalData.getInstance().getBoolean("APP_UPDATE", Boolean.valueOf(false)))
      {
        String updateLink = ESSGlobalData.getInstance().getString("APP_UPDATE_LINK", "");
        if (!CommonUtils.isBlank(updateLink))
          startActivity(new Intent("android.intent.action.VIEW", Uri.parse(updateLink)));
      }
    }
    catch (Exception e)
    {
      AppLog.error(logTag, e);
    }
    return view;
  }

  /**
   * Maps a row title back to a slider page by comparing it with the same string resources
   * loadDashboardItems used, so a new entry needs a matching branch here. Two titles lead to
   * accrualPosition and any unknown title falls back to dashboardPosition; e.g. a title equal to
   * R_1000000000160 yields timecardPosition.
   */
  final int getSliderPosition(String title)
  {
    if (title.equals(getResources().getString(R.string.R_1000000000161)))
      return ESSSliderActivity.schedulePosition;
    if (title.equals(getResources().getString(R.string.R_1000000000179)))
      return ESSSliderActivity.leaveRequestPosition;
    if (title.equals(getResources().getString(R.string.R_1000000000156)))
      return ESSSliderActivity.shiftBidPosition;
    if ((title.equals(getResources().getString(R.string.R_1000000001236))) || (title.equals(getResources().getString(R.string.R_1000000000292))))
      return ESSSliderActivity.accrualPosition;
    if (title.equals(getResources().getString(R.string.R_1000000000160)))
      return ESSSliderActivity.timecardPosition;
    if (title.equals(getResources().getString(R.string.R_1000000000360)))
      return ESSSliderActivity.availabilityPosition;
    if (title.equals(getResources().getString(R.string.R_1000000000163)))
      return ESSSliderActivity.profilePosition;
    if (title.equals(getResources().getString(R.string.R_1000000000168)))
      return ESSSliderActivity.timeClockPosition;
    if (title.equals(getResources().getString(R.string.R_1000000000153)))
      return ESSSliderActivity.delegationPosition;
    if (title.equals(getResources().getString(R.string.R_1000000000929)))
      return ESSSliderActivity.alternateLocationPosition;
    if (title.equals(getResources().getString(R.string.R_1000000000169)))
      return ESSSliderActivity.storeSchedulePosition;
    return ESSSliderActivity.dashboardPosition;
  }

  /**
   * Wraps one entry with an empty subtitle and unselected state; if building it throws, the entry
   * is skipped with only a warning, while the caller still advances position, so positions can
   * then skip a number.
   */
  private void addItem(int position, Drawable icon, String title, ArrayList<DashboardItem> items)
  {
    try
    {
      DashboardItem item = new DashboardItem();
      item.setIcon(icon);
      item.setTitle(title);
      item.setSubtitle("");
      item.setPosition(position);
      item.setSelected(false);
      items.add(item);
    }
    catch (Exception e)
    {
      AppLog.warn(logTag, e);
    }
  }
}
