/*
 * A dialog fragment that shows the schedule legend. It pins itself to the top-right of the screen
 * and shows or hides legend rows from three sources: the global UIC map, the static
 * swapShiftVisible switch and the isDetailed argument. It switches the icons between a
 * dot-and-circle set and a bar set, depending on showBlackoutLegend. That flag comes from the
 * constructor and is kept across re-creation through onSaveInstanceState and onCreate. All view
 * work happens in onCreateView inside one try block, so a failure leaves the view partly set up,
 * but it is still returned.
 */
package com.valmeza.android.rws.ess.schedule;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.reflexisinc.reflexisess42.R;

public class LegendPopupFragment extends ThemedDialogFragment
{

    /**
     * The tag wraps the simple class name in dollar signs, which gives "$LegendPopupFragment$".
     */
    private static final String LOG_TAG = (new StringBuilder()).append("$").append(LegendPopupFragment.class.getSimpleName()).append("$").toString();
    /**
     * Because this is static, one value applies to every instance. It is read only in
     * onCreateView, so it must be set before the popup's view is created to take effect.
     */
    public static boolean swapShiftVisible = true;
    private boolean showBlackoutLegend;

    public LegendPopupFragment()
    {
        showBlackoutLegend = false;
    }

    /**
     * The flag is kept in the field and in the saved instance state, not in arguments. The
     * no-argument constructor leaves it false until the saved state is restored.
     */
    @SuppressLint("ValidFragment")
    public LegendPopupFragment(boolean showBlackoutLegend) {
        this.showBlackoutLegend = showBlackoutLegend;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The current field value is passed as the default, so a bundle without the key keeps what
        // the constructor set.
        if (savedInstanceState != null)
            showBlackoutLegend = savedInstanceState.getBoolean("showBlackoutLegend", showBlackoutLegend);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or the flag falls back to false after
        // re-creation.
        outState.putBoolean("showBlackoutLegend", showBlackoutLegend);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.ess_thm2_111_schmonth_legend_popup, viewGroup, false);
        LinearLayout extraWorkLL;
        LinearLayout swapShiftLL;
        LinearLayout scheduleShiftLL;
        LinearLayout dayOffLL;
        LinearLayout timeOffLL;
        LinearLayout blackoutsLL;

        LinearLayout mealBreakLL;
        LinearLayout restBreakLL;
        LinearLayout locationLL;
        LinearLayout notesLL;
        ImageView advertisedIcon;
        ImageView swapShiftIcon;
        ImageView extraWorkIcon;
        ImageView availableShiftIcon;
        ImageView offeredShiftIcon;
        ImageView timeOffIcon;
        ImageView dayOffIcon;
        try {
            // When the fragment is not added or has no activity, all setup is skipped and the
            // inflated layout is returned unchanged.
            if(isAdded() && getActivity() != null) {
                if (getDialog() != null && getDialog().getWindow() != null) {
                    WindowManager.LayoutParams windowManager = getDialog().getWindow().getAttributes();
                    windowManager.gravity = Gravity.TOP | Gravity.RIGHT;
                    // verticalMargin is a fraction of the screen height, so the popup sits 5%
                    // below the top on tablets and 10% on phones. The setAttributes call on the
                    // else line is a separate statement, so it runs after either branch.
                    if (getResources().getBoolean(R.bool.is_tablet))
                        windowManager.verticalMargin = 0.05f;
                    else windowManager.verticalMargin = 0.1f; getDialog().getWindow().setAttributes(windowManager);
                }
                extraWorkLL = view.findViewById(R.id.LL_extra_work);
                swapShiftLL = view.findViewById(R.id.swapShiftLL);
                scheduleShiftLL = view.findViewById(R.id.ll_scheduled);
                dayOffLL = view.findViewById(R.id.ll_day_off);
                timeOffLL = view.findViewById(R.id.ll_time_off);
                blackoutsLL = view.findViewById(R.id.LL_blackout);
                mealBreakLL = view.findViewById(R.id.mealBreakLL);
                restBreakLL = view.findViewById(R.id.restPeriodLL);
                locationLL = view.findViewById(R.id.locationLL);
                notesLL = view.findViewById(R.id.shiftNoteLL);
                advertisedIcon = view.findViewById(R.id.img_advertised);
                swapShiftIcon = view.findViewById(R.id.img_swap);
                extraWorkIcon = view.findViewById(R.id.img_extra_work);
                availableShiftIcon = view.findViewById(R.id.img_available_shift);
                offeredShiftIcon = view.findViewById(R.id.img_offered);
                timeOffIcon = view.findViewById(R.id.img_time_off);
                dayOffIcon = view.findViewById(R.id.img_day_off);
                // A global DAY_START_TIME of 0 hides the day-flip row; any other value leaves that
                // row as the layout defines it.
                if(ESSGlobalData.getInstance().getInt("DAY_START_TIME") == 0)
                    view.findViewById(R.id.ll_day_flip).setVisibility(View.GONE);
                boolean isDetailed = false;
                // isDetailed stays false when there are no arguments or the key is missing.
                Bundle bundle = getArguments();
                if (bundle != null && bundle.containsKey("isDetailed"))
                    isDetailed = bundle.getBoolean("isDetailed");
                // The token's getType() supplies the ESSUicDao type that the global store uses to
                // return the "UIC_MAP" entry.
                ESSUicDao essUicDao = (ESSUicDao) ESSGlobalData.getInstance().get((new LegendUicDaoTypeToken(this)).getType(), "UIC_MAP");
                // The extra-work row is shown unless the map's HIDE_ADDITIONAL_WORK_TAB flag reads
                // true.
                if (!ESSDataLookups.getBooleanFromMap(essUicDao.getHideAdditionalWorkRequests(), "HIDE_ADDITIONAL_WORK_TAB"))
                    extraWorkLL.setVisibility(View.VISIBLE);
                else extraWorkLL.setVisibility(View.GONE);

                if (swapShiftVisible)
                    swapShiftLL.setVisibility(View.VISIBLE);
                else swapShiftLL.setVisibility(View.GONE);

                // The blackout variant shows the blackout and scheduled rows and uses dot and
                // circle icons. The other branch hides those two rows and uses bar icons.
                if (showBlackoutLegend) {
                    blackoutsLL.setVisibility(View.VISIBLE);
                    scheduleShiftLL.setVisibility(View.VISIBLE);
                    advertisedIcon.setImageResource(R.drawable.ess_ess_advertised_dot);
                    swapShiftIcon.setImageResource(R.drawable.ess_swap_shift_circle);
                    extraWorkIcon.setImageResource(R.drawable.ess_extra_work_dot);
                    offeredShiftIcon.setImageResource(R.drawable.ess_special_day_circle);
                    timeOffIcon.setImageResource(R.drawable.ess_time_off);
                    dayOffIcon.setImageResource(R.drawable.ess_day_off);
                } else {
                    blackoutsLL.setVisibility(View.GONE);
                    scheduleShiftLL.setVisibility(View.GONE);
                    // The meal-break row is made visible first, then hidden again below when not
                    // detailed. So the detailed view shows it, and the non-detailed view hides
                    // meal, rest, location and notes together.
                    mealBreakLL.setVisibility(View.VISIBLE);
                    advertisedIcon.setImageResource(R.drawable.ess_advertised_bar);
                    swapShiftIcon.setImageResource(R.drawable.ess_swap_shift_bar);
                    extraWorkIcon.setImageResource(R.drawable.ess_extra_work_bar);
                    offeredShiftIcon.setImageResource(R.drawable.ess_offered_shift_bar);
                    timeOffIcon.setImageResource(R.drawable.ess_day_off_bar);
                    dayOffIcon.setImageResource(R.drawable.ess_day_off_bar);
                    if (!isDetailed) {
                        mealBreakLL.setVisibility(View.GONE);
                        locationLL.setVisibility(View.GONE);
                        restBreakLL.setVisibility(View.GONE);
                        notesLL.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during setup is only logged, and the view is still returned with
            // whatever was applied before the failure.
            AppLog.warn(LOG_TAG, e);
        }
        return view;
    }

}
