/*
 * Shows an associate's weekly timecard as a tabbed ViewPager with a week header, navigation
 * buttons and pull-to-refresh. onCreateView wires the views and listeners, derives the approval
 * flags from the product features map, registers with EventBus and then calls
 * loadAssociateTimecard. loadAssociateTimecard requests the advanced timecard for the week
 * starting at selectedDate and hands the reply to TimecardListCallback. setupTabs builds the tab
 * fragments from the static timecardData and meetingAndTasks, which every instance shares until
 * onDestroy resets them. A reload is started by an OK result for request code 0, or by an
 * ActionEvent that asks for a refresh.
 */
package com.valmeza.android.rws.ess.timecard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valmeza.android.rws.ess.advancetimecard.model.ActionEvent;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ScreenPagerAdapter;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.core.EssValueFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTaskArray;
import com.valmeza.android.rws.ess.timecard.model.TimecardNote;
import com.valmeza.android.rws.ess.timecard.model.TimecardResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimecardTabsFragment extends EssBaseFragment {
  /**
   * Wraps the simple class name in dollar signs, giving "$TimecardTabsFragment$".
   */
  static final String logTag = "$" + TimecardTabsFragment.class.getSimpleName() + "$";
  int currentTab = 0;
  /**
   * Stays -1 until setupTabs adds the notes tab, and then holds that tab's position.
   */
  int notesTabIndex = -1;
  /**
   * Set true only before a reload triggered by an ActionEvent; creation and an activity result set
   * it false.
   */
  boolean needsReload = false;
  ImageButton addActionsButton;
  /**
   * Static fields are shared by every instance; onDestroy replaces the meeting, timecard and
   * loaded-flag values but leaves selectedAssociate as it is.
   */
  public static ESSMeetingAndTaskArray meetingAndTasks = new ESSMeetingAndTaskArray();
  public static TimecardResponse timecardData = new TimecardResponse();
  public static String selectedAssociate;
  public static boolean dataLoaded = false;
  ImageView signImage, otherSignImage;
  LayoutInflater mLayoutInflater;
  ViewPager viewPager;
  private ViewPager.OnPageChangeListener pageChangeListener;
  TabLayout tabLayout;
  TextView weekNumberText, weekNumberInvisText, emptyText;
  Date selectedDate;
  ESSApplication app;
  ArrayList<TimecardNote> entries;
  /**
   * Derived from TCARD_APPROVAL_MODE in onCreateView: "S" enables approval without bulk, "B"
   * enables both, and anything else or a missing key disables both.
   */
  boolean approvalEnabled, bulkApproval;
  Map<String, String> labels;
  SwipeRefreshLayout swipeRefreshLayout;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    try {
      if (!isAdded() || getActivity() == null) {
        return;
      }
      // Only request code 0 with RESULT_OK reloads; other results, including a cancel, leave the
      // current data shown.
      if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
        needsReload = false;
        loadAssociateTimecard();
      }
    } catch (Exception ex) {
      AppLog.error(logTag, ex);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated before the attachment check so that a view is returned even when the fragment is
    // detached.
    View view = inflater.inflate(R.layout.ess_fragment_main_timecard, container, false);
    try {
      if (!isAdded() || getActivity() == null) {
        return view;
      }
      mLayoutInflater = inflater;
      // The displayed week always starts at the start of the current week, as DateTimeUtils
      // computes it.
      selectedDate = DateTimeUtils.startOfWeek(new Date());
      Button leftButton = view.findViewById(R.id.IV_tc_left_button);
      Button rightButton = view.findViewById(R.id.IV_tc_right_button);
      weekNumberText = view.findViewById(R.id.tcWeekNumber);
      weekNumberInvisText = view.findViewById(R.id.tcWeekNumberInvis);
      ImageButton legendImageView = view.findViewById(R.id.BTN_legend);
      ImageView drawerToggle = view.findViewById(R.id.ib_nav_lines);
      tabLayout = view.findViewById(R.id.tabs);
      emptyText = view.findViewById(R.id.tv_empty);
      signImage = view.findViewById(R.id.iv_time_card_sign);
      otherSignImage = view.findViewById(R.id.iv_time_card_other_sign);
      addActionsButton = view.findViewById(R.id.BTN_add_actions);
      swipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);
      app = (ESSApplication) getContext().getApplicationContext();

      Map<?, ?> productFeatures = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
      ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");
      Locale locale = Locale.getDefault();
      EventBus eventBus = EventBus.getDefault();
      // Guarded because EventBus throws if the same subscriber is registered twice, which a
      // repeated onCreateView would otherwise do.
      if (!eventBus.isRegistered(this)) {
        eventBus.register(this);
      }
      try {
        // The mode is compared after upper-casing in the default locale, so "b" becomes "B" and
        // turns on both approval and bulk approval.
        if (productFeatures.containsKey("TCARD_APPROVAL_MODE")) {
          String appr = (String) productFeatures.get("TCARD_APPROVAL_MODE");
          if (appr.toUpperCase(locale).equals("S")) {
            approvalEnabled = true;
            bulkApproval = false;
          } else if (appr.toUpperCase(locale).equals("B")) {
            approvalEnabled = true;
            bulkApproval = true;
          } else {
            approvalEnabled = false;
            bulkApproval = false;
          }
        } else {
          approvalEnabled = false;
          bulkApproval = false;
        }
      } catch (Exception ex) {
        AppLog.warn(logTag, ex);
        approvalEnabled = false;
        bulkApproval = false;
      }

      needsReload = false;

      // Header text is the prefix resource string, a space, and the week start in the short
      // month-day-year pattern.
      String prefix = getString(R.string.R_1000000000076);
      String suffix = new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, locale) .format(selectedDate);
      weekNumberText.setText(prefix + " " + suffix);

      // Each listener gets this fragment as its owner so it can reach the fragment's state.
      weekNumberText.setOnClickListener(new DateFieldClickListener(this));
      leftButton.setOnClickListener(new PreviousWeekClickListener(this));
      rightButton.setOnClickListener(new NextWeekClickListener(this));
      drawerToggle.setOnClickListener(new DrawerToggleClickListener(this));
      legendImageView.setOnClickListener(new OpenDatePickerClickListener(this));
      signImage.setOnClickListener(new SignAgreementClickListener(this));
      addActionsButton.setOnClickListener(new AddNotesClickListener(this));

      viewPager = view.findViewById(R.id.tcViewPager);
      // The add-actions button starts invisible.
      addActionsButton.setVisibility(View.INVISIBLE);
      swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

      // Called last, after every view and listener is in place.
      loadAssociateTimecard();
    } catch (Exception ex) {
      AppLog.error(logTag, ex);
    }
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering here pairs with the guarded register in onCreateView, so later events no
    // longer reach a destroyed fragment.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    // Reset the shared timecard state
    meetingAndTasks = new ESSMeetingAndTaskArray();
    timecardData = new TimecardResponse();
    dataLoaded = false;
  }

  /**
   * Delivered on the main thread; only events whose isRefreshNeeded() is true mark needsReload and
   * reload the timecard.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateAssociateList(ActionEvent event) {
    try {
      if (!isAdded() || getActivity() == null) {
        return;
      }
      if (event.isRefreshNeeded()) {
        needsReload = true;
        loadAssociateTimecard();
      }
    } catch (Exception ex) {
      AppLog.error(logTag, ex);
    }
  }

  /**
   * Sends the unit ids found in the current punches to getUnitIdNameMap and passes the reply to
   * TabsLoadCallback; a failure while building the request is only logged.
   */
  final void fetchTimecardDetails() {
    try {
      List<String> punchUnits = collectPunchIds();

      String rwsUrl = RwsNetUtil.getRwsUrl(getActivity());
      TimecardApi tcApiRequest = ApiUtils.createRxService(TimecardApi.class, rwsUrl, getActivity());
      tcApiRequest.getUnitIdNameMap(punchUnits).execute(getContext(), new TabsLoadCallback(this));
    } catch (Exception ex) {
      AppLog.error(logTag, ex);
    }
  }

  /**
   * Walks every punch of every shift and keeps non-null unit ids, duplicates included: shifts with
   * punches [U1, null] and [U1] give [U1, U1].
   */
  private List<String> collectPunchIds() {
    List<String> units = new ArrayList<>();
    try {
      if (timecardData.getShifts() != null && timecardData.getShifts().size() > 0) {
        for (int i = 0; i < timecardData.getShifts().size(); i++) {
          for (int j = 0; j < timecardData.getShifts().get(i).getPunches().size(); j++) {
            if (timecardData.getShifts().get(i).getPunches().get(j).getUnitId() != null) {
              units.add(timecardData.getShifts().get(i).getPunches().get(j).getUnitId());
            }
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return units;
  }

  /**
   * Reads the person id from the global ASSOCIATE_DATA value, using the type token to describe the
   * stored type; if that value is null the exception is logged and no request is sent.
   */
  public void loadAssociateTimecard() {
    try {
      // Get person id
      Type type = new TimecardAssociateDetailsTypeToken(this).getType();
      ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(type, "ASSOCIATE_DATA");
      // Locale.US keeps the eight-digit year-month-day string in ASCII digits whatever the device
      // locale.
      String selectedStartDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(selectedDate);

      String rwsUrl = RwsNetUtil.getRwsUrl(getActivity());
      TimecardApi tcApi2Request = ApiUtils.createRxService(TimecardApi.class, rwsUrl, getActivity());
      // The reply goes to TimecardListCallback; the third argument is always false here.
      tcApi2Request.getAdvancedTimecard(String.valueOf(associateDetailsDAO.getPersonId()), selectedStartDate, false).execute(getContext(), new TimecardListCallback(this));
    } catch (Exception ex) {
      AppLog.error(logTag, ex);
    }
  }

  /**
   * Tab order is timecard, warnings if authorized, raw punches, audits if authorized, notes if
   * authorized, then special pay. With every permission granted the notes tab is at index 4; with
   * only the notes permission it is at index 2.
   */
  final void setupTabs(ViewPager viewPager) {
    try {
      if (!isAdded() || getActivity() == null) {
        return;
      }
      List<EssValueFragment> fragments = new ArrayList<>();
      TimecardFragment forMeList = TimecardFragment.newInstance(getResources().getString(R.string.R_1000000000160), labels);
      fragments.add(forMeList);
      if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_TIMECARD_TC_REVIEW_WARNINGS))) {
        WarningsFragment warningsFragment = WarningsFragment.newInstance(getResources().getString(R.string.R_1000000000200), timecardData.getPeriodStartDate(), timecardData.getWarnings(), meetingAndTasks);
        fragments.add(warningsFragment);
      }

      ESSRawPunchesFragment punchesFragment = ESSRawPunchesFragment.newInstance(getResources().getString(R.string.R_1000000000188),
          timecardData.getPeriodStartDate(), timecardData.getAudit());
      fragments.add(punchesFragment);
      if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_TIMECARD_TC_VIEW_AUDIT))) {
        AuditsFragment auditsFragment = AuditsFragment.newInstance(getResources().getString(R.string.R_1000000000202), timecardData.getPeriodStartDate(), timecardData.getAudit(), labels);
        fragments.add(auditsFragment);
      }
      if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_TIMECARD_TC_VIEW_NOTES))) {
        TimecardNotesFragment notesFragment = TimecardNotesFragment.newInstance(getResources().getString(R.string.R_1000000000234), entries);
        fragments.add(notesFragment);
        notesTabIndex = fragments.size() - 1;
      }
      SpecialPayFragment specialPayFragment = SpecialPayFragment.newInstance(getResources().getString(R.string.R_1000000000203), timecardData.getPeriodStartDate(), timecardData.getSpecialPays());
      fragments.add(specialPayFragment);
      ScreenPagerAdapter screenPagerAdapter = new ScreenPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
      viewPager.setAdapter(screenPagerAdapter);
      // The previous listener is removed before the new one is added, so repeated calls leave only
      // one page-change listener on the pager.
      viewPager.removeOnPageChangeListener(pageChangeListener);
      pageChangeListener = new PageChangeListener(this);
      viewPager.addOnPageChangeListener(pageChangeListener);
    } catch (Exception ex) {
      AppLog.error(logTag, ex);
      // Dismissed here so that a failed tab build does not leave the progress dialog on screen.
      app.dismissProgressDialog();
    }
  }

  /**
   * Orders notes by note type first; ties are broken by the date key compared as Integer values,
   * so keys 7 and 12 put 7 first.
   */
  class EntryComparator implements Comparator<TimecardNote> {
    @Override
    public int compare(TimecardNote nt1, TimecardNote nt2) {
      // Sort by note type, then by date key
      int res = nt1.getNoteType().compareTo(nt2.getNoteType());
      if (res == 0) {
        return Integer.valueOf(nt1.getDateSkey()).compareTo(Integer.valueOf(nt2.getDateSkey()));
      }
      return res;
    }
  }
}
