/*
 * Builds the availability legend popup: it inflates the legend layout, pins the dialog window to
 * the top-right corner with a vertical margin that differs on tablets, and shows or hides each of
 * the four legend rows. Three rows follow the DISPLAY_* booleans in ESSGlobalData, and the
 * temporary row follows the TEMPORARY entry of the availability preferences in the stored UIC_MAP
 * object. Any exception is logged and the inflated view is still returned, so rows not yet reached
 * keep their layout visibility.
 */
package com.valmeza.android.rws.ess.availibility;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.reflexisinc.reflexisess42.R;
import app.collections.CollectionUtil;

public class AvailabilityLegendFragment extends ThemedDialogFragment {

    private static final String logTag = "$" + CommonUtils.class.getSimpleName() + "$";

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View customLegend = inflater.inflate(R.layout.ess_thm2_111_availability_legend_popup, container, false);
        try {
            // A detached fragment has no activity or dialog to configure, so the bare inflated
            // layout is returned unchanged.
            if (isAdded() && getActivity() != null) {
                if (getDialog() != null && getDialog().getWindow() != null) {
                    WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
                    lp.gravity = Gravity.TOP | Gravity.RIGHT;
                    // verticalMargin is a fraction of the container height, so the popup sits 5%
                    // below the top on tablets and 10% on phones.
                    if (getResources().getBoolean(R.bool.is_tablet))
                        lp.verticalMargin = 0.05f;
                    else
                        lp.verticalMargin = 0.1f;
                    getDialog().getWindow().setAttributes(lp);
                }

                final ESSApplication app = (ESSApplication) getActivity().getApplicationContext();
                LinearLayout baseAvl = customLegend.findViewById(R.id.ll_base_legend);
                LinearLayout prefAvl = customLegend.findViewById(R.id.ll_preferred_legend);
                LinearLayout oOnCallAvale = customLegend.findViewById(R.id.ll_on_call_legend);
                LinearLayout tempAssign = customLegend.findViewById(R.id.ll_temp_legend);

                // The type token tells ESSGlobalData to deserialize the UIC_MAP entry as an
                // ESSUicDao.
                ESSUicDao uicValues = ESSGlobalData.getInstance().get(new UicDaoTypeToken(this).getType(), "UIC_MAP");
                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY"))
                    baseAvl.setVisibility(View.VISIBLE);
                else
                    baseAvl.setVisibility(View.GONE);

                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY"))
                    prefAvl.setVisibility(View.VISIBLE);
                else
                    prefAvl.setVisibility(View.GONE);

                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY"))
                    oOnCallAvale.setVisibility(View.VISIBLE);
                else
                    oOnCallAvale.setVisibility(View.GONE);


                // An empty or missing preference map short-circuits to false without looking up
                // TEMPORARY; a null uicValues throws here, and the catch leaves the temporary row
                // as inflated.
                boolean tempFlag = !CollectionUtil.isEmptyMap(uicValues.getAvailibilityPreferences()) &&
                        ESSDataLookups.getBooleanFromMap(uicValues.getAvailibilityPreferences(), "TEMPORARY");

                if (tempFlag) tempAssign.setVisibility(View.VISIBLE);
                else tempAssign.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }

        return customLegend;
    }
}
