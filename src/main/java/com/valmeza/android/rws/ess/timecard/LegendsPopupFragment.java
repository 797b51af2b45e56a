/*
 * Shows a dialog legend for timecard symbols and hides the entries the current setup does not use.
 * On view creation it reads two global lookup maps. The transaction types decide which shift, meal
 * and break start and end rows stay visible, and the approval mode feature decides whether the
 * self-sign and manager-sign legend rows appear. It then pins the dialog window to the top end of
 * the screen, with a margin that depends on whether the device is a tablet. The inflated root view
 * is kept in a field and released in onDestroy.
 */
package com.valmeza.android.rws.ess.timecard;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.reflexisinc.reflexisess42.R;

import java.util.Locale;
import java.util.Map;

public class LegendsPopupFragment extends ThemedDialogFragment {
    /**
     * Tag wrapped in dollar signs, used for the AppLog warning and error entries written here.
     */
    private static final String logTag = "$" + LegendsPopupFragment.class.getSimpleName() + "$";
    private View rootView;
    /**
     * Set from TCARD_APPROVAL_MODE in onCreateView. It starts as false and keeps its previous
     * value if reading the feature throws.
     */
    private boolean canSign;
    private boolean managerApproval;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ess_timecard_legends_popup, container, false);
        try {
            // Setup runs only while the fragment is attached to an activity, because the
            // application context is taken from it. Otherwise the bare inflated layout is
            // returned.
            if (isAdded() && getActivity() != null) {
                LinearLayout signTcLL1 = rootView.findViewById(R.id.sign_tc_LL1);
                LinearLayout signTcLL2 = rootView.findViewById(R.id.sign_tc_LL2);
                LinearLayout signTcLL3 = rootView.findViewById(R.id.sign_tc_LL3);
                LinearLayout managerSignTcLL1 = rootView.findViewById(R.id.manager_signed_tc_LL);
                LinearLayout managerSignTcLL2 = rootView.findViewById(R.id.manager_signed_edited_tc_LL);
                LinearLayout managerSignTcLL3 = rootView.findViewById(R.id.manager_unsigned_tc_LL);
                LinearLayout shiftStartLL = rootView.findViewById(R.id.shiftStartLL);
                LinearLayout shiftEndLL = rootView.findViewById(R.id.shiftEndLL);
                LinearLayout mealStartLL = rootView.findViewById(R.id.mealStartLL);
                LinearLayout mealEndLL = rootView.findViewById(R.id.mealEndLL);
                LinearLayout breakStartLL = rootView.findViewById(R.id.ll_break_start);
                LinearLayout breakEndLL = rootView.findViewById(R.id.ll_break_end);
                View v1 = rootView.findViewById(R.id.view2);
                View v2 = rootView.findViewById(R.id.view1);
                ESSApplication app = (ESSApplication) getActivity().getApplicationContext();

                Map<?, ?> productFeatures = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
                Map<?, ?> transactionTypeDescMap = ESSDataLookups.getGlobalMap("TRANSACTION_TYPE_DESC_MAP");

                // Keys "1" to "6" each gate one legend row, and a key missing from the map hides
                // that row with GONE. Any exception here is printed, and the sign and approval
                // rows below are still configured.
                try {
                    if (!transactionTypeDescMap.containsKey("1")) {
                        shiftStartLL.setVisibility(View.GONE);
                    }
                    if (!transactionTypeDescMap.containsKey("2")) {
                        shiftEndLL.setVisibility(View.GONE);
                    }
                    if (!transactionTypeDescMap.containsKey("3")) {
                        mealStartLL.setVisibility(View.GONE);
                    }
                    if (!transactionTypeDescMap.containsKey("4")) {
                        mealEndLL.setVisibility(View.GONE);
                    }
                    if (!transactionTypeDescMap.containsKey("5")) {
                        breakStartLL.setVisibility(View.GONE);
                    }
                    if (!transactionTypeDescMap.containsKey("6")) {
                        breakEndLL.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // TCARD_APPROVAL_MODE: "S" => self sign only, "B" => self sign and manager approval,
                // anything else => neither
                try {

                    // The value is upper-cased with the default locale, so "s" and "b" count the
                    // same as "S" and "B". For example, "b" sets both canSign and managerApproval
                    // to true.
                    if (productFeatures.containsKey("TCARD_APPROVAL_MODE")) {
                        String approvalMode = (String) productFeatures.get("TCARD_APPROVAL_MODE");
                        if (approvalMode.toUpperCase(Locale.getDefault()).equals("S")) {
                            canSign = true;
                            managerApproval = false;
                        } else if (approvalMode.toUpperCase(Locale.getDefault()).equals("B")) {
                            canSign = true;
                            managerApproval = true;
                        } else {
                            canSign = false;
                            managerApproval = false;
                        }
                    } else {
                        canSign = false;
                        managerApproval = false;
                    }
                } catch (Exception e) {
                    AppLog.warn(logTag, e);

                }
                // The three self-sign rows and the two views v1 and v2 are shown or hidden
                // together.
                if (canSign) {
                    signTcLL1.setVisibility(View.VISIBLE);
                    signTcLL2.setVisibility(View.VISIBLE);
                    signTcLL3.setVisibility(View.VISIBLE);
                    v1.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.VISIBLE);
                } else {
                    signTcLL1.setVisibility(View.GONE);
                    signTcLL2.setVisibility(View.GONE);
                    signTcLL3.setVisibility(View.GONE);
                    v1.setVisibility(View.GONE);
                    v2.setVisibility(View.GONE);
                }
                // The manager rows follow managerApproval alone, which is true only for mode "B".
                if (managerApproval) {
                    managerSignTcLL1.setVisibility(View.VISIBLE);
                    managerSignTcLL2.setVisibility(View.VISIBLE);
                    managerSignTcLL3.setVisibility(View.VISIBLE);
                } else {
                    managerSignTcLL1.setVisibility(View.GONE);
                    managerSignTcLL2.setVisibility(View.GONE);
                    managerSignTcLL3.setVisibility(View.GONE);
                }
                // place the popup at the top end of the screen
                if (getDialog() != null && getDialog().getWindow() != null) {
                    WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
                    layoutParams.gravity = Gravity.TOP | Gravity.END;
                    if (getResources().getBoolean(R.bool.is_tablet)) {
                        // verticalMargin is a fraction of the screen height. 0.05 places the popup
                        // 5% down on tablets, and 0.25 places it a quarter of the way down on
                        // phones.
                        layoutParams.verticalMargin = 0.05F;
                    } else {
                        layoutParams.verticalMargin = 0.25F;
                    }

                    getDialog().getWindow().setAttributes(layoutParams);
                    getDialog().setCancelable(true);
                }
            }
        } catch (Exception e) {
            com.valmeza.android.rws.ess.commons.AppLog.error(logTag, e);
        }
        // The layout is returned even after a caught exception, so a partly configured legend is
        // still shown.
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view reference so the destroyed fragment no longer holds the inflated layout.
        rootView = null;
    }
}
