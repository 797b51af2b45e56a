/*
 * Lists the departments from the shared time-clock context and ticks the one whose id came in as
 * "LABOR_DEPT_ID". The tapped department is returned with RESULT_OK as "SEL_ITEM" (name) and
 * "SEL_ITEM_CODE" (id). onCreate fetches ESSTimeClockContextData from ESSGlobalData under
 * "TIMECLOCK_CONTEXT" via LaborDepartmentContextType, and binds a DepartmentAdapter over its
 * department list. The adapter compares each department id with the enclosing activity's
 * selectedCode. It records the row's id and name in a view holder, which onItemClick reads back
 * from the tapped view. The home button closes the screen through LaborDepartmentBackListener.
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
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData;
import com.reflexisinc.reflexisess42.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * This class displays the list of labor department available and stores user selected data.
 * The details selected by the user are available as intent extras when redirected to the calling screen.
 */

public class ESSSelectLaborDepartmentActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    /**
     * The activity itself, handed to the adapter for inflating rows.
     */
    private BaseActivity context = this;
    private ListView listView;
    private ImageButton homeButton;
    private TextView titleView,emptyView;
    private EditText searchField;
    /**
     * The tag is CommonUtils' simple name wrapped in "$".
     */
    private static final String TAG = "$"+ CommonUtils.class.getSimpleName()+"$";
    /**
     * Id of the previously chosen department. An empty value leaves every check hidden.
     */
    private String selectedCode = "";


    /**
     * This will invoke method to initialize variables and to displays the values available in it.
     * @param savedInstanceState
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate sets no title text, so tv_title keeps what the layout gives it.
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
            // The empty view is shown while the list has no adapter or an empty one.
            listView.setEmptyView(emptyView); //Set a defined error message to be displayed when no data is available.
            listView.setOnItemClickListener(this);
            ESSGlobalData globalData = ESSGlobalData.getInstance();
            Type type = new LaborDepartmentContextType(this).getType();
            // The local shadows the context field. A null result makes the department list call
            // below throw, which is logged after the back button is already wired.
            ESSTimeClockContextData context = (ESSTimeClockContextData)globalData.get(type,"TIMECLOCK_CONTEXT");

            homeButton.setOnClickListener(new LaborDepartmentBackListener(this));

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("LABOR_DEPT_ID")) {
                    selectedCode = extras.getString("LABOR_DEPT_ID");
                }
            }

            // With a null or empty list no adapter is set, and the empty view stays visible.
            if (context.getDepartmentList() != null && context.getDepartmentList().size() > 0) {

                /*
                * If Department list is not null set the values to the adapter
                * */
                DepartmentAdapter adapter = new DepartmentAdapter(this.context, context.getDepartmentList());
                listView.setAdapter(adapter);
            }

        }catch (Exception ex){
            AppLog.error(TAG,ex);
        }

    }

    /**
     * This method will be triggered when an item is clicked on the list.
     * @param parent
     * @param item
     * @param position
     * @param id
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        try {
            // The tag holds the id and name stored by getView for the row last bound to this view.
            DepartmentAdapter.DepartmentViewHolder holder = (DepartmentAdapter.DepartmentViewHolder) item.getTag();
            Intent resultIntent = new Intent();

            resultIntent.putExtra("SEL_ITEM",holder.description);
            resultIntent.putExtra("SEL_ITEM_CODE",holder.code);
            // Only a row tap sets RESULT_OK; closing through the home button sets no result here.
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }catch (Exception ex){
            AppLog.error(TAG,ex);
        }
    }


    /**
     * Adapter over a copy of the department list. sourceItems keeps the caller's list, and items
     * drives the rows.
     */
    public class DepartmentAdapter extends BaseAdapter{
        private List<ESSDepartmentDAO> sourceItems = null;
        private List<ESSDepartmentDAO> items = null;
        private LayoutInflater inflator;

        public DepartmentAdapter(Context context,ArrayList<ESSDepartmentDAO> items) {
            try {
                this.sourceItems = items;
                this.items = new ArrayList<>();
                // A shallow copy, so later changes to the caller's list are not reflected in the
                // rows.
                this.items.addAll(this.sourceItems);
                inflator = LayoutInflater.from(context);
            }catch (Exception ex){
                AppLog.error(TAG,ex);
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            try {
                return items.get(i);
            }catch (Exception ex){
                AppLog.error(TAG,ex);
            }
            // When the lookup throws, the boxed Integer 0 is returned instead of a department.
            return 0;
        }

        @Override
        public long getItemId(int i) {
            // The row id equals the position.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            DepartmentViewHolder deptViewHolder;
            try {
                // Rows are inflated only when nothing is recycled. A recycled row brings its
                // holder in its tag.
                if (convertView == null) {
                    convertView = inflator.inflate(R.layout.ess_labor_dept_selector_item, null);
                    deptViewHolder = new DepartmentViewHolder();
                    deptViewHolder.label = (TextView) convertView.findViewById(R.id.TV_text);
                    deptViewHolder.check = (ImageView) convertView.findViewById(R.id.im_check);
                    convertView.setTag(deptViewHolder);
                } else {
                    deptViewHolder = (DepartmentViewHolder) convertView.getTag();
                }
                // Rewritten on each bind, since a recycled holder keeps the old row's values.
                deptViewHolder.code = items.get(i).getDeptId();
                deptViewHolder.description = items.get(i).getDeptName();
                // A blank name falls back to the department id.
                if (!CommonUtils.isBlank(items.get(i).getDeptName())) {
                    deptViewHolder.label.setText(items.get(i).getDeptName());
                } else {
                    //when description is empty we display the code as description in the List
                    deptViewHolder.label.setText(items.get(i).getDeptId());
                }
                //show the check symbol only on the department the user selected before.
                if(!CommonUtils.isBlank(selectedCode)){
                    // Every branch sets visibility so recycled rows never keep a stale check. For
                    // example, a selectedCode of "D10" shows the check on the row with id "D10"
                    // and hides it on "D20".
                    if(selectedCode.equals(items.get(i).getDeptId())){
                        deptViewHolder.check.setVisibility(View.VISIBLE);
                    }else{
                        deptViewHolder.check.setVisibility(View.INVISIBLE);
                    }
                }else {
                    deptViewHolder.check.setVisibility(View.INVISIBLE);
                }
            }catch (Exception ex){
                AppLog.error(TAG,ex);
            }

            return convertView;
        }

        /**
         * Per-row cache of the label and check views, plus the bound id and name.
         */
        class DepartmentViewHolder {
            protected TextView label;
            ImageView check;
            String code;
            String description;
        }
    }
}
