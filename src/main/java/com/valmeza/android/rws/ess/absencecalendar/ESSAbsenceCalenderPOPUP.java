/*
 * An activity showing a filter list with three groups: departments, request statuses and request
 * types. Their labels come from global lookup maps read in onCreate before init runs, since
 * initListData needs them. Apply, close, reset and group-expand are handled by separate listener
 * classes given this activity. applyFilter saves the filter labels into the "Absence filter"
 * shared preferences as one string and then closes the activity.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ESSAbsenceCalenderPOPUP extends BaseActivity {

    ExpandableListView expandableList;
    FilterExpandableAdapter adapter;
    List<String> groupTitles;
    HashMap<String, List<String>> childItems;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Each entry is a Gson-parsed map expected to carry a "deptName" value.
     */
    private List<LinkedTreeMap> departments = new ArrayList<>();
    private Map<String, String> statusTypes;
    private Map<String, String> requestTypes;


    int expandedGroup = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essabsence_calender_popup);
        // A null lookup map throws here, since values() is called on it directly.
        Map allDepartments = ESSDataLookups.getGlobalMap("DEPARTMENTS");
        departments = new ArrayList<>(allDepartments.values());

        Map<?, ?> allCodeLists = ESSDataLookups.getGlobalMap("CODE_SET_ID_VALUE_VS_DESC_MAP");

        // If either code set is missing, the field is null and initListData throws when it reads
        // statuses.
        statusTypes = (Map) allCodeLists.get("ESS_REQ_STATUS");
        requestTypes = (Map) allCodeLists.get("ESS_REQ_TYPE");

        init();
    }



    /**
     * Child lists are keyed by group title text, so two titles that resolve to the same string
     * would share one entry and the later put would win.
     */
    private void initListData() {
        groupTitles = new ArrayList<>();
        childItems = new HashMap<>();

        groupTitles.add(getString(R.string.R_1000000000814));
        groupTitles.add(getString(R.string.R_1000000000390));
        groupTitles.add(getString(R.string.R_1000000000873));

        List<String> department = new ArrayList<>();
        if (!CollectionUtil.isEmpty(departments)) {
            for (Map<String,String> dept : departments) {
                department.add(dept.get("deptName"));
            }
        }
        List<String> status = new ArrayList<>();
        // Status codes A, C and D are shown in this order; a code missing from the set adds a null
        // label.
        status.add(statusTypes.get("A"));
        status.add(statusTypes.get("C"));
        status.add(statusTypes.get("D"));

        List<String> type = new ArrayList<>();
        type.add(getString(R.string.R_1000000000211));
        type.add(getString(R.string.R_1000000000308));


        childItems.put(groupTitles.get(0), department);
        childItems.put(groupTitles.get(1), status);
        childItems.put(groupTitles.get(2), type);



    }


    /**
     * The preferences are cleared and committed first so no earlier filter survives. The saved
     * value is List.toString, for example "[Sales, Approved, Vacation, Sick]", so readers must
     * strip the brackets and split on ", ".
     */
    public void applyFilter() {
        editor.clear();
        editor.commit();
        adapter.notifyDataSetChanged();
        expandableList.setAdapter(adapter);
        ArrayList<String> appliedFilters = new ArrayList<>();
        // Every department is added, whatever the list shows as chosen.
        if (!CollectionUtil.isEmpty(departments)) {
            for (LinkedTreeMap dept : departments) {
                appliedFilters.add((String) dept.get("deptName"));
            }
        }
        if (!CollectionUtil.isEmptyMap(statusTypes)) {
            appliedFilters.add(statusTypes.get("A"));
        }
        if (!CollectionUtil.isEmptyMap(requestTypes)) {
            getString(R.string.R_1000000000211);
            appliedFilters.add(getString(R.string.R_1000000000211));
            appliedFilters.add(getString(R.string.R_1000000000308));
        }
        editor.putString("filtered", appliedFilters.toString());
        editor.commit();
        finish();
    }


    /**
     * Needs setContentView to have run, because it looks up views. It also creates the editor that
     * applyFilter uses, so applyFilter cannot be called before init.
     */
    public void init() {
        sharedpreferences = getSharedPreferences("Absence filter", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        expandableList = findViewById(R.id.lvExp);
        TextView closeButton = findViewById(R.id.BTN_close);
        Button applyButton = findViewById(R.id.BTN_apply);
        Button resetButton = findViewById(R.id.BTN_reset);

        initListData();
        adapter = new FilterExpandableAdapter(this, groupTitles, childItems, applyButton, resetButton);
        expandableList.setAdapter(adapter);
        closeButton.setOnClickListener(new PopupCloseListener(this));
        applyButton.setOnClickListener(new PopupDismissListener(this));

        resetButton.setOnClickListener(new PopupActionListener(this));



        expandableList.setOnGroupExpandListener(new ExclusiveGroupExpandListener(this));

    }



}
