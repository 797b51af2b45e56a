/*
 * Hosts the profile screen: a tabbed pager with a profile page, an editable contact-info page and,
 * when the notification flags allow, a notification options page. The edit, cancel and save
 * buttons drive a static editing flag, and EditTabPageChangeListener uses that flag to pin the
 * pager to the edit tab. Save calls ContactInfoFragment.buildProfileJson, validates the email in
 * profileJson, copies the JSON into an ESSUpdateContactInfoDao and posts it through
 * ProfileService. SaveContactInfoCallback then shows a result dialog whose OK button calls
 * exitEditMode and setupTabs. onCreateView must run first, because later steps use the views,
 * permission map and notification flags it sets.
 */
package com.valmeza.android.rws.ess.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.commons.DrawerController;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.model.ESSUpdateContactInfoDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileTabsFragment extends EssBaseFragment implements View.OnClickListener {

	private static final String logTag = "$" + ProfileTabsFragment.class.getSimpleName() + "$";

	/**
	 * Pager positions used by getItem and getPageTitle; PROFILE_OPTIONS exists only when getCount
	 * returns 3.
	 */
	protected static final int PROFILE_FRAGMENT = 0;
	protected static final int PROFILE_EDIT_FRAGMENT = 1;
	protected static final int PROFILE_OPTIONS = 2;

	/**
	 * Static, so every instance shares these and other classes in the package read them. The pager
	 * and dialog listeners check editing, and onCreateView resets it to false. profileJson is not
	 * assigned in this file; validateEmail and buildContactInfoDao read it.
	 */
	protected static Map<String, Boolean> permissionMap = null;
	protected static JSONObject profileJson;
	protected static boolean editing = false;

	private View rootView;
	TabLayout tabLayout;
	Button editButton;
	LayoutInflater mLayoutInflater;
	private ViewPager profilePager;
	private LinearLayout actionButtons;
	/**
	 * Set in onCreateView; true when buildPermissionMap returned at least one entry, whatever the
	 * entry values are.
	 */
	boolean hasAnyPermission = false;
	/**
	 * Tab that DiscardEditsListener reselects when edits are discarded; starts on the profile
	 * page.
	 */
	int currentTab = PROFILE_FRAGMENT;

	// flags deciding whether the notification options tab is shown
	private boolean notifStatusEnabled = true;
	private boolean autoFetchNotifEnabled = true;
	private boolean masterNotifToggleEnabled = true;

	/**
	 * Maps each editable contact field key to whether the authorization resource control list
	 * holds exactly "Y" under the matching resource name from the string resources. An absent or
	 * different value gives false. If any lookup throws, the error is logged and only the entries
	 * added so far are returned, so the map can be partial or empty.
	 */
	public static Map<String, Boolean> buildPermissionMap(final Context ctx) {
		Map<String, Boolean> tempMap = new HashMap<>();
		try {
			Map<?, ?> resCtrlLsMap = ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");
			tempMap.put("MOBILE_CARRIER", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_ESS_MOBILE_PHONE_EDIT))));
			tempMap.put("ESS_EC1_NAME", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_ESS_EC1_NAME_EDIT))));
			tempMap.put("ESS_EC2_NAME", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_ESS_EC2_NAME_EDIT))));
			tempMap.put("ESS_HOME_PHONE", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_ESS_HOME_PHONE_EDIT))));
			tempMap.put("EC1_HOME_PHONE", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_EC1_HOME_PHONE_EDIT))));
			tempMap.put("EC2_HOME_PHONE", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_EC2_HOME_PHONE_EDIT))));
			tempMap.put("ESS_MOBILE_PHONE", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_ESS_MOBILE_PHONE_EDIT))));
			tempMap.put("ESS_EC1_MOBILE_PHONE", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_ESS_EC1_MOBILE_PHONE_EDIT))));
			tempMap.put("ESS_EC2_MOBILE_PHONE", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_ESS_EC2_MOBILE_PHONE_EDIT))));
			tempMap.put("ESS_EMAIL_ID", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_ESS_EMAIL_ID_EDIT))));
			tempMap.put("ESS_WORK_PHONE", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_ESS_WORK_PHONE_EDIT))));
			tempMap.put("ESS_EC1_WORK_PHONE", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_ESS_EC1_WORK_PHONE_EDIT))));
			tempMap.put("ESS_EC2_WORK_PHONE", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_ESS_EC2_WORK_PHONE_EDIT))));
			tempMap.put("ESS_STREET_ADDR", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_ESS_STREET_ADDR_EDIT))));
			tempMap.put("ESS_EC1_STREET_ADDR", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_ESS_EC1_STREET_ADDR_EDIT))));
			tempMap.put("ESS_EC2_STREET_ADDR", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_ESS_EC2_STREET_ADDR_EDIT))));
			tempMap.put("ESS_EC1_RELATION", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_ESS_EC1_RELATION_EDIT))));
			tempMap.put("ESS_EC2_RELATION", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_ESS_EC2_RELATION_EDIT))));
			tempMap.put("ESS_EC1_EMAIL", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_ESS_EC1_EMAIL_ID_EDIT))));
			tempMap.put("ESS_EC2_EMAIL", "Y".equals(resCtrlLsMap.get(ctx.getString(R.string.ALLOW_ESS_EC2_EMAIL_ID_EDIT))));
		} catch (Exception e) {
			AppLog.warn(logTag, e);
		}
		return tempMap;
	}

	/**
	 * Clears editing before the ContactInfoFragment calls, so applyEditableState receives false.
	 * ExitEditConfirmListener calls this and then setupTabs. The views are refilled only once
	 * contact info has been loaded.
	 */
	final void exitEditMode() {
		try {
			editing = false;
			editButton.setVisibility(View.VISIBLE);
			hideActionButtons();
			ProfileFragment.setFieldIndicators(false);
			ContactInfoFragment.applyEditableState(editing, getContext());
			if (ContactInfoFragment.contactInfo != null) {
				ContactInfoFragment.populateViews(getContext());
			}
		} catch (Exception e) {
			AppLog.error(logTag, e);
		}
	}

	/**
	 * Uses the same title, message and button texts as the page-change dialog. The two buttons go
	 * to ConfirmDialogListener and DismissListener, each given this fragment.
	 */
	private void showCancelConfirmDialog() {
		try {
			if (isAdded() && getActivity() != null) {
				final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
				dialog.setTitle(getString(R.string.R_1000000000734));
				dialog.setMessage(getString(R.string.R_1000000000742));
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new ConfirmDialogListener(this));
				dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.R_1000000000127), new DismissListener(this));
				dialog.show();
			}
		} catch (Exception e) {
			AppLog.error(logTag, e);
		}
	}

	/**
	 * Lowers the pager's layout weight from 10 to 9 and shows the action button row;
	 * hideActionButtons restores 10 and sets the row to GONE, so the two must stay in step. The
	 * cast assumes the pager sits in a LinearLayout; otherwise it throws and the error is logged.
	 */
	final void showActionButtons() {
		try {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) profilePager.getLayoutParams();
			params.weight = 9;
			profilePager.setLayoutParams(params);
			actionButtons.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			AppLog.error(logTag, e);
		}
	}

	/**
	 * Copies forty string fields from profileJson into the DAO that saveContactInfo posts.
	 * JSONObject.getString throws on a missing key, which stops copying at that field. The error
	 * is logged and the partly filled DAO is still returned and sent.
	 */
	private ESSUpdateContactInfoDao buildContactInfoDao() {
		ESSUpdateContactInfoDao contactInfoDao = new ESSUpdateContactInfoDao();
		try {
			contactInfoDao.setMobileCarrier(profileJson.getString("mobileCarrier"));
			contactInfoDao.setHomePhone(profileJson.getString("homePhone"));
			contactInfoDao.setEc1Name(profileJson.getString("ec1Name"));
			contactInfoDao.setEc2Name(profileJson.getString("ec2Name"));
			contactInfoDao.setWorkPhone(profileJson.getString("workPhone"));
			contactInfoDao.setEc1WorkPhone(profileJson.getString("ec1WorkPhone"));
			contactInfoDao.setEc2WorkPhone(profileJson.getString("ec2WorkPhone"));
			contactInfoDao.setMobilePhone(profileJson.getString("mobilePhone"));
			contactInfoDao.setEc1MobilePhone(profileJson.getString("ec1MobilePhone"));
			contactInfoDao.setEc2MobilePhone(profileJson.getString("ec2MobilePhone"));
			contactInfoDao.setEmailId(profileJson.getString("emailId"));
			contactInfoDao.setStreetAdrs1(profileJson.getString("streetAdrs1"));
			contactInfoDao.setStreetAdrs2(profileJson.getString("streetAdrs2"));
			contactInfoDao.setEc1StreetAdrs1(profileJson.getString("ec1StreetAdrs1"));
			contactInfoDao.setEc1StreetAdrs2(profileJson.getString("ec1StreetAdrs2"));
			contactInfoDao.setEc2StreetAdrs1(profileJson.getString("ec2StreetAdrs1"));
			contactInfoDao.setEc2StreetAdrs2(profileJson.getString("ec2StreetAdrs2"));
			contactInfoDao.setCity(profileJson.getString("city"));
			contactInfoDao.setEc1City(profileJson.getString("ec1City"));
			contactInfoDao.setEc2City(profileJson.getString("ec2City"));
			contactInfoDao.setZipCd(profileJson.getString("zipCd"));
			contactInfoDao.setEc1ZipCd(profileJson.getString("ec1ZipCd"));
			contactInfoDao.setEc2ZipCd(profileJson.getString("ec2ZipCd"));
			contactInfoDao.setEc1Relationship(profileJson.getString("ec1Relationship"));
			contactInfoDao.setEc2Relationship(profileJson.getString("ec2Relationship"));
			contactInfoDao.setStateCd(profileJson.getString("stateCd"));
			contactInfoDao.setEc1StateCd(profileJson.getString("ec1StateCd"));
			contactInfoDao.setEc2StateCd(profileJson.getString("ec2StateCd"));
			contactInfoDao.setCountryCd(profileJson.getString("countryCd"));
			contactInfoDao.setEc1CountryCd(profileJson.getString("ec1CountryCd"));
			contactInfoDao.setEc2CountryCd(profileJson.getString("ec2CountryCd"));
			contactInfoDao.setPersonId(profileJson.getString("personId"));
			contactInfoDao.setImId(profileJson.getString("imId"));
			contactInfoDao.setCommPref(profileJson.getString("commPref"));
			contactInfoDao.setPager(profileJson.getString("pager"));
			contactInfoDao.setEc1Pager(profileJson.getString("ec1Pager"));
			contactInfoDao.setEc2Pager(profileJson.getString("ec2Pager"));
			contactInfoDao.setAltPhone(profileJson.getString("altPhone"));
			contactInfoDao.setEc1AltPhone(profileJson.getString("ec1AltPhone"));
			contactInfoDao.setEc2AltPhone(profileJson.getString("ec2AltPhone"));
		} catch (Exception e) {
			AppLog.error(logTag, e);
		}
		return contactInfoDao;
	}

	final void hideActionButtons() {
		try {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) profilePager.getLayoutParams();
			params.weight = 10;
			profilePager.setLayoutParams(params);
			actionButtons.setVisibility(View.GONE);
		} catch (Exception e) {
			AppLog.error(logTag, e);
		}
	}

	/**
	 * Installs a fresh adapter, binds the tab strip to the pager and gives each tab an inflated
	 * title view at text size 16. setupWithViewPager creates the tabs from the adapter's page
	 * titles, so the custom views must be applied after it. Needs rootView and mLayoutInflater
	 * from onCreateView.
	 */
	final void setupTabs() {
		try {
			setupPager(profilePager);
			tabLayout = rootView.findViewById(R.id.tabs);

			tabLayout.setTabMode(TabLayout.MODE_FIXED);
			tabLayout.setupWithViewPager(profilePager);
			for (int i = 0; i < tabLayout.getTabCount(); i++) {
				TabLayout.Tab tab = tabLayout.getTabAt(i);
				if (tab != null) {
					View customLayout = mLayoutInflater.inflate(R.layout.ess_timecard_tab_layout, tabLayout, false);
					TextView titleTxt = customLayout.findViewById(R.id.tab_title);
					titleTxt.setTextSize(16);
					titleTxt.setText(tab.getText());
					tab.setCustomView(customLayout);
				}
			}

			tabLayout.addOnTabSelectedListener(new TabChangeListener(this));
		} catch (Exception e) {
			AppLog.error(logTag, e);
		}
	}

	/**
	 * Builds the request from profileJson at call time and enqueues it. The response goes to
	 * SaveContactInfoCallback, whose onSuccess shows a result dialog in every branch.
	 */
	private void saveContactInfo() {
		try {
			ApiUtils.createRxService(ProfileService.class, RwsNetUtil.getRwsUrl(context), getContext())
					.updateContactInfo(buildContactInfoDao()).enqueue(getContext(), new SaveContactInfoCallback(this));
		} catch (Exception e) {
			AppLog.error(logTag, e);
		}
	}

	private boolean validateEmail() throws Exception {
		if (profileJson != null) {
			String email = profileJson.getString("emailId");
			if (!CommonUtils.isBlank(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
				showMessageDialog(getResources().getString(R.string.R_1000000000701));
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each button id is tested with its own if statement, and nothing runs while the fragment is
	 * detached.
	 */
	@Override
	public void onClick(View v) {
		try {
			if (isAdded() && getActivity() != null) {
				if (v.getId() == R.id.ib_nav_lines) {
					((DrawerController) getActivity()).toggleDrawer(v);
				}

				// Only the first press enters edit mode; the indicator and editable-state calls
				// below run again on every press.
				if (v.getId() == R.id.btn_edit) {
					if (!editing) {
						editing = true;
						showActionButtons();
						editButton.setVisibility(View.INVISIBLE);
					}
					ProfileFragment.setFieldIndicators(false);
					ContactInfoFragment.applyEditableState(editing, getContext());
				}

				if (v.getId() == R.id.btn_cancel) {
					showCancelConfirmDialog();
				}

				if (v.getId() == R.id.btn_save) {

					try {
						// Runs before validation because validateEmail and buildContactInfoDao
						// both read profileJson. A JSONException from either step is logged as a
						// warning and nothing is sent.
						ContactInfoFragment.buildProfileJson();
						if (validateEmail()) {
							saveContactInfo();
						}
					} catch (JSONException e) {
						AppLog.warn(logTag, e);
					}

				}

				if (v.getId() == R.id.btn_email_pass) {
					if (getActivity() != null && !getActivity().isFinishing()) {
						FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
						// Removes any fragment already tagged "dialog" in the same transaction
						// that shows the new one, so repeated taps leave one EmailPassDialog.
						Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
						if (prev != null) {
							ft.remove(prev);
						}
						EmailPassDialog dialog = new EmailPassDialog();
						dialog.show(ft, "dialog");
					}
				}
			}
		} catch (Exception e) {
			AppLog.error(logTag, e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.ess_fragment_my_profile, container, false);

		mLayoutInflater = inflater;
		try {
			if (isAdded() && getActivity() != null) {
				editButton = rootView.findViewById(R.id.btn_edit);
				ImageView navLinesBtn = rootView.findViewById(R.id.ib_nav_lines);
				Button cancelBtn = rootView.findViewById(R.id.btn_cancel);
				Button saveBtn = rootView.findViewById(R.id.btn_save);
				profilePager = rootView.findViewById(R.id.profileViewPager);
				actionButtons = rootView.findViewById(R.id.action_buttons);
				ImageButton emailPassButton = rootView.findViewById(R.id.btn_email_pass);
				ImageButton showPassButton = rootView.findViewById(R.id.btn_show_pass);

				navLinesBtn.setOnClickListener(this);
				editButton.setOnClickListener(this);
				cancelBtn.setOnClickListener(this);
				saveBtn.setOnClickListener(this);
				emailPassButton.setOnClickListener(this);
				showPassButton.setOnClickListener(this);

				// Rebuilt every time the view is created and stored in the shared static field.
				permissionMap = buildPermissionMap(getActivity());
				Map<?, ?> mobileFeatures = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
				// The email pass button shows only when PRODUCT_FEATURES has
				// ENABLE_WALLET_PASS_CLOCK set to "Y"; a missing key hides it.
				boolean showPassBool = mobileFeatures.containsKey("ENABLE_WALLET_PASS_CLOCK") ? "Y".equals(mobileFeatures.get("ENABLE_WALLET_PASS_CLOCK")) : false;
				if (showPassBool) {
					emailPassButton.setVisibility(View.VISIBLE);
				} else {
					emailPassButton.setVisibility(View.GONE);
				}

				SharedPreferences pass = ESSApplication.getInstance().getSharedPreferences("WalletPass", Context.MODE_PRIVATE);
				String passName = pass.getString("PASS_NAME", "");
				String passJson = pass.getString("PASS_URI", "");
				String path = pass.getString("PASS_PATH", "");
				// The show-pass button stays hidden until a pass name is stored in the WalletPass
				// preferences.
				if ("".equals(passName)) {
					showPassButton.setVisibility(View.GONE);
				} else {
					showPassButton.setVisibility(View.VISIBLE);
				}

				// Replaces the earlier setOnClickListener(this) on this button, so its taps go to
				// WalletPassClickListener with the stored path and URI text.
				showPassButton.setOnClickListener(new WalletPassClickListener(this, path, passJson));

				// Editing always restarts off when the view is recreated, matching the hidden
				// action buttons.
				editing = false;
				hideActionButtons();

				// Load mobile configuration
				ESSUicDao uicData = (ESSUicDao) ESSGlobalData.getInstance().get(new UicTypeToken(this).getType(), "UIC_MAP");

				// These three flags decide getCount, so they must be set before setupTabs creates
				// the adapter. The master toggle defaults to true when its key is absent, unlike
				// the wallet pass flag.
				notifStatusEnabled = ESSDataLookups.getBooleanFromMap(uicData.getRfxNotifStatus(), "NOTIFICATION_STATUS");
				autoFetchNotifEnabled = ESSDataLookups.getBooleanFromMap(uicData.getRfxNotifAutoFetch(), "AutoFetchNotif");
				// Load master toggle flag from product features
				masterNotifToggleEnabled = mobileFeatures.containsKey("MASTER_NOTIFICATION_TOGGLE") ?
						((String) mobileFeatures.get("MASTER_NOTIFICATION_TOGGLE")).equals("Y") : true; // Fallback

				try {
					hasAnyPermission = !CommonUtils.isMapEmpty(permissionMap) && permissionMap.size() > 0;
					setupTabs();

				} catch (Exception e) {
					AppLog.error(logTag, e);
				}
			}
		} catch (Exception e) {
			AppLog.error(logTag, e);
		}
		return rootView;
	}

	/**
	 * Single-button dialog whose button uses CloseDialogListener rather than
	 * ExitEditConfirmListener. It shows the invalid email message, and no save request is sent.
	 */
	public void showMessageDialog(String message) {
		try {
			if (isAdded() && getActivity() != null) {
				final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
				dialog.setTitle(getString(R.string.R_1000000000734));
				dialog.setMessage(message);
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new CloseDialogListener(this));
				dialog.show();
			}
		} catch (Exception e) {
			AppLog.error(logTag, e);
		}
	}

	/**
	 * Uses the activity's fragment manager and attaches EditTabPageChangeListener, which enforces
	 * the editing lock on this pager.
	 */
	private void setupPager(ViewPager viewPager) {
		try {
			if (isAdded() && getActivity() != null) {
				ProfileTabsFragment.ProfilePagerAdapter adapter = new ProfilePagerAdapter(getActivity().getSupportFragmentManager());
				viewPager.setAdapter(adapter);
				viewPager.addOnPageChangeListener(new EditTabPageChangeListener(this, viewPager));
			}
		} catch (Exception e) {
			AppLog.error(logTag, e);
		}
	}

	/**
	 * The OK button goes to ExitEditConfirmListener, so every save result dialog ends edit mode
	 * and rebuilds the tabs, including the failure messages.
	 */
	public void showTitledMessageDialog(String title, String message) {
		try {
			if (isAdded() && getActivity() != null) {
				final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
				dialog.setTitle(title);
				dialog.setMessage(message);
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new ExitEditConfirmListener(this));
				dialog.show();
			}
		} catch (Exception e) {
			AppLog.error(logTag, e);
		}
	}

	// Profile tabs; the notification options tab is shown only when all notification flags are enabled
	public class ProfilePagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Recomputed on each getCount call, not fixed at construction.
		 */
		int pageCount;

		ProfilePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {

			// All three flags must be on for 3 pages; for example, master and status on with
			// auto-fetch off gives 2, which drops the options page at index 2.
			if (masterNotifToggleEnabled && notifStatusEnabled && autoFetchNotifEnabled) {
				pageCount = 3;
			} else {
				pageCount = 2;
			}
			return pageCount;
		}

		@Override
		public Fragment getItem(int position) {
			// Creates a new fragment for each requested position; positions outside 0 to 2 return
			// null.
			switch (position) {
			case PROFILE_FRAGMENT:
				return new ProfileFragment();
			case PROFILE_EDIT_FRAGMENT:
				return new ContactInfoFragment();
			case PROFILE_OPTIONS:
				return new NotificationOptionsFragment();
			default:
				return null;
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {
			if (position == PROFILE_FRAGMENT) {
				return getResources().getString(R.string.R_1000000000163);
			}
			if (position == PROFILE_EDIT_FRAGMENT) {
				return getResources().getString(R.string.R_1000000000165);
			}
			if (position == PROFILE_OPTIONS) {
				return getResources().getString(R.string.R_1000000000166);
			}
			return "";
		}
	}

}
