/*
 * Screen where the user picks one value from a list; the value goes back to the caller as an
 * activity result. onCreate reads ACTION_TYPE, SELECTED_ITEM, ACTION_CODE and ITEM_LIST from the
 * launching intent, and the code then decides the title, the hint, the adapter and how searching
 * works. Code 16 lists ValidationResult objects through PayCodeAdapter, and the other codes list
 * strings through StringListAdapter. Code 14 searches the server as the user types, through
 * DelayedSearchWatcher, DelayedSearchTask and ActionListCallback; the other codes filter the
 * passed list in memory through SearchTextWatcher. A selection, or the delete button shown only
 * for code 18, ends in finishWithResult.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.advancetimecard.adapters.PayCodeAdapter;
import com.valmeza.android.rws.ess.advancetimecard.adapters.StringListAdapter;
import com.valmeza.android.rws.ess.advancetimecard.model.ValidationResult;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.timecard.TimecardApi;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.rws.ess.views.MyEditText;
import com.valmeza.android.rws.ess.views.MyTextView;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ESSTimeCardActionsCommonListActivity extends BaseActivity implements View.OnClickListener {

    final static String TAG = "$" + ESSTimeCardActionsCommonListActivity.class.getSimpleName() + "$";
    ImageButton backButton;
    RecyclerView listView;
    MyEditText searchEdit;
    MyTextView titleText, errorText, deleteText;
    LinearLayout listContainer;
    /**
     * allItems holds the full string list and filteredItems the rows on screen. The string adapter
     * is built over filteredItems, so the filters change that list in place instead of replacing
     * it.
     */
    ArrayList<String> allItems, filteredItems;
    PayCodeAdapter actionAdapter;
    ImageView clearSearchButton;
    StringListAdapter stringAdapter;
    /**
     * Split the same way as the string lists, but used only for code 16.
     */
    List<ValidationResult> allActions, filteredActions;
    private String defaultText = "";
    private String selectedItem = "";
    private String actionType = "";
    /**
     * Stays 0 when the intent has no extras; no title case matches 0, and the list is left empty.
     */
    int actionCode = 0;

    private void attachSearchFilter() {
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void attachDelayedSearch() throws Exception {
        TextWatcher searchWatcher = new DelayedSearchWatcher(this);
        searchEdit.addTextChangedListener(searchWatcher);
    }

    /**
     * The query is uppercased with Locale.ROOT, so the text sent to the server does not depend on
     * the device language. The reply goes to ActionListCallback; if building the service throws,
     * the error is only logged and the list stays as it was.
     */
    final void loadActionItems() {
        TimecardApi api;
        try {
            api = ApiUtils.createRxService(TimecardApi.class, RwsNetUtil.getRwsUrl(this), this);
            api.searchLocations(searchEdit.getText().toString().toUpperCase(Locale.ROOT)).enqueue(this, new ActionListCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Creates a fresh adapter on each call instead of notifying the old one. SearchTextWatcher
     * notifies whatever adapter these fields hold, so the fields must always point at the adapter
     * on screen. selectedItem is handed to the adapter with the list.
     */
    final void refreshAdapter() {
        if (actionCode == 16) {
            actionAdapter = new PayCodeAdapter(filteredActions, selectedItem, new ActionSelectionListener(this));
            listView.setAdapter(actionAdapter);
        } else {
            stringAdapter = new StringListAdapter(filteredItems, selectedItem, new StringSelectionListener(this));
            listView.setAdapter(stringAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Back finishes without calling setResult, so the caller receives no SELECTED_ITEM.
            case R.id.btn_back:
                finish();
                break;
            case R.id.clearSearch:
                // Setting empty text fires the attached watchers; in filter mode that restores the
                // full list.
                searchEdit.setText("");
                break;
            case R.id.btn_delete:
                // Delete sends back an empty SELECTED_ITEM.
                finishWithResult("");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_card_actions_common_list);
        try {
            backButton = findViewById(R.id.btn_back);
            listView = findViewById(R.id.rvCommonList);
            searchEdit = findViewById(R.id.searchValueEdt);
            titleText = findViewById(R.id.tvTitleRequest);
            errorText = findViewById(R.id.addActionErr);
            deleteText = findViewById(R.id.btn_delete);
            listContainer = findViewById(R.id.llMainContainer);
            clearSearchButton = findViewById(R.id.clearSearch);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            listView.setLayoutManager(layoutManager);
            listView.addItemDecoration(new ListDividerDecoration(this, DividerItemDecoration.VERTICAL));
            listView.setItemAnimator(new DefaultItemAnimator());
            allItems = new ArrayList<>();
            filteredItems = new ArrayList<>();
            allActions = new ArrayList<>();
            filteredActions = new ArrayList<>();
            Bundle b = getIntent().getExtras();
            if (b != null) {
                actionType = b.getString("ACTION_TYPE");
                selectedItem = b.getString("SELECTED_ITEM");
                actionCode = b.getInt("ACTION_CODE");
                if (actionCode == 16) {
                    // For code 16, ITEM_LIST must hold a serializable list of ValidationResult;
                    // the shown list starts as a full copy.
                    allActions = (ArrayList<ValidationResult>) b.getSerializable("ITEM_LIST");
                    filteredActions.addAll(allActions);
                } else if (actionCode != 18) {
                    // Code 18 skips this block, so both string lists stay empty.
                    allItems = b.getStringArrayList("ITEM_LIST");
                    filteredItems.addAll(allItems);
                    // An empty list swaps in the error text, except for code 14, whose rows arrive
                    // later from the server.
                    if (filteredItems.size() == 0 && actionCode != 14) {
                        listContainer.setVisibility(View.GONE);
                        errorText.setVisibility(View.VISIBLE);
                    } else {
                        listContainer.setVisibility(View.VISIBLE);
                        errorText.setVisibility(View.GONE);
                    }
                }
            }
            // Hidden by default; only case 18 below makes it visible again.
            deleteText.setVisibility(View.GONE);
            switch (actionCode) {
                case 11:
                    titleText.setText(getString(R.string.R_1000000000610));
                    searchEdit.setHint(getString(R.string.R_1000000001020));
                    break;
                case 12:
                    titleText.setText(getString(R.string.R_1000000000297));
                    searchEdit.setHint(getString(R.string.R_1000000001021));
                    break;
                case 13:
                    titleText.setText(getString(R.string.R_1000000000608));
                    searchEdit.setHint(getString(R.string.R_1000000001022));
                    break;
                case 14:
                    titleText.setText(getString(R.string.R_1000000000916));
                    searchEdit.setHint(getString(R.string.R_1000000001026));
                    break;
                case 15:
                    titleText.setText(getString(R.string.R_1000000001072));
                    searchEdit.setHint(getString(R.string.R_1000000001025));
                    break;
                case 16:
                    titleText.setText(getString(R.string.R_1000000000621));
                    searchEdit.setHint(getString(R.string.R_1000000001024));
                    break;
                case 17:
                    titleText.setText(getString(R.string.R_1000000000491));
                    searchEdit.setHint(getString(R.string.R_1000000001023));
                    break;
                case 18:
                    deleteText.setVisibility(View.VISIBLE);
                    titleText.setText(getString(R.string.R_1000000000297));
                    searchEdit.setHint(getString(R.string.R_1000000001021));
                    break;
            }
            // Code 14 loads its items from the server while typing; the others filter the passed list
            if (actionCode != 14) {
                // Code 14 gets no adapter here; its first adapter is created when
                // ActionListCallback handles a search reply.
                refreshAdapter();
                attachSearchFilter();
            } else attachDelayedSearch();
            // Tapping the field asks the activity to show the soft keyboard.
            searchEdit.setOnClickListener(new SearchClickListener(this));
            backButton.setOnClickListener(this);
            clearSearchButton.setOnClickListener(this);
            deleteText.setOnClickListener(this);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Returns result code 9999 and echoes ACTION_CODE and ACTION_TYPE, so the caller can tell
     * which list answered. The parameter hides the selectedItem field, so the value sent back is
     * the argument, for example "" from the delete button.
     */
    public void finishWithResult(String selectedItem) {
        Intent data = new Intent();
        Bundle b = new Bundle();
        b.putInt("ACTION_CODE", actionCode);
        b.putString("ACTION_TYPE", actionType);
        b.putString("SELECTED_ITEM", selectedItem);
        data.putExtras(b);
        setResult(9999, data);
        finish();
    }
}
