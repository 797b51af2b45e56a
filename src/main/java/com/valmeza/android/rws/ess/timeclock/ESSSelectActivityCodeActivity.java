/*
 * Lists the activity codes from the shared time-clock context and ticks the one passed in as
 * "SEL_ACTIVITY_CODE". The tapped row is returned with RESULT_OK as "SEL_ACTIVITY" (description)
 * and "SEL_ACTIVITY_CODE" (code). onCreate fetches ESSTimeClockContextData from ESSGlobalData
 * under "TIMECLOCK_CONTEXT" using ActivityCodeContextType, and binds an ActivityCodeAdapter over
 * its code list. The adapter reads selectedCode from the enclosing activity when drawing checks.
 * It stores each row's code and description in a view holder, which onItemClick reads back from
 * the tapped view. The home button closes the screen through ActivityCodeBackListener.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.model.ESSActivtyCodeData;
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData;
import com.reflexisinc.reflexisess42.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * This class display the list of Activity Codes available and stores user selected data.
 * The details selected by the user are available as intent extras when redirected to the calling screen.
 */

public class ESSSelectActivityCodeActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    /**
     * The activity itself, passed to the adapter for its LayoutInflater.
     */
    private BaseActivity context = this;
    private ListView listView;
    private ImageButton homeButton;
    private TextView titleView,emptyView;
    private EditText searchField;
    /**
     * The tag is built from CommonUtils' simple name wrapped in "$".
     */
    private static final String TAG = "$"+ CommonUtils.class.getSimpleName()+"$";
    /**
     * Code of the previously chosen activity. An empty value means no row shows the check mark.
     */
    private String selectedCode = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the labor department selector, including its view ids.
        setContentView(R.layout.ess_labor_department_selector_activity);
        try{
            // Hard-code the orientation to portrait
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                this.setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            listView = findViewById(R.id.lv_dept_list);
            homeButton = findViewById(R.id.btn_home);
            titleView = findViewById(R.id.tv_title);
            emptyView = (TextView)findViewById(R.id.tv_empty);
            searchField = findViewById(R.id.et_search);
            // ListView shows emptyView while the adapter is null or empty, which is the case when
            // no adapter is set below.
            listView.setEmptyView(emptyView); //Set a defined error message to be displayed when no data is available.
            listView.setOnItemClickListener(this);
            ESSGlobalData globalData = ESSGlobalData.getInstance();
            Type type = new ActivityCodeContextType(this).getType();
            // This local shadows the context field. If the lookup yields null, the call on it
            // below throws and is logged. The back button and title are set before that call, so
            // they still work, and the empty view is shown.
            ESSTimeClockContextData context = (ESSTimeClockContextData)globalData.get(type,"TIMECLOCK_CONTEXT");

            homeButton.setOnClickListener(new ActivityCodeBackListener(this));
            titleView.setText(getResources().getString(R.string.R_1000000000895));

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("SEL_ACTIVITY_CODE")) {
                    selectedCode = extras.getString("SEL_ACTIVITY_CODE");
                }
            }

            // No adapter is set for a null or empty list, so the empty view appears.
            if (context.getActivtyCodeDataList() != null && context.getActivtyCodeDataList().size() > 0) {
                // this.context is the activity field, not the local context data.
                ActivityCodeAdapter adapter = new ActivityCodeAdapter(this.context, context.getActivtyCodeDataList());
                listView.setAdapter(adapter);
            }

        }catch (Exception ex){
            AppLog.error(TAG,ex);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        try {
            // The tag is the holder that getView attached, carrying the code and description of
            // the row last bound to this view.
            ActivityCodeAdapter.ActivityCodeViewHolder holder = (ActivityCodeAdapter.ActivityCodeViewHolder) item.getTag();
            Intent resultIntent = new Intent();

            resultIntent.putExtra("SEL_ACTIVITY",holder.description);
            resultIntent.putExtra("SEL_ACTIVITY_CODE",holder.code);

            // Only a row tap sets RESULT_OK; leaving through the home button sets no result here.
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }catch (Exception ex){
            AppLog.error(TAG,ex);
        }
    }

    /**
     * Adapter over a copy of the given list. sourceItems keeps the caller's list, while items
     * holds what the rows show.
     */
    public class ActivityCodeAdapter extends BaseAdapter{
        private List<ESSActivtyCodeData> sourceItems = null;
        private List<ESSActivtyCodeData> items = null;
        private LayoutInflater inflator;

        public ActivityCodeAdapter(Context context,ArrayList<ESSActivtyCodeData> items) {
            try {
                this.sourceItems = items;
                this.items = new ArrayList<>();
                // Only the element references are copied, so later additions to or removals from
                // the caller's list do not change the rows.
                this.items.addAll(this.sourceItems);
                inflator = LayoutInflater.from(context);
            }catch (Exception ex){
                AppLog.error(TAG,ex);
            }
        }

        @Override
        public int getCount() {
            try {
                // Falls back to 0 if counting throws.
                return items.size();
            }catch (Exception ex){
                AppLog.error(TAG,ex);
            }

            return 0;
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the row id.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ActivityCodeViewHolder activityCodeViewHolder;
            try {
                // A new row is inflated and given a holder only when no recycled view is offered.
                // Otherwise the holder comes from the recycled view's tag.
                if (convertView == null) {
                    convertView = inflator.inflate(R.layout.ess_labor_dept_selector_item, null);
                    activityCodeViewHolder = new ActivityCodeViewHolder();
                    activityCodeViewHolder.label = (TextView) convertView.findViewById(R.id.TV_text);
                    activityCodeViewHolder.check = (ImageView) convertView.findViewById(R.id.im_check);
                    convertView.setTag(activityCodeViewHolder);
                } else {

                    activityCodeViewHolder = (ActivityCodeViewHolder) convertView.getTag();
                }

                // Set on every bind, because a recycled holder still carries the previous row's
                // values.
                activityCodeViewHolder.code = items.get(i).getActivityCode();
                activityCodeViewHolder.description = items.get(i).getDescription();

                // A blank description falls back to showing the code.
                if (!CommonUtils.isBlank(items.get(i).getDescription())) {
                    activityCodeViewHolder.label.setText(items.get(i).getDescription());
                } else {
                    //when description is empty we display the code as description in the List
                    activityCodeViewHolder.label.setText(items.get(i).getActivityCode());
                }
                //show the check symbol only on the activity code the user selected before.

                if(!CommonUtils.isBlank(selectedCode)){
                    // Visibility is set in every branch so a recycled row never keeps a stale
                    // check. Example: with selectedCode "A1", the row for code "A1" shows the
                    // check and the row for "B2" hides it.
                    if(selectedCode.equals(items.get(i).getActivityCode())){
                        activityCodeViewHolder.check.setVisibility(View.VISIBLE);
                    }else{
                        activityCodeViewHolder.check.setVisibility(View.INVISIBLE);
                    }
                }else {
                    activityCodeViewHolder.check.setVisibility(View.INVISIBLE);
                }
            }catch (Exception ex){
                AppLog.error(TAG,ex);
            }

            return convertView;

        }

        /**
         * Per-row cache of the label and check views, plus the bound code and description.
         */
        class ActivityCodeViewHolder {
            protected TextView label;
            ImageView check;
            String code;
            String description;
        }
    }
}
