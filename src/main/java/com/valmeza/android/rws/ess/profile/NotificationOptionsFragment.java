/*
 * Lets the user switch push, email and SMS notifications. onCreateView restores the toggles. Push
 * comes from shared preferences and defaults to on. Email and SMS come from the profile code in
 * AppGlobals.profile. Rows are hidden for shared devices or when the UIC map flags SMS as hidden.
 * onClick then routes email and SMS changes to a server update through ScheduleApi, and push
 * changes to a local preference write.
 */
package com.valmeza.android.rws.ess.profile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSProfileData;
import com.valmeza.android.rws.ess.schedule.ScheduleApi;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.commons.CommonUtils;
import com.reflexisinc.reflexisess42.R;

import java.util.Map;

public class NotificationOptionsFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "$" + NotificationOptionsFragment.class.getSimpleName() + "$";
    private ToggleButton pushToggle;
    private ToggleButton emailToggle;
    private ToggleButton smsToggle;
    private SharedPreferences prefs;

    public NotificationOptionsFragment() {
        super();
    }

    private void updateCommPref() {
        try {
            String commPref = "";
            // Later checks override earlier ones. SMS alone gives "S", email alone "E", both "B",
            // and neither stays "N".
            if (smsToggle.isChecked()) {
                commPref = "S";
            } else {
                commPref = "N";
            }

            if (emailToggle.isChecked()) {
                commPref = "E";
            }

            if (smsToggle.isChecked() && emailToggle.isChecked()) {
                commPref = "B";
            }

            ScheduleApi api = ApiUtils.createRxService(ScheduleApi.class, RwsNetUtil.getRwsUrl(getContext()), getContext());
            // The result goes to CommPrefUpdateCallback. AppGlobals.profile is not changed here.
            api.updateNotificationPreference(commPref).enqueue(getContext(), new CommPrefUpdateCallback(this));

        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
    }

    private void savePushPreference() {
        try {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(getString(R.string.push_notification), pushToggle.isChecked());
            // commit writes synchronously, so the stored value is in place before the handler
            // returns.
            edit.commit();
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // A ToggleButton flips its checked state before calling onClick, so the handlers read
            // the new state.
            if (view.getId() == R.id.CB_email) {
                updateCommPref();
            } else if (view.getId() == R.id.CB_sms) {
                updateCommPref();
            } else if (view.getId() == R.id.CB_push) {
                savePushPreference();
            }
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ess_fragment_opt_notification, container, false);

        try {
            // Views are only wired when the fragment is attached. Otherwise the bare inflated
            // layout is returned.
            if (isAdded() && getActivity() != null) {

                pushToggle = view.findViewById(R.id.CB_push);
                smsToggle = view.findViewById(R.id.CB_sms);
                emailToggle = view.findViewById(R.id.CB_email);
                LinearLayout ll_push = view.findViewById(R.id.ll_push);

                ESSGlobalData globalData = ESSGlobalData.getInstance();
                // The UIC map is read from global data under "UIC_MAP". If it is absent, the null
                // dereference below is caught by the outer handler, leaving the toggles unwired.
                ESSUicDao essUicDao = (ESSUicDao) globalData.get(new UicMapTypeToken(NotificationOptionsFragment.this).getType(), "UIC_MAP");
                Map<String, Boolean> notificationType = essUicDao.getProfileNotifications();
                // The map may hold a Boolean under hidesmsoption. A missing entry leaves the
                // SMS option shown.
                boolean hideSMSOption = Boolean.TRUE.equals(notificationType.get("hidesmsoption"));
                if(hideSMSOption) {
                    view.findViewById(R.id.pushSmsLL).setVisibility(View.GONE);
                }

                smsToggle.setOnClickListener(this);
                emailToggle.setOnClickListener(this);
                pushToggle.setOnClickListener(this);

                prefs = ESSApplication.getInstance().getPreferences();

                try {
                    // With no stored value, push counts as on, matching the default used by
                    // getBoolean.
                    if (prefs.contains(getString(R.string.push_notification))) {
                        pushToggle.setChecked(prefs.getBoolean(getString(R.string.push_notification), true));
                    } else {
                        pushToggle.setChecked(true);
                    }

                    boolean sharedDevice = false;
                    if (prefs.contains(getString(R.string.SHARED_DEV))) {
                        sharedDevice = prefs.getBoolean(getString(R.string.SHARED_DEV), false);
                    }
                    // On a shared device the whole push row is hidden, whatever its stored value.
                    if (sharedDevice) {
                        ll_push.setVisibility(View.GONE);
                    } else {
                        ll_push.setVisibility(View.VISIBLE);
                    }

                    ESSProfileData profileData = AppGlobals.profile;
                    if (profileData != null) {

                        // setChecked does not fire the click listeners set above, so restoring
                        // state sends no update. A non-blank code other than S, E or B leaves both
                        // toggles as inflated.
                        if (!CommonUtils.isBlank(profileData.getCommPref())) {
                            if ("S".equals(profileData.getCommPref())) {
                                smsToggle.setChecked(true);
                                emailToggle.setChecked(false);
                            } else if ("E".equals(profileData.getCommPref())) {
                                emailToggle.setChecked(true);
                                smsToggle.setChecked(false);
                            } else if ("B".equals(profileData.getCommPref())) {
                                smsToggle.setChecked(true);
                                emailToggle.setChecked(true);
                            }
                        } else {
                            smsToggle.setChecked(false);
                            emailToggle.setChecked(false);
                        }
                    } else {
                        smsToggle.setChecked(false);
                        emailToggle.setChecked(false);
                    }
                } catch (Exception ex) {
                    AppLog.error(TAG, ex);
                }
            }
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
        return view;
    }

}
